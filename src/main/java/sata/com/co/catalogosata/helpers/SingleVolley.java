package sata.com.co.catalogosata.helpers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the whole app.
 */
public class SingleVolley {
    private static SingleVolley instance;
    private final RequestQueue requestQueue;

    private SingleVolley(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized SingleVolley getInstance(Context context) {
        if (instance == null) {
            instance = new SingleVolley(context);
        }
        return instance;
    }

    public <T> void addRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
