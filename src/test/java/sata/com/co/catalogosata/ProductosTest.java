/*
 * Drives the product list under Robolectric: each test calls App.preparar("CO"), then opens
 * ListProductosActivity either through the main screen's first category or by building it
 * directly, and polls with App.esperar. The polling lambdas reread the views on every check.
 * Besides the views, the tests read static state: ProductosModel.REFERENCIAS for the loaded rows,
 * and App.Subir.destino after an Up click.
 */
package sata.com.co.catalogosata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import carlos.com.co.catalogosata.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sata.com.co.catalogosata.activities.ListProductosActivity;
import sata.com.co.catalogosata.activities.PrincipalActivity;
import sata.com.co.catalogosata.activities.ProductosDetalleActivity;
import sata.com.co.catalogosata.models.ProductosModel;

/** Jobs 5 and 6: the product list, its search, and the two-pane layout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = App.Subir.class)
public class ProductosTest {

    /** From the app's start, opens the first category's product list and waits for its rows. */
    static ListProductosActivity abrirLlaves() throws Exception {
        Activity principal = App.iniciar();
        // The main screen must show exactly two category rows before the first one is clicked;
        // clicking any earlier would find no child at index 0.
        App.esperar(() -> ((RecyclerView) principal.findViewById(R.id.reciclercat)).getChildCount() == 2);
        ((RecyclerView) principal.findViewById(R.id.reciclercat)).getChildAt(0).performClick();
        ListProductosActivity productos = App.abrir(principal, ListProductosActivity.class);
        // The product rows arrive after the screen opens, so the test waits for them separately
        // from the categories.
        App.esperar(() -> lista(productos).getChildCount() == 2);
        return productos;
    }

    /**
     * Looks the RecyclerView up on every call, so each polling check sees the current view of the
     * activity passed in.
     */
    static RecyclerView lista(Activity activity) {
        return activity.findViewById(R.id.reciclador);
    }

    @Test
    public void listaBuscaYAbreElDetalle() throws Exception {
        App.preparar("CO");
        ListProductosActivity productos = abrirLlaves();
        assertEquals(Arrays.asList("Llave combinada 10 mm", "40205"), App.textos(lista(productos), 0));

        SwipeRefreshLayout swipe = productos.findViewById(R.id.swiperefresh);
        // Pulling to refresh must empty ProductosModel.REFERENCIAS at once, before any response
        // comes back, and the scrolled list must then show no rows.
        App.refrescar(swipe);
        assertEquals(0, ProductosModel.REFERENCIAS.size());
        lista(productos).scrollBy(0, 1);
        assertEquals(0, lista(productos).getChildCount());
        // Waiting for both the size of 2 and the stopped spinner keeps the search below from
        // starting while the refresh is still running.
        App.esperar(() -> ProductosModel.REFERENCIAS.size() == 2 && !swipe.isRefreshing());

        SearchView buscar = App.buscar(productos.getWindow().getDecorView(), SearchView.class);
        // Passing true submits the query. The upper-case text must still match names written in
        // lower case, so the expected rows need a match that ignores case.
        buscar.setQuery("8 PULG", true);
        App.esperar(() -> lista(productos).getChildCount() == 2);
        assertEquals("Llave ajustable 8 pulgadas", App.textos(lista(productos), 0).get(0));
        assertEquals("Alicate universal 8 pulgadas", App.textos(lista(productos), 1).get(0));

        buscar.setQuery("ninguno", true);
        // An empty result has no rows to count, and a child count of 0 would be true at once, so
        // the wait is instead on an adapter being set and the spinner having stopped.
        App.esperar(() -> lista(productos).getAdapter() != null && !swipe.isRefreshing());
        assertEquals(0, lista(productos).getAdapter().getItemCount());

        buscar.setQuery("LL-100", true);
        App.esperar(() -> lista(productos).getChildCount() == 1);
        lista(productos).getChildAt(0).performClick();
        // On a phone-size screen the click starts a new activity; the shadow hands back that
        // intent without running it.
        Intent detalle = shadowOf(productos).getNextStartedActivity();
        assertEquals(ProductosDetalleActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals("LL-100", detalle.getStringExtra(ProductosDetalleActivity.ARG_Articulo));
        // The detail's Up rebuilds the searched list, not the category's.
        assertEquals("", detalle.getStringExtra(ListProductosActivity.ARG_CatId));
        assertEquals("LL-100", detalle.getStringExtra(ListProductosActivity.ARG_ProdId));

        shadowOf(productos).clickMenuItem(android.R.id.home);
        assertEquals(PrincipalActivity.class.getName(), App.Subir.destino.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void enPantallaGrandeElDetalleSeMuestraAlLado() throws Exception {
        App.preparar("CO");
        ListProductosActivity productos = abrirLlaves();
        lista(productos).getChildAt(1).performClick();
        // The sw600dp qualifier picks the large-screen resources, so the click fills a pane inside
        // this activity; the wait ends once that pane's title view exists.
        App.esperar(() -> productos.findViewById(R.id.titulo) != null);
        assertEquals("LL-200", ((TextView) productos.findViewById(R.id.titulo)).getText().toString());
        assertNull(shadowOf(productos).getNextStartedActivity());
    }

    @Test
    public void unErrorDelServidorMuestraSuTextoYParaElRefresco() throws Exception {
        App.preparar("CO");
        ListProductosActivity productos = abrirLlaves();
        // The server goes down only after the first load has succeeded, so the refresh is the
        // request that fails.
        App.servidorCaido();
        SwipeRefreshLayout swipe = productos.findViewById(R.id.swiperefresh);
        App.refrescar(swipe);
        // The toast must carry the error's own text. After it, the spinner must be off and the
        // list empty rather than still holding the old rows.
        App.esperar(() -> ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
        assertFalse(swipe.isRefreshing());
        assertEquals(0, lista(productos).getAdapter().getItemCount());
    }

    @Test
    public void salirAntesDeLaRespuestaNoFalla() throws Exception {
        App.preparar("CO");
        // An empty product query with category 10 gives the same two-row category list, without
        // going through the main screen.
        Intent intent = new Intent().putExtra(ListProductosActivity.ARG_CatId, "10").putExtra(ListProductosActivity.ARG_ProdId, "");
        ActivityController<ListProductosActivity> pantalla = Robolectric.buildActivity(ListProductosActivity.class, intent).setup();
        App.esperar(() -> lista(pantalla.get()).getChildCount() == 2);
        App.refrescar(pantalla.get().findViewById(R.id.swiperefresh));
        App.salir(pantalla);
        // This repeats the same steps with the server down, so the late answer is an error instead
        // of data. There are no assertions: the test passes if neither late answer throws.
        App.servidorCaido();
        ActivityController<ListProductosActivity> otra = Robolectric.buildActivity(ListProductosActivity.class, intent).setup();
        App.refrescar(otra.get().findViewById(R.id.swiperefresh));
        App.salir(otra);
    }
}
