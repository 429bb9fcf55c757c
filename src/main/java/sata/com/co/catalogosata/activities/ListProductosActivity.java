/*
 * Shows the product list for a category id or search text read from the launching intent, placing
 * a list fragment in the list container. The layout decides between one pane and two: with a
 * detail container present, a selected item replaces the detail fragment in place; otherwise a
 * ProductosDetalleActivity is started, carrying the article id plus the current category and
 * search values. Those two values live in fields that a search submit overwrites, after emptying
 * the shared ProductosModel.REFERENCIAS list. Up from the action bar returns to PrincipalActivity.
 */
package sata.com.co.catalogosata.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import carlos.com.co.catalogosata.R;

import sata.com.co.catalogosata.fragments.ProductosDetalleFragment;
import sata.com.co.catalogosata.fragments.ProductosListFragment;
import sata.com.co.catalogosata.models.ProductosModel;

public class ListProductosActivity extends AppCompatActivity implements ProductosListFragment.EscuchaFragmento, ProductosDetalleFragment.OnFragmentInteractionListener {
    /**
     * Request code passed to startActivityForResult when the detail screen is opened in
     * single-pane mode.
     */
    public static final int RESULT_ACTIVITY = 1;

    /**
     * These key strings match the keys declared in ProductosDetalleActivity and
     * ProductoPdfActivity, so the same ids travel down to the PDF screen and back up unchanged.
     */
    public static final String ARG_CatId = "extra.CatId";
    public static final String ARG_ProdId = "extra.ProdId";

    /**
     * Empty until set from the extras or by a search, and forwarded to the detail screen on each
     * selection.
     */
    private String vc_catid ="";
    private String vc_prodid ="";
    private SearchView searchView;
    /**
     * True only when the inflated layout contains the detail container, which is how two-pane mode
     * is detected.
     */
    private boolean dosPaneles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_productos);

        Bundle extras = getIntent().getExtras();

        // Both ids are read only when the category key is present; otherwise both stay "". A
        // present category key with no product key leaves vc_prodid null.
        if (extras.containsKey(ARG_CatId)) {
            vc_catid = extras.getString(ARG_CatId);
            vc_prodid = extras.getString(ARG_ProdId);
        }

        if (findViewById(R.id.contenedor_detalle_articulo) != null) {
            dosPaneles = true;
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Products");
        }

        // The list is rebuilt from the stored ids on every creation; replace keeps a single list
        // fragment in the container.
        fragmentList(vc_catid, vc_prodid);

    }

    /**
     * Using replace rather than add means a second call, as after a search, swaps out the previous
     * list instead of stacking a new one on top.
     */
    private void fragmentList(String vc_catid, final String vc_prodid ) {

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contenedor_lista,
                        ProductosListFragment.crear(vc_catid, vc_prodid))
                .commit();
    }

    /**
     * Two-pane path: each selection replaces the previous detail fragment, keyed with the same
     * argument name ProductosDetalleActivity uses.
     */
    private void cargarFragmentoDetalle(String idArticulo) {

        Bundle arguments = new Bundle();
        arguments.putString(ProductosDetalleActivity.ARG_Articulo, idArticulo);
        ProductosDetalleFragment fragment = new ProductosDetalleFragment();
        fragment.setArguments(arguments);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contenedor_detalle_articulo, fragment)
                .commit();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_productos, menu);

        MenuItem myActionMenuItem = menu.findItem( R.id.action_search);

        // Kept in a field so the query listener below can collapse it after a submit.
        searchView = (SearchView) myActionMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Collapses the expanded search field once a query is submitted.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }

                // Empties the shared reference list before rebuilding the list for the query, with
                // an empty category id. The fields keep both, so the detail screen's Up rebuilds
                // this search.
                ProductosModel.REFERENCIAS.clear();
                vc_catid = "";
                vc_prodid = query;
                fragmentList(vc_catid, vc_prodid);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultado = false;

        int id = item.getItemId();

        // Up always targets PrincipalActivity, regardless of which category or search produced
        // this list.
        if (id == android.R.id.home){
            Intent upIntent = new Intent(this, PrincipalActivity.class);

            NavUtils.navigateUpTo(this, upIntent);
            resultado = true;
        } else {
            resultado = super.onOptionsItemSelected(item);
        }

        return resultado;
    }

    @Override
    public void alSeleccionarItem(String idArticulo) {
        // Two-pane layouts show the detail beside the list; single-pane layouts open a separate
        // screen.
        if (dosPaneles) {
            cargarFragmentoDetalle(idArticulo);
        } else {
            Intent intent = new Intent(this, ProductosDetalleActivity.class);
            intent.putExtra(ProductosDetalleActivity.ARG_Articulo, idArticulo);
            // Passing the current category and search value lets the detail screen's Up rebuild
            // this same list, for example the results of a search rather than the original
            // category.
            intent.putExtra(ARG_CatId, vc_catid);
            intent.putExtra(ARG_ProdId, vc_prodid);
            startActivityForResult(intent, RESULT_ACTIVITY);
        }

    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Any interaction reported by the detail fragment in two-pane mode only shows a short
        // toast.
        Toast toast = Toast.makeText(this, "Wheeee!", Toast.LENGTH_SHORT);
        toast.show();
    }
}
