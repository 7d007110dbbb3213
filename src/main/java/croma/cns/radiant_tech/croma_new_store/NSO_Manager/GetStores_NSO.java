/*
 * Shows the stores assigned to the signed-in user. On creation it checks connectivity, shows a
 * progress dialog, reads the user id from the local database, wires the header buttons, and then
 * fetches the store list with a Volley request. The response handler fills chapterItemsGetStores
 * with MenuName rows and binds them to the ListView through NSOGetStoresCustomAdapter. Both the
 * success and error paths hide the progress dialog. The uid field must be set before bindGetStores
 * runs, because it is appended to the request URL.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import croma.cns.radiant_tech.croma_new_store.Adapter.NSOGetStoresCustomAdapter;
import croma.cns.radiant_tech.croma_new_store.Login;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ChangePassword;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ChatModulePushNotifications;
import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerNSOManager;
import croma.cns.radiant_tech.croma_new_store.Utils.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStores_NSO extends AppCompatActivity {
    ListView listView;
    ProgressDialog progressDialog;
    NSOGetStoresCustomAdapter getStoresCustomAdapter;
    ImageView logout;
    DatabaseHelper databaseHelper;
    /**
     * uid holds the id read from the local user table in onCreate and is sent as the "id" query
     * parameter.
     */
    String uid, last_id;
    ImageView bell;
    LinearLayout changePassword;
    SessionManagerNSOManager sessionManagerNSOManager;
    /**
     * Rows parsed from the latest response; the list is cleared before each parse so a repeated
     * fetch does not duplicate stores.
     */
    private List<MenuName> chapterItemsGetStores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_stores_nso);

        // The boolean result is ignored, so onCreate continues and still starts the fetch when
        // offline; only the dialog signals the problem.
        isInternetOn();
        sessionManagerNSOManager = new SessionManagerNSOManager(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.show();

        bell = findViewById(R.id.notification);
        bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),ChatModulePushNotifications.class);
                startActivity(i);
            }
        });

        changePassword = findViewById(R.id.change_password);
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),ChangePassword.class);
                startActivity(i);
            }
        });

        listView = findViewById(R.id.list);
        logout = findViewById(R.id.logout);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        // Every stored User is visited and the last one's uid wins; with an empty table uid stays
        // null and the URL ends in "id=null" through string concatenation.
        List<User> list = databaseHelper.getallUser();
        for(User uList:list)
        {
            uid = uList.getUid();
        }
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               logoutUser();
            }
        });
        // Runs after the uid loop on purpose, since the URL is built from uid at call time.
        bindGetStores();
    }

    /**
     * Clears the NSO login flag, then starts Login and finishes this activity so back does not
     * return to the store list.
     */
    private void logoutUser() {
        sessionManagerNSOManager.setLoginnso(false);
        // Launching the login activity
        Intent intent = new Intent(getApplicationContext(), Login.class);
        startActivity(intent);
        finish();
    }

    public void bindGetStores() {
        JsonArrayRequest req = new JsonArrayRequest("http://stores.example/api/account/get_sites?id=" + uid,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Only hides the dialog; it is dismissed for good in onDestroy.
                        progressDialog.hide();
                        try {
                            chapterItemsGetStores.clear();
                            for (int i = 0; i < response.length(); i++) {
                                // getString throws JSONException when a key is missing, which
                                // jumps to the catch and skips rebuilding the adapter for this
                                // response.
                                JSONObject obj = response.getJSONObject(i);
                                MenuName chapterName = new MenuName();
                                chapterName.setStore_id(obj.getString("site_id"));
                                chapterName.setStore_name(obj.getString("site_name"));
                                chapterName.setP_hoto(obj.getString("project_hoto_date"));
                                chapterName.setIt_hoto(obj.getString("it_hoto_date"));
                                chapterName.setStore_opening_date(obj.getString("store_opening_date"));
                                chapterName.setImg(obj.getString("image"));
                                chapterItemsGetStores.add(chapterName);
                            }
                            // A fresh adapter is built over the shared list on every successful
                            // response.
                            getStoresCustomAdapter = new NSOGetStoresCustomAdapter(GetStores_NSO.this, chapterItemsGetStores);
                            listView.setAdapter(getStoresCustomAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
                // Every Volley failure, including server errors and timeouts, shows this same
                // offline message.
                Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
            }
        });
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);
        // A 20000 ms timeout with 0 retries means one timeout goes straight to the error listener.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher home screen and leaves this activity in its task
        // instead of finishing it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Returns true when AppController reports mobile or Wi-Fi as CONNECTED or CONNECTING.
     * Otherwise it returns false, and it shows a non-cancelable dialog only when either network
     * reports DISCONNECTED.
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
                            // Try Again restarts this activity with its original intent and
                            // finishes the current instance, so onCreate reloads everything.
                            startActivity(getIntent());
                            finish();
                        }
                    })
                    .show();
        }
        return false;
    }
}
