package sata.com.co.catalogosata.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import carlos.com.co.catalogosata.R;

import java.util.List;

import sata.com.co.catalogosata.adapters.ProductosAdapter;
import sata.com.co.catalogosata.controllers.ProductosController;
import sata.com.co.catalogosata.models.ProductosModel;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link EscuchaFragmento}
 * interface.
 */
public class ProductosListFragment extends Fragment implements ProductosAdapter.OnItemClickListener {

    /**
     * These fields are static and set by crear, so every instance queries with the ids from the
     * latest crear call. The ids are not stored in the fragment arguments.
     */
    private static String mCatId;

    private static String mProdId;

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    private View recyclerView;


    private EscuchaFragmento escucha;

    private ProductosController ctrlProductos;

    private ProductosAdapter pAdapter;

    private List<ProductosModel.Producto> productosList;

    private SwipeRefreshLayout swipeRefresh;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ProductosListFragment() {
    }

    @SuppressWarnings("unused")
    public static ProductosListFragment newInstance(String param1, String param2) {
        ProductosListFragment fragment = new ProductosListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unused")
    public static ProductosListFragment crear(String pc_catid, String pc_prodid) {
        mCatId = pc_catid;
        mProdId = pc_prodid;
        ProductosListFragment fragment = new ProductosListFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_productos_list, container, false);
        swipeRefresh =  v.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventSwipeRefreshAsync(0);
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark,R.color.colorPrimary);
        // The list is set up only on first creation. After recreation from saved state, nothing is
        // requested or bound here.
        if (savedInstanceState == null) {
            // An empty REFERENCIAS starts a request through ProductosController. Otherwise the
            // already loaded products are shown without a new request.
            if(ProductosModel.REFERENCIAS.size() == 0){
                ctrlProductos = new ProductosController();
                ctrlProductos.productos(mCatId,mProdId,getActivity().getApplicationContext(),this);
            }else{
                // Set the adapter
                recyclerView = v.findViewById(R.id.reciclador);
                assert recyclerView != null;
                prepararLista((RecyclerView) recyclerView);
            }

        }

        return v;

    }

    /**
     * REFERENCIAS is cleared first because setMAPA_ITEMS appends, so without the clear a refresh
     * would repeat every row. MAPA_ITEMS is not cleared, so ids from earlier loads still resolve
     * in the detail view.
     */
    public void EventSwipeRefreshAsync(int page) {

        ProductosModel.REFERENCIAS.clear();
        // The adapter wraps the cleared list, so it is told at once.
        if (pAdapter != null) {
            pAdapter.notifyDataSetChanged();
        }
        ctrlProductos = new ProductosController();
        ctrlProductos.productos(mCatId,mProdId,getActivity().getApplicationContext(),this);
    }

    /**
     * The adapter wraps REFERENCIAS itself, so later loads only need notifyDataSetChanged. Both
     * branches stop the refresh indicator.
     */
    private void prepararLista(@NonNull RecyclerView recyclerView) {
        if(recyclerView.getAdapter()==null){
            pAdapter = new ProductosAdapter(ProductosModel.REFERENCIAS,this);
            recyclerView.setAdapter(pAdapter);
            recyclerView.invalidate();
        }else{
            pAdapter.notifyDataSetChanged();
        }
        swipeRefresh.setRefreshing(false);
    }


    /**
     * Adds the received products to the shared static list and map, then rebinds the list.
     * An answer that comes after the fragment's view is gone is dropped.
     */
    public void vllyProductos(ProductosModel.ProductoList productoslistmodel) {
        if (getView() == null) {
            return;
        }
        ProductosModel productosModel = new ProductosModel();
        productosModel.setMAPA_ITEMS(productoslistmodel);
        Toast.makeText(getContext(), "Cargando Información...", Toast.LENGTH_SHORT).show();
        recyclerView = getView().findViewById(R.id.reciclador);
        assert recyclerView != null;
        prepararLista((RecyclerView)recyclerView);


    }


    /**
     * Shows the error and still rebinds with whatever REFERENCIAS holds, which also stops the
     * refresh indicator.
     */
    public void wrnVolley(String error) {
        // An answer that comes after the fragment left its screen is dropped.
        if (getView() == null) {
            return;
        }
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
        recyclerView = getActivity().findViewById(R.id.reciclador);
        assert recyclerView != null;
        prepararLista((RecyclerView)recyclerView);


    }

    public void onButtonPressed(Uri uri) {
    }

    /**
     * The host must implement EscuchaFragmento, or attaching throws a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        escucha = null;
    }

    /**
     * Does nothing while detached, because onDetach sets escucha to null.
     */
    public void cargarDetalle(String idArticulo){
        if(escucha != null){
            escucha.alSeleccionarItem(idArticulo);
        }
    }

    @Override
    public void onClick(ProductosAdapter.ViewHolder viewHolder, String idArticulo) {
        cargarDetalle(idArticulo);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface EscuchaFragmento {
        void alSeleccionarItem(String idArticulo);
    }
}
