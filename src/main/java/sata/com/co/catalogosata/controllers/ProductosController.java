/*
 * Fetches the products for a category and product id and hands them to a ProductosListFragment.
 * productos builds the query from both ids and queues a GET request on the shared SingleVolley
 * queue. Later, the parsed list reaches vllyProductos, or the error text reaches wrnVolley.
 */
package sata.com.co.catalogosata.controllers;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sata.com.co.catalogosata.fragments.ProductosListFragment;
import sata.com.co.catalogosata.helpers.GsonRequest;
import sata.com.co.catalogosata.helpers.SingleVolley;
import sata.com.co.catalogosata.models.ProductosModel;

public class ProductosController {
    /**
     * Path segment of the endpoint; the catid and prodid query follows it.
     */
    public static final String GET_API = "productosapi";

    public ProductosController() {

    }

    /**
     * Reads no preferences; the caller supplies both ids, and the call returns before any answer
     * arrives.
     */
    public void productos(String CatId, String ProdId, final Context ctx, final ProductosListFragment fragment) {
        // ProdId is percent-encoded (for example "A B" becomes "prodid=A%20B" and "A&B"
        // "prodid=A%26B"). CatId is appended unchanged.
        String url = "http://catalogo.example/catalogo/api/"+ GET_API +"?catid="+CatId+"&prodid="+Uri.encode(ProdId);
        Map<String, String> headers;
        Map<String, String> jsonParams;
        headers = new HashMap<>();
        // Left empty, so the body sent is an empty JSON object.
        jsonParams = new HashMap<>();
        headers.put("Content-type", "application/json; charset=utf-8");
        // The request is given ProductosModel.ProductoList.class as the type of the answer that
        // the listener receives.
        GsonRequest<ProductosModel.ProductoList> getProductos = new GsonRequest<ProductosModel.ProductoList>(Request.Method.GET, url,
                ProductosModel.ProductoList.class, headers, new JSONObject(jsonParams),
                new Response.Listener<ProductosModel.ProductoList>() {
                    @Override
                    public void onResponse(ProductosModel.ProductoList response) {
                        if (!response.equals(null)){
                            fragment.vllyProductos(response);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the text of the error reaches the fragment, as error.toString().
                fragment.wrnVolley(error.toString());
            }
        });

        // Only queues the request; the fragment is called back later.
        SingleVolley.getInstance(ctx).addRequestQueue(getProductos);
    }
}
