/*
 * Shows an FAQ page from a bundled HTML asset and a support form, and a radio selector switches
 * between them. In English, choosing support opens a separate triage screen instead, and an OK
 * result from it closes this screen. The draft message is kept in the contact_message preference:
 * it is saved on submit, restored on create, and cleared only after the server accepts the
 * request, whose outcome arrives through supportHandler.
 */
package com.teldatia.clinician.screens.misc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FaqAndSupportBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.support.SupportTriageActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.node.ObjectNode;

public class FAQAndSupport extends RRDrawActivity {

    private FaqAndSupportBinding binding;
    private String theScreen;
    /**
     * Both callbacks hide the throbber that submit shows and report with a toast and an analytics
     * event. Only success clears the field and the saved draft, so after a failure the text is
     * still there to retry.
     */
    private SAHTTPDelegate<EmptyResponse> supportHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, final String status, final int httpErrorCode, final HashMap<String, Object> originalData) {
            RRAnalytics.event("Support", "Failed", "SubmittedMessageServerResponse", RRAnalytics.serverError(failureType,status), "MaixuCh6");
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Toast.makeText(FAQAndSupport.this, R.string.failed_to_submit_support_ticket, Toast.LENGTH_LONG).show();
        }

        @Override
        public void requestSuccess(final EmptyResponse obj, int statusCode) {
            RRAnalytics.event("Support", "Success", "SubmittedMessage", "ufae1Tah");
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Toast.makeText(FAQAndSupport.this, R.string.thank_you_we_will_get_back_to_you_shortly, Toast.LENGTH_LONG).show();
            binding.messageEdit.setText("");
            app.conf().edit().remove("contact_message").apply();
        }
    };

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result closes this screen whatever the request code. Other results leave it open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FaqAndSupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString (R.string.title_faq_and_support), true, R.drawable.main_menu_faq_and_support);

        binding.faqWebview.setVisibility(View.VISIBLE);
        binding.supportContainer.setVisibility(View.GONE);

        String faqHtml;
        try {
            // The helper's volunteer check picks which bundled FAQ page to read.
            InputStream inputStream = getAssets().open(AppFlavorHelper.isRecoveryPathVariantVolunteer() ? "volunteer_help_and_faq.html" : "help_and_faq.html");
            StringWriter writer = new StringWriter();
            // Reads the asset as UTF-8. If reading fails, the web view gets an empty string.
            IOUtils.copy(inputStream, writer, "UTF-8");
            faqHtml = writer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            faqHtml = "";
        }
        binding.emailEdit.setText(app.getCredentials().getEmail());
        binding.faqWebview.loadData(faqHtml, "text/html", null);
        // Restores a draft that was saved but not yet accepted by the server.
        binding.messageEdit.setText(app.conf().getString("contact_message",""));
        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event("Support", "ClickedButton", "Submit", "ua3Kei5o");
                submit();
            }
        });

        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listener is detached while the selector is reset to FAQ, so the reset logs no toggle
        // event. The reset runs on every resume, including the return from triage.
        binding.selector.setOnCheckedChangeListener(null);
        binding.selector.check(R.id.selector_faq);
        binding.selector.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.selector_faq) {
                RRAnalytics.event(theScreen, "ClickedToggle", "FAQ", "oG3aeMuo");
                RRAnalytics.endScreenVisit();
                theScreen = "FAQ";
                RRAnalytics.startScreenVisit(theScreen, "Ielu7giz");
                binding.faqWebview.setVisibility(View.VISIBLE);
                binding.supportContainer.setVisibility(View.GONE);
            } else if (id == R.id.selector_support) {
                RRAnalytics.event(theScreen, "ClickedToggle", "Support", "eecohB3o");
                RRAnalytics.endScreenVisit();
                // English goes to triage with request code 0 and returns without changing
                // theScreen or the panes. The next onResume puts the selector back on FAQ.
                if (Locale.getDefault().getLanguage().equals("en")) {
                    startActivityForResult(new Intent(this, SupportTriageActivity.class), 0);
                    return;
                } else {
                    theScreen = "Support";
                    binding.supportContainer.setVisibility(View.VISIBLE);
                    binding.faqWebview.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    private void submit() {
        // A message that is empty after trimming only sets an error on the field and sends
        // nothing.
        if (binding.messageEdit.getText().toString().trim().isEmpty()) {
            RRAnalytics.event("Support", "ValidationFailed", "EmptyMessage", "ooZ1jeib");
            binding.messageEdit.setError(getString(R.string.please_write_a_message));
            return;
        }
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The draft is saved before sending, so it survives a failed request or the screen
        // closing.
        SharedPreferences.Editor edit = app.conf().edit();
        edit.putString("contact_message", binding.messageEdit.getText().toString());
        edit.apply();
        String requestName = "support";
        ObjectNode whenDataNeeded = SAMapper.objectMapperInstance().createObjectNode();
        whenDataNeeded.put("supplied_email", binding.emailEdit.getText().toString());
        whenDataNeeded.put("supplied_phone", "-");
        // The message is trimmed for the request, but the saved draft keeps the untrimmed text.
        whenDataNeeded.put("message", binding.messageEdit.getText().toString().trim());

        // The result comes back through supportHandler, which is the only place that hides the
        // throbber again.
        new SAHTTPRequest<>(requestName, whenDataNeeded, app.getCredentials(), supportHandler, 0, EmptyResponse.class, app);
    }

    @Override
    public String screenName() { return "FAQ"; }

}
