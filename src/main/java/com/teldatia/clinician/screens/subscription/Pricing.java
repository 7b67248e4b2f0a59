/*
 * Shows the subscription plans fetched from the server and lets the user switch plans or cancel.
 * onCreate inflates the layout and calls getPricing, and the reply arrives in getPricingHandler.
 * That handler keeps the plans in server order and in a copy sorted by monthly price. It then
 * shows either a notice or the plan list, which the inner Adapter fills. Each row's button is
 * labelled upgrade or downgrade by comparing its plan's place in the price order with the current
 * plan's place. A click on the plan named "free" asks to confirm cancellation, any other plan
 * opens MonthlyOrYearly, and onActivityResult marks a purchased plan as current and redraws the
 * rows.
 */
package com.teldatia.clinician.screens.subscription;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PricingBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.PricingPlan;
import com.teldatia.clinician.jsonmapped.PricingResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SaasCancelled;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;

public class Pricing extends RRDrawActivity {

    /**
     * View binding created in onCreate; the HTTP handlers and the adapter reach every view through
     * it, so it must exist before getPricing runs.
     */
    private PricingBinding binding;

    /**
     * Plans in the order the server sent them, which is also the row order of the list; null until
     * the first successful pricing reply.
     */
    private ArrayList<PricingPlan> plansVisualOrdered;
    /**
     * Holds the same plan objects as plansVisualOrdered, sorted cheapest first; because the
     * objects are shared, an isCurrentPlan change made through one list shows in the other.
     */
    private ArrayList<PricingPlan> plansPriceOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PricingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.pricing), true, R.drawable.main_menu_pricing_and_plans);

        // The throbber shown by getPricing is hidden again by either callback of
        // getPricingHandler.
        getPricing();
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected android.view.View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    /**
     * Callbacks for the pricing request: failure hides the throbber and offers a retry that reruns
     * getPricing, while success stores and sorts the plans and picks which view to show.
     */
    private SAHTTPDelegate<PricingResponse> getPricingHandler = new SAHTTPDelegate<PricingResponse>() {
        @Override
        public void requestFailed(FailureType type, String msg, int code, HashMap<String, Object>
                info) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                public void retry() {
                    getPricing();
                }
            });
        }

        @Override
        public void requestSuccess(PricingResponse pricingResponse, int code) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            plansVisualOrdered = pricingResponse.plans;
            // A separate list so that sorting does not reorder the rows, yet it holds the same
            // PricingPlan objects.
            plansPriceOrder = new ArrayList<PricingPlan>(plansVisualOrdered);

            // sort plansPriceOrder by monthly price, cheapest first
            Collections.sort(plansPriceOrder, new Comparator<PricingPlan>() {
                @Override
                public int compare(PricingPlan o1, PricingPlan o2) {
                    // Compares with < instead of subtracting, so large cent values cannot
                    // overflow; equal prices return 0, and since Collections.sort is stable, tied
                    // plans keep server order.
                    if (o1.monthlyPriceCents < o2.monthlyPriceCents) {
                        return -1;
                    } else if (o2.monthlyPriceCents < o1.monthlyPriceCents) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            // Boolean.TRUE.equals treats a null flag as false. Exactly one outcome is shown: the
            // subscription notice, the clinic-license notice, or the plan list.
            if (Boolean.TRUE.equals(pricingResponse.onRRSubscription)) {
                binding.onRRSubscriptionLabel.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.GONE);

            } else if (pricingResponse.isCoveredByClinicLicense) {
                binding.coveredByClinicLicenseLabel.setVisibility(View.VISIBLE);
                String txt = binding.coveredByClinicLicenseLabel.getText().toString();
                // Replaces the {{clinicName}} placeholder in the label's current text with the
                // clinic license name from the reply.
                txt = txt.replace("{{clinicName}}", pricingResponse.clinicLicenseName);
                binding.coveredByClinicLicenseLabel.setText(txt);
                binding.listView.setVisibility(View.GONE);

            } else {
                reloadList();
            }

            // The bottom bar is made visible only after a successful load.
            if (useBottomBarNav())
                barMenu().setVisibility(View.VISIBLE);
        }
    };

    /**
     * Builds the click listener for one row's button; a plan whose stripePlanName is exactly
     * "free" leads to cancellation, and any other plan opens the purchase flow with the downgrade
     * flag worked out in getView.
     */
    protected OnSingleClickListener newUpgradeListener(final PricingPlan plan,
                                                       final boolean downgrade) {

        return new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (plan.stripePlanName.equals("free")) {
                    RRAnalytics.event(screenName(), "ClickedButton", "FreePlan", commonAnalyticAttrs(), "neThuch8");
                    cancelSubscriptionClicked();
                } else {
                    // The event name is the capitalised plan name plus "Plan", e.g. "pro" gives
                    // "ProPlan".
                    RRAnalytics.event(screenName(), "ClickedButton", upcaseFirstLetter(plan.stripePlanName) + "Plan", commonAnalyticAttrs(), "APhei4oo");
                    upgradeClicked(plan, downgrade);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked: any returned Intent carrying a purchasedPlan extra is
        // treated as a completed purchase.
        if (data != null && data.hasExtra("purchasedPlan")) {
            final String stripePlanName = data.getStringExtra("purchasedPlan");

            // alter is-current flag, and update in-memory list
            for (PricingPlan plan : plansVisualOrdered)
                plan.isCurrentPlan = plan.stripePlanName.equals(stripePlanName);

            reloadMainMenu(true);
            // reset list to ensure we get the correct button enabled/disabled
            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        }
    }

    private void reloadList() {
        // A fresh adapter is attached on each successful load, replacing any earlier one.
        Adapter adapter = new Adapter(this, plansVisualOrdered, plansPriceOrder);
        binding.listView.setAdapter(adapter);
    }

    private void upgradeClicked(PricingPlan plan, boolean downgrade) {
        final String currentPlan = app.planNameForAnalytics(app.getSubscriptionPlan());
        final String newPlan = upcaseFirstLetter(plan.stripePlanName);
        // With a current plan reported as "Basic", plan "pro" and downgrade false, this gives
        // "BasicToProUpgrade"; Locale.US keeps the formatting independent of the device locale.
        final String analyticEvtName = String.format(Locale.US, "%sTo%s%s", currentPlan, newPlan, downgrade ? "Downgrade" : "Upgrade");
        RRAnalytics.event(screenName(), "Starting", analyticEvtName, commonAnalyticAttrs(), "Aejegha2");

        // MonthlyOrYearly receives the plan details as extras; onActivityResult reacts when a
        // purchasedPlan extra comes back.
        Intent intent = new Intent(this, MonthlyOrYearly.class);
        intent.putExtra("displayName", plan.displayName);
        intent.putExtra("monthlyPriceCents", plan.monthlyPriceCents);
        intent.putExtra("yearlyPriceCents", plan.yearlyPriceCents);
        intent.putExtra("stripePlanName", plan.stripePlanName);
        intent.putExtra("isDowngrade", downgrade);
        startActivityForResult(intent, 123);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

    private void getPricing() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode contentNode = SAMapper.objectMapperInstance().createObjectNode();

        // The prefer_client field is sent as 1 or 0 rather than as a boolean.
        contentNode.put("prefer_client", new StringHelper(this).preferClient() ? 1 : 0);

        // The reply is mapped to PricingResponse and handed to getPricingHandler.
        SAHTTPRequest<?> req = new SAHTTPRequest<>("get_android_pricing_details",
                contentNode, app.getCredentials(), getPricingHandler, 1, PricingResponse.class,
                app);
    }

    @Override
    public String screenName() {
        return "SingleClinicianPricing";
    }

    /**
     * Row adapter for the plan list. Rows come from the server-ordered list, and the price-ordered
     * list is used only to decide each button's label.
     */
    private class Adapter extends ArrayAdapter<PricingPlan> {

        private ArrayList<PricingPlan> plansVisualOrdered;
        private ArrayList<PricingPlan> plansPriceOrder;

        public Adapter(Context context, ArrayList<PricingPlan> plans,
                       ArrayList<PricingPlan> plansPriceOrder) {
            super(context, R.layout.pricing_entry, plans);
            this.plansVisualOrdered = plans;
            this.plansPriceOrder = plansPriceOrder;
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            final PricingPlan plan = plansVisualOrdered.get(position);

            // Reuses a recycled row when one is given; otherwise it inflates pricing_entry without
            // a parent.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.pricing_entry, null);
            }

            TextView displayName = (TextView) convertView.findViewById(R.id.displayName);
            TextView annualBillingDollars = (TextView) convertView.findViewById(R.id.annualBillingPriceDollars);
            TextView annualBillingCents = (TextView) convertView.findViewById(R.id.annualBillingPriceCents);
            TextView monthlyBillingDollars = (TextView) convertView.findViewById(R.id.monthlyBillingPriceDollars);
            TextView monthlyBillingCents = (TextView) convertView.findViewById(R.id.monthlyBillingPriceCents);
            TextView tagLine = (TextView) convertView.findViewById(R.id.tagLine);
            Button upgradeDowngradeButton = (Button) convertView.findViewById(R.id.upgradeButton);
            TextView currentText = (TextView) convertView.findViewById(R.id.currentTextView);

            displayName.setText(plan.displayName);

            // price displayed is per month
            annualBillingDollars.setText(PricingPlan.amountDollarPart(plan.yearlyPricePerMonthCents()));
            // The annual price is shown as its per-month equivalent from yearlyPricePerMonthCents,
            // split into a dollar part and a cents part prefixed with a dot.
            annualBillingCents.setText(String.format(".%s", PricingPlan.amountCentsPart(plan.yearlyPricePerMonthCents())));
            monthlyBillingDollars.setText(PricingPlan.amountDollarPart(plan.monthlyPriceCents));
            monthlyBillingCents.setText(String.format(".%s", PricingPlan.amountCentsPart(plan.monthlyPriceCents)));

            tagLine.setText(plan.tagLine);

            // Hides the cents part of a zero price, so a free plan shows only its dollar part.
            monthlyBillingCents.setVisibility(0 != plan.monthlyPriceCents ? View.VISIBLE : View.GONE);
            annualBillingCents.setVisibility(0 != plan.yearlyPriceCents ? View.VISIBLE : View.GONE);
            currentText.setVisibility(plan.isCurrentPlan ? View.VISIBLE : View.GONE);
            // The current plan shows its current marker instead of a button.
            upgradeDowngradeButton.setVisibility(plan.isCurrentPlan ? View.GONE : View.VISIBLE);

            // Walks the price-ordered list from the cheapest plan. Reaching this plan first leaves
            // it a downgrade, while meeting the current plan first makes it an upgrade. With free
            // 0, basic 1000 and pro 2000 and basic current, pro meets basic first and is an
            // upgrade, and free stops at itself and is a downgrade. If no plan is current, every
            // button reads downgrade.
            boolean downgrade = true; // assume
            for (PricingPlan p : plansPriceOrder) {
                // Identity comparison works because both lists hold the same objects.
                if (p == plan)
                    break;
                if (p.isCurrentPlan) {
                    downgrade = false;
                    break;
                }
            }
            upgradeDowngradeButton.setText(getString(downgrade ? R.string.downgrade : R.string.upgrade));
            upgradeDowngradeButton.setOnClickListener(newUpgradeListener(plan, downgrade));

            return convertView;
        }
    }

    // ----------------------------------------------------------------
    // cancel subscription
    // ----------------------------------------------------------------

    private void cancelSubscription() {
        ObjectNode contentNode = SAMapper.objectMapperInstance().createObjectNode();

        // When the app is set to test Stripe, a force_test field is added to the cancel request.
        if (app.testStripe())
            contentNode.put("force_test", "FORCE_TEST_TOKEN_PLACEHOLDER");

        // The reply is mapped to SaasCancelled and handled by cancelSubscriptionHandler.
        SAHTTPRequest<?> req = new SAHTTPRequest<>("cancel_single_license_stripe",
                contentNode, app.getCredentials(), cancelSubscriptionHandler, 1, SaasCancelled.class, app);
    }

    private void cancelSubscriptionClicked() {
        // Asks for confirmation first; only OK calls cancelSubscription, while Cancel or
        // dismissing does nothing.
        AlertDialog.Builder msg = new AlertDialog.Builder(this);
        msg.setCancelable(true);
        msg.setMessage(Html.fromHtml(getString(R.string.note_about_canceled_at_end_of_period)));
        msg.setTitle("Confirm");

        msg.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancelSubscription();
            }
        });
        msg.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                // no-op
            }
        });
        safeShowDialog(msg.create());
    }

    /**
     * On failure, shows a dialog whose Retry calls cancelSubscription again. On success, either
     * reports that an iTunes subscription cannot be cancelled here or shows a long, centred toast
     * with the all-done message.
     */
    private SAHTTPDelegate<SaasCancelled> cancelSubscriptionHandler = new SAHTTPDelegate<SaasCancelled>() {
        @Override
        public void requestFailed(FailureType type, String msg, int code, HashMap<String, Object>
                info) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            AlertDialog.Builder ab = new AlertDialog.Builder(Pricing.this);
            ab.setCancelable(true);
            ab.setMessage(getString(R.string.unable_to_cancel_subscription));
            ab.setTitle(getString(R.string.alert_title_problem));
            ab.setPositiveButton(R.string.retry,
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                            cancelSubscription();
                        }
                    });
            ab.setNeutralButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // no-op
                        }
                    });
            AlertDialog warn = ab.create();
            safeShowDialog(warn);
        }

        @Override
        public void requestSuccess(SaasCancelled saasCancelled, int code) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            // A null wasItunes counts as false.
            if (Boolean.TRUE.equals(saasCancelled.wasItunes)) {
                errorCantCancelItunes();

            } else {
                // inform user, and allow them to continue
                String msg = getString(R.string.all_done_subscription_will_auto_cancel);
                Toast toast = Toast.makeText(Pricing.this, msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    };

    private void errorCantCancelItunes() {
        String msg = getString(R.string.cant_cancel_itunes_subscriptions);
        AlertDialog.Builder msg2 = new AlertDialog.Builder(Pricing.this);
        msg2.setCancelable(true);
        msg2.setMessage(msg);
        msg2.setTitle("Problem");
        // OK here calls cancelSubscription again; Cancel does nothing.
        msg2.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancelSubscription();
            }
        });
        msg2.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                // no-op
            }
        });
        safeShowDialog(msg2.create());
    }

    private Map<String, Object> commonAnalyticAttrs() {
        // Pairs the current plan's analytics name with the fixed payment provider "Stripe".
        return RRAnalytics.valueTwoStrings(app.planNameForAnalytics(app.getSubscriptionPlan()), "Stripe");
    }

    protected String upcaseFirstLetter(String word) {
        // Upper-cases only the first character, e.g. "pro" becomes "Pro"; an empty string is
        // returned unchanged.
        if (word.length() > 0) {
            String first = word.substring(0, 1);
            first = first.toUpperCase();
            word = first + word.substring(1);
        }
        return word;
    }
}
