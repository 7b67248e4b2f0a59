/*
 * Shows an about screen with three panes that a radio selector switches: an about section, and one
 * web view that loads either the privacy policy or the terms of use from the server. Each toggle
 * logs an event against the current screen name, ends that analytics visit and starts a new one,
 * and theScreen carries the name to the next toggle. onCreate also fills in version and
 * signing-certificate labels, opens rating and licence pages in other apps, and colours a hidden
 * box by server; five taps on the box open the development settings.
 */
package com.teldatia.clinician.screens.misc;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.AboutUsBinding;
import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Locale;

public class AboutUs extends RRDrawActivity {

    /**
     * Assigned in onCreate before any setup runs, and read by barMenu, throbber and toolbar.
     */
    private AboutUsBinding binding;
    /**
     * The analytics name of the visible pane; each toggle event reports it as the source before it
     * is reassigned.
     */
    private String theScreen;
    /**
     * Counts taps on the hidden box and returns to zero each time it reaches five.
     */
    private int mEasterEggClicks = 0;
    /**
     * Kept in a field so the error callback reads the message passed to the most recent loadUrl
     * call.
     */
    private String failedMessage = "";

    /**
     * Shows the throbber, installs a fresh WebViewClient on every call, then starts the load. The
     * client hides the throbber when the page finishes or fails.
     */
    private void loadUrl(final WebView wv, String urlToView, String failedMessage) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        this.failedMessage = failedMessage;
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // On a load error, an offline device gets a connection hint. Any other failure
                // shows the stored message. In both cases the page is replaced by one centred
                // paragraph.
                if (!app.isNetworkAvailable()) {
                    Toast.makeText(AboutUs.this, R.string.you_don_t_appear_to_be_online, Toast.LENGTH_LONG).show();
                    view.loadData("<p style='text-align:center'>"+getString(R.string.check_your_internet_connection)+"</p>", "text/html", null);
                } else {
                    Toast.makeText(AboutUs.this, AboutUs.this.failedMessage, Toast.LENGTH_LONG).show();
                    view.loadData("<p style='text-align:center'>"+getString(R.string.woops)+"</p>", "text/html", null);
                }
            }

        });
        wv.loadUrl(urlToView);
    }

    private void showNotices() {
        // The licence page sits under the server base URL and opens in whatever app handles
        // ACTION_VIEW.
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(app.serverBaseUrl() + "/licenses_we_use/licenses_we_use_android_clinician.html" ));
        startActivity(launchBrowser);
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString (R.string.title_about), true, R.drawable.main_menu_about);

        binding.aboutUsContainer.setVisibility(View.VISIBLE);
        binding.privacyPolicyWebView.setVisibility(View.GONE);
        binding.helpUsContainer.setVisibility(View.GONE);

        // Seeds the name so that the first toggle event reports the screen the activity was opened
        // as.
        theScreen = screenName();

        binding.ratingButton.setOnClickListener(v -> {
            try {
                // The exception is swallowed, so on a device with no app for the market scheme the
                // tap does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.moodlinks.clinician")));
            } catch (android.content.ActivityNotFoundException e) {
                // No app handles the market scheme.
            }
        });

        binding.selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Hidden on every toggle, and no branch here shows it again.
                binding.noticesAndVersionContainer.setVisibility(View.GONE);

                if (id == R.id.selector_about_us) {
                    // The event must come before theScreen is reassigned, because it reports the
                    // pane being left.
                    RRAnalytics.event(theScreen, "ClickedToggle", "AboutUs", "Xai7Voo9");
                    RRAnalytics.endScreenVisit();
                    theScreen = "AboutUs";
                    RRAnalytics.startScreenVisit(theScreen, "Beich1eu");
                    binding.aboutUsContainer.setVisibility(View.VISIBLE);
                    binding.privacyPolicyWebView.setVisibility(View.GONE);
                    binding.helpUsContainer.setVisibility(View.GONE);
                } else if (id == R.id.selector_privacy_policy) {
                    RRAnalytics.event(theScreen, "ClickedToggle", "PrivacyPolicy", "LieHee8I");
                    RRAnalytics.endScreenVisit();
                    theScreen = "PrivacyPolicy";
                    RRAnalytics.startScreenVisit(theScreen, "Eileiy3n");
                    binding.aboutUsContainer.setVisibility(View.GONE);
                    binding.privacyPolicyWebView.setVisibility(View.VISIBLE);
                    binding.helpUsContainer.setVisibility(View.GONE);
                    int isIpad = 0;
                    // Locale.US keeps the %d digits in ASCII. vr gets a new uuid on each load, and
                    // locale is only the language code, such as fr.
                    String urlToView = String.format(Locale.US, "%1$s/rr_clinician/privacy_policy?vr=%2$s&is_ipad=%3$d&locale=%4$s",
                            app.serverBaseUrl(), app.createUuid(), isIpad, Locale.getDefault().getLanguage());
                    loadUrl(binding.privacyPolicyWebView, urlToView, getString(R.string.unable_to_load_privacy_policy));

                } else if (id == R.id.selector_terms) {
                    RRAnalytics.event(theScreen, "ClickedToggle", "TermsOfUse", "kei4Ubu8");
                    RRAnalytics.endScreenVisit();
                    // Terms of use are tracked as HelpUs, but they show in the privacy web view
                    // while helpUsContainer stays hidden.
                    theScreen = "HelpUs";
                    RRAnalytics.startScreenVisit(theScreen, "OowaeWa8");
                    binding.aboutUsContainer.setVisibility(View.GONE);
                    binding.privacyPolicyWebView.setVisibility(View.VISIBLE);
                    binding.helpUsContainer.setVisibility(View.GONE);
                    int isIpad = 0;
                    String urlToView = String.format(Locale.US, "%1$s/rr_clinician/terms_of_use?vr=%2$s&is_ipad=%3$d&locale=%4$s",
                            app.serverBaseUrl(), app.createUuid(), isIpad, Locale.getDefault().getLanguage());
                    loadUrl(binding.privacyPolicyWebView, urlToView, getString(R.string.unable_to_load_terms_of_use));
                }
            }
        });

        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }

        if (Locale.getDefault().getLanguage().equals("de")) {
            // German gets its own weight for the terms selector
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 0.24f);
            binding.selectorTerms.setLayoutParams(layoutParams);
        }

        // The build part is the fixed number in this call, not a value read from the package.
        binding.versionAndBuildTextView.setText(String.format("version: %s build: %s", app.version(), 92542312));

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs= info.signatures;
            if (sigs.length > 0) {
                String sig = sigs[0].toCharsString();
                // Keeps the first 8 characters, then the 8 characters that end one before the
                // last. For a 100-character string that is indices 91 to 98.
                String hashLabel = sig.substring(0, 8) + "..." + sig.substring(sig.length() - 9, sig.length() - 1);
                binding.signatureHash.setText(hashLabel);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        binding.noticesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showNotices();
            }
        });

        ServerSetting serverSetting = new ServerSetting(this);


        int boxColor = R.color.transparent;
        // color the box on non-production servers unless configured to stay invisible
        if (!app.conf().getBoolean("invisible_non_prod_easter_egg_box", false)) {
            // Develop is checked first, so it wins over localhost. With the config flag set, the
            // box stays transparent on every server.
            if (serverSetting.isDevelop())
                boxColor = R.color.bright_blue;
            else if (serverSetting.isLocalHost())
                boxColor = R.color.all_green;
        }
        binding.devSettingsEeBox.setBackgroundColor(getResources().getColor(boxColor));
        binding.devSettingsEeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEasterEggClicks++;
                // Opens the settings on the fifth tap and resets the count, so another five taps
                // open them again. The count lasts only as long as this activity instance.
                if (mEasterEggClicks>=5) {
                    mEasterEggClicks= 0;
                    // open the development settings after five taps
                    Intent intent = new Intent(AboutUs.this, SettingsDevelopment.class);
                    AboutUs.this.startActivity(intent);
                    AboutUs.this.overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
                }
            }
        });
    }

    @Override
    protected View throbber() {
        // Gives the base activity the throbber view from the binding.
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
}
