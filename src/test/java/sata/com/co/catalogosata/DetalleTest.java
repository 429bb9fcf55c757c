package sata.com.co.catalogosata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import carlos.com.co.catalogosata.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sata.com.co.catalogosata.activities.ListProductosActivity;
import sata.com.co.catalogosata.activities.ProductoPdfActivity;
import sata.com.co.catalogosata.activities.ProductosDetalleActivity;
import sata.com.co.catalogosata.models.ProductosCaractModel;
import sata.com.co.catalogosata.models.ProductosModel;

/** Jobs 7 and 8: the product detail, its characteristics and the technical sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = App.Subir.class, qualifiers = "w360dp-h740dp")
public class DetalleTest {

    /** From the app's start, opens the detail of the first product of the first category. */
    private static ProductosDetalleActivity abrirDetalle() throws Exception {
        ListProductosActivity productos = ProductosTest.abrirLlaves();
        ProductosTest.lista(productos).getChildAt(0).performClick();
        return App.abrir(productos, ProductosDetalleActivity.class);
    }

    private static String texto(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void muestraElProductoYSusCaracteristicas() throws Exception {
        App.preparar("CO");
        ProductosDetalleActivity detalle = abrirDetalle();
        assertEquals("LL-100", texto(detalle, R.id.titulo));
        assertEquals("Llave combinada 10 mm", texto(detalle, R.id.ProdCodigo));
        // Once the image has loaded, PhotoView's attacher makes it zoomable (matrix scaling).
        ImageView imagen = detalle.findViewById(R.id.imagen);
        App.esperar(() -> imagen.getScaleType() == ImageView.ScaleType.MATRIX);
        assertNotNull(imagen.getDrawable());

        RecyclerView caracteristicas = detalle.findViewById(R.id.recycler_caract);
        App.esperar(() -> caracteristicas.getChildCount() == 2);
        assertEquals(Arrays.asList("Ficha técnica", "Click para Visualizar ficha técnica "), App.textos(caracteristicas, 0));
        assertEquals(Arrays.asList("Material", "Acero cromo vanadio"), App.textos(caracteristicas, 1));

        shadowOf(detalle).clickMenuItem(android.R.id.home);
        assertEquals(ListProductosActivity.class.getName(), App.Subir.destino.getComponent().getClassName());
        assertEquals("10", App.Subir.destino.getStringExtra(ListProductosActivity.ARG_CatId));
        assertEquals(0, ProductosModel.REFERENCIAS.size());
        ListProductosActivity lista = Robolectric.buildActivity(ListProductosActivity.class, App.Subir.destino).setup().get();
        App.esperar(() -> ProductosTest.lista(lista).getChildCount() == 2);
    }

    @Test
    public void alGirarConservaLosIdsYLaFichaYUnaRespuestaTardiaNoFalla() throws Exception {
        App.preparar("CO");
        Intent intent = abrirDetalle().getIntent();
        ProductosDetalleActivity detalle = Robolectric.buildActivity(ProductosDetalleActivity.class, intent).setup().recreate().get();
        RecyclerView caracteristicas = detalle.findViewById(R.id.recycler_caract);
        App.esperar(() -> caracteristicas.getChildCount() == 2);
        caracteristicas.getChildAt(0).performClick();
        Intent ficha = shadowOf(detalle).getNextStartedActivity();
        assertEquals("10", ficha.getStringExtra(ProductoPdfActivity.ARG_CatId));
        shadowOf(detalle).clickMenuItem(android.R.id.home);
        assertEquals("10", App.Subir.destino.getStringExtra(ListProductosActivity.ARG_CatId));

        ProductoPdfActivity pdf = Robolectric.buildActivity(ProductoPdfActivity.class, ficha).setup().recreate().get();
        String pagina = shadowOf((android.webkit.WebView) pdf.findViewById(R.id.webViewPdf)).getLastLoadData().data;
        assertTrue(pagina.contains(android.net.Uri.encode("http://media-host.example/media/ll100.pdf")));
        shadowOf(pdf).clickMenuItem(android.R.id.home);
        assertEquals("LL-100", App.Subir.destino.getStringExtra(ProductosDetalleActivity.ARG_Articulo));
        assertEquals("10", App.Subir.destino.getStringExtra(ProductosDetalleActivity.ARG_CatId));

        App.salir(Robolectric.buildActivity(ProductosDetalleActivity.class, intent).create().start());
        App.servidorCaido();
        App.salir(Robolectric.buildActivity(ProductosDetalleActivity.class, intent).create().start());
    }

    @Test
    public void unProductoQueNoEstaCargadoMuestraElDetalleVacio() throws Exception {
        App.preparar("CO");
        Intent intent = new Intent().putExtra(ProductosDetalleActivity.ARG_Articulo, "NO-EXISTE");
        ProductosDetalleActivity detalle = Robolectric.buildActivity(ProductosDetalleActivity.class, intent).setup().get();
        App.esperar(() -> detalle.findViewById(R.id.titulo) != null);
        assertEquals("", texto(detalle, R.id.titulo));
        assertNull(((RecyclerView) detalle.findViewById(R.id.recycler_caract)).getAdapter());
        assertEquals(0, ProductosCaractModel.PRODUCTOS_CARACTS.size());
    }

    @Test
    public void laFichaTecnicaSeAbreSeComparteYVuelveAlProducto() throws Exception {
        App.preparar("CO");
        ProductosDetalleActivity detalle = abrirDetalle();
        RecyclerView caracteristicas = detalle.findViewById(R.id.recycler_caract);
        App.esperar(() -> caracteristicas.getChildCount() == 2);

        caracteristicas.getChildAt(1).performClick();
        assertNull(shadowOf(detalle).getNextStartedActivity());
        caracteristicas.getChildAt(0).performClick();
        ProductoPdfActivity pdf = App.abrir(detalle, ProductoPdfActivity.class);
        String url = "http://media-host.example/media/ll100.pdf";
        assertEquals(url, pdf.getIntent().getStringExtra(ProductoPdfActivity.ARG_PDF));
        String pagina = shadowOf((android.webkit.WebView) pdf.findViewById(R.id.webViewPdf)).getLastLoadData().data;
        assertTrue(pagina.contains("gview?embedded=true&url=" + android.net.Uri.encode(url)));

        shadowOf(pdf).clickMenuItem(R.id.action_share);
        Intent selector = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent enviar = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", enviar.getType());
        assertEquals(url, enviar.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(pdf).clickMenuItem(android.R.id.home);
        assertEquals(ProductosDetalleActivity.class.getName(), App.Subir.destino.getComponent().getClassName());
        assertEquals("LL-100", App.Subir.destino.getStringExtra(ProductosDetalleActivity.ARG_Articulo));
        assertEquals("10", App.Subir.destino.getStringExtra(ProductosDetalleActivity.ARG_CatId));
    }
}
