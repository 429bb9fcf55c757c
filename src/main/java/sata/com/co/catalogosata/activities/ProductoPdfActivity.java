/*
 * Shows a PDF whose URL arrives as an intent extra, by loading into a WebView an HTML iframe that
 * points at the Google Docs viewer with that URL as a parameter. The article id and the category
 * and search values arriving with it are kept only so that Up can rebuild the
 * ProductosDetalleActivity intent, and through it the list screen's filter. The share menu item
 * sends the PDF URL as plain text through a chooser.
 */
package sata.com.co.catalogosata.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import carlos.com.co.catalogosata.R;

public class ProductoPdfActivity extends AppCompatActivity {
    /**
     * Same key strings as in ListProductosActivity and ProductosDetalleActivity, so values pass
     * through unchanged.
     */
    public static final String ARG_CatId = "extra.CatId";
    public static final String ARG_ProdId = "extra.ProdId";

    private String vc_catid = "";
    private String vc_prodid = "";

    public static final String ARG_PDF = "extra.pdf";
    public static final String ARG_Articulo = "extra.idArticulo";
    private String vc_pdf = "";
    private String idArticulo = "";

    private WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_producto_pdf);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Extras are read on every creation, so a recreated screen loads the same PDF again.
        vc_pdf = getIntent().getStringExtra(ARG_PDF);
        vc_catid = getIntent().getStringExtra(ARG_CatId);
        vc_prodid = getIntent().getStringExtra(ARG_ProdId);
        idArticulo = getIntent().getStringExtra(ARG_Articulo);

        if (vc_pdf != "") {
            // LoadPdf uses this field, so the view must be found before the call.
            webView = findViewById(R.id.webViewPdf);
            LoadPdf();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_producto_pdf, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=false;

        int id = item.getItemId();

        if ( id == android.R.id.home ) {
            // Up rebuilds the detail screen with the same article and forwards the category and
            // search values it will need for its own Up.
            Intent upIntent = new Intent(this, ProductosDetalleActivity.class);
            upIntent.putExtra(ProductosDetalleActivity.ARG_Articulo, idArticulo);
            upIntent.putExtra(ARG_CatId, vc_catid);
            upIntent.putExtra(ARG_ProdId, vc_prodid);
            NavUtils.navigateUpTo(this, upIntent);
            result = true;
        } else {
            // After the chooser is started, control still falls through to the superclass, whose
            // result is returned.
            if(id == R.id.action_share) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, vc_pdf);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }



    protected void LoadPdf() {

        // Locks the screen to portrait while the document is shown.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );

        WebChromeClient webChromeClient = new WebChromeClient();

        WebViewClient webViewClient = new WebViewClient();

        // The PDF is shown through the Google Docs viewer embedded in an iframe
        String pdfParam = Uri.encode(String.valueOf(vc_pdf)).replace("'", "%27");
        // The iframe fills the whole WebView with no border, so only the viewer page is visible.
        String doc="<iframe src='https://docs.google.com/gview?embedded=true&url="+ pdfParam+"' "+
                "width='100%' height='100%'"+
                " style='border: none;'></iframe>";

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Enabled because the embedded viewer page is a scripted web page.
        webView.getSettings().setJavaScriptEnabled(true);
        // Plugin state is set only on API level 8 (FROYO) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setAllowFileAccess(true);

        // The HTML string is loaded directly as UTF-8 text/html, not from a file or URL.
        webView.loadData(doc, "text/html", "UTF-8");

    }
}
