/*
 * Shows the categories held in the static CategoriasModel.CATEGORIAS list in a RecyclerView. When
 * the view is created, the fragment either asks CategoriasController for the list or binds the
 * list already held. A pull-to-refresh gesture clears the list and asks again. The controller
 * answers through vllyCategorias, which stores the list and binds it, or through wrnVolley, which
 * shows the error and binds anyway. Taps on a row go to the host activity through
 * EscuchaFragmento, which onAttach requires.
 */
package sata.com.co.catalogosata.fragments;

import android.content.Context;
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

import sata.com.co.catalogosata.adapters.CategoriasAdapter;
import sata.com.co.catalogosata.controllers.CategoriasController;
import sata.com.co.catalogosata.models.CategoriasModel;

public class CategoriasListFragment extends Fragment implements CategoriasAdapter.OnItemClickListener {
    private CategoriasController ctrlCategorias;
    private List<CategoriasModel.Categorias> categoriasList;
    /**
     * Set only when prepararLista creates an adapter, so it is null until the first bind;
     * EventSwipeRefreshAsync checks for that.
     */
    private CategoriasAdapter cAdapter;
    /**
     * Host activity, taken in onAttach and cleared in onDetach; row taps are forwarded through it.
     */
    private EscuchaFragmento escucha;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Held as a plain View and cast to RecyclerView when passed to prepararLista.
     */
    private View recyclerView;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CategoriasListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_categorias_list, container, false);
        swipeRefresh = v.findViewById(R.id.swiperefresh_cat);
        // A pull gesture reloads the categories from the server.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventSwipeRefreshAsync(0);
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimary);

        // The list is static, so a list already loaded by an earlier instance, or before the
        // screen was recreated, is shown without a new request.
        if (CategoriasModel.CATEGORIAS.size() == 0) {
            ctrlCategorias = new CategoriasController();
            // The request is queued with the application context; the list is bound later, when
            // vllyCategorias or wrnVolley runs.
            ctrlCategorias.categorias(getActivity().getApplicationContext(), this);
        } else {
            recyclerView = v.findViewById(R.id.reciclercat);
            assert recyclerView != null;
            prepararLista((RecyclerView) recyclerView);
        }
        return v;
    }

    /**
     * Empties the shared list before asking again, so the screen shows nothing until the answer or
     * the error rebinds it.
     */
    public void EventSwipeRefreshAsync(int page) {
        CategoriasModel.CATEGORIAS.clear();
        // The adapter wraps the cleared list, so it is told at once.
        if (cAdapter != null) {
            cAdapter.notifyDataSetChanged();
        }
        ctrlCategorias = new CategoriasController();
        ctrlCategorias.categorias(getActivity().getApplicationContext(), this);
    }

    private void prepararLista(@NonNull RecyclerView recyclerView) {
        // The first bind creates the adapter over CategoriasModel.CATEGORIAS; later binds only ask
        // cAdapter to redraw, because the RecyclerView keeps the adapter it was first given.
        if (recyclerView.getAdapter() == null) {
            cAdapter = new CategoriasAdapter(CategoriasModel.CATEGORIAS, this);
            recyclerView.setAdapter(cAdapter);
        }else {
            cAdapter.notifyDataSetChanged();
        }
        // Runs on every bind, after success or failure, so the refresh spinner stops either way.
        swipeRefresh.setRefreshing(false);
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
        // Cleared so that taps after detaching are skipped by the null check in cargarDetalle.
        escucha = null;
    }

    public void vllyCategorias(CategoriasModel.CategoriasList categoriaslistmodel) {
        // An answer that comes after the fragment left its screen is dropped.
        if (getView() == null) {
            return;
        }
        // The response goes to CategoriasModel through a new instance's setter; the list bound
        // afterwards is read from CategoriasModel.CATEGORIAS.
        CategoriasModel categoriasmodel = new CategoriasModel();
        categoriasmodel.setMAPA_CATEGORIAS(categoriaslistmodel);
        Toast.makeText(getActivity(),"Cargando Información...",Toast.LENGTH_SHORT).show();
        // Looked up in the whole activity rather than in this fragment's own view.
        recyclerView =  getActivity().findViewById(R.id.reciclercat);
        assert recyclerView != null;
        prepararLista((RecyclerView) recyclerView);
    }
    public void wrnVolley(String error) {
        // An answer that comes after the fragment left its screen is dropped.
        if (getView() == null) {
            return;
        }
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
        // The list is rebound even on failure, so the spinner stops and a list emptied by a
        // refresh is shown as empty.
        recyclerView =  getActivity().findViewById(R.id.reciclercat);
        assert recyclerView != null;
        prepararLista((RecyclerView) recyclerView);
    }

    public void cargarDetalle(String idCategoria) {
        if (escucha != null) {
            escucha.alSeleccionarCategoria(idCategoria);
        }
    }

    @Override
    public void onClick(CategoriasAdapter.ViewHolder viewHolder, String idCategoria) {
        cargarDetalle(idCategoria);
    }

    /**
     * Implemented by the host activity to receive the id of the tapped category.
     */
    public interface EscuchaFragmento {
        public void alSeleccionarCategoria(String id);
    }
}
