/*
 * Reads the exposure records stored under the EXPOSURE_LEARNINGS model type and renders them as
 * multi-line display text. Accessors read named keys through the BaseModel value helpers. The
 * private answered predicates compare those values with their defaults: -1 for the three suds
 * numbers, empty or null for the text answers. formattedDetail and formattedDetailShort feed the
 * answered sections, in a fixed order, into a MultilineFormatHelper and return what it builds.
 * title and listTitle both show the exposure name inside a string resource.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ExposureLearnings extends BaseModel implements IsFormatted {

    /**
     * Loads an existing record by id, through the same BaseModel constructor that newFromDB and
     * exposureLearningsWithId use.
     */
    public ExposureLearnings(DB db, String cryptKey, int id) {
        super(db, cryptKey, ModelType.EXPOSURE_LEARNINGS, id, true);
    }

    public ExposureLearnings(Cursor cursor, DB db, String cryptKey) {
        super(cursor, db, cryptKey);
    }

    /**
     * Creates a new record for an owner; mDate holds only the day of localtime as yyyy-MM-dd, and
     * mLocaltime holds the full Date.
     */
    public ExposureLearnings(DB db, String cryptKey, int rrId, int ownerId, Date localtime) {
        super(db, cryptKey, ModelType.EXPOSURE_LEARNINGS, rrId, ownerId);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = df.format(localtime);
    }

    /**
     * -1 is the default of beginningSuds, so only a stored value counts as answered; the middle
     * and end checks below follow the same rule.
     */
    private boolean answeredBeginningSuds() {
        return beginningSuds() != -1;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as unanswered, so a stored empty string hides the
     * section as well.
     */
    private boolean answeredDidAchieveGoals() {
        return !TextUtils.isEmpty(didAchieveGoals());
    }

    private boolean answeredEndSuds() {
        return endSuds() != -1;
    }

    private boolean answeredHowEngageNext() {
        return !TextUtils.isEmpty(howEngageNext());
    }

    private boolean answeredHowMakeMoreEffective() {
        return !TextUtils.isEmpty(howMakeMoreEffective());
    }

    private boolean answeredMiddleSuds() {
        return middleSuds() != -1;
    }

    private boolean answeredValuedActvity() {
        return !TextUtils.isEmpty(valuedActivity());
    }

    private boolean answeredWerePredictionsCorrect() {
        return !TextUtils.isEmpty(werePredictionsCorrect());
    }

    private boolean answeredWhatDidYouLearn() {
        return !TextUtils.isEmpty(whatDidYouLearn());
    }

    private boolean answeredWhatSurprisedYou() {
        return !TextUtils.isEmpty(whatSurprisedYou());
    }

    /**
     * Takes the crypt key from the Application so callers don't have to pass it themselves.
     */
    public static ExposureLearnings exposureLearningsWithId(int id, DB db, Application mApp) {
        return new ExposureLearnings(db, mApp.cryptoKey(), id);
    }

    public static int latestExposureLearningsIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.EXPOSURE_LEARNINGS);
    }

    public int beginningSuds() {
        return intValueForKey("beginning_suds_0_to_10", -1);
    }

    public String didAchieveGoals() {
        return stringValueForKey("did_achieve_goals", "");
    }

    /**
     * Defaults to 10 minutes when the key is missing, so the duration section in formattedDetail
     * always has a value to show.
     */
    public int durationMinutes() {
        return intValueForKey("activity_duration_minutes", 10);
    }

    /**
     * Returns -1 both when the record is not marked as edited and when the key is missing; the
     * stored id is read only for edited records.
     */
    public Integer editOfExposureLearningsId() {
        if (isEditedLog()) {
            return intValueForKey("edit_of_exposure_learnings_id", -1);
        }
        return -1;
    }

    public int endSuds() {
        return intValueForKey("end_suds_0_to_10", -1);
    }

    public String exposureName() {
        return stringValueForKey("exposure_name", "");
    }

    /**
     * Lays out the sections as a bold heading, then the value indented by two spaces, then a blank
     * line. The exposure name and the planned duration always appear; every other section appears
     * only when answered. For example, with only a beginning suds of 7 and no stored duration, the
     * text is the exposure heading and name, then the beginning-suds heading with "  7", then the
     * duration heading with the text for 10 minutes.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper multilineFormatHelper = new MultilineFormatHelper();
        multilineFormatHelper.addBoldLine(context.getString(R.string.exposure));
        // The name line is added even when the name is empty, leaving a heading over a blank
        // value.
        multilineFormatHelper.addLine(exposureName(), "  ");
        multilineFormatHelper.addBlankLine();

        if (answeredBeginningSuds()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.suds_at_the_beginning_of_exposure));
            multilineFormatHelper.addLine(String.valueOf(beginningSuds()), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredMiddleSuds()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.suds_in_the_middle_of_exposure));
            multilineFormatHelper.addLine(String.valueOf(middleSuds()), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredEndSuds()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.suds_at_the_end_of_exposure));
            multilineFormatHelper.addLine(String.valueOf(endSuds()), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredDidAchieveGoals()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.did_you_achieve_goals_for_exposure));
            multilineFormatHelper.addLine(didAchieveGoals(), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredWhatDidYouLearn()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.what_did_you_learn_from_exposure));
            multilineFormatHelper.addLine(whatDidYouLearn(), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredWerePredictionsCorrect()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.were_your_thoughts_predictions_correct));
            multilineFormatHelper.addLine(werePredictionsCorrect(), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredWhatSurprisedYou()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.what_surprised_you_about_exposure));
            multilineFormatHelper.addLine(whatSurprisedYou(), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredValuedActvity()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.valued_activity_you_will_engage_after));
            multilineFormatHelper.addLine(valuedActivity(), "  ");
            multilineFormatHelper.addBlankLine();
        }

        // No answered check here, because durationMinutes always yields a number, stored or the
        // default of 10.
        multilineFormatHelper.addBoldLine(context.getString(R.string.how_long_plan_activity));
        multilineFormatHelper.addLine(DateHelper.durationMinutesAsText(context, durationMinutes()), "  ");
        multilineFormatHelper.addBlankLine();

        if (answeredHowEngageNext()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.how_will_you_engage_next));
            multilineFormatHelper.addLine(howEngageNext(), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredHowMakeMoreEffective()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.how_could_exposure_be_more_effective));
            multilineFormatHelper.addLine(howMakeMoreEffective(), "  ");
            multilineFormatHelper.addBlankLine();
        }

        return multilineFormatHelper.build();
    }

    /**
     * Shows only the three suds sections, in beginning, middle, end order; when none is answered,
     * the helper is built with no lines added.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper multilineFormatHelper = new MultilineFormatHelper();
        if (answeredBeginningSuds()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.suds_at_the_beginning_of_exposure));
            multilineFormatHelper.addLine(String.valueOf(beginningSuds()), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredMiddleSuds()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.suds_in_the_middle_of_exposure));
            multilineFormatHelper.addLine(String.valueOf(middleSuds()), "  ");
            multilineFormatHelper.addBlankLine();
        }
        if (answeredEndSuds()) {
            multilineFormatHelper.addBoldLine(context.getString(R.string.suds_at_the_end_of_exposure));
            multilineFormatHelper.addLine(String.valueOf(endSuds()), "  ");
            multilineFormatHelper.addBlankLine();
        }
        return multilineFormatHelper.build();
    }

    public String howEngageNext() {
        return stringValueForKey("how_engage_next", "");
    }

    public String howMakeMoreEffective() {
        return stringValueForKey("how_make_more_effective", "");
    }

    /**
     * A missing key reads as false, which makes editOfExposureLearningsId return -1.
     */
    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    /**
     * The list shows the same text as title.
     */
    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    /**
     * Same rule as in the other record types: the black flag icon only when flagged, otherwise an
     * empty list.
     */
    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> iconResourceIds = new ArrayList<>();
        Application app = ContextUtil.getApp(context);
        if (isFlagged(app)) {
            iconResourceIds.add(R.drawable.black_flag);
        }
        return iconResourceIds;
    }

    public int middleSuds() {
        return intValueForKey("middle_suds_0_to_10", -1);
    }

    /**
     * The exposure name fills the resource's format argument; a missing name fills it with "".
     */
    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.exposure_learnings_name, exposureName());
    }

    public String valuedActivity() {
        return stringValueForKey("valued_activity", "");
    }

    public String werePredictionsCorrect() {
        return stringValueForKey("were_predictions_correct", "");
    }

    public String whatDidYouLearn() {
        return stringValueForKey("what_did_you_learn", "");
    }

    public String whatSurprisedYou() {
        return stringValueForKey("what_surprised_you", "");
    }

    /**
     * Reloads a fresh copy of this record by its own rrId.
     */
    @Override
    protected ExposureLearnings newFromDB(DB db, Application app) {
        return new ExposureLearnings(db, app.cryptoKey(), rrId());
    }
}
