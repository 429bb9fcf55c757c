/*
 * Looks up a product by the id in its arguments, then loads that product's characteristics into a
 * RecyclerView backed by the static ProductosCaractModel.PRODUCTOS_CARACTS list. When the list is
 * empty, onCreateView asks ProductosCaractController for it; otherwise it binds the list already
 * held. vllyProductosCaract stores the answer and binds it, while wrnVolley only shows the error.
 * A tapped row sends its characteristic id and pdf value to the host.
 */
package sata.com.co.catalogosata.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import carlos.com.co.catalogosata.R;

import sata.com.co.catalogosata.adapters.ProductosCaractAdapter;
import sata.com.co.catalogosata.controllers.ProductosCaractController;
import sata.com.co.catalogosata.models.ProductosCaractModel;
import sata.com.co.catalogosata.models.ProductosModel;

/**
 * Shows the characteristics of the product whose id arrives under ARG_Articulo. The host activity
 * must implement EscuchaFragmento.
 */
public class ProductosCaractListFragment extends Fragment implements ProductosCaractAdapter.OnItemClickListener {
    /**
     * Bundle key whose value is looked up in ProductosModel.MAPA_ITEMS to find the product.
     */
    public static final String ARG_Articulo = "extra.idArticulo";

    private ProductosCaractController ctrlProductosCaract;

    /**
     * Null when the argument is absent or its id is not in MAPA_ITEMS; then no request is made.
     */
    private ProductosModel.Producto item;
    private EscuchaFragmento escucha;
    private View recyclerView;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ProductosCaractListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be created with an arguments Bundle, since getArguments() is
        // dereferenced directly.
        if (getArguments().containsKey(ARG_Articulo)) {
            item = ProductosModel.MAPA_ITEMS.get(getArguments().getString(ARG_Articulo));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_productos_caract_list, container, false);
        // Without a product, the inflated layout is returned with nothing bound.
        if (item != null) {
            // A non-empty static list is bound as it stands, with no new request.
            if (ProductosCaractModel.PRODUCTOS_CARACTS.size() == 0) {
                ctrlProductosCaract = new ProductosCaractController();
                // Asks for the characteristics of the product's id; the list arrives later in
                // vllyProductosCaract or the error in wrnVolley.
                ctrlProductosCaract.ProductosCaract(item.getProdId(), getActivity().getApplicationContext(), this);
            } else {
                recyclerView = v.findViewById(R.id.recycler_caract);
                assert recyclerView != null;
                prepararLista((RecyclerView) recyclerView);
            }
        }
            return v;

    }

    private void prepararLista(@NonNull RecyclerView recyclerView) {
        // Binds only once per RecyclerView; later calls neither replace the adapter nor ask it to
        // redraw.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new ProductosCaractAdapter(ProductosCaractModel.PRODUCTOS_CARACTS, this));
        }
    }

    public void vllyProductosCaract(ProductosCaractModel.ProductosCaractList productoscaractlistmodel) {
        // An answer that comes after the fragment left its screen is dropped.
        if (getView() == null) {
            return;
        }
        ProductosCaractModel productoscaractmodel = new ProductosCaractModel();
        // The response goes to ProductosCaractModel through a new instance's setter; prepararLista
        // then reads PRODUCTOS_CARACTS.
        productoscaractmodel.setMAPA_PRODUCTOS_CARACTS(productoscaractlistmodel);
        // Looked up in the whole activity rather than in this fragment's view.
        recyclerView =  getActivity().findViewById(R.id.recycler_caract);
        assert recyclerView != null;
        prepararLista((RecyclerView) recyclerView);
        Toast.makeText(getActivity(),"Cargando Información...",Toast.LENGTH_SHORT).show();
    }

    public void wrnVolley(String error) {
        // An answer that comes after the fragment left its screen is dropped.
        if (getView() == null) {
            return;
        }
        // On failure only the message is shown, and the RecyclerView is left as it was.
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement EscuchaFragmento makes attaching fail with a
        // RuntimeException.
        if (context instanceof EscuchaFragmento) {
            escucha = (EscuchaFragmento) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " debes implementar EscuchaFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps after detaching are skipped by cargarDetalle.
        escucha = null;
    }

    public void cargarDetalle(String idCaract, String pdf) {
        // Passes both the characteristic id and the pdf value from the tapped row; nothing happens
        // while detached.
        if (escucha != null) {
            escucha.alSeleccionarCaracteristica(idCaract, pdf);
        }
    }

    @Override
    public void onClick(ProductosCaractAdapter.ViewHolder viewHolder, String idCaract, String pdf) {
        cargarDetalle(idCaract, pdf);
    }

    public interface EscuchaFragmento {
        /**
         * Receives the characteristic id and its pdf value from the tapped row.
         */
        public void alSeleccionarCaracteristica(String idPC, String pdf);
    }
}
