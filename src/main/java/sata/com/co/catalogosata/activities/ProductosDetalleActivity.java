/*
 * Shows one article: a detail fragment and a characteristics list fragment, both given the article
 * id from the launching intent. The category and search values received are stored so they can be
 * passed back on Up and forward to the PDF screen. Choosing the characteristic with id "1" opens
 * ProductoPdfActivity with a URL built from the given file name.
 */
package sata.com.co.catalogosata.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import carlos.com.co.catalogosata.R;

import sata.com.co.catalogosata.fragments.ProductosCaractListFragment;
import sata.com.co.catalogosata.fragments.ProductosDetalleFragment;
import sata.com.co.catalogosata.models.ProductosCaractModel;
import sata.com.co.catalogosata.models.ProductosModel;

public class ProductosDetalleActivity extends AppCompatActivity implements ProductosDetalleFragment.OnFragmentInteractionListener, ProductosCaractListFragment.EscuchaFragmento {
    public static final String ARG_CatId = "extra.CatId";
    public static final String ARG_ProdId = "extra.ProdId";
    public static final String ARG_Articulo = "extra.idArticulo";

    private String vc_catid ="";
    private String vc_prodid ="";
    private String idArticulo ="";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productos_detalle);

        // The Up arrow is enabled only when the esTablet resource is false.
        if (!getResources().getBoolean(R.bool.esTablet)) {
            ActionBar actionBar = getSupportActionBar();


            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }


        }


        // Stored on every creation, since Up and the PDF screen both need them.
        vc_catid = getIntent().getStringExtra(ARG_CatId);
        vc_prodid = getIntent().getStringExtra(ARG_ProdId);
        idArticulo = getIntent().getStringExtra(ARG_Articulo);

        // Fragments are added only on the first creation. After recreation the fragment manager
        // restores them, and adding them again would stack duplicates. The ids above are read on
        // every creation.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString(ARG_Articulo,
                    getIntent().getStringExtra(ARG_Articulo));

            ProductosDetalleFragment fragment = new ProductosDetalleFragment();
            fragment.setArguments(arguments);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.contenedor_detalle_articulo, fragment)
                    .commit();

            fragmentList();
        }
    }


    private void fragmentList() {
        // Empties the shared characteristics list before the new list fragment is created; this
        // runs only on the first creation.
        ProductosCaractModel.PRODUCTOS_CARACTS.clear();

        Bundle arguments = new Bundle();
        arguments.putString(ARG_Articulo,
                getIntent().getStringExtra(ARG_Articulo));

        ProductosCaractListFragment fragment = new ProductosCaractListFragment();
        fragment.setArguments(arguments);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contenedor_caracteristicas, fragment)
                .commit();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_productos_detalle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int id = item.getItemId();

        // Up rebuilds the list screen with the stored category and search values, so a search
        // result list comes back as the same search.
        if (id == android.R.id.home){
            Intent upIntent = new Intent(this, ListProductosActivity.class);
            upIntent.putExtra(ListProductosActivity.ARG_CatId, vc_catid);
            upIntent.putExtra(ListProductosActivity.ARG_ProdId, vc_prodid);

            // The shared reference list is emptied before going up, the same step the list screen
            // takes before a search.
            ProductosModel.REFERENCIAS.clear();

            NavUtils.navigateUpTo(this, upIntent);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;

    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Fragment interactions only show a short toast.
        Toast toast = Toast.makeText(this, "Wheeee!", Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void alSeleccionarCaracteristica(String idCaract, String pdf) {
        // Only characteristic id "1" leads anywhere; every other id is ignored.
        if (idCaract.equals("1")) {
            // The file name is appended to a fixed media base URL; "x.pdf" gives that base
            // followed by "x.pdf".
            String vc_pdf = "http://media-host.example/media/" + pdf;

            Intent upIntent = new Intent(this, ProductoPdfActivity.class);
            upIntent.putExtra(ProductoPdfActivity.ARG_PDF, vc_pdf);
            upIntent.putExtra(ProductoPdfActivity.ARG_CatId, vc_catid);
            upIntent.putExtra(ProductoPdfActivity.ARG_ProdId, vc_prodid);
            upIntent.putExtra(ProductoPdfActivity.ARG_Articulo, idArticulo);
            // Started with plain startActivity; the PDF screen returns here through its own Up
            // intent.
            startActivity(upIntent);
        }
    }
}
