/*
 * Describes each entry of the clinician's More menu: its long and short display strings, its icons
 * for the main menu and the bar menu, and the screen it opens. Callers read a constant's names and
 * icons to render it, then call getIntent on the chosen constant, which logs a navigation
 * analytics event and builds the Intent to start. Display names are resolved from string resources
 * at call time against the given Context, so they follow that Context's locale and the
 * patients-or-clients wording chosen by StringHelper.
 */
package com.teldatia.clinician.nav;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.groups.NyGroupHome;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.coworkermessaging.CoWorkerConversations;
import com.teldatia.clinician.screens.expectation.ExpectationSettingsActivity;
import com.teldatia.clinician.screens.ideas.IdeasActivity;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.misc.AboutUs;
import com.teldatia.clinician.screens.misc.ComplianceRegion;
import com.teldatia.clinician.screens.misc.FAQAndSupport;
import com.teldatia.clinician.screens.misc.HelpAndSupport;
import com.teldatia.clinician.screens.misc.YourProfile;
import com.teldatia.clinician.screens.mulitpatient.MessageMultiplePatients;
import com.teldatia.clinician.screens.sharedocuments.ShareDocuments;
import com.teldatia.clinician.screens.subscription.Pricing;
import com.teldatia.clinician.screens.twofa.SettingsTwoFactorAuth;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Locale;

/**
 * Constants pass, in order, the long-name string, main-menu icon, short-name string and bar-menu
 * icon resource ids; declaration order is also the order values() returns them in.
 */
public enum MoreMenuEntry {
    IDEAS(R.string.title_ideas, R.drawable.more_menu_icon_ideas,
            R.string.title_ideas, R.drawable.more_menu_icon_ideas),
    MEAL_PLAN_BROWSER(R.string.meal_plan_browser, R.drawable.patient_menu_meal_planner,
            R.string.meal_plan_browser, R.drawable.bar_menu_icon_patient_meal_planner_selected),
    /**
     * The true flag marks both name strings of this entry as format strings that take the
     * patients-or-clients word; it is the only constant built with the five-argument constructor,
     * so the only one where the flag is set.
     */
    MESSAGE_MULTIPLE_PATIENTS(R.string.message_multiple_patients, true, R.drawable.main_menu_coworker_messages,
            R.string.message_multiple_patients, R.drawable.bar_menu_icon_patient_messages_selected),
    COWORKER_MESSAGING(R.string.coworker_messaging, R.drawable.main_menu_coworker_messages,
            R.string.coworker, R.drawable.bar_menu_icon_patient_messages_selected),
    PROFILE(R.string.your_profile, R.drawable.main_menu_your_profile,
            R.string.title_profile, R.drawable.bar_menu_icon_clinician_profile_selected),
    TWO_FACTOR_AUTH(R.string.manage_two_factor_auth, R.drawable.main_menu_two_factor_auth,
            R.string.twofa, R.drawable.main_menu_two_factor_auth),
    EXPECTATION(R.string.expectation_settings, R.drawable.main_menu_expectation_settings,
            R.string.expectations, R.drawable.main_menu_expectation_settings),
    TUTORIALS(R.string.tutorials, R.drawable.main_menu_tutorials,
            R.string.tutorials, R.drawable.bar_menu_icon_tutorials_selected),
    RUN_PRODUCT_TOUR(R.string.run_product_tour, R.drawable.product_tour,
            R.string.run_product_tour, R.drawable.product_tour),
    RE_RUN_PRODUCT_TOUR(R.string.re_run_product_tour, R.drawable.product_tour,
            R.string.re_run_product_tour, R.drawable.product_tour),
    STOP_PRODUCT_TOUR(R.string.stop_product_tour, R.drawable.product_tour,
            R.string.stop_product_tour, R.drawable.product_tour),
    FAQ(R.string.faq_and_support, R.drawable.main_menu_faq_and_support,
            R.string.support, R.drawable.bar_menu_icon_faq_support_selected),
    HELP(R.string.help_and_support, R.drawable.main_menu_faq_and_support,
            R.string.help, R.drawable.bar_menu_icon_faq_support_selected),
    PRICING(R.string.pricing_and_plans, R.drawable.main_menu_pricing_and_plans,
            R.string.pricing, R.drawable.bar_menu_icon_pricing_selected),
    ABOUT(R.string.activity_title_about, R.drawable.main_menu_about,
            R.string.activity_title_about, R.drawable.bar_menu_icon_about_selected),
    COMPLIANCE_REGION(R.string.activity_title_compliance_region, R.drawable.main_menu_compliance_region,
            R.string.activity_title_compliance_region, R.drawable.main_menu_compliance_region),
    SHARE_DOCUMENTS(R.string.share_documents, R.drawable.menu_icon_documents,
            R.string.share_documents, R.drawable.menu_icon_documents),
    UNITED_HEALTHCARE(R.string.unitedhealthcare_members, R.drawable.menu_icon_united_healthcare,
            R.string.unitedhealthcare_members, R.drawable.menu_icon_united_healthcare),
    PRIVATE_GROUPS(R.string.private_groups, R.drawable.patient_menu_team_chats,
            R.string.private_groups, R.drawable.patient_menu_team_chats);

