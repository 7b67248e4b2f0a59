/*
 * Builds the ordered list of menu entries offered for one patient and gives the section heading
 * string each entry falls under. Both public methods re-read the patient's best tenant on every
 * call and dispatch to one of four private pairs: an entry builder and a section mapper. The list
 * and its headings therefore match as long as the patient's tenant does not change between the two
 * calls. The builders append entries in display order and drop some according to the app flavor,
 * patient flags, a call check, the default locale's language and the license company. No call
 * order is required, and the only shared state is the context and patient held from construction.
 */
package com.teldatia.clinician.nav;

import android.content.Context;

import androidx.annotation.StringRes;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.videocall.PatientCallViewModel;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.universal.Tenant;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Helps generate the menu for a single patient, modifying the menu based on product & feature configuration
 */
public class PatientMenuHelper {

    /**
     * Passed to every entry built and used for the application lookup and the call check; held for
     * the helper's whole lifetime.
     */
    private final Context mContext;
    /**
     * Patient whose tenant picks which menu is built and whose own flags gate single entries; the
     * same instance is handed to every entry.
     */
    private final Patient mPatient;

    /**
     * Stores both references as given and computes nothing, so the tenant and every gating flag
     * are read later, each time getEntries or getSectionResId runs.
     */
    public PatientMenuHelper(Context _context, Patient _patient) {
        mContext = _context;
        mPatient = _patient;
    }

    /**
     * Asks the patient on every call instead of keeping the answer, so a change in the patient's
     * tenant shows up on the next call of either public method.
     */
    private Tenant getBestTenant() {
        return mPatient.bestTenant();
    }

    // ---------------------------------------------------------------------------------------------------------------------------------
    // R E C O V E R Y   P A T H
    // ---------------------------------------------------------------------------------------------------------------------------------

    @StringRes
    private int getRPSectionResId(UniversalPatientMenuEntry _entry) {
        // Every type getRPEntries can add has a case here, so a type added to that builder needs a
        // case too or it falls to default. For example ABSTINENCE_CALENDAR yields data and
        // INVITE_SPONSOR_OR_MENTOR yields treatment_plan.
        switch (_entry.getType()) {
            case LOGS:
            case QUESTIONNAIRES:
            case CHARTS:
            case PRINT:
            case ABSTINENCE_CALENDAR:
                return R.string.data;
            case DIRECT_MESSAGES:
            case TEAM_MESSAGES:
            case AUDIO_CALL:
            case VIDEO_CALL:
            case SHARE_DOCUMENTS:
                return R.string.communicate;
            case CONFIGURE_LOG_QUESTIONS:
            case COPING_SKILLS:
            case MANAGE_GOALS:
            case MEDITATIONS:
            case TRIGGERS:
            case MEDICATIONS:
            case NOTIFICATION_PREFS:
            case PATIENTS_PROFILE:
            case CROSS_PROMOTION:
            case EXPECTATION:
            case RELATIONSHIPS:
            case RISKY_EVENTS:
            case PLACES_TO_AVOID:
            case ENJOYABLE_ACTIVITIES:
            case AUDIO_LESSONS:
            case INVITE_SPONSOR_OR_MENTOR:
                return R.string.treatment_plan;
            // Unlisted types give 0, which Android uses to mean no resource, so a caller has to
            // treat 0 as "no heading"; a resource lookup with 0 fails.
            default:
                return 0;
        }
    }

