/*
 * Shows an alert dialog whose body is a WebView loading a fixed maintenance page, with a single OK
 * button.
 */
package jp.co.valvilio.recipe.modules;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MaintenanceDialog {
    private String url = "https://recipes.example/maint_pc.html";


    public void show(Context context) {
        WebView wv = new WebView(context);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(url);

        // A null listener on the positive button means OK only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setPositiveButton("OK", null)
                .setView(wv)
                .create()
                .show();
    }
}