    /**
     * String resource id for the full label, read by getLongName.
     */
    private int mLongNameResId;
    /**
     * When true, both name resources are formatted with one argument instead of read as plain
     * strings.
     */
    private boolean mNeedsPatientArg;
    private int mMainMenuIconResId;
    /**
     * String resource id for the compact label, read by getShortName.
     */
    private int mShortNameResId;
    /**
     * Drawable resource id shown for this entry in the bar menu, separate from the main-menu icon.
     */
    private int mBarMenuIconResId;

    /**
     * Used by every entry whose names take no format argument; it delegates with needsPatientArg
     * set to false.
     */
    MoreMenuEntry(int longNameResId, int mainMenuIconResId, int shortNameResId,
                  int barMenuIconResId) {
        this(longNameResId, false, mainMenuIconResId, shortNameResId, barMenuIconResId);
    }

    MoreMenuEntry(int longNameResId, boolean needsPatientArg, int mainMenuIconResId,
                  int shortNameResId, int barMenuIconResId) {
        mLongNameResId = longNameResId;
        mNeedsPatientArg = needsPatientArg;
        mMainMenuIconResId = mainMenuIconResId;
        mShortNameResId = shortNameResId;
        mBarMenuIconResId = barMenuIconResId;
    }

    /**
     * With mNeedsPatientArg set, the resource is formatted with the localized word whose id
     * StringHelper picks between patients and clients; otherwise the resource is returned as is,
     * so a format placeholder in it would stay unfilled.
     */
    public String getShortName(Context context) {
        String shortName;
        if (mNeedsPatientArg) {
            StringHelper stringHelper = new StringHelper(context);
            shortName = context.getString(mShortNameResId, context.getString(stringHelper.getPatientsClientsResId()));
        } else {
            shortName = context.getString(mShortNameResId);
        }

        return shortName;
    }

    /**
     * Same resolution as getShortName, applied to the long-name resource.
     */
    public String getLongName(Context context) {
        String longName;
        if (mNeedsPatientArg) {
            StringHelper stringHelper = new StringHelper(context);
            longName = context.getString(mLongNameResId, context.getString(stringHelper.getPatientsClientsResId()));
        } else {
            longName = context.getString(mLongNameResId);
        }

        return longName;
    }

    /**
     * Returns a drawable resource id, not a loaded Drawable; the caller resolves it.
     */
    public int getMainMenuIcon() {
        return mMainMenuIconResId;
    }

    public int getBarMenuIcon() {
        return mBarMenuIconResId;
    }

