/*
 * Lists the latest message for each of the signed-in user's stores and opens a store's chat when
 * its row is tapped. One request fills two lists from the same response: the visible text rows
 * and, at matching indexes, the site ids that the click handler reads.
 */
package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

public class ChatModulePushNotifications extends AppCompatActivity { // the latest message of each of the user's stores; a row opens its chat

    ListView listView;
    String uid;
    /**
     * Holds the site id for each row position; it must stay in step with the adapter's rows, since
     * a tap's position indexes straight into it.
     */
    private List<String> stores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        for (User uList : new DatabaseHelper(getApplicationContext()).getallUser()) {
            uid = uList.getUid();
        }
        listView = findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ChatModule.class);
                // Passed under store_id, the extra that ChatModule reads for its store.
                intent.putExtra("store_id", stores.get(position));
                startActivity(intent);
            }
        });

        AppController.getInstance().getJson(AppController.API + "notifications?id=" + uid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<String> messages = new ArrayList<>();
                // Cleared before refilling so indexes start again at zero and match the new rows;
                // each object adds one site id and one text row.
                stores.clear();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.optJSONObject(i);
                    stores.add(obj.optString("site_id"));
                    // A row reads site name, a dash, sender name, a colon, then the message; for
                    // example, site S, sender N and message M give S - N: M.
                    messages.add(obj.optString("site_name") + " - " + obj.optString("name") + ": " + obj.optString("message"));
                }
                listView.setAdapter(new ArrayAdapter<>(ChatModulePushNotifications.this, android.R.layout.simple_list_item_1, messages));
            }
        });
    }
}
