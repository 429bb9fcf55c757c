package sata.com.co.catalogosata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import sata.com.co.catalogosata.activities.SplashActivity;
import sata.com.co.catalogosata.models.CategoriasModel;
import sata.com.co.catalogosata.models.ContactoModel;
import sata.com.co.catalogosata.models.PaisModel;
import sata.com.co.catalogosata.models.ProductosCaractModel;
import sata.com.co.catalogosata.models.ProductosModel;
import stubs.CatalogoServer;

/** Test helpers: the stand-in server with the sample data, the app's start, waiting and reading rows. */
public final class App {
    private static CatalogoServer server;

    /** Robolectric's host has no activity stack for Up: this shadow keeps the intent that Up asked for. */
    @Implements(Activity.class)
    public static class Subir extends ShadowActivity {
        public static Intent destino;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            destino = upIntent;
            return true;
        }
    }

    /** Points the app at the stand-in server, empties the shared lists and saves the given country. */
    public static void preparar(String paisId) throws Exception {
        if (server == null) {
            server = new CatalogoServer(0, "stubs/catalogo.json");
        }
        proxy(server.getPort());
        CategoriasModel.CATEGORIAS.clear();
        ContactoModel.CONTACTOS.clear();
        PaisModel.PAISES.clear();
        ProductosModel.REFERENCIAS.clear();
        ProductosModel.MAPA_ITEMS.clear();
        ProductosCaractModel.PRODUCTOS_CARACTS.clear();
        if (paisId != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("PaisPreferences", Context.MODE_PRIVATE)
                    .edit().putString("PaisId", paisId).commit();
        }
    }

    /** Sends the app's requests to a port where nothing answers. */
    public static void servidorCaido() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            proxy(socket.getLocalPort());
        }
    }

    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Starts the app as the launcher does: the splash screen, then the activity its intent resolves to. */
    public static Activity iniciar() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        esperar(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        String clase = splash.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(clase).asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the activity that the given one started, checking its class. */
    public static <T extends Activity> T abrir(Activity desde, Class<T> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    /** Runs the main looper, with the app's network threads going on, until the condition holds. */
    public static void esperar(Callable<Boolean> condicion) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** Leaves the screen at once, as Back does, then lets the answers that were pending arrive. */
    public static void salir(ActivityController<?> pantalla) throws Exception {
        pantalla.pause().stop().destroy();
        long fin = System.currentTimeMillis() + 1000;
        esperar(() -> System.currentTimeMillis() > fin);
    }

    /** The texts of the row's text views, in order. */
    public static List<String> textos(RecyclerView lista, int fila) {
        List<String> textos = new ArrayList<>();
        juntar(lista.getChildAt(fila), textos);
        return textos;
    }

    public static void juntar(View view, List<String> textos) {
        if (view instanceof TextView) {
            textos.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                juntar(((ViewGroup) view).getChildAt(i), textos);
            }
        }
    }

    /** The first view of the given class in the window, such as the action bar's search field. */
    public static <T extends View> T buscar(View view, Class<T> clase) {
        if (clase.isInstance(view)) {
            return clase.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T hallado = buscar(((ViewGroup) view).getChildAt(i), clase);
            if (hallado != null) {
                return hallado;
            }
        }
        return null;
    }

    /** Pulls to refresh: what the swipe gesture does, through the layout's own listener. */
    public static void refrescar(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
