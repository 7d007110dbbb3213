/*
 * Renders one card per store with a store image, the store id and name, and three milestone dates,
 * and turns six tappable sections into launches of other screens. Four checklist sections open
 * GetQuestion with the store id and a checklist name already percent-encoded for a URL. Photo
 * upload opens PhotoUpload and chat opens ChatModule, both with the store id. Each getView call
 * rebinds all text, the image URL and all six listeners, so a recycled card always shows and acts
 * on its current position. Images load through AppController's shared Volley ImageLoader.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ChatModule;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.GetQuestion;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.PhotoUpload;
import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;

import java.util.List;

public class GetStoresCustomAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<MenuName> chapterItems;

    /**
     * Shared loader that NetworkImageView uses to fetch and cache the store image.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();




    public GetStoresCustomAdapter(Activity activity, List<MenuName> chapterItems) {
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
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_get_stores, null);

        // Fetched again here in case the field initializer produced null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        final TextView store_id_name = convertView.findViewById(R.id.store_id_name);
        final TextView project_hoto_date = convertView.findViewById(R.id.project_hoto_date);
        final TextView it_hoto_date = convertView.findViewById(R.id.it_hoto_date);
        final TextView store_opening_date = convertView.findViewById(R.id.store_opening_date);


        final TextView nso_txt = convertView.findViewById(R.id.nso_checklist_txt);
        final TextView ndo_txt = convertView.findViewById(R.id.ndo_checklist_txt);
        final TextView snag_txt = convertView.findViewById(R.id.snag_checklist_txt);
        final TextView critical_txt = convertView.findViewById(R.id.critical_checklist_txt);
        final TextView photo_txt = convertView.findViewById(R.id.photo_upload_txt);
        final TextView chat_txt = convertView.findViewById(R.id.start_conversation_txt);

        final LinearLayout nso_chklist = convertView.findViewById(R.id.nso_checklist);
        final LinearLayout ndo_chklist = convertView.findViewById(R.id.ndo_checklist);
        final LinearLayout snag_chklist = convertView.findViewById(R.id.snag_checklist);
        final LinearLayout critical_chklist = convertView.findViewById(R.id.critical_checklist);
        final LinearLayout photo_upload = convertView.findViewById(R.id.photo_upload);
        final LinearLayout chat = convertView.findViewById(R.id.start_conversation);

        // NetworkImageView loads its picture from a URL through the loader set below.
        final NetworkImageView img = convertView.findViewById(R.id.img1);

        // Loaded from assets on every getView call and applied to all ten labels.
        Typeface josfin = Typeface.createFromAsset(activity.getAssets(),"fonts/josefin.ttf");



        store_id_name.setTypeface(josfin);
        project_hoto_date.setTypeface(josfin);
        it_hoto_date.setTypeface(josfin);
        store_opening_date.setTypeface(josfin);

        nso_txt.setTypeface(josfin);
        ndo_txt.setTypeface(josfin);
        snag_txt.setTypeface(josfin);
        critical_txt.setTypeface(josfin);
        photo_txt.setTypeface(josfin);
        chat_txt.setTypeface(josfin);
        MenuName m = chapterItems.get(position);

        // Base path for uploaded images; the item's img value is appended as is, so store1.jpg
        // becomes .../media/uploads/store1.jpg.
        String imgurl = "http://images.example/media/uploads/";


        // Setting a new URL on a recycled view drops any load still pending for its previous URL.
        img.setImageUrl(imgurl+m.getImg(), imageLoader);


        // Final copy that all six listeners capture.
        final String store_id = m.getStore_id();

        // Example: id 123 and name Store A show as 123(Store A), with no space before the bracket.
        store_id_name.setText(m.getStore_id() +"("+m.getStore_name()+")");

        // The dates are shown as the item returns them, with no parsing or formatting.
        project_hoto_date.setText("Project HOTO Date: "+m.getP_hoto());
        it_hoto_date.setText("IT HOTO Date: "+m.getIt_hoto());
        store_opening_date.setText("Store Opening Date: "+m.getStore_opening_date());


        nso_chklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent q = new Intent(activity.getApplicationContext(), GetQuestion.class);
                q.putExtra("store_id",store_id);
                // %20 stands for a space. The value is passed already encoded, so GetQuestion
                // receives the text NSO%20Dashboard exactly as written.
                q.putExtra("checklist","NSO%20Dashboard");
                activity.startActivity(q);

            }
        });

        ndo_chklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent q = new Intent(activity.getApplicationContext(), GetQuestion.class);
                q.putExtra("store_id",store_id);
                // Same extras as the NSO section; only the encoded checklist name differs.
                q.putExtra("checklist","NDO%20Dashboard");
                activity.startActivity(q);

            }
        });

        snag_chklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent q = new Intent(activity.getApplicationContext(), GetQuestion.class);
                q.putExtra("store_id",store_id);
                // Same pattern again, with the snag list name.
                q.putExtra("checklist","Snag%20list");
                activity.startActivity(q);

            }
        });

        critical_chklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent q = new Intent(activity.getApplicationContext(), GetQuestion.class);
                q.putExtra("store_id",store_id);
                // Same pattern, with the critical checklist name.
                q.putExtra("checklist","Critical%20Checklist");
                activity.startActivity(q);

            }
        });

        photo_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Receives the store id plus a checklist extra holding the encoded critical
                // checklist name.
                Intent q = new Intent(activity.getApplicationContext(), PhotoUpload.class);
                q.putExtra("store_id",store_id);
                q.putExtra("checklist","Critical%20Checklist");
                activity.startActivity(q);

            }
        });

        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Chat receives only the store id.
                Intent q = new Intent(activity.getApplicationContext(), ChatModule.class);
                q.putExtra("store_id",store_id);
                activity.startActivity(q);

            }
        });

        return convertView;
    }


}
