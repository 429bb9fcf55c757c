/*
 * Fetches the category list for the country saved in preferences and hands it to a
 * CategoriasListFragment. categorias builds a GET request, queues it on the shared SingleVolley
 * queue and returns at once. Later, the success listener passes the parsed list to vllyCategorias,
 * and the error listener passes the error text to wrnVolley.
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

import sata.com.co.catalogosata.fragments.CategoriasListFragment;
import sata.com.co.catalogosata.helpers.GsonRequest;
import sata.com.co.catalogosata.helpers.SingleVolley;
import sata.com.co.catalogosata.models.CategoriasModel;

public class CategoriasController {
    /**
     * Path segment of the endpoint, placed after the api base and before the country query.
     */
    public static final String GET_API = "categoriasapi";

    public CategoriasController() {

    }

    public void categorias(final Context ctx, final CategoriasListFragment fragment) {
        SharedPreferences prefs = ctx.getSharedPreferences("PaisPreferences", Context.MODE_PRIVATE);
        // With no saved PaisId the empty default is used, so the query ends in "pais=" with no
        // value; a saved "7" gives "categoriasapi?pais=7".
        String pPaisId = prefs.getString("PaisId", "");
        String url = "http://catalogo.example/catalogo/api/"+ GET_API +"?pais="+pPaisId;
        Map<String, String> headers;
        Map<String, String> jsonParams;
        headers = new HashMap<>();
        // The parameter map stays empty, so the request carries an empty JSON object as its body.
        jsonParams = new HashMap<>();
        headers.put("Content-type", "application/json; charset=utf-8");
        GsonRequest<CategoriasModel.CategoriasList> getCategorias = new GsonRequest<CategoriasModel.CategoriasList>(Request.Method.GET, url,
                CategoriasModel.CategoriasList.class, headers, new JSONObject(jsonParams),
                new Response.Listener<CategoriasModel.CategoriasList>() {
                    @Override
                    public void onResponse(CategoriasModel.CategoriasList response) {
                        if (!response.equals(null)){
                            fragment.vllyCategorias(response);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fragment.wrnVolley(error.toString());
            }
        });

        // Only queues the request; results come later through the listeners, so no data is ready
        // when this returns.
        SingleVolley.getInstance(ctx).addRequestQueue(getCategorias);
    }
}
