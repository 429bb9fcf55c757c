package sata.com.co.catalogosata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import carlos.com.co.catalogosata.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sata.com.co.catalogosata.activities.PaisActivity;
import sata.com.co.catalogosata.models.CategoriasModel;
import sata.com.co.catalogosata.models.ContactoModel;

/** Job 4: choosing the country. */
@RunWith(RobolectricTestRunner.class)
public class PaisTest {

    @Test
    public void guardaElPaisElegidoYLaPantallaPrincipalMuestraSusFilas() throws Exception {
        App.preparar("CO");
        Activity principal = App.iniciar();
        App.esperar(() -> CategoriasModel.CATEGORIAS.size() == 2);

        shadowOf(principal).clickMenuItem(R.id.action_pais);
        PaisActivity pais = App.abrir(principal, PaisActivity.class);
        RecyclerView lista = pais.findViewById(R.id.recycler_paises);
        App.esperar(() -> lista.getChildCount() == 2);
        assertEquals(Arrays.asList("Colombia"), App.textos(lista, 0));
        assertTrue(lista.getChildAt(0).isSelected());
        assertFalse(lista.getChildAt(1).isSelected());

        lista.getChildAt(1).performClick();
        assertTrue(lista.getChildAt(1).isSelected());
        assertFalse(lista.getChildAt(0).isSelected());
        shadowOf(pais).clickMenuItem(R.id.action_save);
        assertTrue(pais.isFinishing());
        assertEquals("EC", preferencias(pais).getString("PaisId", ""));
        assertEquals(0, CategoriasModel.CATEGORIAS.size());

        shadowOf(principal).receiveResult(shadowOf(principal).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        App.esperar(() -> ((RecyclerView) principal.findViewById(R.id.reciclercat)).getChildCount() == 1);
        assertEquals(Arrays.asList("Alicates"), App.textos(principal.findViewById(R.id.reciclercat), 0));

        shadowOf(principal).clickMenuItem(R.id.action_contactos);
        App.esperar(() -> ContactoModel.CONTACTOS.size() == 1);
        assertEquals("María Torres", ContactoModel.CONTACTOS.get(0).getContactoNombre());

        PaisActivity otra = Robolectric.buildActivity(PaisActivity.class).setup().get();
        RecyclerView lista2 = otra.findViewById(R.id.recycler_paises);
        App.esperar(() -> lista2.getChildCount() == 2);
        assertFalse(lista2.getChildAt(0).isSelected());
        assertTrue(lista2.getChildAt(1).isSelected());
    }

    @Test
    public void guardarSinPaisNoGuardaNadaYQuedaAbierta() throws Exception {
        App.preparar(null);
        PaisActivity pais = Robolectric.buildActivity(PaisActivity.class).setup().get();
        App.esperar(() -> ((RecyclerView) pais.findViewById(R.id.recycler_paises)).getChildCount() == 2);

        shadowOf(pais).clickMenuItem(R.id.action_save);
        assertFalse(pais.isFinishing());
        assertFalse(preferencias(pais).contains("PaisId"));
    }

    @Test
    public void salirAntesDeLaRespuestaNoFalla() throws Exception {
        App.preparar("CO");
        App.salir(Robolectric.buildActivity(PaisActivity.class).create().start());
        App.servidorCaido();
        App.salir(Robolectric.buildActivity(PaisActivity.class).create().start());
    }

    private static SharedPreferences preferencias(Context context) {
        return context.getSharedPreferences("PaisPreferences", Context.MODE_PRIVATE);
    }
}
