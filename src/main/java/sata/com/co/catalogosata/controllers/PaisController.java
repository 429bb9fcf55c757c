/*
 * Fetches the list of countries and hands it to a PaisListFragment. paises queues a GET request on
 * the shared SingleVolley queue and returns at once. Later, the parsed list reaches vllyPaises, or
 * the error text reaches wrnVolley.
 */
package sata.com.co.catalogosata.controllers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sata.com.co.catalogosata.fragments.PaisListFragment;
import sata.com.co.catalogosata.helpers.GsonRequest;
import sata.com.co.catalogosata.helpers.SingleVolley;
import sata.com.co.catalogosata.models.PaisModel;

public class PaisController {
    /**
     * Path segment of the endpoint, appended to the api base with nothing after it.
     */
    public static final String GET_API = "paisapi";

    public PaisController() {

    }

    public void paises(final Context ctx, final PaisListFragment fragment) {
        // Takes no query parameter and reads no preferences, so the same request is sent whichever
        // country is saved.
        String url = "http://catalogo.example/catalogo/api/"+ GET_API;
        Map<String, String> headers;
        Map<String, String> jsonParams;
        headers = new HashMap<>();
        // Left empty, so the body sent is an empty JSON object.
        jsonParams = new HashMap<>();
        headers.put("Content-type", "application/json; charset=utf-8");
        GsonRequest<PaisModel.PaisesList> getPaises = new GsonRequest<PaisModel.PaisesList>(Request.Method.GET, url,
                PaisModel.PaisesList.class, headers, new JSONObject(jsonParams),
                new Response.Listener<PaisModel.PaisesList>() {
                    @Override
                    public void onResponse(PaisModel.PaisesList response) {
                        if (!response.equals(null)){
                            fragment.vllyPaises(response);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fragment.wrnVolley(error.toString());
            }
        });

        // Only queues the request; the fragment is called back later.
        SingleVolley.getInstance(ctx).addRequestQueue(getPaises);
    }
}
