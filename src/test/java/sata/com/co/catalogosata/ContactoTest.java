package sata.com.co.catalogosata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import carlos.com.co.catalogosata.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sata.com.co.catalogosata.activities.PrincipalActivity;
import sata.com.co.catalogosata.models.ContactoModel;

/** Job 3: the contact list, its call and mail buttons. */
@RunWith(RobolectricTestRunner.class)
public class ContactoTest {

    @Test
    public void listaLosContactosLlamaYEscribe() throws Exception {
        App.preparar("CO");
        Activity principal = App.iniciar();
        shadowOf(principal).clickMenuItem(R.id.action_contactos);
        App.esperar(() -> principal.findViewById(R.id.recycler_contact) != null);
        RecyclerView lista = principal.findViewById(R.id.recycler_contact);
        App.esperar(() -> lista.getChildCount() == 2);
        assertEquals(Arrays.asList("Ana Pérez", "Ferretería Central", "Colombia - Bogotá"), App.textos(lista, 0));

        lista.getChildAt(0).findViewById(R.id.imgbtn_tel).performClick();
        Intent llamada = shadowOf(principal).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, llamada.getAction());
        assertEquals("tel:%2B5712345678", llamada.getData().toString());

        lista.getChildAt(0).findViewById(R.id.imgbtn_mail).performClick();
        Intent selector = shadowOf(principal).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent correo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertEquals(Arrays.asList("ana@ferreteria.example"), Arrays.asList(correo.getStringArrayExtra(Intent.EXTRA_EMAIL)));

        // Luis has an empty address: a snackbar instead of the chooser.
        lista.getChildAt(1).findViewById(R.id.imgbtn_mail).performClick();
        App.esperar(() -> {
            List<String> textos = new ArrayList<>();
            App.juntar(principal.getWindow().getDecorView(), textos);
            return textos.contains("Contacto no tiene Correo");
        });
        assertNull(shadowOf(principal).getNextStartedActivity());

        SwipeRefreshLayout swipe = principal.findViewById(R.id.swiperefresh_cat);
        App.refrescar(swipe);
        assertEquals(0, ContactoModel.CONTACTOS.size());
        lista.scrollBy(0, 1);
        assertEquals(0, lista.getChildCount());
        App.esperar(() -> ContactoModel.CONTACTOS.size() == 2 && !swipe.isRefreshing());

        shadowOf(principal).clickMenuItem(R.id.action_categorias);
        App.esperar(() -> principal.findViewById(R.id.reciclercat) != null);
        assertTrue(principal.findViewById(R.id.recycler_contact) == null);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void alGirarSigueLaListaYUnaRespuestaTardiaNoFalla() throws Exception {
        App.preparar("CO");
        ActivityController<PrincipalActivity> pantalla = Robolectric.buildActivity(PrincipalActivity.class).setup();
        shadowOf(pantalla.get()).clickMenuItem(R.id.action_contactos);
        App.esperar(() -> ContactoModel.CONTACTOS.size() == 2);
        pantalla.recreate();
        App.esperar(() -> pantalla.get().findViewById(R.id.recycler_contact) != null
                && ((RecyclerView) pantalla.get().findViewById(R.id.recycler_contact)).getChildCount() == 2);

        App.refrescar(pantalla.get().findViewById(R.id.swiperefresh_cat));
        App.salir(pantalla);
        App.servidorCaido();
        ActivityController<PrincipalActivity> otra = Robolectric.buildActivity(PrincipalActivity.class).setup();
        shadowOf(otra.get()).clickMenuItem(R.id.action_contactos);
        App.esperar(() -> otra.get().findViewById(R.id.recycler_contact) != null);
        App.refrescar(otra.get().findViewById(R.id.swiperefresh_cat));
        App.salir(otra);
    }
}
