/*
 * Binds MenuName entries to list_auto_chklist rows and shows only each entry's store name in the
 * name view. Row ids are positions, rows are recycled, and the inflater is fetched once on first
 * use.
 */
package croma.cns.radiant_tech.croma_new_store.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;

import java.util.List;

public class CustomAdapterChecklist extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Kept by reference; getCount, getItem and getView all index into it directly, so positions
     * must lie within its size.
     */
    private List<MenuName> chapterItems;

    public CustomAdapterChecklist(Activity activity, List<MenuName> chapterItems) {
        this.activity = activity;
        this.chapterItems = chapterItems;


    }

    @Override
    public int getCount() {
        return chapterItems.size();
    }

    @Override
    public MenuName getItem(int position) {
        return chapterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is, and only its name text is overwritten below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_auto_chklist, null);


        TextView city = convertView.findViewById(R.id.auto_text);
        TextView name = convertView.findViewById(R.id.name);

        MenuName m = chapterItems.get(position);

            // equals is called on the store name, so each entry needs a non-null name.
            if(m.getStore_name().equals("Select")){
                name.setText(m.getStore_name());
            }else{
                name.setText(m.getStore_name());
            }


        return convertView;
    }


}
