/*
 * Sends the user to a role's store list, either at once from a saved session flag or after the
 * server accepts the typed credentials. signIn checks the fields, queries the login endpoint,
 * stores the returned user in the local database and sets the session flag that matches user_type.
 * openHome starts the chosen screen and finishes this one.
 */
package croma.cns.radiant_tech.croma_new_store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;

import croma.cns.radiant_tech.croma_new_store.NSO_Manager.GetStores_NSO;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.GetStores;
import croma.cns.radiant_tech.croma_new_store.Process_Owner_Manager.GetStores_Process_Owner_Manager;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerHODView;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerNSOManager;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerProcessOwner;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerProcessOwnerManager;
import croma.cns.radiant_tech.croma_new_store.Utils.User;

import org.json.JSONArray;
import org.json.JSONObject;

public class Login extends AppCompatActivity { // sign in; each role goes to its own home

    EditText username, password;
    DatabaseHelper databaseHelper;
    SessionManagerProcessOwner sessionManagerProcessOwner;
    SessionManagerProcessOwnerManager sessionManagerProcessOwnerManager;
    SessionManagerHODView sessionManagerHODView;
    SessionManagerNSOManager sessionManagerNSOManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        sessionManagerProcessOwner = new SessionManagerProcessOwner(getApplicationContext());
        sessionManagerProcessOwnerManager = new SessionManagerProcessOwnerManager(getApplicationContext());
        sessionManagerHODView = new SessionManagerHODView(getApplicationContext());
        sessionManagerNSOManager = new SessionManagerNSOManager(getApplicationContext());

        // already signed in: straight to that role's home
        if (sessionManagerProcessOwner.getLoggedInpo()) {
            // Checked first, so a process owner flag wins if other flags are also set.
            openHome(GetStores.class);
        } else if (sessionManagerProcessOwnerManager.getLoggedIn_pom() || sessionManagerHODView.getLoggedIn_hod()) {
            // Process owner managers and HODs have separate flags but share one home screen.
            openHome(GetStores_Process_Owner_Manager.class);
        } else if (sessionManagerNSOManager.getLoggedInnso()) {
            openHome(GetStores_NSO.class);
        }

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    /**
     * The username is trimmed but the password is taken exactly as typed, so leading or trailing
     * spaces stay part of it; if either is empty, no request is made.
     */
    private void signIn() {
        String user = username.getText().toString().trim();
        String pass = password.getText().toString();
        if (user.isEmpty() || pass.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Enter username and password", Toast.LENGTH_LONG).show();
            return;
        }
        // Uri.encode percent-escapes each value so characters such as & or = cannot split the
        // query; for example, a password of a&b is sent as a%26b.
        AppController.getInstance().getJson(AppController.API + "login?username=" + Uri.encode(user) + "&password=" + Uri.encode(pass),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // optJSONObject returns null for an empty array or a non-object first
                        // element, and both are treated as a failed sign-in.
                        JSONObject obj = response.optJSONObject(0);
                        if (obj == null) {
                            Toast.makeText(getApplicationContext(), "Invalid username or password", Toast.LENGTH_LONG).show();
                            return;
                        }
                        User user = new User();
                        user.setUid(obj.optString("uid"));
                        user.setName(obj.optString("name"));
                        user.setMobile(obj.optString("mobile"));
                        user.setAddress(obj.optString("address"));
                        user.setDistrict(obj.optString("district"));
                        // deleteUsers runs before CreateUser; other screens loop over getallUser
                        // and keep the last uid they see.
                        databaseHelper.deleteUsers();
                        databaseHelper.CreateUser(user);

                        // Matched with exact, case-sensitive equals; a user_type that matches none
                        // of the four strings still stores the user but sets no flag and leaves
                        // this screen open.
                        String userType = obj.optString("user_type");
                        if (userType.equals("Process Owner")) {
                            sessionManagerProcessOwner.setLoginpo(true);
                            openHome(GetStores.class);
                        } else if (userType.equals("Process Owner Manager")) {
                            sessionManagerProcessOwnerManager.setLogin_pom(true);
                            openHome(GetStores_Process_Owner_Manager.class);
                        } else if (userType.equals("HOD")) {
                            sessionManagerHODView.setLogin_hod(true);
                            openHome(GetStores_Process_Owner_Manager.class);
                        } else if (userType.equals("NSO Manager")) {
                            sessionManagerNSOManager.setLoginnso(true);
                            openHome(GetStores_NSO.class);
                        }
                    }
                });
    }

    /**
     * finish removes Login from the back stack, so pressing back on the home screen does not
     * return to the form.
     */
    private void openHome(Class<?> home) {
        startActivity(new Intent(getApplicationContext(), home));
        finish();
    }
}
