package sata.com.co.catalogosata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import carlos.com.co.catalogosata.R;

import java.util.Arrays;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sata.com.co.catalogosata.activities.ListProductosActivity;
import sata.com.co.catalogosata.activities.PrincipalActivity;
import sata.com.co.catalogosata.activities.SplashActivity;
import sata.com.co.catalogosata.models.CategoriasModel;

/** Jobs 1 and 2: the start and the main screen's category list. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void iniciaYListaLasCategoriasDelPais() throws Exception {
        App.preparar("CO");
        Activity principal = App.iniciar();
        assertTrue(principal instanceof PrincipalActivity);

        RecyclerView lista = principal.findViewById(R.id.reciclercat);
        App.esperar(() -> lista.getChildCount() == 2
                && ((ImageView) lista.getChildAt(1).findViewById(R.id.CatImagen)).getDrawable() != null);
        assertEquals(Arrays.asList("Llaves"), App.textos(lista, 0));
        assertEquals(Arrays.asList("Destornilladores"), App.textos(lista, 1));
        assertNotNull(((ImageView) lista.getChildAt(0).findViewById(R.id.CatImagen)).getDrawable());

        SwipeRefreshLayout swipe = principal.findViewById(R.id.swiperefresh_cat);
        App.refrescar(swipe);
        assertEquals(0, CategoriasModel.CATEGORIAS.size());
        lista.scrollBy(0, 1);
        assertEquals(0, lista.getChildCount());
        App.esperar(() -> CategoriasModel.CATEGORIAS.size() == 2 && !swipe.isRefreshing());
        assertEquals(2, lista.getAdapter().getItemCount());

        lista.getChildAt(1).performClick();
        Intent intent = shadowOf(principal).getNextStartedActivity();
        assertEquals(ListProductosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20", intent.getStringExtra(ListProductosActivity.ARG_CatId));
        assertEquals("", intent.getStringExtra(ListProductosActivity.ARG_ProdId));
    }

    @Test
    public void elTiempoEnPausaNoCuentaParaElSplash() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup().pause();
        Thread.sleep(3500);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        App.esperar(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
    }

    @Test
    public void volverDuranteElSplashTerminaSuRelojSinAbrirNada() throws Exception {
        Set<Thread> antes = Thread.getAllStackTraces().keySet();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().destroy();
        Thread.sleep(500);
        for (Thread hilo : Thread.getAllStackTraces().keySet()) {
            assertFalse(!antes.contains(hilo) && hilo.getClass().getName().startsWith(SplashActivity.class.getName()));
        }
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void alGirarSigueLaListaYUnaRespuestaTardiaNoFalla() throws Exception {
        App.preparar("CO");
        ActivityController<PrincipalActivity> pantalla = Robolectric.buildActivity(PrincipalActivity.class).setup();
        App.esperar(() -> CategoriasModel.CATEGORIAS.size() == 2);
        pantalla.recreate();
        App.esperar(() -> ((RecyclerView) pantalla.get().findViewById(R.id.reciclercat)).getChildCount() == 2);

        App.refrescar(pantalla.get().findViewById(R.id.swiperefresh_cat));
        App.salir(pantalla);
        App.servidorCaido();
        ActivityController<PrincipalActivity> otra = Robolectric.buildActivity(PrincipalActivity.class).setup();
        App.refrescar(otra.get().findViewById(R.id.swiperefresh_cat));
        App.salir(otra);
    }

    @Test
    public void unErrorDelServidorMuestraSuTextoYParaElRefresco() throws Exception {
        App.preparar("CO");
        Activity principal = App.iniciar();
        App.esperar(() -> CategoriasModel.CATEGORIAS.size() == 2);

        App.servidorCaido();
        SwipeRefreshLayout swipe = principal.findViewById(R.id.swiperefresh_cat);
        App.refrescar(swipe);
        App.esperar(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
        assertFalse(swipe.isRefreshing());
        assertEquals(0, ((RecyclerView) principal.findViewById(R.id.reciclercat)).getAdapter().getItemCount());
    }
}
