/*
 * Lets the user pick a country from a list fragment and store it in the private preferences file
 * "PaisPreferences" under key "PaisId". The selection callback only keeps the chosen id in memory.
 * The save menu item persists it, empties the shared contact and category lists, then closes the
 * screen.
 */
package sata.com.co.catalogosata.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import carlos.com.co.catalogosata.R;

import sata.com.co.catalogosata.fragments.PaisListFragment;
import sata.com.co.catalogosata.models.CategoriasModel;
import sata.com.co.catalogosata.models.ContactoModel;

public class PaisActivity extends AppCompatActivity implements PaisListFragment.EscuchaFragmento {
    private String lPaisId ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pais);

        fragmentList();

        SharedPreferences preferences = getSharedPreferences("PaisPreferences", Context.MODE_PRIVATE);
        // Read after the list is placed; "" means nothing has been saved, so saving with no new
        // choice reuses the stored id.
        lPaisId = preferences.getString("PaisId","");
    }

    private void fragmentList() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contenedor_paises, new PaisListFragment())
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pais, menu);
        return true;
    }

    @Override
    public void alSeleccionarPais(String PaisId) {
        lPaisId = PaisId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {

            // Save does nothing, and the screen stays open, while the id is null or empty, e.g. on
            // first use before any country is tapped.
            if (lPaisId != null && !lPaisId.equals("")) {
                SharedPreferences preferences = getSharedPreferences("PaisPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("PaisId", lPaisId);
                // commit writes synchronously, so the value is stored before the shared lists are
                // emptied and the screen finishes.
                editor.commit();

                ContactoModel.CONTACTOS.clear();
                CategoriasModel.CATEGORIAS.clear();

                finish();
            }

        }

        // Reached for every item, including after finish() on a successful save.
        return super.onOptionsItemSelected(item);
    }
}
