/*
 * Maps one patient-menu entry type to what a clinician's patient menu needs for it: an Intent that
 * opens the screen, an icon resource and a display label. The result depends on the entry type
 * fixed at construction and on the patient's best tenant, which each tenant check reads again from
 * the Patient. For several entries the RR/NY, RP and ML tenants get different screens or labels.
 * getIntent records an analytics click event tagged with the caller's source before it builds the
 * Intent. A type or tenant with no matching branch yields null, 0 or an empty string.
 */
package com.teldatia.clinician.nav;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.teldatia.AppFlavorHelper;
import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.patient.ConfigureLogQuestions;
import com.teldatia.clinician.screens.patient.CrossPromotion;
import com.teldatia.clinician.screens.patient.PatientProfile;
import com.teldatia.clinician.screens.patient.abstinenceCalendar.AbstinenceCalendar;
import com.teldatia.clinician.screens.patient.anxietyexposures.AnxietyExposuresActivity;
import com.teldatia.clinician.screens.patient.audiolessons.AudioLessonsActivity;
import com.teldatia.clinician.screens.patient.charts.DataEventsChart;
import com.teldatia.clinician.screens.patient.charts.DataInsightsChart;
import com.teldatia.clinician.screens.patient.charts.DataTrendsChart;
import com.teldatia.clinician.screens.patient.charts.EPCOTTrendsChart;
import com.teldatia.clinician.screens.patient.charts.MLTrendsChart;
import com.teldatia.clinician.screens.patient.charts.RPTrendsChart;
import com.teldatia.clinician.screens.patient.copingtactics.CopingTacticsAssigned;
import com.teldatia.clinician.screens.patient.dbtdiarycard.WeeklyDBTDiaryCards;
import com.teldatia.clinician.screens.patient.enjoyable.EnjoyablePlannerActivity;
import com.teldatia.clinician.screens.patient.epcots.EPCOTList;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeTargetsActivity;
import com.teldatia.clinician.screens.patient.expectation.PatientExpectationSettingsActivity;
import com.teldatia.clinician.screens.patient.goals.ManageGoals;
import com.teldatia.clinician.screens.patient.goals.RPManageGoals;
import com.teldatia.clinician.screens.patient.homework.AssignHomework;
import com.teldatia.clinician.screens.patient.logs.LogViewer;
import com.teldatia.clinician.screens.patient.logs.MLConfigureLogging;
import com.teldatia.clinician.screens.patient.logs.PrintPDF;
import com.teldatia.clinician.screens.patient.logs.RPConfigureLoggingAndCheckIns;
import com.teldatia.clinician.screens.patient.logs.RPPrintPDF;
import com.teldatia.clinician.screens.patient.mealplanning.MealPlanDays;
import com.teldatia.clinician.screens.patient.mealplanning.UseNYClinicianForMealPlan;
import com.teldatia.clinician.screens.patient.medication.MedicationReminderActivity;
import com.teldatia.clinician.screens.patient.meditations.Meditations;
import com.teldatia.clinician.screens.patient.messages.DirectMessages;
import com.teldatia.clinician.screens.patient.messages.TeamMessages;
import com.teldatia.clinician.screens.patient.mytriggers.MyTriggerList;
import com.teldatia.clinician.screens.patient.notifications.MLNotificationPreferences;
import com.teldatia.clinician.screens.patient.notifications.NotificationPreferences;
import com.teldatia.clinician.screens.patient.notifications.RPNotificationPreferences;
import com.teldatia.clinician.screens.patient.placesToAvoid.PlacesToAvoidActivity;
import com.teldatia.clinician.screens.patient.program.GoalsAndSkillsProgramActivity;
import com.teldatia.clinician.screens.patient.questionnaires.MedicalQuestionnaires;
import com.teldatia.clinician.screens.patient.relationships.RelationshipsActivity;
import com.teldatia.clinician.screens.patient.riskyevents.RiskyEventPlannerActivity;
import com.teldatia.clinician.screens.patient.supplements.SupplementActivity;
import com.teldatia.clinician.screens.sharedocuments.ShareDocuments;
import com.teldatia.clinician.screens.videocall.CallPatientActivity;
import com.teldatia.clinician.screens.viewlog.calendar.LogCalendarActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.Tenant;
import com.teldatia.util.universal.UniversalString;

