/*
 * Takes the user through three consent stages on one screen: the service text, the marketing text,
 * then the terms of use shown in a web view. onCreate hides everything and starts two loads at
 * once, the consent texts from the server and the terms page, and checkEverythingLoaded reveals
 * the first stage only when both have finished. The flags showingServiceConsent and showingTOS
 * record the stage and decide what the agree and disagree buttons do, while the texts in
 * informedConsentLanguage supply every later label. With credentials each choice is sent to the
 * server before the next stage; without them the marketing choice and the final consent are
 * written to the app.conf() store. Back is ignored, and declining the service or terms leads to a
 * dialog that exits the app or, with credentials, can request account deletion.
 */
package com.teldatia.clinician.screens.misc;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityGdprinformedConsentBinding;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.jsonmapped.ConsentLanguageResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.RequestAccountDeletionResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;
import java.util.Locale;

public class GDPRInformedConsent extends RRNoDrawActivity {
    /**
     * Filled by getConsentLanguage's success callback and read by showMarketingConsent and
     * showTOS; those stages rely on it being loaded, which holds because the buttons stay hidden
     * until checkEverythingLoaded sees the language has arrived.
     */
    private ConsentLanguageResponse informedConsentLanguage;
    /**
     * True during the service stage: set when the language loads and cleared by
     * showMarketingConsent; agreePlainLanguage and disagree branch on it.
     */
    private boolean showingServiceConsent = false;
    /**
     * Both loading flags start true in onCreate and are cleared by their own callbacks;
     * checkEverythingLoaded reveals the content only once both are false.
     */
    private boolean loadingWebView;
    private boolean loadingConsentLanguage;
    /**
     * Set by showTOS and not cleared anywhere here, so once the terms are shown disagree asks for
     * confirmation.
     */
    private boolean showingTOS;

    private ActivityGdprinformedConsentBinding binding;

