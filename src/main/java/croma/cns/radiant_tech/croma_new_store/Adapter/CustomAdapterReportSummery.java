/*
 * Shows one checklist question per row with its answer and NSO status, and opens EditQuestion for
 * that question when the details view is tapped. getView reads the row's MenuName and captures its
 * id, checklist and store id for the click listener. It then styles the labels with two bundled
 * fonts and maps the raw answer to a display label. EditQuestion receives all three values as
 * string extras named id, chklist and store_id.
 */
package croma.cns.radiant_tech.croma_new_store.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import croma.cns.radiant_tech.croma_new_store.ProcessOwner.EditQuestion;
import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;

import java.util.List;

public class CustomAdapterReportSummery extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<MenuName> chapterItems;

    /**
     * Shared Volley image loader taken from AppController when the adapter is built.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();




    public CustomAdapterReportSummery(Activity activity, List<MenuName> chapterItems) {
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
        // Recycled rows are reused, so every text and the listener are set again on each call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_activity_summery_new, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        final TextView ques = convertView.findViewById(R.id.ques);
        final TextView ans = convertView.findViewById(R.id.ans);
        final TextView nso_status = convertView.findViewById(R.id.nso_status);
        final TextView edit = convertView.findViewById(R.id.details);
        final TextView ans_txt = convertView.findViewById(R.id.ans_txt);
        final TextView nso_status_txt = convertView.findViewById(R.id.nso_statustxt);

        // Both fonts are loaded from assets on every call; josfinb is applied only to the answer.
        Typeface josfin = Typeface.createFromAsset(activity.getAssets(),"fonts/josefin.ttf");
        Typeface josfinb = Typeface.createFromAsset(activity.getAssets(),"fonts/josefinb.ttf");


        MenuName m = chapterItems.get(position);
        // Captured as finals so the listener sends this row's values even after the view is
        // rebound; each value is sent as a string.
        final int id = Integer.valueOf(m.getId());
        final String chklist = String.valueOf(m.getChkList());
        final String store_id = String.valueOf(m.getStore_id());


        ques.setTypeface(josfin);
        nso_status.setTypeface(josfin);
        edit.setTypeface(josfin);
        ans_txt.setTypeface(josfin);
        nso_status_txt.setTypeface(josfin);

        ans.setTypeface(josfinb);
        ques.setText(m.getQuestion());

        // map the raw answer value to its display label
        if(m.getAnswer().equals("done")){
            ans.setText("DONE");
        }else if(m.getAnswer().equals("n/a")){
            ans.setText("NOT APPLICABLE");
        }else if(m.getAnswer().equals("pending")){
            ans.setText("PENDING");
        }else if(m.getAnswer().equals("")){
            // An empty answer shows three underscores, so the row never looks blank.
            ans.setText("___");
        }else{
            // Any value not matched above, for example "partial", is shown exactly as stored;
            // getAnswer must not be null, since equals is called on it.
            ans.setText(m.getAnswer());
        }


        // The NSO status text comes from the item's details field.
        nso_status.setText(m.getDetails());

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The target component is resolved from the application context, but the launch
                // goes through the activity.
                Intent q = new Intent(activity.getApplicationContext(), EditQuestion.class);
                q.putExtra("id",String.valueOf(id));
                q.putExtra("chklist",chklist);
                q.putExtra("store_id",store_id);
                activity.startActivity(q);

            }
        });


        return convertView;
    }

}
