/*
 * Walks the subscription screens under Robolectric with a signed-in clinician on the free plan.
 * The first test goes from the pricing list to MonthlyOrYearly and checks the intent that would
 * open Payment. The other two build MonthlyOrYearly or Payment directly from hand-made intents
 * carrying the same extras. Each test ends by checking that the account's plan is still FREE, and
 * the payment tests wait for the dialog the app shows instead.
 */
package com.teldatia.clinician.screens.subscription;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.dialogText;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.screens.patient.Screen;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 28: the unpaid account sees the free plan as its own and the paid plans as upgrades; a bad
 * card never reaches Stripe, and a good one still leaves the account unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Test
    public void pricingShowsTheFreePlanAsCurrentAndOffersTheUpgrade() throws Exception {
        // signIn returns the Application, whose plan is read at the end.
        Application app = SignedInClinician.signIn();
        Activity pricing = SignedInClinician.fromMoreMenu(MoreMenuEntry.PRICING);
        ListView plans = (ListView) view(pricing, R.id.listView);
        // Waits until rows have been laid out, which happens after the plans load.
        idleUntil(() -> plans.getChildCount() > 0);

        View free = Finger.row(plans, 0);
        assertEquals("Free", ((TextView) free.findViewById(R.id.displayName)).getText().toString());
        // The free row is marked current and offers no upgrade button.
        assertEquals(View.VISIBLE, free.findViewById(R.id.currentTextView).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.upgradeButton).getVisibility());
        assertEquals(Application.SubscriptionPlan.FREE, app.getSubscriptionPlan());

        // Every paid plan is an upgrade from the free one.
        assertEquals(5, plans.getAdapter().getCount());
        View basic = Finger.row(plans, 2);
        assertEquals("Basic", ((TextView) basic.findViewById(R.id.displayName)).getText().toString());
        // Its prices carry the dollar sign, as the Pay button does.
        assertNotNull(Screen.withText(basic, "$"));
        Button upgrade = basic.findViewById(R.id.upgradeButton);
        assertEquals(pricing.getString(R.string.upgrade), upgrade.getText().toString());
        // The tap only records a start for a result, so the test builds MonthlyOrYearly itself
        // from that intent.
        Finger.tap(upgrade);

        Intent choose = shadowOf(pricing).getNextStartedActivityForResult().intent;
        assertEquals(MonthlyOrYearly.class.getName(), choose.getComponent().getClassName());
        Activity monthlyOrYearly = Robolectric.buildActivity(MonthlyOrYearly.class, choose).setup().get();
        // The monthly choice passes the plan name and its price in cents on to Payment.
        click(monthlyOrYearly, R.id.monthlyPayButton);
        Intent pay = shadowOf(monthlyOrYearly).getNextStartedActivityForResult().intent;
        assertEquals(Payment.class.getName(), pay.getComponent().getClassName());
        assertEquals("basic", pay.getStringExtra("stripePlanName"));
        assertEquals(2999, pay.getIntExtra("amountCents", 0));
    }

    @Test
    public void aValidCardEndsInTheErrorDialogOnTheFreePlan() throws Exception {
        Application app = SignedInClinician.signIn();
        // These extras have the same names as the ones the first test saw going from
        // MonthlyOrYearly to Payment.
        Intent pay = new Intent(app, Payment.class);
        pay.putExtra("isYearly", false);
        pay.putExtra("displayName", "Basic");
        pay.putExtra("amountCents", 2999);
        pay.putExtra("stripePlanName", "basic");
        pay.putExtra("isDowngrade", false);
        Activity payment = Robolectric.buildActivity(Payment.class, pay).setup().get();
        Finger.type(payment, R.id.number, "4242 4242 4242 4242");
        Finger.type(payment, R.id.cvc, "123");
        Spinner year = (Spinner) view(payment, R.id.expYear);
        // Finger.reach is called on the spinner before the year is set; position 1 is its second
        // entry.
        Finger.reach(year);
        year.setSelection(1);
        click(payment, R.id.save);

        // No card token can be had here, so the app shows its error dialog and charges nothing.
        idleUntil(() -> dialogText().contains("error"));
        String dialog = Screen.dialogText();
        // The dialog text starts with the validationErrors string followed by the line error.
        assertTrue(dialog, dialog.startsWith(payment.getString(R.string.validationErrors) + "\nerror\n"));
        assertEquals(Application.SubscriptionPlan.FREE, app.getSubscriptionPlan());
    }

    @Test
    public void invalidCardNumberIsRefusedBeforeAnyCharge() throws Exception {
        Application app = SignedInClinician.signIn();
        Intent choose = new Intent(app, MonthlyOrYearly.class);
        choose.putExtra("displayName", "Pro");
        // Prices are in cents: 1999 monthly and 19990 yearly.
        choose.putExtra("monthlyPriceCents", 1999);
        choose.putExtra("yearlyPriceCents", 19990);
        choose.putExtra("stripePlanName", "pro");
        choose.putExtra("isDowngrade", false);
        Activity monthlyOrYearly = Robolectric.buildActivity(MonthlyOrYearly.class, choose).setup().get();

        click(monthlyOrYearly, R.id.monthlyPayButton);
        Intent pay = shadowOf(monthlyOrYearly).getNextStartedActivityForResult().intent;
        // The monthly choice passes the monthlyPriceCents value, 1999, as the amount.
        assertEquals(1999, pay.getIntExtra("amountCents", 0));
        Activity payment = Robolectric.buildActivity(Payment.class, pay).setup().get();
        // The Save button shows the amount of 1999 cents as $19.99.
        assertTrue(((TextView) view(payment, R.id.save)).getText().toString().contains("$19.99"));
        // This number differs from the one in the previous test only in its last digit, and it
        // must be refused.
        Finger.type(payment, R.id.number, "4242 4242 4242 4241");
        Finger.type(payment, R.id.cvc, "123");
        click(payment, R.id.save);

        // The refusal comes as a dialog, and the plan stays free.
        idleUntil(() -> dialogText().contains(payment.getString(R.string.the_card_number_that_you_entered_is_invalid)));
        assertEquals(Application.SubscriptionPlan.FREE, app.getSubscriptionPlan());
    }
}
