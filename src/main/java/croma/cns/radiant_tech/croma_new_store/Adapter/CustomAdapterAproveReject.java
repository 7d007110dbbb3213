/*
 * Lists observations for an NSO manager to approve or reject. Each row shows its answer, date and
 * question, and its three click handlers close over that row's MenuName. Approve calls respond at
 * once. Reject only reveals the comment panel; submit then checks for a non-empty trimmed comment,
 * calls respond and hides the panel again. respond issues one GET through AppController's getJson
 * and toasts the status field of the first object in the returned array. No list item is changed
 * here after a response.
 */
package croma.cns.radiant_tech.croma_new_store.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;

import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;
import croma.cns.radiant_tech.croma_new_store.Utils.MenuName;

import java.util.List;

import org.json.JSONArray;

/**
 * One row per observation, showing its answer, its date of observation and the question text.
 * Approve sends the NSO manager's approval; reject opens the comment box, whose submit sends the rejection.
 */
public class CustomAdapterAproveReject extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<MenuName> chapterItems;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();




    public CustomAdapterAproveReject(Activity activity, List<MenuName> chapterItems) {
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
            convertView = inflater.inflate(R.layout.list_nso_aprove_reject, null);

        // Fetched again here in case the field initializer produced null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        final TextView response = convertView.findViewById(R.id.ans);
        final TextView date = convertView.findViewById(R.id.date);
        final TextView ques = convertView.findViewById(R.id.ques);
        final LinearLayout approve = convertView.findViewById(R.id.aprove);
        final LinearLayout reject = convertView.findViewById(R.id.reject);
        final LinearLayout reject_comm = convertView.findViewById(R.id.reject_comm);
        final EditText comment = convertView.findViewById(R.id.comment);
        TextView submit = convertView.findViewById(R.id.submit);

        // Both fonts are loaded from assets on every getView call.
        Typeface josfin = Typeface.createFromAsset(activity.getAssets(),"fonts/josefin.ttf");
        Typeface josfinb = Typeface.createFromAsset(activity.getAssets(),"fonts/josefinb.ttf");


        // Final so the listeners capture this row's item. Each call replaces all three listeners,
        // so a recycled view always acts on its current position.
        final MenuName m = chapterItems.get(position);

        response.setText(m.getAnswer());

        date.setText(m.getDate_of_observation());


        ques.setText(m.getQuestion());

        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval carries an empty comment, which adds nothing after comment= in the
                // query string.
                respond(m, "approved", "");
            }
        });
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting takes two steps: this only shows the panel, and the request is sent
                // from submit.
                reject_comm.setVisibility(View.VISIBLE);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so a comment made only of spaces counts as empty and is refused with a
                // toast.
                String text = comment.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(activity, "Enter the reason for rejection", Toast.LENGTH_LONG).show();
                    return;
                }
                respond(m, "rejected", text);
                // The panel is hidden as soon as the request is queued, not when the server
                // answers.
                reject_comm.setVisibility(View.GONE);
            }
        });

        return convertView;
    }

    // sends the NSO manager's response to one answer; the message shows the new NSO status
    private void respond(MenuName m, String response, String comment) {
        // Only the comment is URI-encoded; id, store id and response are joined as they are.
        // Example: id 7, store 42, rejected with "no stock" gives
        // nso_response?id=7&site_id=42&response=rejected&comment=no%20stock after the API base.
        AppController.getInstance().getJson(AppController.API + "nso_response?id=" + m.getId() + "&site_id=" + m.getStore_id()
                + "&response=" + response + "&comment=" + Uri.encode(comment), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray result) {
                // Shows the status of the first element of the reply array; optString gives an
                // empty string if that key is absent.
                Toast.makeText(activity, result.optJSONObject(0).optString("status"), Toast.LENGTH_LONG).show();
            }
        });
    }

}
