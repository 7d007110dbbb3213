/*
 * Shows a completion summary for one checklist at one site. The checklist name and site id come
 * from the intent and the title is the name as given. One request returns a row per department,
 * and each row is turned into a line of text in a plain list.
 */
package croma.cns.radiant_tech.croma_new_store.NSO_Manager;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;

import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NSO_manager_completion extends AppCompatActivity { // one checklist at one store: each department's done, pending and n/a answers

    ListView listView;
    String chklist, site_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        listView = findViewById(R.id.list);
        chklist = getIntent().getStringExtra("chklist");
        site_id = getIntent().getStringExtra("site_id");
        setTitle(chklist);

        // The checklist name arrives plain and is percent-encoded here; site_id goes into the
        // query as given.
        AppController.getInstance().getJson(AppController.API + "completion?site_id=" + site_id + "&checklist=" + Uri.encode(chklist),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<String> departments = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject obj = response.optJSONObject(i);
                            // Missing keys give empty strings from optString; a row with
                            // department Civil, done 4, pending 2 and n_a 1 reads Civil, then on
                            // the next line Done: 4   Pending: 2   N/A: 1.
                            departments.add(obj.optString("department") + "\nDone: " + obj.optString("done")
                                    + "   Pending: " + obj.optString("pending") + "   N/A: " + obj.optString("n_a"));
                        }
                        // Each response gets a new adapter, and an empty array gives an empty
                        // list.
                        listView.setAdapter(new ArrayAdapter<>(NSO_manager_completion.this, android.R.layout.simple_list_item_1, departments));
                    }
                });
    }
}