    /**
     * Records the marketing choice: with credentials the server stores it and the screen moves to
     * the terms only after success; without credentials the choice is kept locally instead.
     */
    private void agreeMarketing() {
        Credentials creds = app.getCredentials();
        if (creds != null) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

            new SAHTTPRequest<>("accept_gdpr_informed_consent_marketing",
                    null,
                    creds,
                    new SAHTTPDelegate<EmptyResponse>() {
                        @Override
                        public void requestFailed(FailureType failureType, String errorString, int responseCode, HashMap<String, Object> errorResponse) {
                            binding.throbberLayout.throbber.setVisibility(View.GONE);
                            // The throbber is hidden before the retry prompt; retrying calls
                            // agreeMarketing again, which reads the credentials afresh and shows
                            // the throbber again.
                            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                                @Override
                                public void retry() {
                                    agreeMarketing();
                                }
                            });
                        }

                        @Override
                        public void requestSuccess(EmptyResponse response, int responseCode) {
                            binding.throbberLayout.throbber.setVisibility(View.GONE);
                            showTOS();
                        }
                    },
                    1,
                    EmptyResponse.class,
                    app);
        } else {
            // Stored locally as true; rejectMarketing writes false under the same key, so the key
            // holds the last marketing choice made without credentials.
            app.conf().edit().putBoolean("has_gdpr_informed_consent_marketing", true).apply();
            showTOS();
        }
    }

    /**
     * Routes the shared plain-language agree button by stage: the service stage goes to
     * agreeService, otherwise the marketing stage is assumed; the button is hidden once showTOS
     * runs, so the terms stage never reaches here.
     */
    private void agreePlainLanguage() {
        if (showingServiceConsent) {
            agreeService();
        } else {
            agreeMarketing();
        }
    }

    /**
     * With credentials the server records the consent; without them nothing is stored until
     * agreeTOS. Either way it leads to the marketing stage.
     */
    private void agreeService() {
        Credentials creds = app.getCredentials();
        if (creds != null) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

            new SAHTTPRequest<>("accept_gdpr_informed_consent_service",
                    null,
                    creds,
                    new SAHTTPDelegate<EmptyResponse>() {
                        @Override
                        public void requestFailed(FailureType failureType, String errorString, int responseCode, HashMap<String, Object> errorResponse) {
                            binding.throbberLayout.throbber.setVisibility(View.GONE);
                            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                                @Override
                                public void retry() {
                                    agreeService();
                                }
                            });
                        }

                        @Override
                        public void requestSuccess(EmptyResponse response, int responseCode) {
                            binding.throbberLayout.throbber.setVisibility(View.GONE);
                            showMarketingConsent();
                        }
                    },
                    1,
                    EmptyResponse.class,
                    app);
        } else {
            showMarketingConsent();
        }
    }

    /**
     * Final stage. The local consent flag is set only here, once the terms are agreed: with
     * credentials after the server accepts, without them at once before the screen closes.
     */
    private void agreeTOS() {
        Credentials creds = app.getCredentials();
        if (creds != null) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

            new SAHTTPRequest<>("agree_to_terms_of_use",
                    null,
                    creds,
                    new SAHTTPDelegate<EmptyResponse>() {
                        @Override
                        public void requestFailed(FailureType failureType, String errorString, int responseCode, HashMap<String, Object> errorResponse) {
                            binding.throbberLayout.throbber.setVisibility(View.GONE);
                            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                                @Override
                                public void retry() {
                                    agreeTOS();
                                }
                            });
                        }

                        @Override
                        public void requestSuccess(EmptyResponse response, int responseCode) {
                            binding.throbberLayout.throbber.setVisibility(View.GONE);
                            // Written only after the server accepts, so a failed or abandoned
                            // request leaves the flag unset.
                            app.conf().edit().putBoolean("has_gdpr_informed_consent", true).apply();
                            finish();
                            overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
                        }
                    },
                    1,
                    EmptyResponse.class,
                    app);
        } else {
            app.conf().edit().putBoolean("has_gdpr_informed_consent", true).apply();
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
        }

    }

    /**
     * Not calling super keeps Back from finishing the activity; the screen closes only through
     * agreeTOS or the exit paths in disagree and showAccountDeletionAlert.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    /**
     * Called from both load callbacks, so whichever finishes second reveals the content: if the
     * page finishes first, loadingConsentLanguage is still true and nothing changes; when the
     * language then arrives both flags are false and the text, its scroll view and both
     * plain-language buttons appear. The web view and agree button stay hidden until showTOS.
     */
    private void checkEverythingLoaded() {
        if (!loadingConsentLanguage && !loadingWebView) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.plainLanguageText.setVisibility(View.VISIBLE);
            binding.plainLanguageTextScroll.setVisibility(View.VISIBLE);
            binding.agreePlainLanguageButton.setVisibility(View.VISIBLE);
            binding.disagreeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offered from disagree only when credentials exist, so on that path the credentials sent here
     * are present. On success the alert's OK ends the process; the response body is not read.
     */
    private void deleteAccount() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("request_account_deletion",
                null,
                app.getCredentials(),
                new SAHTTPDelegate<RequestAccountDeletionResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorString, int responseCode, HashMap<String, Object> errorResponse) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                deleteAccount();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(RequestAccountDeletionResponse response, int responseCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        showAccountDeletionAlert();
                    }
                },
                1,
                RequestAccountDeletionResponse.class,
                app
        );
    }

    /**
     * At the service or terms stage declining needs confirmation; at the marketing stage it is an
     * ordinary choice that records the rejection and moves on to the terms.
     */
    private void disagree() {
        if (showingTOS || showingServiceConsent) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle(R.string.are_you_sure);
            // The delete option is added only with credentials, since deletion is sent as a server
            // request using them.
            if (app.getCredentials() != null) {
                builder.setNegativeButton(R.string.delete_account, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteAccount();
                    }
                });
            }
            builder.setPositiveButton(R.string.i_dont_agree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                    // finish alone would leave the process running; System.exit ends it at once,
                    // and no consent flag is written on this path.
                    System.exit(0);
                }
            });
            // A null listener means Cancel only dismisses the dialog, leaving the stage unchanged.
            builder.setNeutralButton(R.string.cancel, null);

            AlertDialog alertDialog = builder.create();
            safeShowDialog(alertDialog);
        } else {
            rejectMarketing();
        }
    }

    /**
     * No throbber handling here: onCreate has already shown it and checkEverythingLoaded hides it,
     * so on failure it stays up while the retry prompt is shown.
     */
    private void getConsentLanguage() {
        new SAHTTPRequest<>("get_gdpr_informed_consent_language",
                null,
                app.getCredentials(),
                new SAHTTPDelegate<ConsentLanguageResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorString, int responseCode, HashMap<String, Object> errorResponse) {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                getConsentLanguage();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(ConsentLanguageResponse response, int responseCode) {
                        // Entering the service stage here means the first plain-language texts
                        // come from the service fields; the marketing and terms texts in the same
                        // response are used later.
                        showingServiceConsent = true;
                        informedConsentLanguage = response;
                        binding.plainLanguageText.setText(informedConsentLanguage.serviceText);
                        binding.disagreeButton.setText(informedConsentLanguage.serviceDisagreeButtonText);
                        binding.agreePlainLanguageButton.setText(informedConsentLanguage.serviceAgreeButtonText);
                        loadingConsentLanguage = false;
                        checkEverythingLoaded();
                    }
                },
                1,
                ConsentLanguageResponse.class,
                app
        );
    }

    /**
     * Mirror of agreeMarketing for the decline choice: a server request with credentials, a local
     * false flag without; both lead on to the terms.
     */
    private void rejectMarketing() {
        Credentials creds = app.getCredentials();
        if (creds != null) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

            new SAHTTPRequest<>("reject_gdpr_informed_consent_marketing",
                    null,
                    creds,
                    new SAHTTPDelegate<EmptyResponse>() {
                        @Override
                        public void requestFailed(FailureType failureType, String errorString, int responseCode, HashMap<String, Object> errorResponse) {
                            binding.throbberLayout.throbber.setVisibility(View.GONE);
                            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                                @Override
                                public void retry() {
                                    rejectMarketing();
                                }
                            });
                        }

                        @Override
                        public void requestSuccess(EmptyResponse response, int responseCode) {
                            binding.throbberLayout.throbber.setVisibility(View.GONE);
                            showTOS();
                        }
                    },
                    1,
                    EmptyResponse.class,
                    app);
        } else {
            app.conf().edit().putBoolean("has_gdpr_informed_consent_marketing", false).apply();
            showTOS();
        }
    }

    private void reloadWebView() {
        String base = app.serverBaseUrl();

        // The vr value comes from app.createUuid() on each call, and the locale parameter is only
        // the language part of the default locale, for example "en" rather than "en_GB".
        String url = String.format("%1$s/rr_clinician/terms_of_use?vr=%2$s" +
                        "&is_ipad=0&no_border=1&android=1&locale=%3$s",
                base,
                app.createUuid(),
                Locale.getDefault().getLanguage());

        binding.webView.loadUrl(url);
        // Shown on each load, including reloads after an error, and hidden by
        // checkEverythingLoaded once both loads are done.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Reached only after the deletion request succeeds; it cannot be cancelled, so OK, which
     * finishes and exits the process, is the only way on.
     */
    private void showAccountDeletionAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.account_deletion);
        builder.setMessage(R.string.account_will_be_deleted_tos_explanation);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                System.exit(0);
            }
        });

        safeShowDialog(builder.create());
    }

    /**
     * Moves to the marketing stage by clearing showingServiceConsent, so the same text view and
     * buttons now act through agreeMarketing and rejectMarketing; it reuses the texts already
     * loaded rather than fetching new ones.
     */
    private void showMarketingConsent() {
        showingServiceConsent = false;
        binding.plainLanguageText.setText(informedConsentLanguage.marketingText);
        binding.plainLanguageTextScroll.setVisibility(View.VISIBLE);
        binding.disagreeButton.setText(informedConsentLanguage.marketingDisagreeButtonText);
        binding.agreePlainLanguageButton.setText(informedConsentLanguage.marketingAgreeButtonText);
    }

    /**
     * Setting showingTOS first makes disagree ask for confirmation; the web view loaded in
     * onCreate replaces the plain-language text, and agreeButton, wired to agreeTOS, replaces the
     * plain-language agree button while disagreeButton stays and is relabelled.
     */
    private void showTOS() {
        showingTOS = true;
        binding.agreeButton.setText(informedConsentLanguage.tosAgreeButtonText);
        binding.disagreeButton.setText(informedConsentLanguage.tosDisagreeButtonText);

        binding.plainLanguageText.setVisibility(View.GONE);
        binding.plainLanguageTextScroll.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
        binding.agreeButton.setVisibility(View.VISIBLE);
        binding.agreePlainLanguageButton.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGdprinformedConsentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("Consent");

        // Everything starts hidden; the plain-language parts appear through checkEverythingLoaded,
        // and the web view with its agree button only in showTOS.
        binding.plainLanguageTextScroll.setVisibility(View.GONE);
        binding.agreePlainLanguageButton.setVisibility(View.GONE);
        binding.plainLanguageText.setVisibility(View.GONE);
        binding.webView.setVisibility(View.GONE);
        binding.agreeButton.setVisibility(View.GONE);
        binding.disagreeButton.setVisibility(View.GONE);
        // Both flags are set before either load starts, so an early callback cannot reveal the
        // content while the other load is still pending.
        loadingWebView = true;
        loadingConsentLanguage = true;

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingWebView = false;
                checkEverythingLoaded();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A cancelable dialog reports the failure; only its OK button reloads the page
                // through reloadWebView.
                AlertDialog.Builder builder = new AlertDialog.Builder(GDPRInformedConsent.this);
                builder.setCancelable(true);
                builder.setMessage(getString(R.string.failed_to_load_terms_of_use));
                builder.setTitle(R.string.hmmm);
                builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        reloadWebView();
                    }
                });
                AlertDialog alertDialog = builder.create();
                safeShowDialog(alertDialog);
            }
        });

        binding.agreeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                agreeTOS();
            }
        });
        binding.agreePlainLanguageButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                agreePlainLanguage();
            }
        });

        binding.disagreeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                disagree();
            }
        });

        // The throbber covers both loads, which are started together here; checkEverythingLoaded
        // waits for the two before hiding it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        getConsentLanguage();
        reloadWebView();
    }
}
