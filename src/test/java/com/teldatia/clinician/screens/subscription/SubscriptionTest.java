package com.teldatia.clinician.screens.subscription;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.dialogText;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 28: the unpaid account sees the free plan as its own, and a bad card never reaches Stripe. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Test
    public void pricingShowsTheFreePlanAsCurrent() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity pricing = SignedInClinician.fromMoreMenu(MoreMenuEntry.PRICING);
        ListView plans = (ListView) view(pricing, R.id.listView);
        idleUntil(() -> plans.getChildCount() > 0);

        View free = plans.getChildAt(0);
        assertEquals(1, plans.getAdapter().getCount());
        assertEquals("Free", ((TextView) free.findViewById(R.id.displayName)).getText().toString());
        assertEquals(View.VISIBLE, free.findViewById(R.id.currentTextView).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.upgradeButton).getVisibility());
        assertEquals(Application.SubscriptionPlan.FREE, app.getSubscriptionPlan());
    }

    @Test
    public void invalidCardNumberIsRefusedBeforeAnyCharge() throws Exception {
        Application app = SignedInClinician.signIn();
        Intent choose = new Intent(app, MonthlyOrYearly.class);
        choose.putExtra("displayName", "Pro");
        choose.putExtra("monthlyPriceCents", 1999);
        choose.putExtra("yearlyPriceCents", 19990);
        choose.putExtra("stripePlanName", "pro");
        choose.putExtra("isDowngrade", false);
        Activity monthlyOrYearly = Robolectric.buildActivity(MonthlyOrYearly.class, choose).setup().get();

        click(monthlyOrYearly, R.id.monthlyPayButton);
        Intent pay = shadowOf(monthlyOrYearly).getNextStartedActivityForResult().intent;
        assertEquals(1999, pay.getIntExtra("amountCents", 0));
        Activity payment = Robolectric.buildActivity(Payment.class, pay).setup().get();
        assertTrue(((TextView) view(payment, R.id.save)).getText().toString().contains("$19.99"));
        Finger.type(payment, R.id.number, "4242 4242 4242 4241");
        Finger.type(payment, R.id.cvc, "123");
        click(payment, R.id.save);

        idleUntil(() -> dialogText().contains(payment.getString(R.string.the_card_number_that_you_entered_is_invalid)));
        assertEquals(Application.SubscriptionPlan.FREE, app.getSubscriptionPlan());
    }
}
