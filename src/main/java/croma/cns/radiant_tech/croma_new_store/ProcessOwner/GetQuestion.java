/*
 * Loads and lists a checklist's questions for one store, and serves as a base for other question
 * screens. onCreate only reads the extras. The request is made in onResume through bindQuestions,
 * which builds its address from url(), passes each parsed question through keep() and hands the
 * list to adapter(). Subclasses change those three hooks, and ActivitySummary can reassign
 * store_id and checklist after super.onCreate because nothing is loaded until onResume.
 */
package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.Response;

import croma.cns.radiant_tech.croma_new_store.Adapter.CustomAdapterReportSummery;
import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A checklist's questions at one store, with their answers and NSO status. The checklist arrives
 * already percent-encoded from the store cards and is sent as it is.
 */
public class GetQuestion extends AppCompatActivity {

    ListView listView;
    /**
     * Protected so subclasses can set them before the first load; both are copied into every
     * question item.
     */
    protected String store_id, checklist;
    /**
     * Reused across loads: each response clears and refills it, then passes it to a new adapter.
     */
    private List<MenuName> chapterItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        listView = findViewById(R.id.list);
        store_id = getIntent().getStringExtra("store_id");
        checklist = getIntent().getStringExtra("checklist");
    }

    @Override
    protected void onResume() { // reloaded on return, so an answer saved in EditQuestion shows
        super.onResume();
        bindQuestions();
    }

    protected String url() {
        return AppController.API + "get_questions?site_id=" + store_id + "&checklist=" + checklist;
    }

    /**
     * Called once for each parsed question; returning false leaves that question out of the list
     * given to adapter().
     */
    protected boolean keep(MenuName question) { // TaskList keeps fewer
        return true;
    }

    protected BaseAdapter adapter(List<MenuName> questions) {
        return new CustomAdapterReportSummery(this, questions);
    }

    public void bindQuestions() {
        AppController.getInstance().getJson(url(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                chapterItems.clear();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.optJSONObject(i);
                    MenuName chapterName = new MenuName();
                    chapterName.setId(obj.optString("id"));
                    chapterName.setQuestion(obj.optString("question"));
                    chapterName.setAnswer(obj.optString("answer"));
                    chapterName.setDetails(obj.optString("details"));
                    chapterName.setDate_of_observation(obj.optString("date_of_observation"));
                    // Each item carries the checklist, still percent-encoded, and the store id, so
                    // the adapter has them for every row.
                    chapterName.setChkList(checklist);
                    chapterName.setStore_id(store_id);
                    if (keep(chapterName)) {
                        chapterItems.add(chapterName);
                    }
                }
                listView.setAdapter(adapter(chapterItems));
            }
        });
    }
}
