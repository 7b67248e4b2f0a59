/*
 * Collects card details through a PaymentForm, checks them with the Stripe Card validators, and
 * exchanges a valid card for a Stripe token. It then sends the token and plan name to the server
 * as a single_license_stripe_charge request. A progress dialog stays up from token creation until
 * the token step fails or the charge request finishes. On success it stores the returned plan on
 * the app and returns it to the caller under purchasedPlan as an OK result. Failures show an error
 * dialog and keep the screen open.
 */
package com.teldatia.clinician.screens.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SaasPurchased;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class Payment extends RRNoDrawActivity {

    @InjectExtra("isYearly")
    protected Boolean isYearly;
    @InjectExtra("amountCents")
    protected Integer amountCents;
    @InjectExtra("displayName")
    protected String displayName;
    @InjectExtra("isDowngrade")
    protected Boolean isDowngrade;
    @InjectExtra("stripePlanName")
    protected String stripePlanName;
    /**
     * Created once in onCreate and then reused, so startProgress and finishProgress depend on
     * onCreate having already run.
     */
    private ProgressDialogFragment progressFragment;

    @Override
    public String screenName() {
        return "SingleClinicianLicensePay";
    }

    private Map<String,Object> commonAnalyticAttrs() {
        Application app = this.app;
        return RRAnalytics.valueTwoStrings(app.planNameForAnalytics(app.getSubscriptionPlan()), "Stripe");
    }

    private void finishProgress() {
        progressFragment.dismiss();
    }

    /**
     * Logs the message to analytics and then shows it under the validationErrors title. It serves
     * both the local card checks and server charge failures.
     */
    private void handleError(String message) {
        RRAnalytics.event(screenName(), "ValidationFailed", "CreditCardDetailsInvalid", RRAnalytics.valueStr1(message), "Phu4ra7U");
        ErrorDialogFragment.newInstance(R.string.validationErrors, message)
            .show(getSupportFragmentManager(), "error");
    }

    private void purchase(Token token) {

        // create JSONObject payload as follows:
        // {"stripeToken":{"id":"blah-blah-blah"},
        //  "stripe_plan_name":"royale_yearly"}
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode payload = mapper.createObjectNode();
        ObjectNode stripeToken = mapper.createObjectNode();
        stripeToken.put("id", token.getId());
        payload.put("stripeToken", stripeToken);
        // The server plan name is the base name plus a period suffix. For example, stripePlanName
        // "royale" with isYearly true becomes "royale_yearly".
        payload.put("stripe_plan_name", String.format( "%s_%s", stripePlanName, (isYearly? "yearly" : "monthly")));
        payload.put("prorate", !isDowngrade);  // Prorate unless this is a downgrade.
        // In Stripe test mode an extra force_test field is added. The same app.testStripe() flag
        // also selects the test publishable key in saveCreditCard.
        if(app.testStripe()) {
            payload.put("force_test", "YOUR_FORCE_TEST_TOKEN");
        }

        // Sends the request with the app's credentials and parses the reply as SaasPurchased. The
        // outcome arrives in purchaseHandler rather than being returned here.
        new SAHTTPRequest<>("single_license_stripe_charge", payload, app.getCredentials(),
                            purchaseHandler, 1, SaasPurchased.class, app);
    }

    /**
     * Both callbacks dismiss the progress dialog that saveCreditCard showed before creating the
     * token.
     */
    private SAHTTPDelegate<SaasPurchased> purchaseHandler = new SAHTTPDelegate<SaasPurchased>() {
        public void requestFailed(FailureType failureType, String error, int statusCode, HashMap<String, Object> errorsDict) {
            RRAnalytics.event(screenName(), "Failed", "ChargeServerResponse", RRAnalytics.serverError(failureType, error), "too8Oowo");
            // The server's error text is placed inside a localized message, and the screen stays
            // open so the user can retry.
            handleError(String.format(getString(R.string.failed_to_complete_purchase_error_message), error));
            finishProgress();
        }

        public void requestSuccess(SaasPurchased response, int status) {
            RRAnalytics.event(screenName(), "Success", "ChargeCompleted", commonAnalyticAttrs(), "Puqu3guo");
            finishProgress();
            String allDone = getString(R.string.all_done_thank_you);
            Toast toast = Toast.makeText(Payment.this,allDone, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
	        // The app-wide plan is updated before finishing, so anything that reads
	        // getSubscriptionPlan afterwards sees the new purchase.
	        app.setSubscriptionPlan(response.saasPlan);

            Intent i = new Intent();
            i.putExtra("purchasedPlan", response.saasPlan);
            setResult(Activity.RESULT_OK, i);
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.nothing);
        }
    };

    private void startProgress() {
        progressFragment.show(getSupportFragmentManager(), "progress");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        setupClinicianNoDrawerActivity(String.format(getString(R.string.plan_yearly_or_monthly_license), 
            getString(isYearly? R.string.yearly : R.string.monthly), displayName));
        // The form fragment is declared in the payment layout, and the cast requires it to be a
        // PaymentFormFragment. It is given the amount so it can display the charge.
        PaymentFormFragment paymentFormFragment = (PaymentFormFragment)getSupportFragmentManager().findFragmentById(R.id.payment_form);
        paymentFormFragment.setAmount(amountCents);
        progressFragment = ProgressDialogFragment.newInstance(R.string.progressMessage);
    }

    /**
     * app.testStripe() picks one of these keys when a token is created.
     */
    public static final String PUBLISHABLE_KEY_TEST = "pk_test_YOUR_PUBLISHABLE_KEY";
    public static final String PUBLISHABLE_KEY_LIVE = "pk_live_YOUR_PUBLISHABLE_KEY";

    /**
     * A full validateCard pass leads to tokenizing. Otherwise the chain reports only the first
     * failing part, checked in the order number, expiry, CVC, then a generic message. For example,
     * a valid number with a past expiry shows only the expiry error.
     */
    public void saveCreditCard(PaymentForm form) {
        RRAnalytics.event(screenName(), "ClickedButton", "Pay", commonAnalyticAttrs(), "AhXoh9Ug");
        Card card = new Card(form.getCardNumber(), form.getExpMonth(), form.getExpYear(), form.getCvc());
        boolean validation = card.validateCard();
        if (validation) {
            RRAnalytics.event(screenName(), "Success", "CreateStripeToken", commonAnalyticAttrs(), "Xae8moh0");
            // The progress dialog appears only on the valid path, so the validation error branches
            // below have nothing to dismiss.
            startProgress();
            new Stripe(Payment.this).createToken(card, app.testStripe()? PUBLISHABLE_KEY_TEST : PUBLISHABLE_KEY_LIVE, new TokenCallback() {
                public void onError(Exception error) {
                    RRAnalytics.event(screenName(), "Failed", "CreateStripeToken", RRAnalytics.valueStr1(error.getMessage()), "aezeCh9d");
                    // The user sees a fixed message, while the exception text goes only to
                    // analytics.
                    ErrorDialogFragment.newInstance(R.string.validationErrors, "error")
                        .show(getSupportFragmentManager(), "error");
                    finishProgress();
                }
                // The progress dialog stays up through the charge request until purchaseHandler
                // dismisses it.
                public void onSuccess(Token token) { purchase(token); }
            });
        } else if (!card.validateNumber()) {
            handleError(getString(R.string.the_card_number_that_you_entered_is_invalid));
        } else if (!card.validateExpiryDate()) {
            handleError(getString(R.string.the_expiration_date_you_entered_is_invalid));
        } else if (!card.validateCVC()) {
            handleError(getString(R.string.the_cvc_code_entered_is_invalid));
        } else {
            handleError(getString(R.string.the_card_details_you_entered_are_invalid));
        }
    }

}
