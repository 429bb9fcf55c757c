/*
 * Shows the countries held in the static PaisModel.PAISES list and marks the one saved in
 * preferences. onCreateView reads the saved PaisId. On a fresh creation it either asks
 * PaisController for the list or binds the list already held. vllyPaises stores the answer and
 * binds it, while wrnVolley only shows the error. Taps send the country id to the host activity
 * through EscuchaFragmento. There is no refresh gesture, and each RecyclerView is bound only once.
 */
package sata.com.co.catalogosata.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import carlos.com.co.catalogosata.R;

import sata.com.co.catalogosata.adapters.PaisAdapter;
import sata.com.co.catalogosata.controllers.PaisController;
import sata.com.co.catalogosata.models.PaisModel;

public class PaisListFragment extends Fragment implements PaisAdapter.OnItemClickListener {
    private PaisController ctrlPais;
    private EscuchaFragmento escucha;
    private View recyclerView;
    /**
     * Saved country id, read in onCreateView before any bind; prepararLista compares each country
     * against it.
     */
    private String pPaisId;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PaisListFragment() {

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
        View v = inflater.inflate(R.layout.fragment_pais_list, container, false);

        SharedPreferences prefs = v.getContext().getSharedPreferences("PaisPreferences", Context.MODE_PRIVATE);
        // Read when the view is created, so the marks follow the value saved at that moment.
        pPaisId = prefs.getString("PaisId", "");

        // Only a fresh creation loads or binds; when the view is recreated with saved state,
        // neither branch runs here.
        if (savedInstanceState == null) {
            if (PaisModel.PAISES.size() == 0) {
                ctrlPais = new PaisController();
                ctrlPais.paises(getActivity().getApplicationContext(), this);
            } else {
                recyclerView = v.findViewById(R.id.recycler_paises);
                assert recyclerView != null;
                prepararLista((RecyclerView) recyclerView);
            }
        }

        return v;
    }


    public void onButtonPressed(Uri uri) {
        if (escucha != null) {
        }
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
                    + " must implement EscuchaFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps after detaching are skipped by cargarDetalle.
        escucha = null;
    }

    private void prepararLista(@NonNull RecyclerView recyclerView) {
        // Marks are set only while the RecyclerView has no adapter; once it is bound, later calls
        // change nothing.
        if (recyclerView.getAdapter() == null) {
            // Mark only the saved country as selected
            for (int i=0; i<PaisModel.PAISES.size(); i++){
                PaisModel.Paises pais = PaisModel.PAISES.get(i);
                pais.setSelected(false);
                String vPaisId = pais.getPaisId();
                // Example: saved id "3" and countries "1" and "3" leave only the second marked,
                // because each country is reset to unselected first.
                if(pPaisId.equals(vPaisId)){
                    pais.setSelected(true);
                }
                // Writes the same object back at the same index.
                PaisModel.PAISES.set(i, pais);
            }
            recyclerView.setAdapter(new PaisAdapter(PaisModel.PAISES, this));
        }
    }

    public void vllyPaises(PaisModel.PaisesList paiseslistmodel) {
        // An answer that comes after the fragment left its screen is dropped.
        if (getView() == null) {
            return;
        }
        PaisModel paisModel = new PaisModel();
        // The response goes to PaisModel through a new instance's setter; prepararLista then reads
        // PaisModel.PAISES.
        paisModel.setMAPA_PAISES(paiseslistmodel);
        // Looked up in the whole activity rather than in this fragment's view.
        recyclerView =  getActivity().findViewById(R.id.recycler_paises);
        assert recyclerView != null;
        prepararLista((RecyclerView) recyclerView);
        Toast.makeText(getActivity(),"Cargando Información...",Toast.LENGTH_SHORT).show();
    }

    public void wrnVolley(String error) {
        // An answer that comes after the fragment left its screen is dropped.
        if (getView() == null) {
            return;
        }
        // On failure only the message is shown; nothing is bound.
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }

    public void cargarDetalle(String PaisId) {
        if (escucha != null) {
            // Skipped once detached, because onDetach clears escucha.
            escucha.alSeleccionarPais(PaisId);
        }
    }

    @Override
    public void onClick(PaisAdapter.ViewHolder viewHolder, String PaisId) {
        cargarDetalle(PaisId);
    }

    public interface EscuchaFragmento {
        /**
         * Receives the id of the tapped country.
         */
        public void alSeleccionarPais(String id);
    }
}
