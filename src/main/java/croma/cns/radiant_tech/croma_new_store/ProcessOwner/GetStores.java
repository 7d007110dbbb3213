/*
 * The process owner's home screen. It reads the uid from the local user table, wires the menu
 * buttons to their screens, handles logout, and loads the user's stores into cards. bindGetStores
 * runs once from onCreate, so the cards are not reloaded when the user comes back from another
 * screen.
 */
package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;

import croma.cns.radiant_tech.croma_new_store.Adapter.GetStoresCustomAdapter;
import croma.cns.radiant_tech.croma_new_store.Login;
import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerProcessOwner;
import croma.cns.radiant_tech.croma_new_store.Utils.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStores extends AppCompatActivity { // the process owner's home: the user's stores

    ListView listView;
    String uid;
    DatabaseHelper databaseHelper;
    SessionManagerProcessOwner sessionManagerProcessOwner;
    private List<MenuName> chapterItemsGetStores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_stores);
        sessionManagerProcessOwner = new SessionManagerProcessOwner(getApplicationContext());
        listView = findViewById(R.id.list);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        // The last stored user's uid is kept and used to ask for that user's sites.
        for (User uList : databaseHelper.getallUser()) {
            uid = uList.getUid();
        }

        // These screens open on top of this one without finishing it, so back returns to the store
        // list.
        open(R.id.notification, ChatModulePushNotifications.class);
        open(R.id.change_password, ChangePassword.class);
        open(R.id.activity_summary, SelectStoreChecklist.class);
        open(R.id.task_list, SelectStoreChecklistFortask.class);
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing this flag stops Login from sending the next launch straight back here;
                // this screen is then finished and Login opened.
                sessionManagerProcessOwner.setLoginpo(false);
                startActivity(new Intent(getApplicationContext(), Login.class));
                finish();
            }
        });
        bindGetStores();
    }

    /**
     * Wires one button to start one screen class; the parameter is final so the listener can
     * capture it.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
    }

    public void bindGetStores() {
        AppController.getInstance().getJson(AppController.API + "get_sites?id=" + uid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Cleared first so a second call does not add duplicate cards.
                chapterItemsGetStores.clear();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.optJSONObject(i);
                    MenuName chapterName = new MenuName();
                    // Server keys map onto item fields: site_id to store id, site_name to store
                    // name, the two hoto dates, the opening date and the image name.
                    chapterName.setStore_id(obj.optString("site_id"));
                    chapterName.setStore_name(obj.optString("site_name"));
                    chapterName.setP_hoto(obj.optString("project_hoto_date"));
                    chapterName.setIt_hoto(obj.optString("it_hoto_date"));
                    chapterName.setStore_opening_date(obj.optString("store_opening_date"));
                    chapterName.setImg(obj.optString("image"));
                    chapterItemsGetStores.add(chapterName);
                }
                // A new adapter is built on every response from the refilled list.
                listView.setAdapter(new GetStoresCustomAdapter(GetStores.this, chapterItemsGetStores));
            }
        });
    }
}
