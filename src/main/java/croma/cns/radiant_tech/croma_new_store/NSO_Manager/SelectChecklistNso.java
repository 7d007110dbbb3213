/*
 * Lets the user pick one of four checklist types for the store passed in through the "store_id"
 * and "store_name" extras. Each of the four tiles opens NSO_manager_completion with a fixed
 * "chklist" label and the site id, but only after isInternetOn confirms a connection. No network
 * request is made here. The uid read from the local database is used only when back is pressed to
 * reopen GetStores_NSO.
 */
package croma.cns.radiant_tech.croma_new_store.NSO_Manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import croma.cns.radiant_tech.croma_new_store.Adapter.CustomAdapter;
import croma.cns.radiant_tech.croma_new_store.Adapter.CustomAdapterChecklist;
import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;
import croma.cns.radiant_tech.croma_new_store.Utils.User;

import java.util.ArrayList;
import java.util.List;

public class SelectChecklistNso extends AppCompatActivity {
    TextView select_store, NSO_txt, NDO_txt, snag_txt, Critical_txt;
    String store_name,Procurement,Property,IT,HR,Merchandising, Retail_Process,Administration,Maintenance,Store_Planning;
    LinearLayout NSO, NDO, snag, Critical;
    ImageView back;
    CustomAdapterChecklist adapterChecklist;
    CustomAdapter adapter;
    private List<MenuName> chapterItemsChecklist = new ArrayList<>();
    private List<MenuName> chapterItems = new ArrayList<>();
    MenuName chapterName = new MenuName();
String chklist, site_id,uid;
    ProgressDialog progressDialog;
    DatabaseHelper databaseHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_checklist_nso);
        // The result is ignored here; the per-tile checks below are what block navigation while
        // offline.
        isInternetOn();
        progressDialog = new ProgressDialog(this);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        List<User> list = databaseHelper.getallUser();
        // As in GetStores_NSO, the last stored user's uid is kept.
        for (User uList : list) {
            uid = uList.getUid();
        }
        site_id = getIntent().getStringExtra("store_id");
        store_name = getIntent().getStringExtra("store_name");
        select_store = findViewById(R.id.select_store);
        // The header reads name then id in brackets, e.g. name "Store A" and id "101" give "Store
        // A( 101 )"; missing extras show as "null".
        select_store.setText(store_name + "( " + site_id + " )");
        NSO = findViewById(R.id.NSO);
        NDO = findViewById(R.id.NDO);
        snag = findViewById(R.id.SNAG);
        Critical = findViewById(R.id.Critical);
        NSO_txt =findViewById(R.id.NSO_txt);
        NDO_txt =findViewById(R.id.NDO_txt);
        snag_txt =findViewById(R.id.snag_txt);
        Critical_txt =findViewById(R.id.critical_txt);

        // The font is loaded from the assets folder once and shared by the header and all four
        // tile labels.
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/josefin.ttf");
        select_store.setTypeface(tf);
        NSO_txt.setTypeface(tf);
        snag_txt.setTypeface(tf);
        Critical_txt.setTypeface(tf);
        NDO_txt.setTypeface(tf);
        NSO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, isInternetOn has already shown its dialog, so the tap just does
                // nothing.
                if (!isInternetOn()) return;
                Intent intent = new Intent(getApplicationContext(), NSO_manager_completion.class);
                // These four labels match entries of the checklists array in
                // SelectdepartmentChecklist, and the same "chklist" and "site_id" extra keys are
                // used.
                intent.putExtra("chklist", "NSO Dashboard");
                intent.putExtra("site_id", site_id);
                startActivity(intent);
            }
        });
        NDO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInternetOn()) return;
                Intent intent = new Intent(getApplicationContext(), NSO_manager_completion.class);
                // Same flow as the NSO tile, but with the NDO label.
                intent.putExtra("chklist", "NDO Dashboard");
                intent.putExtra("site_id", site_id);
                startActivity(intent);
            }
        });
        snag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInternetOn()) return;
                Intent intent = new Intent(getApplicationContext(), NSO_manager_completion.class);
                // Same flow, with the SNAG label.
                intent.putExtra("chklist", "SNAG List");
                intent.putExtra("site_id", site_id);
                startActivity(intent);
            }
        });
        Critical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInternetOn()) return;
                Intent intent = new Intent(getApplicationContext(), NSO_manager_completion.class);
                // Same flow, with the Critical label.
                intent.putExtra("chklist", "Critical Checklist");
                intent.putExtra("site_id", site_id);
                startActivity(intent);
            }
        });
    }
    /**
     * Same connectivity check and Try Again restart as in GetStores_NSO.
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
                            startActivity(getIntent());
                            finish();
                        }
                    })
                    .show();
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // Back starts a new GetStores_NSO and finishes this screen. GetStores_NSO takes its uid
        // from the local database, so its list is fetched the same way either way.
        Intent intent = new Intent(getApplicationContext(), GetStores_NSO.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
        finish();
    }
}
