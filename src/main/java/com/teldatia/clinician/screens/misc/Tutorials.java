/*
 * Drawer screen that loads the tutorial web page from the server into a WebView. onCreate builds
 * the address and hands it to loadUrl. loadUrl shows the throbber and installs a WebViewClient
 * that hides it when the page finishes or fails. On failure a toast and a short centred HTML
 * message replace the page. The offline text is used when the network is unavailable, and the
 * stored failedMessage otherwise.
 */
package com.teldatia.clinician.screens.misc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.TutorialsBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;

import java.util.Locale;

public class Tutorials extends RRDrawActivity {
    private TutorialsBinding binding;

    /**
     * Set by loadUrl and read by the client's error callback, so each call's message replaces the
     * previous one.
     */
    private String failedMessage;

    private void loadUrl(WebView webView, String url, String failedMessage) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        this.failedMessage = failedMessage;
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                if (!app.isNetworkAvailable()) {
                    Toast.makeText(Tutorials.this, R.string.you_don_t_appear_to_be_online, Toast.LENGTH_LONG).show();
                    // loadData with inline HTML replaces the failed page, so the user sees a short
                    // message instead of the WebView's own error page.
                    view.loadData("<p style='text-align:center'>" + getString(R.string.check_your_internet_connection) + "</p>", "text/html", null);
                } else {
                    Toast.makeText(Tutorials.this, Tutorials.this.failedMessage, Toast.LENGTH_LONG).show();
                    view.loadData("<p style='text-align:center'>" + getString(R.string.woops) + "</p>", "text/html", null);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected BarMenu barMenu() {
        return null;
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        binding = TutorialsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.tutorials), true, R.drawable.main_menu_tutorials);

        StringHelper strings = new StringHelper(this);
        // Locale.US keeps %d in ASCII digits whatever the device locale. The path segment is
        // always "iphone", vr takes app.createUuid(), and prefer_client is 1 or 0 from
        // StringHelper. locale is the device language code, such as "en".
        String url = String.format(Locale.US, "%s/tutorials/clinician/%s?vr=%s&prefer_client=%d&locale=%s", app.serverBaseUrl(), "iphone", this.app.createUuid(), strings.preferClient() ? 1 : 0, Locale.getDefault().getLanguage());

        loadUrl(binding.webView, url, getString(R.string.couldnt_load_tutorial_videos));
    }
}
