/*
 * Lets the user pick a store and a checklist from two spinners filled from the backend, then opens
 * ActivitySummary with both picks. onCreate reads the user id from the local database and starts
 * two JSON array requests that both use it. It then wires the spinners and the Next button. Each
 * response rebuilds its backing list and adapter, and the selection listeners copy the chosen
 * entry from those same lists into site_id and chklist. Next reads those two fields, so it shows
 * an alert until the store request has succeeded and a store is selected.
 */
package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import croma.cns.radiant_tech.croma_new_store.Adapter.CustomAdapter;
import croma.cns.radiant_tech.croma_new_store.Adapter.CustomAdapterChecklist;
import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;
import croma.cns.radiant_tech.croma_new_store.Utils.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectStoreChecklist extends AppCompatActivity {

    CustomAdapter adapter;
    CustomAdapterChecklist adapterChecklist;
    Spinner select_store, select_checklist;
    LinearLayout next;
    /**
     * Backing list for the store spinner; the adapter is built on this same list, so a spinner
     * position is also an index into it.
     */
    private List<MenuName> chapterItems = new ArrayList<>();
    /**
     * Backing list for the checklist spinner; each entry carries only a name, kept in the
     * store_name slot of MenuName.
     */
    private List<MenuName> chapterItemsChecklist = new ArrayList<>();
    /**
     * Set only by the selection listeners, so both stay null until a spinner reports a selection.
     */
    String chklist, site_id;
    DatabaseHelper databaseHelper;
    String uid;
    /**
     * Shared by both requests: shown once in onCreate, hidden by whichever callback runs first,
     * and dismissed only in onDestroy.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_store_checklist);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.show();
        databaseHelper = new DatabaseHelper(getApplicationContext());

        // Every stored user is visited and uid ends up as the last one's id; with no users uid
        // stays null and string concatenation puts the text "null" into both URLs.
        List<User> allUser = databaseHelper.getallUser();
        for (User uList : allUser) {
            uid = uList.getUid();
        }


        select_store = findViewById(R.id.select_store);
        select_checklist = findViewById(R.id.select_chklist);
        next = findViewById(R.id.next);


        // Both requests read uid when their URL is built, so they must run after the loop above;
        // they are queued together and either may finish first.
        bindSpinnerStore();
        bindSpinnerChecklist();

        select_store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The spinner selects its first item once a non-empty adapter is attached, so
                // site_id is set without user action; e.g. a response
                // [{"site_id":"12","id":"3","site_name":"A"}] gives site_id "12".
                site_id = String.valueOf(chapterItems.get(position).getStore_id());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        select_checklist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // getStore_name returns the checklist name here, because the checklist parser
                // stores "name" in that slot.
                chklist = String.valueOf(chapterItemsChecklist.get(position).getStore_name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the store is checked; if no checklist was ever selected, chklist is null
                // and the extra is sent as null.
                if (site_id == null || site_id.equals("")) {
                    new AlertDialog.Builder(SelectStoreChecklist.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("ALERT")
                            .setCancelable(false)
                            .setMessage("Select Store")
                            .setNegativeButton("OK", null)
                            .show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), ActivitySummary.class);
                    intent.putExtra("chklist", chklist);
                    intent.putExtra("site_id", site_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The callbacks only hide the dialog, leaving it attached to this window, so it is
        // dismissed here before the activity goes away.
        progressDialog.dismiss();
        super.onDestroy();
    }

    public void bindSpinnerStore() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                "http://shop-backend.example/api/account/get_sites?id=" + uid + "&select=1",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Runs on the first response to arrive, even if the checklist request is
                        // still pending.
                        progressDialog.hide();
                        try {
                            // Cleared first so a repeated response replaces the list rather than
                            // appending; a missing key throws mid-loop, leaving the items read so
                            // far and no new adapter.
                            chapterItems.clear();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);
                                MenuName chapterName = new MenuName();
                                chapterName.setStore_id(obj.getString("site_id"));
                                chapterName.setId(obj.getString("id"));
                                chapterName.setStore_name(obj.getString("site_name"));
                                chapterItems.add(chapterName);
                            }
                            adapter = new CustomAdapter(SelectStoreChecklist.this, chapterItems);
                            select_store.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, whether a timeout, a server error or a lost connection,
                // shows this same message.
                progressDialog.hide();
                Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        // 20000 ms timeout, zero retries, default backoff multiplier: a request that takes longer
        // than 20 s goes straight to the error listener.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    public void bindSpinnerChecklist() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                "http://shop-backend.example/api/account/get_checklist?id=" + uid + "&select=1",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.hide();
                        try {
                            // Only the "name" key is read from each element; any other keys are
                            // ignored.
                            chapterItemsChecklist.clear();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);
                                MenuName chapterName = new MenuName();
                                chapterName.setStore_name(obj.getString("name"));
                                chapterItemsChecklist.add(chapterName);
                            }
                            adapterChecklist = new CustomAdapterChecklist(SelectStoreChecklist.this, chapterItemsChecklist);
                            select_checklist.setAdapter(adapterChecklist);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
                // Other error types, such as timeouts or server errors, hide the dialog without
                // any message.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(),
                            "No Internet Access" + " " + "Please activate your Internet", Toast.LENGTH_LONG).show();
                }


            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }
}
