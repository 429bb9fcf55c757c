/*
 * Fetches the characteristics of one product and hands them to a ProductosCaractListFragment.
 * ProductosCaract puts the given product id into the request URL and queues a GET request on the
 * shared SingleVolley queue. Later, the parsed list reaches vllyProductosCaract, or the error text
 * reaches wrnVolley.
 */
package sata.com.co.catalogosata.controllers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sata.com.co.catalogosata.fragments.ProductosCaractListFragment;
import sata.com.co.catalogosata.helpers.GsonRequest;
import sata.com.co.catalogosata.helpers.SingleVolley;
import sata.com.co.catalogosata.models.ProductosCaractModel;

public class ProductosCaractController {
    /**
     * Ends with the query key itself, so the product id is appended straight after it.
     */
    public static final String GET_API = "ProductosCaractApi?prodid=";

    public ProductosCaractController() {

    }

    public void ProductosCaract(String ProdId, final Context ctx, final ProductosCaractListFragment fragment) {
        // ProdId goes in as given, with no encoding; ProdId "15" gives
        // "ProductosCaractApi?prodid=15".
        String url = "http://catalogo.example/catalogo/api/"+ GET_API + ProdId;
        Map<String, String> headers;
        Map<String, String> jsonParams;
        headers = new HashMap<>();
        // Left empty, so the body sent is an empty JSON object.
        jsonParams = new HashMap<>();
        headers.put("Content-type", "application/json; charset=utf-8");
        GsonRequest<ProductosCaractModel.ProductosCaractList> getProductosCaract = new GsonRequest<ProductosCaractModel.ProductosCaractList>(Request.Method.GET, url,
                ProductosCaractModel.ProductosCaractList.class, headers, new JSONObject(jsonParams),
                new Response.Listener<ProductosCaractModel.ProductosCaractList>() {
                    @Override
                    public void onResponse(ProductosCaractModel.ProductosCaractList response) {
                        if (!response.equals(null)){
                            fragment.vllyProductosCaract(response);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the text of the error reaches the fragment.
                fragment.wrnVolley(error.toString());
            }
        });

        // Queued, not run here; results arrive through the listeners.
        SingleVolley.getInstance(ctx).addRequestQueue(getProductosCaract);
    }
}
