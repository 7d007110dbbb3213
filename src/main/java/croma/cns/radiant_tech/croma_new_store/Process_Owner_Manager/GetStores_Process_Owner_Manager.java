/*
 * Shows the list of stores for the signed-in user. onCreate checks connectivity, shows a progress
 * dialog, wires the notification, change-password and logout buttons, reads the user id from the
 * local user table, and then calls bindGetStores. bindGetStores sends a Volley JSON array request
 * keyed by that id. On success the callback hides the dialog, rebuilds the shared
 * chapterItemsGetStores list from the array and sets a new adapter on the list view; on failure it
 * hides the dialog and shows a toast. Logout clears two login flags and opens Login, while Back
 * sends the user to the home screen.
 */
package croma.cns.radiant_tech.croma_new_store.Process_Owner_Manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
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

import croma.cns.radiant_tech.croma_new_store.Adapter.HODGetStoresCustomAdapter;
import croma.cns.radiant_tech.croma_new_store.Login;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ChangePassword;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ChatModulePushNotifications;
import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerHODView;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerProcessOwnerManager;
import croma.cns.radiant_tech.croma_new_store.Utils.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStores_Process_Owner_Manager extends AppCompatActivity { //Activity

    ListView listView;   //initialize the widget
    HODGetStoresCustomAdapter getStoresCustomAdapter;
    /**
     * Reused across responses: cleared at the start of each successful response, refilled, then
     * handed to a new adapter.
     */
    private List<MenuName> chapterItemsGetStores = new ArrayList<MenuName>();
    /**
     * Shown in onCreate, hidden by whichever request callback runs, and dismissed only in
     * onDestroy.
     */
    ProgressDialog progressDialog;
    /**
     * uid is set in onCreate from the local user table and stays null if that table has no rows.
     */
    String last_id, uid;

    DatabaseHelper databaseHelper;
    ImageView logout, bell;

    SessionManagerProcessOwnerManager sessionManagerProcessOwnerManager; // Session Manager Class

    LinearLayout changePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) { // create the activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_stores_hod);
        // Runs first. When no network is connected or connecting it may show a blocking dialog,
        // but onCreate carries on regardless of the result and still sends the request below.
        isInternetOn();
        sessionManagerProcessOwnerManager = new SessionManagerProcessOwnerManager(getApplicationContext()); // Session Manager
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading. Please wait...");
        // Shown before the request goes out so it stays visible until onResponse or
        // onErrorResponse hides it.
        progressDialog.show();

        bell = findViewById(R.id.notification);
        bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChatModulePushNotifications.class);
                startActivity(intent);
            }
        });

        changePassword = findViewById(R.id.change_password);
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChangePassword.class);
                startActivity(intent);
            }
        });

        listView = findViewById(R.id.list);
        logout = findViewById(R.id.logout);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        List<User> list = databaseHelper.getallUser();
        // Each pass overwrites uid, so it ends as the uid of the last row getallUser returns. With
        // no rows it stays null, and Java concatenation then puts the text null after id= in the
        // request.
        for (User uList : list) {
            uid = uList.getUid();
        }

        logout.setOnClickListener(new View.OnClickListener() { // ------ onClick  of logout image

            @Override
            public void onClick(View view) { // log out
                logoutUser();
            }

        });

        // Must come after uid is assigned above, because bindGetStores builds its request from uid
        // at call time.
        bindGetStores();
    }

    /**
     * Both login flags live in the same default shared preferences under different keys, so each
     * is cleared through its own manager. Login is then opened and this activity finished so it is
     * no longer on the back stack.
     */
    private void logoutUser() { // logout

        // Clearing the login flag in Shared Preferences
        sessionManagerProcessOwnerManager.setLogin_pom(false);
        new SessionManagerHODView(getApplicationContext()).setLogin_hod(false); // the HOD's home too

        Intent intent = new Intent(getApplicationContext(), Login.class);
        startActivity(intent);
        finish();
    }

    /**
     * Queues one request for the sites of uid and returns at once. Volley delivers the result
     * later on the main thread, so the list is filled only when onResponse runs.
     */
    public void bindGetStores() { // load the stores of this user into the list

        JsonArrayRequest req = new JsonArrayRequest("http://storeapp.example/api/account/get_sites?id=" + uid,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Hidden rather than dismissed, so the same dialog object stays usable
                        // until onDestroy dismisses it.
                        progressDialog.hide();

                        try {

                            // Cleared first so that a repeated call replaces earlier rows instead
                            // of appending duplicates.
                            chapterItemsGetStores.clear();

                            // An empty array skips the loop and still installs an adapter over an
                            // empty list, so the list view shows no rows.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);

                                // For example, an array of two objects, each with site_id,
                                // site_name, project_hoto_date, it_hoto_date, store_opening_date
                                // and image, yields two MenuName entries in array order.
                                MenuName chapterName = new MenuName();

                                // getString throws JSONException when a key is missing. The catch
                                // then stops parsing, so rows added so far stay in the list but no
                                // new adapter is set.
                                chapterName.setStore_id(obj.getString("site_id"));
                                chapterName.setStore_name(obj.getString("site_name"));
                                chapterName.setP_hoto(obj.getString("project_hoto_date"));
                                chapterName.setIt_hoto(obj.getString("it_hoto_date"));
                                chapterName.setStore_opening_date(obj.getString("store_opening_date"));
                                chapterName.setImg(obj.getString("image"));

                                //adding the store to the store list
                                chapterItemsGetStores.add(chapterName);
                            }

                            //creating adapter object and setting it to the listview
                            getStoresCustomAdapter = new HODGetStoresCustomAdapter(GetStores_Process_Owner_Manager.this, chapterItemsGetStores);
                            // A fresh adapter is built on every successful response instead of
                            // notifying the previous one.
                            listView.setAdapter(getStoresCustomAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
                // Every Volley failure, whether a timeout, a server error or a parse error, shows
                // this same message.
                Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
            }
        });

        // The request is handed to the shared queue obtained from AppController.getInstance().
        AppController.getInstance().addToRequestQueue(req);

        // Uses a 20000 ms timeout with zero retries, so a request that takes longer than 20
        // seconds goes straight to onErrorResponse.
        req.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


    }

    @Override
    protected void onDestroy() {
        // Dismissing here closes the dialog window before the activity goes away; hide() in the
        // callbacks leaves it attached.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() { // back press stop the activity and close the app

        // Opens the device home screen instead of returning to the previous activity, then
        // finishes this one.
        Intent HomeIntent = new Intent(Intent.ACTION_MAIN);
        HomeIntent.addCategory(Intent.CATEGORY_HOME);
        HomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(HomeIntent);

        finish();
    }

    //Check Internet Connection
    public final boolean isInternetOn() {

        // Returns true when the mobile or Wi-Fi network is CONNECTED or CONNECTING.
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // This test runs first, so one working network is enough: mobile DISCONNECTED with Wi-Fi
        // CONNECTED returns true and shows no dialog.
        if (AppController.networkState(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED ||
                AppController.networkState(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                AppController.networkState(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                AppController.networkState(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED) {
            return true;
        } else if (
                AppController.networkState(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED ||
                        AppController.networkState(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED) {

            // Reached only when neither network is connected or connecting and at least one
            // reports DISCONNECTED. The dialog cannot be cancelled, so the user must press Try
            // Again.
            new AlertDialog.Builder(this).setTitle("Message").setMessage("NO INTERNET CONNECTION....!")
                    .setCancelable(false).setPositiveButton(
                    "Try Again", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Restarts this screen with its own intent and finishes the current
                            // instance, which reruns onCreate and this check.
                            startActivity(getIntent());
                            finish();
                        }
                    }).show();
            return false;
        }
        // Any other combination of states returns false without showing a dialog.
        return false;
    }

}
