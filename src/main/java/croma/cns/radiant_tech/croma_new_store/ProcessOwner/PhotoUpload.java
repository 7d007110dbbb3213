/*
 * Uploads a picked image for one store and shows the store's photos. The choose button asks the
 * system for any image, and the result comes back to onActivityResult, which hands its uri to
 * upload. upload reads the whole file into memory, Base64-encodes it and posts it as a form with
 * the site id and checklist. On success the photo list is fetched again, as it also is when the
 * screen opens.
 */
package croma.cns.radiant_tech.croma_new_store.ProcessOwner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;

import croma.cns.radiant_tech.croma_new_store.R;
import croma.cns.radiant_tech.croma_new_store.Utils.AppController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Pick an image, upload it for the store, and show the store's photos. The checklist arrives
 * percent-encoded from the store cards; a form field is encoded again by Volley, so it is decoded first.
 */
public class PhotoUpload extends AppCompatActivity {

    /**
     * Matched in onActivityResult so that results of other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;
    String store_id, checklist;
    LinearLayout photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_upload);
        store_id = getIntent().getStringExtra("store_id");
        checklist = Uri.decode(getIntent().getStringExtra("checklist"));
        photos = findViewById(R.id.photos);
        findViewById(R.id.choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        bindPhotos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker gives a result other than RESULT_OK, or no data, and then nothing
        // is uploaded.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            upload(data.getData());
        }
    }

    private void upload(Uri uri) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream whether reading ends normally or throws;
        // openInputStream's FileNotFoundException is an IOException, so a missing file lands in
        // the same catch.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; with a non-empty
            // buffer it does not return 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "The image could not be read", Toast.LENGTH_LONG).show();
            return;
        }
        // NO_WRAP gives one line with no breaks; Base64 turns every 3 bytes into 4 characters, so
        // a 3 MB image becomes a 4 MB string in the request.
        final String image = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        StringRequest req = new StringRequest(Request.Method.POST, AppController.API + "upload_photo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(), "Photo uploaded", Toast.LENGTH_LONG).show();
                        bindPhotos();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Upload failed", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("site_id", store_id);
                params.put("checklist", checklist);
                params.put("image", image);
                return params;
            }
        };
        // A 20000 ms timeout with 0 retries, so a slow upload fails once rather than being posted
        // again; the backoff multiplier has no effect without retries.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req);
    }

    public void bindPhotos() {
        AppController.getInstance().getJson(AppController.API + "get_photos?site_id=" + store_id, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Old image views are removed first so each refresh shows only the current list.
                photos.removeAllViews();
                for (int i = 0; i < response.length(); i++) {
                    NetworkImageView img = new NetworkImageView(PhotoUpload.this);
                    img.setImageUrl("http://images.example/media/uploads/" + response.optJSONObject(i).optString("image"),
                            AppController.getInstance().getImageLoader());
                    // Each image fills the width and is 400 pixels tall, since LayoutParams sizes
                    // are in pixels.
                    photos.addView(img, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
                }
            }
        });
    }
}
