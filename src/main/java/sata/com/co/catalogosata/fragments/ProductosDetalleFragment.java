package sata.com.co.catalogosata.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import carlos.com.co.catalogosata.R;

import sata.com.co.catalogosata.models.ProductosModel;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ProductosDetalleFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class ProductosDetalleFragment extends Fragment {
    ImageView img_producto;
    public static final String ARG_Articulo = "extra.idArticulo";

    PhotoViewAttacher mAttacher;

    private String mParam1;

    private OnFragmentInteractionListener mListener;
    private ProductosModel.Producto item;

    public ProductosDetalleFragment() {
        // Required empty public constructor
    }

    /**
     * Looks up the product by the id passed under ARG_Articulo in ProductosModel.MAPA_ITEMS, so the
     * product must already be loaded into that map. An id that is not there leaves item null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey(ARG_Articulo)) {
            item = ProductosModel.MAPA_ITEMS.get(getArguments().getString(ARG_Articulo));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_productos_detalle, container, false);

        // With no item, the inflated layout is returned as is: no menu, no text and no image.
        if (item != null) {


            Toolbar toolbar =  v.findViewById(R.id.toolbar_detalle);
            // The toolbar is optional in the layout, so the menu is inflated only when the view
            // exists.
            if (toolbar != null) {
                toolbar.inflateMenu(R.menu.menu_productos_detalle);
            }

        ((TextView) v.findViewById(R.id.titulo)).setText(item.getProdId());
        ((TextView) v.findViewById(R.id.ProdCodigo)).setText(item.getProdNombre());

            img_producto = v.findViewById(R.id.imagen);

            // Zoom is attached once the image has finished loading
            Glide.with(this).load("http://catalogo.example/catalogo/SATA/" + item.getProdImagen()).fitCenter().listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // Returning false leaves the failed load to Glide's default handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // A new attacher is created on every successful load. Returning false lets
                    // Glide still place the drawable into img_producto.
                    mAttacher = new PhotoViewAttacher(img_producto);
                    return false;
                }
            }).into(img_producto);
        }


        return v;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener. Otherwise attaching fails
     * with a ClassCastException that names the activity.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clearing the listener makes onButtonPressed do nothing after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
