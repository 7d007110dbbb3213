/*
 * Supplies MenuName entries to a list or dropdown, one list_auto row each, and writes the store
 * name into the name view. The store id is appended in brackets for every entry except the
 * placeholder. The adapter keeps the caller's list by reference and indexes it directly by
 * position.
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

public class CustomAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Not copied, so changes the caller makes to this list appear once the view is told its data
     * changed.
     */
    private List<MenuName> chapterItems;

    public CustomAdapter(Activity activity, List<MenuName> chapterItems) {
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

        // The inflater is looked up on the first row and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its old text until the name is set below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_auto, null);


        TextView city = convertView.findViewById(R.id.auto_text);
        TextView name = convertView.findViewById(R.id.name);

        MenuName m = chapterItems.get(position);

            // the "Select" placeholder entry is shown without a store id
            if(m.getStore_name().equals("Select")){
                name.setText(m.getStore_name());
            }else{
                // Example: name Store A with id 123 shows as "Store A  ( 123 )", with two spaces
                // before the bracket.
                name.setText(m.getStore_name()+"  ( "+m.getStore_id()+" )");
            }


        return convertView;
    }


}
