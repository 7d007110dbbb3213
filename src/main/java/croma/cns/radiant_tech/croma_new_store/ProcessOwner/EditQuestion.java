/*
 * Edits the answer to one question at one site. The stored question and answer are fetched, and
 * the radio button whose tag equals that answer is checked. Saving reads the checked button's tag,
 * sends it, and closes the screen once the server replies.
 */
package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditQuestion extends AppCompatActivity { // one question: choose done, pending or n/a and save it

    String id, chklist, store_id;
    TextView ques;
    RadioGroup answer; // each choice's tag is the answer it saves

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_question);
        id = getIntent().getStringExtra("id");
        chklist = getIntent().getStringExtra("chklist");
        store_id = getIntent().getStringExtra("store_id");
        // The checklist extra is percent-encoded, so it is decoded for the title; for example,
        // Site%20Setup is shown as Site Setup.
        setTitle(Uri.decode(chklist));
        ques = findViewById(R.id.ques);
        answer = findViewById(R.id.answer);

        AppController.getInstance().getJson(AppController.API + "get_question?id=" + id + "&site_id=" + store_id,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSONObject obj = response.optJSONObject(0);
                        ques.setText(obj.optString("question"));
                        // findViewWithTag compares with equals, so the stored answer must match a
                        // tag exactly; an empty or unknown answer finds nothing and leaves no
                        // button checked.
                        View chosen = answer.findViewWithTag(obj.optString("answer"));
                        if (chosen != null) {
                            answer.check(chosen.getId());
                        }
                    }
                });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_ID means nothing is checked, which happens when the stored answer matched no
                // tag and the user has not picked one.
                int checked = answer.getCheckedRadioButtonId();
                if (checked == View.NO_ID) {
                    Toast.makeText(getApplicationContext(), "Select an answer", Toast.LENGTH_LONG).show();
                    return;
                }
                // The tag, not the button's label, is the value saved; the cast expects each tag
                // to be a string.
                String value = (String) findViewById(checked).getTag();
                // The answer is percent-encoded; id and store_id go in as received.
                AppController.getInstance().getJson(AppController.API + "save_answer?id=" + id + "&site_id=" + store_id + "&answer=" + Uri.encode(value),
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Toast.makeText(getApplicationContext(), "Answer saved", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
            }
        });
    }
}
