/*
 * Collects a department and a checklist type for the store in the "store_id" extra, then opens
 * Nso_aproce_reject with both. The checklist spinner uses the fixed checklists array. The
 * department spinner is filled by a Volley request whose response is parsed into chapterItems. The
 * two item-selected listeners write chklist, department and val, and the Next handler checks these
 * before launching. The department listener indexes chapterItems by spinner position, so the list
 * and the spinner's adapter must stay in step.
 */
package croma.cns.radiant_tech.croma_new_store.NSO_Manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import croma.cns.radiant_tech.croma_new_store.Adapter.CustomAdapterChecklist;
import croma.cns.radiant_tech.croma_new_store.Adapter.CustomAdapterNSODepartment;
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

public class SelectdepartmentChecklist extends AppCompatActivity {
    /**
     * Index 0 is a prompt entry; Next refuses to continue while it is selected.
     */
    String[] checklists = {"Select Checklist", "NSO Dashboard", "NDO Dashboard", "SNAG List", "Critical Checklist"};
    Spinner select_department, select_checklist;
    String site_id, chklist, department;
    LinearLayout next;
    /**
     * val holds the "val" field of the chosen department, and a null or empty value blocks Next.
     */
    String  uid, val;
    DatabaseHelper databaseHelper;
    CustomAdapterNSODepartment adapter;
    CustomAdapterChecklist adapterChecklist;
    ProgressDialog progressDialog;
    private List<MenuName> chapterItems = new ArrayList<>();
    private List<MenuName> chapterItemsChecklist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_department_checklist);
        // The result is ignored; the department request below is still sent when offline.
        isInternetOn();
        site_id = getIntent().getStringExtra("store_id");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.show();
        databaseHelper = new DatabaseHelper(getApplicationContext());
        List<User> list = databaseHelper.getallUser();
        // The last stored user's uid is kept, but the department request does not use it.
        for (User uList : list) {
            uid = uList.getUid();
        }
        // The department spinner is bound to the view with id select_store.
        select_department = findViewById(R.id.select_store);
        select_checklist = findViewById(R.id.select_chklist);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(SelectdepartmentChecklist.this,
                android.R.layout.simple_dropdown_item_1line, checklists);
        select_checklist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     // A Spinner normally reports its initial position 0
                                                     // after layout, which sets chklist to the prompt
                                                     // label before any user choice.
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                         ((TextView) adapterView.getChildAt(0)).setGravity(Gravity.CENTER);
                                                         chklist = select_checklist.getSelectedItem().toString();

                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> adapterView) {

                                                     }
                                                 }
        );
        // The listener is attached before the adapter so the initial selection callback is caught.
        select_checklist.setAdapter(adapter);
        next = findViewById(R.id.next);
        // Volley delivers the response later on the main thread, so the department listener
        // attached below is in place before chapterItems is read.
        bindSpinnerStore();

        select_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // department takes the "name" field and val the "val" field of the chosen row,
                // e.g. {"name":"IT","val":"5"} gives department "IT" and val "5".
                department = String.valueOf(chapterItems.get(position).getStore_id());
                val = String.valueOf(chapterItems.get(position).getDetails());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While offline the tap stops here, and isInternetOn shows the retry dialog.
                if (!isInternetOn()) return;
                // The department is validated before the checklist, so a user missing both sees
                // only the department alert first.
                if(val == null || val.equals("")){
                    new AlertDialog.Builder(SelectdepartmentChecklist.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("ALERT").setCancelable(false)
                            .setMessage("Select Department")
                            // Set the action buttons
                            .setNegativeButton("OK", null).show();
                }
                else if(chklist.equals("Select Checklist")){
                    new AlertDialog.Builder(SelectdepartmentChecklist.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("ALERT").setCancelable(false)
                            .setMessage("Select Checklist")
                            // Set the action buttons
                            .setNegativeButton("OK", null).show();
                }else{
                    // The extras carry the checklist label, the site id and the department name
                    // taken from the "name" field.
                    Intent intent = new Intent(getApplicationContext(), Nso_aproce_reject.class);
                    intent.putExtra("chklist", chklist);
                    intent.putExtra("site_id", site_id);
                    intent.putExtra("department", department);
                    startActivity(intent);
                }
            }
        });
    }
    public void bindSpinnerStore() {
        // The URL is built by concatenation, so "&select=" + 1 becomes "&select=1", and a missing
        // store_id extra is sent as "site_id=null".
        JsonArrayRequest req = new JsonArrayRequest("http://stores.example/api/account/all_department?site_id=" + site_id + "&select=" + 1,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.hide();
                        try {
                            // The list is cleared so that positions match the new adapter exactly.
                            chapterItems.clear();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);
                                MenuName chapterName = new MenuName();
                                // MenuName's store_id slot is reused for the department name, and
                                // details holds its "val".
                                chapterName.setStore_id(obj.getString("name"));
                                chapterName.setDetails(obj.getString("val"));
                                chapterItems.add(chapterName);
                            }
                            // The adapter is rebuilt over chapterItems, the same list the
                            // department listener indexes.
                            adapter = new CustomAdapterNSODepartment(SelectdepartmentChecklist.this, chapterItems);
                            select_department.setAdapter(adapter);
                        } catch (JSONException e) {
                            // A missing key aborts parsing, leaving chapterItems partly filled but
                            // not bound to the spinner.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
                // Every Volley failure shows this offline message and leaves the department
                // spinner unfilled.
                Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
            }
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);
        // A 20000 ms timeout with 0 retries, as in GetStores_NSO.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed here because the response handlers only hide it.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Same connectivity check as the other NSO screens: it returns true for mobile or Wi-Fi
     * CONNECTED or CONNECTING, and shows the dialog only on DISCONNECTED.
     */
    public final boolean isInternetOn() {
        ConnectivityManager connec = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (AppController.networkState(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || AppController.networkState(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || AppController.networkState(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || AppController.networkState(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (AppController.networkState(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || AppController.networkState(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
            new AlertDialog.Builder(this)
                    .setTitle("Message")
                    .setMessage("NO INTERNET CONNECTION....!")
                    .setCancelable(false)
                    .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Restarting with getIntent() keeps the "store_id" extra, so the
                            // department request is sent again for the same store.
                            startActivity(getIntent());
                            finish();
                        }
                    })
                    .show();
        }
        return false;
    }


}
