/*
 * Lets the user choose a yearly or a monthly charge for one plan, showing both prices from integer
 * cent amounts received as intent extras. Each pay button logs an analytics event and opens
 * Payment with the chosen amount and a yearly flag, passing the plan name, display name and
 * downgrade flag through unchanged. When Payment hands back a purchased plan, this screen relays
 * it to its own caller as an OK result and closes. Any other return leaves it open.
 */
package com.teldatia.clinician.screens.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.MonthlyOrYearlyBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Locale;
import java.util.Map;

public class MonthlyOrYearly extends RRNoDrawActivity {

    @InjectExtra("yearlyPriceCents")
    protected Integer yearlyPriceCents;
    @InjectExtra("monthlyPriceCents")
    protected Integer monthlyPriceCents;
    @InjectExtra("displayName")
    protected String displayName;
    @InjectExtra("isDowngrade")
    protected Boolean isDowngrade;
    @InjectExtra("stripePlanName")
    protected String stripePlanName;

    private MonthlyOrYearlyBinding binding;

    @Override
    public String screenName() {
        return "SingleClinicianLicenseMonthlyOrYearlyPlan";
    }

    /**
     * Every click event here carries the same attributes: the analytics name of the current
     * subscription plan plus the fixed payment source "Stripe".
     */
    private Map<String, Object> commonAnalyticAttrs() {
        Application app = this.app;
        return RRAnalytics.valueTwoStrings(app.planNameForAnalytics(app.getSubscriptionPlan()), "Stripe");
    }

    /**
     * payMonthly and payYearly differ only in the isYearly flag and in which price goes into
     * amountCents. Payment reads each extra back by these same keys.
     */
    private void payMonthly() {
        Intent intent = new Intent(MonthlyOrYearly.this, Payment.class);
        intent.putExtra("isYearly", false);
        intent.putExtra("displayName", displayName);
        intent.putExtra("amountCents", monthlyPriceCents);
        intent.putExtra("isDowngrade", isDowngrade);
        intent.putExtra("stripePlanName", stripePlanName);
        startActivityForResult(intent, 123);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void payYearly() {
        Intent intent = new Intent(MonthlyOrYearly.this, Payment.class);
        intent.putExtra("isYearly", true);
        intent.putExtra("displayName", displayName);
        intent.putExtra("amountCents", yearlyPriceCents);
        intent.putExtra("isDowngrade", isDowngrade);
        intent.putExtra("stripePlanName", stripePlanName);
        startActivityForResult(intent, 123);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying purchasedPlan ends this screen. Backing out of Payment returns no
        // data, so the user stays here and can choose again. The request code is not compared.
        if (data == null || !data.hasExtra("purchasedPlan")) {
            return;
        }

        Intent i = new Intent();
        // The plan string is relayed unchanged, so the caller receives the same extra that Payment
        // produced.
        i.putExtra("purchasedPlan", data.getStringExtra("purchasedPlan"));
        setResult(Activity.RESULT_OK, i);
        finish();
        // This slide-down exit matches the one used on back press, so both ways of leaving look
        // the same.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MonthlyOrYearlyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.choose_yearly_or_monthly));

        binding.yearlyDisplayName.setText(displayName);
        binding.monthlyDisplayName.setText(displayName);

        // The monthly equivalent comes from integer division of the yearly cents. For example,
        // 11988 gives "$9.99 x 12 = 119.88", while 10000 gives "$8.33 x 12 = 100.00" because the
        // remainder is dropped.
        binding.yearlyCalculation.setText(String.format(Locale.US, "$%d.%02d x 12 = %d.%02d",
                yearlyPriceCents / 12 / 100, (yearlyPriceCents / 12) % 100,
                yearlyPriceCents / 100, yearlyPriceCents % 100));

        // The dollar and cent parts are passed separately to the pay_dollars_cents format. For
        // example, 999 cents becomes 9 and 99.
        binding.yearlyPayButton.setText(String.format(getString(R.string.pay_dollars_cents),
                yearlyPriceCents / 100, yearlyPriceCents % 100));
        binding.monthlyPayButton.setText(String.format(getString(R.string.pay_dollars_cents),
                monthlyPriceCents / 100, monthlyPriceCents % 100));

        binding.yearlyPayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The analytics event is logged before Payment is started, so a tap is recorded
                // even if the user later backs out of payment.
                RRAnalytics.event(screenName(), "ClickedButton", "PayYearly", commonAnalyticAttrs(), "ieth6Tue");
                payYearly();
            }
        });

        binding.monthlyPayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "PayMonthly", commonAnalyticAttrs(), "EiY5aix5");
                payMonthly();
            }
        });
    }

}
