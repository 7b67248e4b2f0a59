/*
 * Shows the terms of use in a WebView and lets the clinician agree before the profile screens.
 * onCreate hides and disables the Agree button, starts a background sync and calls reloadWebView.
 * The WebViewClient reveals Agree when a page finishes without an error; on an error it shows a
 * blocking dialog whose OK calls reloadWebView again. The shared termsLoadFailed flag ties these
 * callbacks to each load attempt, and agree() records consent and passes the profile JSON on
 * unchanged.
 */
package com.teldatia.clinician.screens.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SigninTosBinding;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.io.IOException;
import java.util.Locale;

public class SignInTOS extends RRBaseActivity {
    private ClinicianProfile clinicianProfile;
    @InjectExtra("clinicianProfileJSON")
    private String clinicianProfileJSON;

    private SigninTosBinding binding;

    /**
     * Set by onReceivedError and reset by reloadWebView before each load; onPageFinished reads it
     * to decide whether Agree may appear.
     */
    private boolean termsLoadFailed;

    /**
     * Stores agreed_to_terms_and_conditions before leaving, then opens the class ClassFactory maps
     * to SIGN_IN_PROFILE_1, forwarding the raw profile JSON string it received, not the parsed
     * copy.
     */
    private void agree() {
        RRAnalytics.event(screenName(), "ClickedButton", "Agree", "voh4Bich");
        SharedPreferences.Editor conf = app.conf().edit();
        conf.putBoolean("agreed_to_terms_and_conditions", true);
        conf.apply();

        Intent i = new Intent(this, ClassFactory.getInstance()
                .getVariantClass(ClassFactoryInterface.VariantType.SIGN_IN_PROFILE_1));
        i.putExtra("clinicianProfileJSON", clinicianProfileJSON);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void reloadWebView() {
        // The positional specifiers fill in the server base URL, a value from app.createUuid() as
        // vr, and the device's language code as locale, for example en for English.
        String url = String.format("%1$s/rr_clinician/terms_of_use?" +
                "vr=%2$s&" +
                "is_ipad=0&" +
                "no_border=1&" +
                "android=1&" +
                "locale=%3$s",
                app.serverBaseUrl(),
                app.createUuid(),
                Locale.getDefault().getLanguage());
        // Cleared before loadUrl so an error from an earlier attempt does not keep Agree hidden
        // after a successful retry.
        termsLoadFailed = false;
        binding.webView.loadUrl(url);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // noop: back navigation is disabled on this screen
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SigninTosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Agree starts hidden and disabled; only onPageFinished, after a load with no error, turns
        // both on.
        binding.agreeButton.setVisibility(View.GONE);

        app = (Application)getApplication();

        try {
            clinicianProfile = SAMapper.objectMapperInstance().readValue(clinicianProfileJSON, ClinicianProfile.class);
        } catch (IOException e) {
            clinicianProfile = new ClinicianProfile();
        }

        binding.agreeButton.setEnabled(false);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The throbber is hidden whether or not the load failed; if onReceivedError
                // flagged this load, the early return keeps Agree hidden.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if (termsLoadFailed) {
                    return;
                }
                binding.agreeButton.setEnabled(true);
                binding.agreeButton.setVisibility(View.VISIBLE);
            }
            @Override
            public void onReceivedError(WebView view, int errCode, String desc, String url) {
                termsLoadFailed = true;
                String defaultMsg = getString(R.string.failed_to_load_terms_of_use);
                AlertDialog.Builder dlgBld = new AlertDialog.Builder(SignInTOS.this);
                dlgBld.setCancelable(false);
                dlgBld.setMessage(defaultMsg);
                dlgBld.setTitle(R.string.hmmm);
                // The dialog cannot be cancelled, so it always ends in OK, which retries the load;
                // Agree stays hidden until a load succeeds.
                dlgBld.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reloadWebView();
                    }
                });
                AlertDialog dialog = dlgBld.create();
                safeShowDialog(dialog);
            }
        });
        binding.agreeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                agree();
            }
        });

        app.syncWithServerBackground();
        reloadWebView();
    }
}
