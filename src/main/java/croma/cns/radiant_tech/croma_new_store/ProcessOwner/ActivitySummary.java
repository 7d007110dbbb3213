package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import android.net.Uri;
import android.os.Bundle;

public class ActivitySummary extends GetQuestion { // the questions of the checklist picked by name, which is encoded here

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store_id = getIntent().getStringExtra("site_id");
        checklist = Uri.encode(getIntent().getStringExtra("chklist"));
    }
}