import java.util.Locale;

/**
 * One instance stands for one menu row for one patient; the context, patient and type are final,
 * so an instance never changes what it resolves to.
 */
@SuppressWarnings("deprecation")
public class UniversalPatientMenuEntry
{
	/**
	 * Used to build every Intent, to read the app configuration for the chart and questionnaire
	 * choices, and to resolve string resources.
	 */
	private final Context mContext;
	/**
	 * Source of the tenant behind every isRR/isNY/isRP/isML check, of the rrId used for calls and
	 * the questionnaire-tab key, and of the display name put into profile and invite labels.
	 */
	private final Patient mPatient;
	/**
	 * Selects the branch in getIntent, getMainMenuIcon and getName.
	 */
	private final PatientMenuEntryType mType;
	/**
	 * Bound to both the context and the patient, and used only by getUniversalString, so those
	 * labels are resolved through it rather than straight from the Context.
	 */
	private final UniversalString mUniversalString;
    /**
     * Supplies the resource id of the patient/client word that goes into the team chat label.
     */
    private final StringHelper mStringHelper;

    /**
     * Both helpers are built here once, so later label lookups reuse them instead of creating them
     * on every getName call.
     */
    public UniversalPatientMenuEntry(Context c, Patient p, PatientMenuEntryType type)
	{
		mContext = c;
		mPatient = p;
		mType = type;
        mUniversalString = new UniversalString(c, p);
        mStringHelper = new StringHelper(c);
	}
    /**
     * Not cached, so each tenant check asks the Patient again; a tenant change on the Patient
     * shows up in the next call.
     */
    private Tenant getPatientTenant()
    {
        return mPatient.bestTenant();
    }
    /**
     * Reopens the chart the user last viewed, using a global index stored in the app configuration
     * that defaults to 0. 0 gives DataInsightsChart and 1 gives DataEventsChart. Any other value,
     * such as 2 or -1, gives DataTrendsChart, so an unexpected stored value still yields an
     * Intent.
     */
    private Intent getRRNYChartIntent()
    {
        final int lastChartIdx = Application.getConf(mContext).getInt("last_chart_show_idx", 0);

        if (lastChartIdx == 0)
            return new Intent(mContext, DataInsightsChart.class);
        if (lastChartIdx == 1)
            return new Intent(mContext, DataEventsChart.class);
        else
            return new Intent(mContext, DataTrendsChart.class);

    }
    /**
     * Reopens the last questionnaire tab, using a key that holds the patient's rrId, so each
     * patient keeps its own choice; for rrId 42 the key is last_epcot_tab_shown_idx_42. Locale.US
     * keeps the digits in the key the same whatever the device locale is. A stored value of 0, or
     * no value, gives EPCOTList; any other value gives EPCOTTrendsChart.
     */
    private Intent getRRNYQuestionnairesIntent()
    {
        final int lastEPCotTabShownIdx = Application.getConf(mContext).getInt(String.format(Locale.US, "last_epcot_tab_shown_idx_%d", mPatient.rrId()), 0);

        if (lastEPCotTabShownIdx == 0)
            return new Intent(mContext, EPCOTList.class);
        else
            return new Intent(mContext, EPCOTTrendsChart.class);

    }
    /**
     * The arguments are passed on as the format arguments of Context.getString, filling the
     * placeholders in the resource.
     */
    private String getString(@StringRes int strId, Object ... args)
    {

        return mContext.getString(strId, args);
    }
    private String getString(@StringRes int strId)
    {

        return mContext.getString(strId);
    }
    /**
     * Resolves the id through the patient-bound UniversalString rather than the Context.
     */
    private String getUniversalString(@StringRes int strId)
    {

        return mUniversalString.getString(strId);
    }
    /**
     * Each of these four checks compares against one Tenant constant. A patient whose best tenant
     * matches none of them makes all four false, which is why some branches below leave the Intent
     * null.
     */
    private boolean isML()
    {
        return getPatientTenant() == Tenant.MOOD_LINKS;
    }

