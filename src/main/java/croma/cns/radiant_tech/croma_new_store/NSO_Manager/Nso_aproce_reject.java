/*
 * Reuses ActivitySummary's question list for a single department: it adds the department to the
 * request and swaps in approve/reject rows.
 */
package croma.cns.radiant_tech.croma_new_store.NSO_Manager;

import android.net.Uri;
import android.os.Bundle;
import android.widget.BaseAdapter;

import croma.cns.radiant_tech.croma_new_store.Adapter.CustomAdapterAproveReject;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ActivitySummary;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;

import java.util.List;

public class Nso_aproce_reject extends ActivitySummary { // one department's answers to a checklist, each to approve or reject

    String department;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; url() is only needed when the questions load in onResume,
        // which runs after onCreate, so department is set by then.
        department = getIntent().getStringExtra("department");
    }

    @Override
    protected String url() {
        return super.url() + "&department=" + Uri.encode(department);
    }

    @Override
    protected BaseAdapter adapter(List<MenuName> questions) {
        return new CustomAdapterAproveReject(this, questions);
    }
}
