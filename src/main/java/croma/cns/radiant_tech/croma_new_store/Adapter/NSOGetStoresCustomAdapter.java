/*
 * Builds each store row through the parent adapter's getView, then fits it to this role: the
 * approvals control is shown, photo upload and chat are hidden, and the readiness and approvals
 * controls get their own click handlers. Both handlers start a new screen for the row's store and
 * pass its id; readiness also passes the store name.
 */
package croma.cns.radiant_tech.croma_new_store.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import croma.cns.radiant_tech.croma_new_store.NSO_Manager.SelectChecklistNso;
import croma.cns.radiant_tech.croma_new_store.NSO_Manager.SelectdepartmentChecklist;
import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;

import java.util.List;

/**
 * The HOD's store card for the NSO manager: readiness opens the NSO checklist picker, and approvals
 * open the department picker. Photo upload and chat are not this role's.
 */
public class NSOGetStoresCustomAdapter extends HODGetStoresCustomAdapter {

    public NSOGetStoresCustomAdapter(Activity activity, List<MenuName> chapterItems) {
        super(activity, chapterItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent fills the row first, inflating it or reusing convertView, so everything below
        // overrides what it set; visibility is set on every call because a recycled row keeps
        // whatever its last position left.
        convertView = super.getView(position, convertView, parent);
        // Fetched on each call so the click handlers below capture this row's item, not the item a
        // recycled view showed earlier.
        final MenuName m = getItem(position);
        View approvals = convertView.findViewById(R.id.approvals);
        approvals.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.photo_upload).setVisibility(View.GONE);
        convertView.findViewById(R.id.start_conversation).setVisibility(View.GONE);

        convertView.findViewById(R.id.project_readiness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent q = new Intent(v.getContext(), SelectChecklistNso.class);
                q.putExtra("store_id", m.getStore_id());
                q.putExtra("store_name", m.getStore_name());
                v.getContext().startActivity(q);
            }
        });
        approvals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent q = new Intent(v.getContext(), SelectdepartmentChecklist.class);
                q.putExtra("store_id", m.getStore_id());
                v.getContext().startActivity(q);
            }
        });
        return convertView;
    }
}
