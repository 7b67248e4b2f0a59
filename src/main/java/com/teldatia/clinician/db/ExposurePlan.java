/*
 * Holds one exposure-plan log entry, reading each answer from the record's stored keyed values
 * through the BaseModel accessors, each with a fixed default. The private answered predicates
 * compare those values against the same defaults to decide which sections the formatted views
 * show. formattedDetail and formattedDetailShort build bold headings and indented value lines
 * through MultilineFormatHelper. Instances are created either as a new record with a local time,
 * by loading a record id, or from a cursor row.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

public class ExposurePlan extends BaseModel implements IsFormatted {

    /**
     * Each answered predicate treats its accessor's default (an empty list, an empty string, or
     * -1) as "not answered", so changing a default in an accessor below changes which sections get
     * rendered.
     */
    private boolean answeredContributingFactors() {
        return !contributingFactors().isEmpty();
    }

    private boolean answeredCurrentFeelings() {
        return !currentFeelings().isEmpty();
    }

    /**
     * Only the -1 default is excluded, so a stored score of 0 counts as answered and is shown.
     */
    private boolean answeredCurrentSuds0To10() {
        return currentSuds0To10() != -1;
    }

    private boolean answeredCurrentThoughts() {
        return !TextUtils.isEmpty(currentThoughts());
    }

    private boolean answeredCurrentUrges() {
        return !currentUrges().isEmpty();
    }

    private boolean answeredDoneBeforeExposure() {
        return !TextUtils.isEmpty(doneExposureBefore());
    }

    private boolean answeredExpectedPeakSuds() {
        return expectedPeakSuds() != -1;
    }

    private boolean answeredExposureSetting() {
        return !TextUtils.isEmpty(exposureSetting());
    }

    private boolean answeredExposureType() {
        return !TextUtils.isEmpty(exposureType());
    }

    private boolean answeredExposureValues() {
        return !TextUtils.isEmpty(exposureValues());
    }

    private boolean answeredFearsAndCoreBeliefs() {
        return !TextUtils.isEmpty(fearsAndCoreBeliefs());
    }

    private boolean answeredHowAvoidingEmotions() {
        return !howAvoidingEmotions().isEmpty();
    }

    private boolean answeredHowReturnAttentionToTask() {
        return !TextUtils.isEmpty(howReturnAttentionToTask());
    }

    private boolean answeredPhysicalSensations() {
        return !physicalSensations().isEmpty();
    }

    private boolean answeredPredictionsThoughts() {
        return !TextUtils.isEmpty(predictionsThoughts());
    }

    private boolean answeredTodaysFocus() {
        return !TextUtils.isEmpty(todaysFocus());
    }

    /**
     * Loads an existing record by id, decrypting with the application's crypto key through the
     * three-argument constructor.
     */
    public static ExposurePlan exposurePlanWithId(int recordId, DB db, Application app) {
        return new ExposurePlan(db, app.cryptoKey(), recordId);
    }

    /**
     * Delegates to the shared BaseModel lookup, restricted to the EXPOSURE_PLAN model type.
     */
    public static int latestExposurePlanIdForPatientId(int patientId, DB db) {
        return BaseModel.latestIdByTypeForPatientId(db, patientId, ModelType.EXPOSURE_PLAN);
    }

    public ArrayList<String> contributingFactors() {
        return stringArrayListForKey("contributing_factors", new ArrayList<String>());
    }

    /**
     * Feelings are read back as a list of plain objects, so they are turned back into JSON and
     * parsed again as ModelFeeling. This gives callers typed entries with displayName and
     * tickName.
     */
    public ArrayList<ModelFeeling> currentFeelings() {
        ArrayList<Object> objects = objectArrayListForKey("current_feelings", new ArrayList<>());
        if (objects == null || objects.isEmpty()) {
            return new ArrayList<>();
        } else {
            SAMapper<ArrayList<Object>> mapper0 = new SAMapper<>();
            String json = mapper0.toJSON(objects);
            SAMapper<ArrayList<ModelFeeling>> mapper1 = new SAMapper<>();
            // The anonymous subclass keeps the generic element type available at runtime, so
            // Jackson builds ModelFeeling objects rather than generic maps.
            TypeReference<ArrayList<ModelFeeling>> type = new TypeReference<ArrayList<ModelFeeling>>() {
            };
            ArrayList<ModelFeeling> ret = mapper1.fromJSON(json, type);
            // A failed or empty parse yields an empty list rather than null, so formattedDetail
            // can iterate without a null check.
            return ret == null ? new ArrayList<ModelFeeling>() : ret;
        }
    }

    public int currentSuds0To10() {
        return intValueForKey("current_suds_0_to_10", -1);
    }

    public String currentThoughts() {
        return stringValueForKey("current_thoughts", "");
    }

    public ArrayList<String> currentUrges() {
        return stringArrayListForKey("current_urges", new ArrayList<String>());
    }

    public String doneExposureBefore() {
        return stringValueForKey("done_exposure_before", "");
    }

    /**
     * Falls back to 10 minutes when nothing is stored, and formattedDetailShort always prints this
     * value.
     */
    public int durationMinutes() {
        return intValueForKey("duration_minutes", 10);
    }

    /**
     * Returns -1 whenever isEditedLog is false, even if the key is present. The boxed result is
     * built from an int, so it is never null.
     */
    public Integer editOfExposurePlanId() {
        return isEditedLog() ? intValueForKey("edit_of_exposure_plan_id", -1) : -1;
    }

    /**
     * Stored under a key that differs from the method name; -1 again means unanswered.
     */
    public int expectedPeakSuds() {
        return intValueForKey("expected_peak_suds_0_to_10", -1);
    }

    public String exposureName() {
        return stringValueForKey("exposure_name", "");
    }

    public String exposureSetting() {
        return stringValueForKey("exposure_setting", "");
    }

    public String exposureType() {
        return stringValueForKey("exposure_type", "");
    }

    public String exposureValues() {
        return stringValueForKey("exposure_values", "");
    }

    public String fearsAndCoreBeliefs() {
        return stringValueForKey("fears_and_core_beliefs", "");
    }

    /**
     * Sections come out in a fixed order. The exposure heading and name are always written, even
     * when the name is empty. Each other section appears only when answered, as a bold heading,
     * one two-space-indented line per value, and a trailing blank line.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper helper = new MultilineFormatHelper();
        helper.addBoldLine(context.getString(R.string.exposure));
        helper.addLine(exposureName(), "  ");
        helper.addBlankLine();
        // For example, a stored score of 7 adds the current SUDS heading, the line "  7", and a
        // blank line; an unset score (-1) adds nothing.
        if (answeredCurrentSuds0To10()) {
            helper.addBoldLine(context.getString(R.string.current_suds));
            helper.addLine(String.valueOf(currentSuds0To10()), "  ");
            helper.addBlankLine();
        }
        if (answeredContributingFactors()) {
            helper.addBoldLine(context.getString(R.string.factors_impacting_current_suds));
            for (String factor : contributingFactors()) {
                helper.addLine(factor, "  ");
            }
            helper.addBlankLine();
        }
        if (answeredCurrentThoughts()) {
            helper.addBoldLine(context.getString(R.string.thoughts_impacting_current_suds));
            helper.addLine(currentThoughts(), "  ");
            helper.addBlankLine();
        }
        if (answeredCurrentFeelings()) {
            helper.addBoldLine(context.getString(R.string.current_emotions));
            for (ModelFeeling feeling : currentFeelings()) {
                // Each feeling is rendered through the emotion_tick_name format string, which
                // receives the display name and then the tick name.
                helper.addLine(context.getString(
                        R.string.emotion_tick_name, feeling.displayName, feeling.tickName), "  ");
            }
            helper.addBlankLine();
        }
        if (answeredPhysicalSensations()) {
            helper.addBoldLine(context.getString(R.string.current_physical_sensations));
            for (String value : physicalSensations()) {
                helper.addLine(value, "  ");
            }
            helper.addBlankLine();
        }
        if (answeredCurrentUrges()) {
            helper.addBoldLine(context.getString(R.string.current_urges));
            for (String urge : currentUrges()) {
                helper.addLine(urge, "  ");
            }
            helper.addBlankLine();
        }
        if (answeredExposureValues()) {
            helper.addBoldLine(context.getString(R.string.values_you_are_moving_toward));
            helper.addLine(exposureValues(), "  ");
            helper.addBlankLine();
        }
        if (answeredExposureSetting()) {
            helper.addBoldLine(context.getString(R.string.exposure_setting));
            helper.addLine(exposureSetting(), "  ");
            helper.addBlankLine();
        }
        if (answeredExposureType()) {
            helper.addBoldLine(context.getString(R.string.exposure_type));
            helper.addLine(exposureType(), "  ");
            helper.addBlankLine();
        }
        if (answeredDoneBeforeExposure()) {
            helper.addBoldLine(context.getString(R.string.have_done_this_exposure_before));
            helper.addLine(doneExposureBefore(), "  ");
            helper.addBlankLine();
        }
        if (answeredTodaysFocus()) {
            helper.addBoldLine(context.getString(R.string.thoughts_emotions_behaviors_focus));
            helper.addLine(todaysFocus(), "  ");
            helper.addBlankLine();
        }
        if (answeredFearsAndCoreBeliefs()) {
            helper.addBoldLine(context.getString(R.string.fear_or_core_beliefs));
            helper.addLine(fearsAndCoreBeliefs(), "  ");
            helper.addBlankLine();
        }
        if (answeredHowAvoidingEmotions()) {
            helper.addBoldLine(context.getString(R.string.how_you_might_be_avoiding));
            for (String avoiding : howAvoidingEmotions()) {
                helper.addLine(avoiding, "  ");
            }
            helper.addBlankLine();
        }
        if (answeredHowReturnAttentionToTask()) {
            helper.addBoldLine(context.getString(R.string.how_you_will_return_attention));
            helper.addLine(howReturnAttentionToTask(), "  ");
            helper.addBlankLine();
        }
        if (answeredPredictionsThoughts()) {
            helper.addBoldLine(context.getString(R.string.predictions_thoughts_about_exposure));
            helper.addLine(predictionsThoughts(), "  ");
            helper.addBlankLine();
        }
        return helper.build();
    }

    /**
     * Shows only SUDS, setting and type when answered, followed by an unconditional duration
     * block.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper helper = new MultilineFormatHelper();
        if (answeredCurrentSuds0To10()) {
            helper.addBoldLine(context.getString(R.string.current_suds));
            helper.addLine(String.valueOf(currentSuds0To10()), "  ");
            helper.addBlankLine();
        }
        if (answeredExposureSetting()) {
            helper.addBoldLine(context.getString(R.string.exposure_setting));
            helper.addLine(exposureSetting(), "  ");
            helper.addBlankLine();
        }
        if (answeredExposureType()) {
            helper.addBoldLine(context.getString(R.string.exposure_type));
            helper.addLine(exposureType(), "  ");
            helper.addBlankLine();
        }
        helper.addBoldLine(context.getString(R.string.duration));
        // DateHelper turns the minute count into readable text, so the default of 10 appears when
        // no duration was stored.
        helper.addLine(DateHelper.durationMinutesAsText(context, durationMinutes()), "  ");
        helper.addBlankLine();
        return helper.build();
    }

    public ArrayList<String> howAvoidingEmotions() {
        return stringArrayListForKey("how_avoiding_emotions", new ArrayList<String>());
    }

    public String howReturnAttentionToTask() {
        return stringValueForKey("how_return_attention_to_task", "");
    }

    /**
     * Defaults to false, which also makes editOfExposurePlanId return -1.
     */
    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    /**
     * The list holds the flag drawable only when the record is flagged for the current app;
     * otherwise it is empty, never null.
     */
    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> out = new ArrayList<>();
        if (isFlagged(ContextUtil.getApp(context))) {
            out.add(R.drawable.black_flag);
        }
        return out;
    }

    public ArrayList<String> physicalSensations() {
        return stringArrayListForKey("physical_sensations", new ArrayList<String>());
    }

    public String predictionsThoughts() {
        return stringValueForKey("predictions_thoughts", "");
    }

    /**
     * The exposure name fills the exposure_plan_name format string, so an empty name still yields
     * the format text with an empty argument.
     */
    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.exposure_plan_name, exposureName());
    }

    public String todaysFocus() {
        return stringValueForKey("todays_focus", "");
    }

    /**
     * Creates a new record. mDate is formatted as yyyy-MM-dd with Locale.US so its digits and
     * layout do not depend on the device locale, while mLocaltime keeps the full timestamp.
     */
    public ExposurePlan(DB db, String cryptoKey, int patientId, int recordId, Date localtime) {
        super(db, cryptoKey, ModelType.EXPOSURE_PLAN, patientId, recordId);
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = fmt.format(localtime);
    }

    /**
     * Loads an existing record by its record id.
     */
    public ExposurePlan(DB db, String cryptoKey, int recordId) {
        super(db, cryptoKey, ModelType.EXPOSURE_PLAN, recordId, true);
    }

    /**
     * Builds the model from the cursor's current row; moving and closing the cursor stay with the
     * caller.
     */
    public ExposurePlan(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /**
     * Reloads this same record by its id, using the application's crypto key.
     */
    @Override
    protected ExposurePlan newFromDB(DB db, Application app) {
        return new ExposurePlan(db, app.cryptoKey(), rrId());
    }
}
