/*
 * Lazily builds a single Volley RequestQueue from the application context, so the queue does not
 * keep an activity alive. Every request added goes to that one queue.
 */
package group.flowbird.mobile.feedback.sdk.client.manager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole application.
 */
public class NetworkManager {
    private static NetworkManager instance;

    private final RequestQueue requestQueue;

    private NetworkManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so that two first callers cannot build two queues. After the first call, the
     * context argument is ignored.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