    private boolean isNY()
    {
        return getPatientTenant() == Tenant.NOURISHLY;
    }
    private boolean isRP()
    {
        return getPatientTenant() == Tenant.RECOVERY_PATH;
    }
    private boolean isRR()
    {
        return getPatientTenant() == Tenant.RECOVERY_RECORD;
    }
	/**
	 * The caller's source is passed to every analytics event, so a click is credited to the screen
	 * that showed the menu. The event is recorded before the Intent is built, so a click is still
	 * counted when the result is null. No branch in this switch attaches patient data to the
	 * Intent. The result is null for a type with no case, and for a tenant that none of the tenant
	 * branches covers.
	 */
	public Intent getIntent(final String source)
	{
        Intent x = null;
        switch (mType) {
            case LOGS:
                RRAnalytics.event(source, "ClickedNav", "Logs", "hu9chaiP", true);
                x = new Intent(mContext, LogViewer.class);
                break;

            case DBT_DIARY_CARDS:
                RRAnalytics.event(source, "ClickedNav", "DBTDiaryCard", "QD3KYds6", true);
                x = new Intent(mContext, WeeklyDBTDiaryCards.class);
                break;

            case ASSIGN_HOMEWORK:
                RRAnalytics.event(source, "ClickedNav", "AssignHomework", "UD3KYds6", true);
                x = new Intent(mContext, AssignHomework.class);
                break;

            case LOG_CALENDAR:
                RRAnalytics.event(source, "ClickedNav", "LogCalendar", "nD3KYds6", true);
                x = new Intent(mContext, LogCalendarActivity.class);
                break;

            // RR and NY share the remembered-chart choice; RP and ML each have one trends chart. A
            // tenant outside these four gets an event logged but a null Intent.
            case CHARTS:
                RRAnalytics.event(source, "ClickedNav", "Charts", "lohFa5wu", true);

                if (isRR() || isNY())
                    x = getRRNYChartIntent();
                else if (isRP())
                    x = new Intent(mContext, RPTrendsChart.class);
                else if (isML())
                    x = new Intent(mContext, MLTrendsChart.class);

                break;

            // Only RR/NY use the remembered EPCOT tab. Every other tenant, including one that none
            // of the checks covers, falls to MedicalQuestionnaires. Both branches send the same
            // event id with a different label.
            case QUESTIONNAIRES:
                if (isRR() || isNY()) {
                    RRAnalytics.event(source, "ClickedNav", "EpcotQuestionnaires", "wa9maeCh", true);
                    x = getRRNYQuestionnairesIntent();
                } else {
                    RRAnalytics.event(source, "ClickedNav", "RPQuestionnaires", "wa9maeCh", true);
                    x = new Intent(mContext, MedicalQuestionnaires.class);
                }

                break;

            case ABSTINENCE_CALENDAR:
                RRAnalytics.event(source, "ClickedNav", "AbstinenceCalendar", "kdio29ds", true);
                x = new Intent(mContext, AbstinenceCalendar.class);
                break;

            // RP and ML share RPPrintPDF. Any other tenant leaves x null.
            case PRINT:

                RRAnalytics.event(source, "ClickedNav", "Print", "nij5Aeyo", true);

                if (isRR() || isNY())
                    x = new Intent(mContext, PrintPDF.class);
                else if (isRP() || isML())
                    x = new Intent(mContext, RPPrintPDF.class);
                break;

            case DIRECT_MESSAGES:
                RRAnalytics.event(source, "ClickedNav", "DirectMessages", "ohthu6Ae", true);
                x = new Intent(mContext, DirectMessages.class);
                break;

            case TEAM_MESSAGES:
                RRAnalytics.event(source, "ClickedNav", "TeamChat", "iaX3zohM", true);
                x = new Intent(mContext, TeamMessages.class);
                break;

            // Video and audio calls go through the same launcher with the same rrId; only the
            // final boolean, true for audio, differs.
            case VIDEO_CALL:
                RRAnalytics.event(source, "ClickedNav", "VideoCall", "aksoc239", true);
                x = CallPatientActivity.getLaunchIntent(mContext, null, mPatient.rrId(), false);
                break;

            case AUDIO_CALL:
                RRAnalytics.event(source, "ClickedNav", "AudioCall", "ds2sdfa", true);
                x = CallPatientActivity.getLaunchIntent(mContext, null, mPatient.rrId(), true);
                break;

            case SHARE_DOCUMENTS:
                RRAnalytics.event(source, "ClickedNav", "ShareDocuments", "dia30skb", true);
                x = new Intent(mContext, ShareDocuments.class);
                break;

            // One menu row, three configuration screens chosen by tenant; a tenant outside the
            // four checks gets null.
            case CONFIGURE_LOG_QUESTIONS:
                RRAnalytics.event(source, "ClickedNav", "LogQuestionsAsked", "aiNg8tee", true);

                if (isRR() || isNY()) {
                    x = new Intent(mContext, ConfigureLogQuestions.class);
                }
                else if (isRP()) {
                    x = new Intent(mContext, RPConfigureLoggingAndCheckIns.class);
                }
                else if (isML()) {
                    x = new Intent(mContext, MLConfigureLogging.class);
                }

                break;

            case GOALS_AND_SKILLS_PROGRAM:
                RRAnalytics.event(source, "ClickedNav", "ProgramOfGoalsAndSKills", "aeng7Phu", true);
                x = new Intent(mContext, GoalsAndSkillsProgramActivity.class);
                break;

            case COPING_SKILLS:
                RRAnalytics.event(source, "ClickedNav", "CopingSkills", "ueng8Ao1", true);
                x = new Intent(mContext, CopingTacticsAssigned.class);
                break;

            // RP and ML open RPManageGoals limited to goals by the showJustGoals extra. Any other
            // non-RR/NY tenant leaves the case through the inner break with x still null. RR and
            // NY reach the plain ManageGoals Intent with no extra.
            case MANAGE_GOALS: {
                RRAnalytics.event(source, "ClickedNav", "ManageGoals", "ziN9xee6", true);

                if (!isRR() && !isNY()) {
                    if (isRP() || isML()) {
                        x = new Intent(mContext, RPManageGoals.class);
                        x.putExtra("showJustGoals", true);

                    }
                    break;
                }

                x = new Intent(mContext, ManageGoals.class);

                break;
            }

            // This case and the next open the same ManageGoals screen as the RR/NY goals entry,
            // told apart only by which boolean extra is set.
            case MANAGE_CLINICAL_GOALS: {
                RRAnalytics.event(source, "ClickedNav", "ManageClinicalGoals", "Aih0ou8l", true);
                x = new Intent(mContext, ManageGoals.class);
                x.putExtra("showJustClinicalGoals", true);
                break;
            }

            case MANAGE_MEAL_LOGGING_GOALS: {
                RRAnalytics.event(source, "ClickedNav", "ManageLoggingGoals", "xah5Eif3", true);
                x = new Intent(mContext, ManageGoals.class);
                x.putExtra("showJustLoggingGoals", true);
                break;
            }

            case RELATIONSHIPS:
                RRAnalytics.event(source, "ClickedNav", "Relationships", "atN9xee6", true);
                x = new Intent(mContext, RelationshipsActivity.class);
                break;

            case RISKY_EVENTS:
                RRAnalytics.event(source, "ClickedNav", "RiskyEvents", "e1N9xef6", true);
                x = new Intent(mContext, RiskyEventPlannerActivity.class);
                break;

            case PLACES_TO_AVOID:
                RRAnalytics.event(source, "ClickedNav", "PlacesToAvoid", "dk2oa4ka", true);
                x = new Intent(mContext, PlacesToAvoidActivity.class);
                break;

            case ANXIETY_EXPOSURES:
                RRAnalytics.event(source, "ClickedNav", "AnxietyExposures", "k20aksf9", true);
                x = new Intent(mContext, AnxietyExposuresActivity.class);
                break;

            case ENJOYABLE_ACTIVITIES:
                RRAnalytics.event(source, "ClickedNav", "EnjoyableActivities", "tjeixj33", true);
                x = new Intent(mContext, EnjoyablePlannerActivity.class);
                break;

            case TRIGGERS:
                RRAnalytics.event(source, "ClickedNav", "Triggers", "Aj3ix4hw", true);
                x = new Intent(mContext, MyTriggerList.class);
                break;

            case MEDITATIONS:
                RRAnalytics.event(source, "ClickedNav", "Meditations", "AiNg6aed", true);
                x = new Intent(mContext, Meditations.class);
                break;

            // Two conditions decide the screen. An NY patient in an app whose flavor is also
            // Nourishly gets the variant class that ClassFactory returns for
            // REACT_PATIENT_PLAN_SETTINGS. An NY patient in any other flavor gets
            // UseNYClinicianForMealPlan. Every non-NY patient gets MealPlanDays.
            case MEAL_PLANNER:
                RRAnalytics.event(source, "ClickedNav", "WeeklyMealPlanner", "AiPh1hii", true);

                if (isNY() && AppFlavorHelper.isNourishly())
                    x = new Intent(mContext, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.REACT_PATIENT_PLAN_SETTINGS));
                else {
                    if (isNY())
                        x = new Intent(mContext, UseNYClinicianForMealPlan.class);
                    else
                        x = new Intent(mContext, MealPlanDays.class);
                }

                break;

            case EXCHANGE_TARGETS:
                RRAnalytics.event(source, "ClickedNav", "ExchangeTargets", "ef0ieVie", true);
                x = new Intent(mContext, ExchangeTargetsActivity.class);
                break;

            // Sends the same event label and id as MEDITATIONS, so analytics does not tell these
            // two rows apart.
            case AUDIO_LESSONS:
                RRAnalytics.event(source, "ClickedNav", "Meditations", "AiNg6aed", true);
                x = new Intent(mContext, AudioLessonsActivity.class);
                break;

            case MEDICATIONS:
                RRAnalytics.event(source, "ClickedNav", "Medications", "dk39LAbc", true);
                x = new Intent(mContext, MedicationReminderActivity.class);
                break;

            case EXPECTATION:
                RRAnalytics.event(source, "ClickedNav", "ExpectationSettings", "eej8gooC", true);
                x = new Intent(mContext, PatientExpectationSettingsActivity.class);
                break;

            // RP and ML have their own screens. Every other tenant, RR and NY included, falls to
            // the shared NotificationPreferences, so this case never yields null.
            case NOTIFICATION_PREFS:
                RRAnalytics.event(source, "ClickedNav", "NotificationPreferences", "eib8Duch", true);
                if (isRP()) {
                    x = new Intent(mContext, RPNotificationPreferences.class);
                }
                else if (isML()) {
                    x = new Intent(mContext, MLNotificationPreferences.class);
                }
                else {
                    x = new Intent(mContext, NotificationPreferences.class);
                }
                break;

            case PATIENTS_PROFILE:
                RRAnalytics.event(source, "ClickedNav", "Profile", "aiwuCae6", true);
                x = new Intent(mContext, PatientProfile.class);
                break;

            // This case and INVITE_SPONSOR_OR_MENTOR open the same CrossPromotion screen. Only the
            // is_volunteer extra, set to true for the sponsor/mentor invite, tells them apart.
            case CROSS_PROMOTION:
                RRAnalytics.event(source, "ClickedNav", "InviteAnotherClinicianToLink", "Ei0aiteo", true);
                x = new Intent(mContext, CrossPromotion.class);
                break;

            case INVITE_SPONSOR_OR_MENTOR: {
                RRAnalytics.event(source, "ClickedNav", "InviteSponsorOrMentorToLink", "Uskd032d", true);
                x = new Intent(mContext, CrossPromotion.class);
                x.putExtra("is_volunteer", true);
                break;
            }

            case SUPPLEMENTS:
                RRAnalytics.event(source, "ClickedNav", "SupplementActivity", "ewos9321", true);
                x = new Intent(mContext, SupplementActivity.class);
                break;
        }
		return x;
	}
	/**
	 * Returns a drawable resource id and does not depend on the tenant. Some types share an icon:
	 * DBT_DIARY_CARDS and LOG_CALENDAR, the two cross-promotion invites, and SUPPLEMENTS with
	 * EXCHANGE_TARGETS.
	 */
	@DrawableRes public int getMainMenuIcon()
	{
		switch(mType)
		{
			case LOGS:
				return R.drawable.patient_menu_meals_feelings_and_thoughts;
			case DBT_DIARY_CARDS:
				return R.drawable.patients_menu_calendar;
			case ASSIGN_HOMEWORK:
				return R.drawable.pateint_menu_homework;
			case LOG_CALENDAR:
				return R.drawable.patients_menu_calendar;
			case CHARTS:
				return R.drawable.patient_menu_charts;
			case QUESTIONNAIRES:
				return R.drawable.patient_menu_epcots;
			case ABSTINENCE_CALENDAR:
				return R.drawable.abstinence_calendar;
			case PRINT:
				return R.drawable.patient_menu_print;
			case DIRECT_MESSAGES:
				return R.drawable.patient_menu_direct_messages;
			case TEAM_MESSAGES:
				return R.drawable.patient_menu_team_messages;
			case VIDEO_CALL:
				return R.drawable.ic_baseline_videocam_24;
			case AUDIO_CALL:
                return R.drawable.ic_baseline_call_24;
			case SHARE_DOCUMENTS:
				return R.drawable.menu_icon_documents;
			case CONFIGURE_LOG_QUESTIONS:
				return R.drawable.patient_menu_configure_log_questions;
			case GOALS_AND_SKILLS_PROGRAM:
				return R.drawable.patient_menu_program_goals_and_skills;
			case COPING_SKILLS:
				return R.drawable.patient_menu_coping_skills;
			case MANAGE_GOALS:
				return R.drawable.patient_menu_manage_goals;
			case MANAGE_CLINICAL_GOALS:
				return R.drawable.patient_menu_manage_clinical_goals;
			case MANAGE_MEAL_LOGGING_GOALS:
				return R.drawable.patient_menu_manage_logging_goals;
			case RELATIONSHIPS:
				return R.drawable.patient_menu_relationships;
			case RISKY_EVENTS:
				return R.drawable.patient_menu_risky_events;
			case PLACES_TO_AVOID:
				return R.drawable.patient_menu_places_to_avoid;
			case ANXIETY_EXPOSURES:
				return R.drawable.used_logs_black;
			case ENJOYABLE_ACTIVITIES:
				return R.drawable.patient_menu_enjoyable_activities;
			case TRIGGERS:
				return R.drawable.patient_menu_triggers;
			case MEDITATIONS:
				return R.drawable.patient_menu_meditations;
			case MEAL_PLANNER:
				return R.drawable.patient_menu_meal_planner;
			case EXCHANGE_TARGETS:
				return R.drawable.patient_menu_exchange_targets;
			case AUDIO_LESSONS:
				return R.drawable.patient_menu_audio_lessons;
			case MEDICATIONS:
				return R.drawable.patients_menu_medications;
			case EXPECTATION:
				return R.drawable.main_menu_expectation_settings;
			case NOTIFICATION_PREFS:
				return R.drawable.patient_menu_notification_preferences;
			case PATIENTS_PROFILE:
				return R.drawable.patient_menu_profile;
			case CROSS_PROMOTION:
			case INVITE_SPONSOR_OR_MENTOR:
				return R.drawable.patient_menu_cross_promotion;
			case SUPPLEMENTS:
				return R.drawable.patient_menu_exchange_targets;
			// 0 is never a valid resource id, so a caller can check for it before setting an icon
			// for a type with no case here.
			default:
				return 0;

		}
	}
	/**
	 * Labels come from string resources formatted for the patient's tenant. DBT_DIARY_CARDS and
	 * ASSIGN_HOMEWORK instead return fixed English text that does not follow the device language.
	 */
	public String getName()
	{
		switch(mType)
		{
			// RR is checked before NY and any other tenant gets the generic logs label; only one
			// tenant can match, so the order does not change the result.
			case LOGS:
				if (isRR())
					return getString(R.string.meals_feelings_and_thoughts);

				if (isNY())
				    return getString(R.string.meal_exercise_and_mood);

				return getString(R.string.logs);

			case DBT_DIARY_CARDS:
				return "DBT Diary Cards";

			case ASSIGN_HOMEWORK:
				return "Homework";

			case LOG_CALENDAR:
				return getString(R.string.title_log_calendar);

			case CHARTS:
                if (isRR() || isNY())
				    return getString(R.string.charts);
                else
                    return getString(R.string.trends);

			case QUESTIONNAIRES:
                if (isRR() || isNY())
                    return getString(R.string.epsi_questionnaires);
                else
				    return getString(R.string.questionnaires);

			case ABSTINENCE_CALENDAR:
				return getString(R.string.abstinence_calendar);

			// Only RP gets the shorter print label; ML and every other tenant get the print-logs
			// wording, whichever PDF screen getIntent opens for them.
			case PRINT:
                if (isRP())
                    return getString(R.string.print);
                else
				    return getString(R.string.print_logs);

			case DIRECT_MESSAGES:
				return getString(R.string.direct_messages);

			// Nested lookup: the inner call resolves the patient/client word from StringHelper,
			// and that word is then formatted into the chat label.
			case TEAM_MESSAGES:
				return getString(R.string.team_and_patient_chat, getString(mStringHelper.getPatientClientResId()));

			case VIDEO_CALL:
				return getString(R.string.video_call);

			case AUDIO_CALL:
				return getString(R.string.audio_call);

			case SHARE_DOCUMENTS:
				return getString(R.string.share_documents);

			// Checked in the order RP, ML, NY; RR and any other tenant get the default
			// configure-log-questions label.
			case CONFIGURE_LOG_QUESTIONS:

				if (isRP())
					return getString(R.string.configure_logging_and_check_ins);

                if (isML())
                    return getString(R.string.configure_logging_and_tracking);

                if (isNY())
                    return getString(R.string.change_log_questions);

				return getString(R.string.configure_log_questions);

			// ML and NY share the weekly-missions wording; RR, RP and any other tenant get the
			// program setup label.
			case GOALS_AND_SKILLS_PROGRAM:
				if (isML() || isNY())
				    return getString(R.string.weekly_missions_and_skills);
                else
				    return getString(R.string.setup_goals_and_skills_program);

			// This label and the two goal labels below are resolved through the patient-bound
			// UniversalString instead of the Context.
			case COPING_SKILLS:
				return getUniversalString(R.string.manage_coping_skills);

			case MANAGE_GOALS:
				return getString(R.string.manage_goals);

			case MANAGE_CLINICAL_GOALS:
				return getUniversalString(R.string.manage_clinical_goals);

			case MANAGE_MEAL_LOGGING_GOALS:
				return getUniversalString(R.string.manage_meal_logging_goals);

			case RELATIONSHIPS:
				return getString(R.string.interpersonal_relationships);

			case RISKY_EVENTS:
				return getString(R.string.risky_events);

			case PLACES_TO_AVOID:
				return getString(R.string.places_to_avoid);

			case ANXIETY_EXPOSURES:
				return getString(R.string.anxiety_exposures);

			case ENJOYABLE_ACTIVITIES:
				return getString(R.string.enjoyable_activities);

			// Only ML gets the anxiety-specific triggers label; every other tenant gets the
			// general one.
			case TRIGGERS:
                if (isML())
                    return getString(R.string.identified_anxiety_triggers);
				return getString(R.string.identified_triggers);

			case MEDITATIONS:
				return getString(R.string.schedule_meditations);

			case MEAL_PLANNER:
				return getString(R.string.meal_planner);

			case AUDIO_LESSONS:
				return getString(R.string.audio_lessons);

            case MEDICATIONS:
                return getString(R.string.medications);

            case EXPECTATION:
                return getString(R.string.expectation_settings);

			case NOTIFICATION_PREFS:
				return getString(R.string.notification_preferences);

            // The profile label and the two invite labels below put the patient's display name,
            // resolved with the current context, into the resource's placeholder.
            case PATIENTS_PROFILE:
                return getString(R.string.patients_profile, mPatient.displayName(mContext));

            // Only NY gets the set-targets wording; every other tenant gets the plain
            // exchange-targets label.
            case EXCHANGE_TARGETS:
                if (isNY())
                    return getString(R.string.set_exchange_targets);
                else
                    return getString(R.string.exchange_targets);

            case CROSS_PROMOTION:
				return getString(R.string.invite_clinician_to_link_with_x, mPatient.displayName(mContext));

			case INVITE_SPONSOR_OR_MENTOR:
				return getString(R.string.invite_sponsor_or_mentor_to_link_with_x, mPatient.displayName(mContext));

			case SUPPLEMENTS:
				return getString(R.string.supplements);

			// An empty string rather than null, so a type with no case still shows a blank label
			// instead of failing.
			default:
				return "";
		}
	}
	/**
	 * Lets callers read back the type this entry was built for, for example to find out which row
	 * was tapped.
	 */
	public PatientMenuEntryType getType()
	{
		return mType;
	}
}
