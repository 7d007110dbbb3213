/*
 * Changes the signed-in user's password. The uid comes from the local user table, the submit
 * button checks that both fields are filled, and one request carries the uid with both passwords.
 * The screen closes only when the server's first object reports success; otherwise it stays open
 * so the user can try again.
 */
package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;

import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.User;

import org.json.JSONArray;

public class ChangePassword extends AppCompatActivity { // the signed-in user's password: the old one, then the new one

    EditText old_password, new_password;
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        // Each stored user overwrites uid in turn, so the last row returned is the one used.
        for (User uList : new DatabaseHelper(getApplicationContext()).getallUser()) {
            uid = uList.getUid();
        }
        old_password = findViewById(R.id.old_password);
        new_password = findViewById(R.id.new_password);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = old_password.getText().toString();
                String changed = new_password.getText().toString();
                if (old.isEmpty() || changed.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter the old and the new password", Toast.LENGTH_LONG).show();
                    return;
                }
                // Both passwords are percent-encoded so characters such as & or + stay inside
                // their own parameter; uid goes in as stored.
                AppController.getInstance().getJson(AppController.API + "change_password?id=" + uid + "&old=" + Uri.encode(old) + "&new=" + Uri.encode(changed),
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // Any status other than the exact string success, including a
                                // missing one, is reported as a wrong old password.
                                if (response.optJSONObject(0).optString("status").equals("success")) {
                                    Toast.makeText(getApplicationContext(), "Password changed", Toast.LENGTH_LONG).show();
                                    // finish returns to the screen that opened this one.
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "The old password is wrong", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        });
    }
}
