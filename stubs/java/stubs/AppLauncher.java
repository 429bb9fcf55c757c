/*
 * Launches SplashActivity with HTTP sent by proxy properties to a local CatalogoServer, then
 * builds whatever activity the splash started. It waits until every category row has an image,
 * then prints the visible texts and draws the window to a PNG file.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import carlos.com.co.catalogosata.R;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import sata.com.co.catalogosata.activities.SplashActivity;

/**
 * Stand-in for the Android host: starts the app from its launcher activity under Robolectric,
 * against the stand-in catalogue server, prints the texts of the main screen and saves it as
 * target/principal.png. Not part of the test run; the README tells how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void iniciar() throws Exception {
        CatalogoServer server = new CatalogoServer(0, System.getProperty("datos", "stubs/catalogo.json"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("Splash started " + intent + ", finishing: " + splash.isFinishing());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> clase = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity principal = Robolectric.buildActivity(clase, intent).setup().get();

        RecyclerView lista = principal.findViewById(R.id.reciclercat);
        for (int i = 0; i < 200 && (lista.getChildCount() == 0 || conImagenes(lista) < lista.getChildCount()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = principal.getWindow().getDecorView();
        System.out.println("Main screen " + principal.getClass().getSimpleName() + " shows:");
        imprimir(decor);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/principal.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/principal.png");
        server.stop();
    }

    private static int conImagenes(RecyclerView lista) {
        int n = 0;
        for (int i = 0; i < lista.getChildCount(); i++) {
            n += ((android.widget.ImageView) lista.getChildAt(i).findViewById(R.id.CatImagen)).getDrawable() != null ? 1 : 0;
        }
        return n;
    }

    private static void imprimir(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimir(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
