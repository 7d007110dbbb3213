/*
 * Gives every screen one shared application object holding a single Volley request queue and an
 * image loader built on that same queue, along with helpers to read a network's state and fetch a
 * JSON array. onCreate stores the instance, so getInstance returns null until Android has created
 * the application. The queue is made on first use and then reused, so all requests from all
 * screens go through one network stack. getJson attaches a shared error handler and a
 * single-attempt retry policy, then queues the request.
 */
package croma.cns.radiant_tech.croma_new_store.Utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.LruCache;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

public class AppController extends Application { // the application: one request queue and image loader for every screen

    public static final String API = "http://stores.example/api/account/";

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is saved here rather than in a constructor, so it exists only after Android
        // calls onCreate, which happens before any activity starts.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created lazily on first call and kept afterwards; the image loader and addToRequestQueue
        // both come through here, so they share this queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // LruCache without an overridden sizeOf counts entries, not bytes, so it holds at most
            // 20 bitmaps of any size; putting a 21st drops the least recently used one.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    // the state of one kind of network (TYPE_MOBILE, TYPE_WIFI); a device without that radio, such as a wifi-only tablet, has none
    public static NetworkInfo.State networkState(ConnectivityManager connec, int type) {
        NetworkInfo info = connec.getNetworkInfo(type);
        // getNetworkInfo gives null for a type the device lacks; mapping that to UNKNOWN lets
        // callers compare states without a null check.
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    // GET a JSON array from the server; a failed call says so in a message
    public void getJson(String url, Response.Listener<JSONArray> listener) {
        JsonArrayRequest req = new JsonArrayRequest(url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure, whether a timeout, a refused connection or an error status, shows
                // this same message, and the caller's listener is not called in that case.
                Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
            }
        });
        // A 20000 ms timeout with 0 retries means a failed request is reported after one attempt
        // rather than sent again.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        addToRequestQueue(req);
    }
}
