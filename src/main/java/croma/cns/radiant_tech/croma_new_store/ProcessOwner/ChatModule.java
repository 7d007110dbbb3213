/*
 * Shows and extends one store's conversation. The store id comes from the intent and the sender's
 * uid from the local user table. bindChat fetches the whole message list when the screen opens.
 * Each send posts the text and, once the server answers, clears the box and fetches the list again
 * so the new message appears.
 */
package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Response;

import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatModule extends AppCompatActivity { // a store's messages, and a new one to send

    ListView listView;
    EditText message;
    String store_id, uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        store_id = getIntent().getStringExtra("store_id");
        // The last stored user's uid is kept; it identifies the sender of each message.
        for (User uList : new DatabaseHelper(getApplicationContext()).getallUser()) {
            uid = uList.getUid();
        }
        listView = findViewById(R.id.list);
        message = findViewById(R.id.message);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so a message of only spaces is dropped without a request; the trimmed
                // text is what gets sent.
                String text = message.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                AppController.getInstance().getJson(AppController.API + "send_chat?site_id=" + store_id + "&id=" + uid + "&message=" + Uri.encode(text),
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // The box is cleared only in the response handler, so the typed
                                // text stays until the server has answered.
                                message.setText("");
                                bindChat();
                            }
                        });
            }
        });
        bindChat();
    }

    public void bindChat() {
        // Each call replaces the list's adapter with a new one built from the full response, so
        // nothing is appended or merged locally.
        AppController.getInstance().getJson(AppController.API + "get_chat?site_id=" + store_id, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<String> messages = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.optJSONObject(i);
                    // Each row is the sender name with the date in brackets, then the message text
                    // on its own line.
                    messages.add(obj.optString("name") + " (" + obj.optString("date") + ")\n" + obj.optString("message"));
                }
                listView.setAdapter(new ArrayAdapter<>(ChatModule.this, android.R.layout.simple_list_item_1, messages));
            }
        });
    }
}
