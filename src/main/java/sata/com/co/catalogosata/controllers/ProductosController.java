package sata.com.co.catalogosata.controllers;

import android.content.Context;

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

/**
 * Requests the products filtered by category id and product id.
 */
public class ProductosController {
    public static final String GET_LOGIN = "productosapi";

    public ProductosController() {

    }

    public void productos(String CatId, String ProdId, final Context ctx, final ProductosListFragment activity) {
        // Only spaces in ProdId are turned into "%20" (for example "A B" becomes "prodid=A%20B").
        // CatId is appended unchanged, and ProdId must not be null because replace is called on
        // it.
        String url = "http://catalogo.example/catalogo/api/"+ GET_LOGIN +"?catid="+CatId+"&prodid="+ProdId.replace(" ", "%20");
        Map<String, String> headers;
        Map<String, String> jsonParams;
        headers = new HashMap<>();
        // Always empty, so the body is an empty JSON object.
        jsonParams = new HashMap<>();
        headers.put("Content-type", "application/json; charset=utf-8");
        GsonRequest<ProductosModel.ProductoList> getProductos = new GsonRequest<ProductosModel.ProductoList>(Request.Method.GET, url,
                ProductosModel.ProductoList.class, headers, new JSONObject(jsonParams),
                new Response.Listener<ProductosModel.ProductoList>() {
                    @Override
                    public void onResponse(ProductosModel.ProductoList response) {
                        if (!response.equals(null)){
                            activity.vllyProductos(response);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.wrnVolley(error.toString());
            }
        });

        // The result goes to vllyProductos and errors go to wrnVolley.
        SingleVolley.getInstance(ctx).addRequestQueue(getProductos);
    }
}