    /**
     * Each handled case first records an analytics event with category ClickedNav, a screen label
     * and a fixed tag, then builds the Intent; nothing is started here, so the caller must launch
     * the result and handle null. The app argument is only read in the TUTORIALS branch.
     */
    public Intent getIntent(Application app, Context context, String gaId) {
        Intent intent = null;

        switch (this) {
            case IDEAS:
                RRAnalytics.event(gaId, "ClickedNav", "Ideas", "Ahe6ao4x");
                intent = new Intent(context, IdeasActivity.class);
                break;

            case MEAL_PLAN_BROWSER:
                RRAnalytics.event(gaId, "ClickedNav", "MealPlanBrowser", "Phebao4x");
                // The target activity class comes from the flavor configuration's variant lookup
                // instead of a fixed class, so which screen opens depends on the build's
                // FlavorConfig.
                intent = new Intent(context, FlavorConfig.getInstance().
                        getVariantClass(FlavorConfigInterface.VariantType.REACT_MEAL_PLAN_BROWSER));
                break;

            case MESSAGE_MULTIPLE_PATIENTS:
                RRAnalytics.event(gaId, "ClickedNav", "MessageMultiplePatients", "Thebao4x");
                intent = new Intent(context, MessageMultiplePatients.class);
                break;

            case COWORKER_MESSAGING:
                RRAnalytics.event(gaId, "ClickedNav", "Co-WorkerMessaging", "kohWash4");
                intent = new Intent(context, CoWorkerConversations.class);
                break;

            case PROFILE:
                RRAnalytics.event(gaId, "ClickedNav", "Profile", "Hah2hee9");
                intent = new Intent(context, YourProfile.class);
                break;

            case TWO_FACTOR_AUTH:
                RRAnalytics.event(gaId, "ClickedNav", "TwoFactorAuth", "28dkjq9s");
                intent = new Intent(context, SettingsTwoFactorAuth.class);
                break;

            case EXPECTATION:
                RRAnalytics.event(gaId, "ClickedNav", "ExpectationSettings", "Aik0eing");
                intent = new Intent(context, ExpectationSettingsActivity.class);
                break;

            case TUTORIALS: {
                RRAnalytics.event(gaId, "ClickedNav", "Tutorials", "eegh0Mie");
                StringHelper stringHelper = new StringHelper(context);
                // The address joins the server base URL, a fixed iphone path segment, a fresh UUID
                // from the app as vr, prefer_client as 1 or 0 from StringHelper, and the default
                // locale's language code; formatting with Locale.US keeps the %d digit ASCII
                // whatever the device locale.
                String url = String.format(Locale.US, "%s/tutorials/clinician/%s?vr=%s&prefer_client=%d&locale=%s&browser=1",
                        app.serverBaseUrl(), "iphone", app.createUuid(), stringHelper.preferClient() ? 1 : 0,
                        Locale.getDefault().getLanguage());
                // ACTION_VIEW hands the URI to whichever installed app handles viewing it, rather
                // than to an activity of this app.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                break;
            }

            // Both tour entries share one branch and one analytics label, so they produce
            // identical Intents: the activity feed with the scrollToTop extra set to true.
            case RE_RUN_PRODUCT_TOUR:
            case RUN_PRODUCT_TOUR: {
                RRAnalytics.event(gaId, "ClickedNav", "ProductTour", "uQu6hei6");
                intent = new Intent(context, ActivityFeed.class);
                intent.putExtra("scrollToTop", true);
                break;
            }
            case FAQ:
                RRAnalytics.event(gaId, "ClickedNav", "FAQ&Support", "phae9Sue");
                intent = new Intent(context, FAQAndSupport.class);
                break;

            case HELP:
                RRAnalytics.event(gaId, "ClickedNav", "Help&Support", "Ihae9Sue");
                intent = new Intent(context, HelpAndSupport.class);
                break;

            case PRICING:
                RRAnalytics.event(gaId, "ClickedNav", "Licensing", "lap4OhJ1");
                intent = new Intent(context, Pricing.class);
                break;

            case ABOUT:
                RRAnalytics.event(gaId, "ClickedNav", "About", "Uu2ritee");
                intent = new Intent(context, AboutUs.class);
                break;

            case COMPLIANCE_REGION:
                RRAnalytics.event(gaId, "ClickedNav", "ComplianceRegion", "au3daeCh");
                intent = new Intent(context, ComplianceRegion.class);
                break;
            case SHARE_DOCUMENTS: {
                RRAnalytics.event(gaId, "ClickedNav", "ShareDocuments", "dk932sla");
                intent = new Intent(context, ShareDocuments.class);
                // This is the only branch that adds forAllPatients, set to true, to the
                // ShareDocuments Intent.
                intent.putExtra("forAllPatients", true);
                break;
            }

            case UNITED_HEALTHCARE:
                RRAnalytics.event(gaId, "ClickedNav", "UnitedHealthcare", "tt932sla");
                // As with MEAL_PLAN_BROWSER, the screen class is resolved through FlavorConfig's
                // variant lookup.
                intent = new Intent(context, FlavorConfig.getInstance().
                        getVariantClass(FlavorConfigInterface.VariantType.UNITED_HEALTHCARE_MEMBERS));
                break;

            case PRIVATE_GROUPS:
                RRAnalytics.event(gaId, "ClickedNav", "PrivateGroups", "9iu32sla");
                intent = new Intent(context, NyGroupHome.class);
                break;


            // Reached by STOP_PRODUCT_TOUR, which has no case of its own, and by any constant
            // added without one; intent stays null and no analytics event is sent.
            default:
                break;
        }

        return intent;
    }
}