    /**
     * Appends entries in display order, keeping the data, communicate and treatment-plan groups
     * contiguous. With every gate passing it holds 26 entries; the volunteer variant with no call
     * permission and places hidden drops QUESTIONNAIRES, TEAM_MESSAGES, MEDICATIONS, both call
     * entries and PLACES_TO_AVOID, leaving 20.
     */
    private ArrayList<UniversalPatientMenuEntry> getRPEntries() {
        // Read once so the three volunteer checks below all see the same flavor answer.
        final boolean isVolunteerVersion = AppFlavorHelper.isRecoveryPathVariantVolunteer();
        ArrayList<UniversalPatientMenuEntry> entries = new ArrayList<>();
        // Data Menu
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.LOGS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CHARTS));
        if (!isVolunteerVersion)
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.QUESTIONNAIRES));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.ABSTINENCE_CALENDAR));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.PRINT));
        // Communicate Menu
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.DIRECT_MESSAGES));
        // Only team messages are dropped in the volunteer variant; direct messages stay for every
        // flavor.
        if (!isVolunteerVersion) entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.TEAM_MESSAGES));
        // Audio and video are added together or not at all, decided by the static check on this
        // context and patient; when it is false both are missing and the rest of the list is
        // unchanged.
        if (PatientCallViewModel.cacheCanCall(mContext, mPatient)) {
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.AUDIO_CALL));
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.VIDEO_CALL));
        }
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.SHARE_DOCUMENTS));
        // Configure Menu
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CONFIGURE_LOG_QUESTIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.COPING_SKILLS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MANAGE_GOALS));
        // Treatment Plan
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.RELATIONSHIPS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.RISKY_EVENTS));
        // The patient's own flag hides this entry; when it is true the list is one shorter and
        // RISKY_EVENTS is followed directly by ENJOYABLE_ACTIVITIES.
        if (!mPatient.dontSharePlacesToAvoidWithClinician()) entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.PLACES_TO_AVOID));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.ENJOYABLE_ACTIVITIES));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.TRIGGERS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEDITATIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.AUDIO_LESSONS));
        // Third volunteer gate; MEDICATIONS keeps its treatment_plan case in getRPSectionResId
        // either way.
        if (!isVolunteerVersion) {
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEDICATIONS));
        }
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.NOTIFICATION_PREFS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.EXPECTATION));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.PATIENTS_PROFILE));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CROSS_PROMOTION));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.INVITE_SPONSOR_OR_MENTOR));
        return entries;
    }

    // ---------------------------------------------------------------------------------------------------------------------------------
    // R E C O V E R Y   R E C O R D
    // ---------------------------------------------------------------------------------------------------------------------------------

    @StringRes
    private int getRRSectionResId(UniversalPatientMenuEntry _entry) {
        // Same shape as the other mappers, with data, communicate and treatment_plan headings;
        // every type getRREntries can add, including the locale- and license-gated ones, has a
        // case here.
        switch (_entry.getType()) {
            case LOGS:
            case LOG_CALENDAR:
            case CHARTS:
            case QUESTIONNAIRES:
            case SUPPLEMENTS:
            case PRINT:
            case DBT_DIARY_CARDS:
                return R.string.data;
            case DIRECT_MESSAGES:
            case TEAM_MESSAGES:
            case AUDIO_CALL:
            case VIDEO_CALL:
            case SHARE_DOCUMENTS:
                return R.string.communicate;
            case CONFIGURE_LOG_QUESTIONS:
            case GOALS_AND_SKILLS_PROGRAM:
            case ASSIGN_HOMEWORK:
            case COPING_SKILLS:
            case MANAGE_GOALS:
            case MANAGE_CLINICAL_GOALS:
            case MANAGE_MEAL_LOGGING_GOALS:
            case MEDITATIONS:
            case TRIGGERS:
            case MEDICATIONS:
            case NOTIFICATION_PREFS:
            case PATIENTS_PROFILE:
            case CROSS_PROMOTION:
            case EXPECTATION:
            case MEAL_PLANNER:
            case EXCHANGE_TARGETS:
                return R.string.treatment_plan;
            default:
                return 0;
        }
    }

    /**
     * Appends in display order; besides the call check, entries are gated by a patient feature
     * flag, the license company reported by the application and the default locale's language
     * code, so the result can differ between two calls if the locale changes in between.
     */
    private ArrayList<UniversalPatientMenuEntry> getRREntries() {
        ArrayList<UniversalPatientMenuEntry> entries = new ArrayList<>();
        // Data
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.LOGS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.LOG_CALENDAR));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CHARTS));
        // Placed between CHARTS and QUESTIONNAIRES only when the patient reports support for the
        // feature, so the data group's order shifts with that flag.
        if (mPatient.supportsDbtDiaryCardsFeature()) entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.DBT_DIARY_CARDS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.QUESTIONNAIRES));
        // The application may not be obtainable from this context; the null case is handled on the
        // next line by treating the license company as not matching.
        final Application app = ContextUtil.getApp(mContext);
        // hasLicenseCompany is checked first so getLicenseCompany is only consulted when one is
        // reported. The single result both adds SUPPLEMENTS here and, further down, removes
        // EXCHANGE_TARGETS.
        final boolean isAlsana = app == null ? false : app.hasLicenseCompany() && app.getLicenseCompany().equals("Alsana");
        if (isAlsana)
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.SUPPLEMENTS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.PRINT));
        // Communicate
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.DIRECT_MESSAGES));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.TEAM_MESSAGES));
        if (PatientCallViewModel.cacheCanCall(mContext, mPatient)) {
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.AUDIO_CALL));
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.VIDEO_CALL));
        }
        // alt is reused for four locale tests and reassigned before each use, so every gate reads
        // only the test just above it; moving these lines apart would gate entries on the wrong
        // test. The language is the default locale's lowercase ISO 639 code read at call time,
        // such as "de" or "en".
        boolean alt = !Locale.getDefault().getLanguage().equals("de");
        if (alt) {
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.SHARE_DOCUMENTS));
        }
        // Configure
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CONFIGURE_LOG_QUESTIONS));
        // Here alt is true only for English, and it gates both entries below.
        alt = Locale.getDefault().getLanguage().equals("en");
        if (alt) entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.ASSIGN_HOMEWORK));
        if (alt) entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.GOALS_AND_SKILLS_PROGRAM));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.COPING_SKILLS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MANAGE_GOALS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEDITATIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.TRIGGERS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEAL_PLANNER));
        // EXCHANGE_TARGETS needs both a non-matching license company and a non-German language.
        // Worked through: in German neither SHARE_DOCUMENTS nor EXCHANGE_TARGETS is added and the
        // English-only entries are dropped too; in French SHARE_DOCUMENTS and EXCHANGE_TARGETS
        // appear but ASSIGN_HOMEWORK, GOALS_AND_SKILLS_PROGRAM and EXPECTATION do not; in English
        // all of them appear, except EXCHANGE_TARGETS when the license check matched.
        alt = !Locale.getDefault().getLanguage().equals("de");
        if (!isAlsana && alt) entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.EXCHANGE_TARGETS));
        // Switched back to the English test for EXPECTATION, the last locale gate.
        alt = Locale.getDefault().getLanguage().equals("en");
        if (alt) entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.EXPECTATION));
        // Treatment Plan
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEDICATIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.NOTIFICATION_PREFS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.PATIENTS_PROFILE));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CROSS_PROMOTION));
        return entries;
    }

    // ---------------------------------------------------------------------------------------------------------------------------------
    // N O U R I S H L Y
    // ---------------------------------------------------------------------------------------------------------------------------------

    @StringRes
    private int getNYSectionResId(UniversalPatientMenuEntry _entry) {
        // Unlike the other three mappers, the types that are neither data nor communicate map to
        // the customize heading here instead of treatment_plan; every type getNYEntries adds is
        // covered.
        switch (_entry.getType()) {
            case LOGS:
            case LOG_CALENDAR:
            case CHARTS:
            case PRINT:
                return R.string.data;
            case DIRECT_MESSAGES:
            case TEAM_MESSAGES:
            case SHARE_DOCUMENTS:
            case AUDIO_CALL:
            case VIDEO_CALL:
                return R.string.communicate;
            case CONFIGURE_LOG_QUESTIONS:
            case GOALS_AND_SKILLS_PROGRAM:
            case COPING_SKILLS:
            case MANAGE_GOALS:
            case MANAGE_CLINICAL_GOALS:
            case MANAGE_MEAL_LOGGING_GOALS:
            case MEDITATIONS:
            case NOTIFICATION_PREFS:
            case PATIENTS_PROFILE:
            case CROSS_PROMOTION:
            case EXPECTATION:
            case MEAL_PLANNER:
            case MEDICATIONS:
            case EXCHANGE_TARGETS:
                return R.string.customize;
            default:
                return 0;
        }

    }

    /**
     * The only conditional step is the call check, so the list has 22 entries when calls are
     * allowed and 20 otherwise; everything else is a fixed sequence in display order.
     */
    private ArrayList<UniversalPatientMenuEntry> getNYEntries() {
        ArrayList<UniversalPatientMenuEntry> entries = new ArrayList<>();
        // Data Menu
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.LOGS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.LOG_CALENDAR));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CHARTS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.PRINT));
        // Communicate Menu
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.DIRECT_MESSAGES));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.TEAM_MESSAGES));
        // Same paired audio and video gate as the other builders.
        if (PatientCallViewModel.cacheCanCall(mContext, mPatient)) {
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.AUDIO_CALL));
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.VIDEO_CALL));
        }
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.SHARE_DOCUMENTS));
        // Configure Menu
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEAL_PLANNER));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.GOALS_AND_SKILLS_PROGRAM));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CONFIGURE_LOG_QUESTIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEDITATIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.EXCHANGE_TARGETS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MANAGE_CLINICAL_GOALS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MANAGE_MEAL_LOGGING_GOALS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.COPING_SKILLS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.EXPECTATION));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEDICATIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.NOTIFICATION_PREFS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.PATIENTS_PROFILE));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CROSS_PROMOTION));
        return entries;
    }

    // ---------------------------------------------------------------------------------------------------------------------------------
    // M O O D   L I N K S
    // ---------------------------------------------------------------------------------------------------------------------------------

    @StringRes
    private int getMLSectionResId(UniversalPatientMenuEntry _entry) {
        // Covers ANXIETY_EXPOSURES and ENJOYABLE_ACTIVITIES for Mood Links. AUDIO_LESSONS, added
        // by getMLEntries, maps to treatment plan.
        switch (_entry.getType()) {
            // DBT_DIARY_CARDS sits under data here, matching where getMLEntries inserts it when
            // the patient supports it.
            case LOGS:
            case LOG_CALENDAR:
            case CHARTS:
            case QUESTIONNAIRES:
            case PRINT:
            case DBT_DIARY_CARDS:
                return R.string.data;
            case DIRECT_MESSAGES:
            case TEAM_MESSAGES:
            case AUDIO_CALL:
            case VIDEO_CALL:
            case SHARE_DOCUMENTS:
                return R.string.communicate;
            case CONFIGURE_LOG_QUESTIONS:
            case GOALS_AND_SKILLS_PROGRAM:
            case COPING_SKILLS:
            case MANAGE_GOALS:
            case MEDITATIONS:
            case TRIGGERS:
            case MEDICATIONS:
            case NOTIFICATION_PREFS:
            case PATIENTS_PROFILE:
            case CROSS_PROMOTION:
            case EXPECTATION:
            case ENJOYABLE_ACTIVITIES:
            case ANXIETY_EXPOSURES:
            case AUDIO_LESSONS:
                return R.string.treatment_plan;
            default:
                return 0;
        }
    }

    /**
     * Like getRREntries it gates DBT_DIARY_CARDS on the patient and the call pair on the call
     * check, but it has no flavor, license or locale gates; the list runs from 22 entries with
     * neither feature to 25 with both.
     */
    private ArrayList<UniversalPatientMenuEntry> getMLEntries() {
        ArrayList<UniversalPatientMenuEntry> entries = new ArrayList<>();
        // Data Menu
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.LOGS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.LOG_CALENDAR));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.QUESTIONNAIRES));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CHARTS));
        // Inserted after CHARTS and before PRINT, so PRINT's position in the data group depends on
        // this patient flag.
        if (mPatient.supportsDbtDiaryCardsFeature()) entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.DBT_DIARY_CARDS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.PRINT));
        // Communicate Menu
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.DIRECT_MESSAGES));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.TEAM_MESSAGES));
        if (PatientCallViewModel.cacheCanCall(mContext, mPatient)) {
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.AUDIO_CALL));
            entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.VIDEO_CALL));
        }
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.SHARE_DOCUMENTS));
        // Treatment Plan
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CONFIGURE_LOG_QUESTIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.GOALS_AND_SKILLS_PROGRAM));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.COPING_SKILLS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MANAGE_GOALS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.ANXIETY_EXPOSURES));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.ENJOYABLE_ACTIVITIES));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.TRIGGERS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEDITATIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.AUDIO_LESSONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.MEDICATIONS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.NOTIFICATION_PREFS));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.EXPECTATION));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.PATIENTS_PROFILE));
        entries.add(new UniversalPatientMenuEntry(mContext, mPatient, PatientMenuEntryType.CROSS_PROMOTION));
        return entries;
    }

    // ---------------------------------------------------------------------------------------------------------------------------------
    // P U B L I C
    // ---------------------------------------------------------------------------------------------------------------------------------

    public ArrayList<UniversalPatientMenuEntry> getEntries() {
        // The tenant is fetched per call; each known tenant gets a freshly built list of new
        // entries, so a caller can modify the result without affecting later calls.
        switch (getBestTenant()) {
            case RECOVERY_RECORD: return getRREntries();
            case NOURISHLY: return getNYEntries();
            case RECOVERY_PATH: return getRPEntries();
            case MOOD_LINKS: return getMLEntries();
            // Any other tenant gets an empty list rather than null, so callers can iterate the
            // result without a check.
            default: return new ArrayList<>();
        }
    }

    /**
     * Uses the same tenant switch as getEntries, so each entry from that list gets its heading
     * from the matching mapper; an entry built for a different tenant's menu may land under
     * another heading or get 0.
     */
    @StringRes
    public int getSectionResId(UniversalPatientMenuEntry _entry) {
        switch (getBestTenant()) {
            case RECOVERY_RECORD: return getRRSectionResId(_entry);
            case NOURISHLY: return getNYSectionResId(_entry);
            case RECOVERY_PATH: return getRPSectionResId(_entry);
            case MOOD_LINKS: return getMLSectionResId(_entry);
            // Unknown tenants give 0 for every entry, consistent with getEntries returning no
            // entries for them.
            default: return 0;
        }
    }

}
