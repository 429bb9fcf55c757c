/*
 * Fetches the contact list for the country saved in preferences and hands it to a
 * ContactoListFragment. contactos builds a GET request, queues it on the shared SingleVolley queue
 * and returns at once. Later, the success listener passes the parsed list to vllyContactos, and
 * the error listener passes the error text to wrnVolley.
 */
package sata.com.co.catalogosata.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sata.com.co.catalogosata.fragments.ContactoListFragment;
import sata.com.co.catalogosata.helpers.GsonRequest;
import sata.com.co.catalogosata.helpers.SingleVolley;
import sata.com.co.catalogosata.models.ContactoModel;

public class ContactoController {
    /**
     * Path segment of the endpoint, placed after the api base and before the country query.
     */
    public static final String GET_API = "contactoapi";

    public ContactoController() {

    }

    public void contactos(final Context ctx, final ContactoListFragment fragment) {
        SharedPreferences prefs = ctx.getSharedPreferences("PaisPreferences", Context.MODE_PRIVATE);
        // A missing PaisId falls back to the empty default, so the query ends in "pais=" with no
        // value; a saved "7" gives "contactoapi?pais=7".
        String pPaisId = prefs.getString("PaisId", "");
        String url = "http://catalogo.example/catalogo/api/"+ GET_API +"?pais="+pPaisId;
        Map<String, String> headers;
        Map<String, String> jsonParams;
        headers = new HashMap<>();
        // Left empty, so the body sent is an empty JSON object.
        jsonParams = new HashMap<>();
        headers.put("Content-type", "application/json; charset=utf-8");
        GsonRequest<ContactoModel.ContactosList> getContactos = new GsonRequest<ContactoModel.ContactosList>(Request.Method.GET, url,
                ContactoModel.ContactosList.class, headers, new JSONObject(jsonParams),
                new Response.Listener<ContactoModel.ContactosList>() {
                    @Override
                    public void onResponse(ContactoModel.ContactosList response) {
                        if (!response.equals(null)){
                            fragment.vllyContactos(response);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the text of the error reaches the fragment, as error.toString().
                fragment.wrnVolley(error.toString());
            }
        });

        // Queued, not run here; the fragment is called back later.
        SingleVolley.getInstance(ctx).addRequestQueue(getContactos);
    }
}
