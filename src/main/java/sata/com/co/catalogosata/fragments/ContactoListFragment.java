/*
 * Shows the contacts held in the static ContactoModel.CONTACTOS list in a RecyclerView. The first
 * view asks ContactoController for them when the list is empty and otherwise binds what is held.
 * Pull-to-refresh clears the list and asks again. vllyContactos stores the answer and binds it,
 * while wrnVolley shows the error and binds anyway so the spinner stops. Taps reach cargarDetalle,
 * which forwards the id only when a listener is set.
 */
package sata.com.co.catalogosata.fragments;

import android.app.Activity;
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

import sata.com.co.catalogosata.adapters.ContactoAdapter;
import sata.com.co.catalogosata.controllers.ContactoController;
import sata.com.co.catalogosata.models.ContactoModel;

/**
 * A fragment representing a list of Items.
 */
public class ContactoListFragment extends Fragment implements ContactoAdapter.OnItemClickListener {

    private ContactoController ctrlContacto;
    private EscuchaFragmento escucha;
    /**
     * Set only when prepararLista creates an adapter, so it stays null until the first bind.
     */
    private ContactoAdapter cAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Held as a plain View and cast to RecyclerView for prepararLista.
     */
    private View recyclerView;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ContactoListFragment() {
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
        View v = inflater.inflate(R.layout.fragment_contacto_list, container, false);
        swipeRefresh = v.findViewById(R.id.swiperefresh_cat);
        // A pull gesture reloads the contacts from the server.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventSwipeRefreshAsync(0);
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimary);

        // Contacts already in the static list are reused, so coming back to this screen or
        // recreating it sends no new request.
        if (ContactoModel.CONTACTOS.size() == 0) {
            ctrlContacto = new ContactoController();
            // Queued with the application context; binding happens later, in vllyContactos or
            // wrnVolley.
            ctrlContacto.contactos(getActivity().getApplicationContext(), this);
        } else {
            recyclerView = v.findViewById(R.id.recycler_contact);
            assert recyclerView != null;
            prepararLista((RecyclerView) recyclerView);
        }
        return v;
    }

    public void EventSwipeRefreshAsync(int page) {
        // The adapter shares this list, so clearing and telling it empties the screen until the
        // response or error rebinds it.
        ContactoModel.CONTACTOS.clear();
        if (cAdapter != null) {
            cAdapter.notifyDataSetChanged();
        }
        ctrlContacto = new ContactoController();
        ctrlContacto.contactos(getActivity().getApplicationContext(), this);
    }

    private void prepararLista(@NonNull RecyclerView recyclerView) {
        // The first bind creates the adapter over ContactoModel.CONTACTOS; later binds only ask
        // cAdapter to redraw.
        if (recyclerView.getAdapter() == null) {
            cAdapter = new ContactoAdapter(ContactoModel.CONTACTOS, this);
            recyclerView.setAdapter(cAdapter);
        }else {
            cAdapter.notifyDataSetChanged();
        }
        // Runs on every bind, so the refresh spinner stops after success or failure.
        swipeRefresh.setRefreshing(false);
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void vllyContactos(ContactoModel.ContactosList contactoslistmodel) {
        // An answer that comes after the fragment left its screen is dropped.
        if (getView() == null) {
            return;
        }
        // The response goes to ContactoModel through a new instance's setter; the list bound
        // afterwards is read from ContactoModel.CONTACTOS.
        ContactoModel contactomodel = new ContactoModel();
        contactomodel.setMAPA_CONTACTOS(contactoslistmodel);
        Toast.makeText(getActivity(),"Cargando Información...",Toast.LENGTH_SHORT).show();
        // Looked up in the whole activity rather than in this fragment's view.
        recyclerView =  getActivity().findViewById(R.id.recycler_contact);
        assert recyclerView != null;
        prepararLista((RecyclerView) recyclerView);

    }


    public void wrnVolley(String error) {
        // An answer that comes after the fragment left its screen is dropped.
        if (getView() == null) {
            return;
        }
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
        // Rebinding on failure stops the spinner and shows a list emptied by a refresh as empty.
        recyclerView =  getActivity().findViewById(R.id.recycler_contact);
        assert recyclerView != null;
        prepararLista((RecyclerView) recyclerView);
    }

    /**
     * Forwards only when escucha is set; otherwise the tap does nothing.
     */
    public void cargarDetalle(String idContacto) {
        if (escucha != null) {
            escucha.alSeleccionarContacto(idContacto);
        }
    }

    @Override
    public void onClick(ContactoAdapter.ViewHolder viewHolder, String idContacto) {
        cargarDetalle(idContacto);
    }

    /**
     * Receives the id of the tapped contact.
     */
    public interface EscuchaFragmento {
        public void alSeleccionarContacto(String id);
    }
}
