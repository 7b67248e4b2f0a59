/*
 * Reads one food exposure record's stored answers by key through BaseModel's typed getters, each
 * with a default that marks the question as unanswered, and turns them into display text for the
 * IsFormatted contract. Each answered check compares a getter with its default: empty text, an
 * empty list, or a number not above zero. formattedDetail and formattedDetailShort walk these
 * checks in a fixed order. For each answered question they add a bold question line and an
 * indented answer through MultilineFormatHelper, so the rendered order is the order of the if
 * blocks. Feeling lists are stored as generic objects and rebuilt as ModelFeeling through a JSON
 * round trip on every read.
 */
package com.teldatia.clinician.db;

import android.annotation.SuppressLint;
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

public class FoodExposureLog extends BaseModel implements IsFormatted {

  /**
   * Yields the stored id only when is_edited_log is true and -1 otherwise, even if the id key
   * holds a value, so callers can test for -1 alone.
   */
  public Integer editLogId() {
    return isEditedLog() ? intValueForKey("edit_of_arfid_food_exposure_log_id", -1) : -1;
  }

  public String challengeFoodDescription() {
    return stringValueForKey("challenge_food_description", "");
  }

  /**
   * The -1 default means not rated; answeredChallengeDifficulty1To10 treats a stored 0 the same
   * way, since it requires a value above zero.
   */
  public Integer challengeDifficulty1To10() {
    return intValueForKey("challenge_difficulty_1_to_10", -1);
  }

  /**
   * Defaults to 30 rather than to a not-answered marker, so formattedDetail always has a duration
   * to print, for example 30 minutes when the key is absent.
   */
  public Integer exposureDurationMinutes() {
    return intValueForKey("exposure_duration_minutes", 30);
  }

  /**
   * Each call rebuilds the list from storage, so answeredFeelingsDuring followed by the loop in
   * formattedDetail decodes it twice. A missing key, an empty list or a null decode result each
   * give a new empty list.
   */
  public ArrayList<ModelFeeling> feelingsDuring() {
    ArrayList<Object> sensations = objectArrayListForKey("feelings_experienced_during", new ArrayList<Object>());
    if (sensations == null || sensations.isEmpty()) {
      return new ArrayList<>();
    } else {
      // Round-trip through JSON so the stored entries come back as ModelFeeling objects.
      String sensationsJSON = new SAMapper<ArrayList>().toJSON(sensations);
      ArrayList<ModelFeeling> feelingArray = new SAMapper<ArrayList<ModelFeeling>>().fromJSON(sensationsJSON, new TypeReference<ArrayList<ModelFeeling>>() {
      });
      return null == feelingArray ? new ArrayList<ModelFeeling>() : feelingArray;
    }
  }

  /**
   * Both hunger fields share the -1 default, and only values above zero count as answered.
   */
  public Integer hungerFullScaleBeforeExposure() {
    return intValueForKey("hunger_full_scale_before_exposure", -1);
  }

  public Integer hungerFullScaleAfterExposure() {
    return intValueForKey("hunger_full_scale_after_exposure", -1);
  }

  public Integer distressScale1To10() {
    return intValueForKey("distress_scale_1_to_10", -1);
  }

  public String distressExplanation() {
    return stringValueForKey("distress_explanation", "");
  }

  public String notCompletedExplaination() {
    return stringValueForKey("not_completed_explaination", "");
  }

  /**
   * Stored as plain strings, unlike the feeling lists, so no JSON round trip is needed before they
   * are printed one per line.
   */
  public ArrayList<String> physicalSensations() {
    return stringArrayListForKey("physical_sensations", new ArrayList<String>());
  }

  public String foodLooksLike() {
    return stringValueForKey("food_looks_like", "");
  }

  public String foodFeelsLike() {
    return stringValueForKey("food_feels_like", "");
  }

  public String foodTastesLike() {
    return stringValueForKey("food_tastes_like", "");
  }

  public String foodSmellsLike() {
    return stringValueForKey("food_smells_like", "");
  }

  public String foodTextureLike() {
    return stringValueForKey("food_texture_like", "");
  }

  /**
   * Stored as free text, not a boolean; any non-empty value counts as answered and is printed
   * exactly as stored.
   */
  public String wasCompleted() {
    return stringValueForKey("was_completed", "");
  }

  public String exposurePlanDetails() {
    return stringValueForKey("exposure_plan_details", "");
  }

  /**
   * Decodes the after-exposure key the same way feelingsDuring decodes the during key, with the
   * same empty-list fallbacks.
   */
  public ArrayList<ModelFeeling> feelingsAfter() {
    ArrayList<Object> sensations = objectArrayListForKey("feelings_experienced_after", new ArrayList<Object>());
    if (sensations == null || sensations.isEmpty()) {
      return new ArrayList<>();
    } else {
      // Round-trip through JSON so the stored entries come back as ModelFeeling objects.
      String sensationsJSON = new SAMapper<ArrayList>().toJSON(sensations);
      ArrayList<ModelFeeling> feelingArray = new SAMapper<ArrayList<ModelFeeling>>().fromJSON(sensationsJSON, new TypeReference<ArrayList<ModelFeeling>>() {
      });
      return null == feelingArray ? new ArrayList<ModelFeeling>() : feelingArray;
    }
  }

  public String experienceDescription() {
    return stringValueForKey("experience_description", "");
  }

  /**
   * Rebuilds a record from a cursor row, handing the cursor and cryptoKey to BaseModel, which
   * reads the row.
   */
  public FoodExposureLog(Cursor newRecord, DB db, String cryptoKey) {
    super(newRecord, db, cryptoKey);
  }

  /**
   * Sets both the timestamp and its day string. mDate keeps only the calendar day, formatted in
   * the device's default time zone with Locale.US digits, so the time of day is dropped.
   */
  public FoodExposureLog(DB db, String cryptoKey, int ownerId, int rrId, Date lastModified) {
    super(db, cryptoKey, ModelType.FOOD_EXPOSURE, ownerId, rrId);
    @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    mLocaltime = lastModified;
    mDate = df.format(mLocaltime);
  }

  public FoodExposureLog(DB db, String cryptoKey, int ownerId) {
    super(db, cryptoKey, ModelType.FOOD_EXPOSURE, ownerId, true);
  }

  @Override
  public CharSequence title(Context parentContext) {
    return parentContext.getString(R.string.food_exposure);
  }

  @Override
  public CharSequence listTitle(Context context) {
    // Falls back to the plain title when no challenge food was entered, so the list never shows an
    // empty value after the colon.
    if (answeredChallengeFoodDescription()) {
      return context.getString(R.string.food_exposure_colon_x, challengeFoodDescription());
    } else {
      return title(context);
    }
  }

  public boolean isEditedLog() {
    return booleanValueForKey("is_edited_log", false);
  }

  @Override
  public String thoughts() {
    return stringValueForKey("thoughts", "");
  }

  /**
   * Builds the long view. Every section after the first is preceded by a separator call, so the
   * first section shown starts the text directly.
   */
  @Override
  public CharSequence formattedDetail(Context context) {
    MultilineFormatHelper fmt = new MultilineFormatHelper();

    if (answeredChallengeFoodDescription()) {
      fmt.addBoldLine(context.getString(R.string.what_was_the_challenge_foods));
      fmt.addLine(challengeFoodDescription(), "  ");
    }

    if (answeredWasCompleted()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.did_you_do_the_exposure));
      fmt.addLine(wasCompleted(), "  ");
    }

    if (answeredExposurePlanDetails()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.describe_the_exposure_situation));
      fmt.addLine(exposurePlanDetails(), "  ");
    }

    if (answeredChallengeDifficulty1To10()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.challenge_difficulty));
      fmt.addLine(String.valueOf(challengeDifficulty1To10()), "  ");
    }

    // The duration section has no answered check and is always included, using the 30-minute
    // default when nothing was stored.
    fmt.addBlankLineIfNotEmpty();
    fmt.addBoldLine(context.getString(R.string.time_it_took_to_complete_the_challenge));
    fmt.addLine(exposureDurationAsText(context), "  ");

    if (answeredThoughts()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.thoughts_that_went_through_head));
      fmt.addLine(thoughts(), "  ");
    }

    if (answeredFeelingsDuring()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.feelings_experienced_during_exposure));
      for (ModelFeeling feeling : feelingsDuring()) {
        // Each feeling prints as its display name followed by its tick name in brackets.
        fmt.addLine(String.format("%s (%s)", feeling.displayName, feeling.tickName), "  ");
      }
    }

    if (answeredHungerFullScaleBeforeExposure()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.how_hungry_were_you_before_the_exposure));
      fmt.addLine(String.valueOf(hungerFullScaleBeforeExposure()), "  ");
    }

    if (answeredHungerFullScaleAfterExposure()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.how_hungry_were_you_after_the_exposure));
      fmt.addLine(String.valueOf(hungerFullScaleAfterExposure()), "  ");
    }

    if (answeredPhysicalSensations()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.physical_sensations));
      for (String sensation : physicalSensations()) {
        fmt.addLine(sensation, "  ");
      }
    }

    if (answeredDistressScale1To10()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.distress_felt_during_the_exposure));
      fmt.addLine(String.valueOf(distressScale1To10()), "  ");
    }

    if (answeredDistressExplanation()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.distress_explanation));
      fmt.addLine(distressExplanation(), "  ");
    }

    if (answeredFoodLooksLike()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.what_did_the_food_look_like));
      fmt.addLine(foodLooksLike(), "  ");
    }

    if (answeredFoodFeelsLike()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.what_did_the_food_feel_like));
      fmt.addLine(foodFeelsLike(), "  ");
    }

    if (answeredFoodSmellsLike()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.what_did_the_food_smell_like));
      fmt.addLine(foodSmellsLike(), "  ");
    }

    if (answeredFoodTastesLike()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.what_did_the_food_taste_like));
      fmt.addLine(foodTastesLike(), "  ");
    }

    if (answeredFoodTextureLike()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.what_was_the_texture_of_the_food_like));
      fmt.addLine(foodTextureLike(), "  ");
    }

    if (answeredFeelingsAfter()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.feelings_experienced_after_exposure));
      for (ModelFeeling feeling : feelingsAfter()) {
        fmt.addLine(String.format("%s (%s)", feeling.displayName, feeling.tickName), "  ");
      }
    }

    if (answeredExperienceDescription()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.what_was_the_challenge_like_for_you));
      fmt.addLine(experienceDescription(), "  ");
    }

    return fmt.build();
  }

  /**
   * A flag is the only icon this record type can show, so the list is empty for unflagged records.
   */
  @Override
  public ArrayList<Integer> logEntryIconResources(Context context) {
    ArrayList<Integer> icons = new ArrayList<>();
    Application application = ContextUtil.getApp(context);
    if (isFlagged(application)) {
      icons.add(R.drawable.black_flag);
    }

    return icons;
  }

  /**
   * Shortened view with four possible sections: food, completion, difficulty and distress, in that
   * order.
   */
  @Override
  public CharSequence formattedDetailShort(Context context) {
    MultilineFormatHelper fmt = new MultilineFormatHelper();

    if (answeredChallengeFoodDescription()) {
      fmt.addBoldLine(context.getString(R.string.what_was_the_challenge_foods));
      fmt.addLine(challengeFoodDescription(), "  ");
    }

    if (answeredWasCompleted()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.did_you_do_the_exposure));
      fmt.addLine(wasCompleted(), "  ");
    }

    if (answeredChallengeDifficulty1To10()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.challenge_difficulty));
      fmt.addLine(String.valueOf(challengeDifficulty1To10()), "  ");
    }

    if (answeredDistressScale1To10()) {
      fmt.addBlankLineIfNotEmpty();
      fmt.addBoldLine(context.getString(R.string.distress_felt_during_the_exposure));
      fmt.addLine(String.valueOf(distressScale1To10()), "  ");
    }

    // Ends with the same separator call used between sections, placed after the last section.
    fmt.addBlankLineIfNotEmpty();

    return fmt.build();
  }

  public boolean answeredChallengeFoodDescription() {
    return !TextUtils.isEmpty(challengeFoodDescription());
  }

  /**
   * A stored 0 and the -1 default both fail this check, so only ratings from 1 upward are shown.
   */
  public boolean answeredChallengeDifficulty1To10() {
    return challengeDifficulty1To10() > 0;
  }

  /**
   * Passes the minute count to DateHelper as a long; when nothing is stored this is the 30-minute
   * default.
   */
  public String exposureDurationAsText(Context context) {
    return DateHelper.durationMinutesAsText(context, (long) exposureDurationMinutes().intValue());
  }

  /**
   * Decodes the whole list only to test whether it is empty.
   */
  public boolean answeredFeelingsDuring() {
    return !feelingsDuring().isEmpty();
  }

  public boolean answeredThoughts() {
    return !TextUtils.isEmpty(thoughts());
  }

  public boolean answeredHungerFullScaleBeforeExposure() {
    return hungerFullScaleBeforeExposure() > 0;
  }

  public boolean answeredHungerFullScaleAfterExposure() {
    return hungerFullScaleAfterExposure() > 0;
  }

  public boolean answeredPhysicalSensations() {
    return !physicalSensations().isEmpty();
  }

  public boolean answeredDistressScale1To10() {
    return distressScale1To10() > 0;
  }

  public boolean answeredDistressExplanation() {
    return !TextUtils.isEmpty(distressExplanation());
  }

  public boolean answeredFoodLooksLike() {
    return !TextUtils.isEmpty(foodLooksLike());
  }

  public boolean answeredFoodFeelsLike() {
    return !TextUtils.isEmpty(foodFeelsLike());
  }

  public boolean answeredFoodSmellsLike() {
    return !TextUtils.isEmpty(foodSmellsLike());
  }

  public boolean answeredFoodTastesLike() {
    return !TextUtils.isEmpty(foodTastesLike());
  }

  public boolean answeredFoodTextureLike() {
    return !TextUtils.isEmpty(foodTextureLike());
  }

  public boolean answeredFeelingsAfter() {
    return !feelingsAfter().isEmpty();
  }

  public boolean answeredExperienceDescription() {
    return !TextUtils.isEmpty(experienceDescription());
  }

  public boolean answeredNotCompletedExplaination() {
    return !TextUtils.isEmpty(notCompletedExplaination());
  }

  public boolean answeredExposurePlanDetails() {
    return !TextUtils.isEmpty(exposurePlanDetails());
  }

  public boolean answeredWasCompleted() {
    return !TextUtils.isEmpty(wasCompleted());
  }

  /**
   * Delegates to BaseModel with this record type, which decides what is returned when the patient
   * has no such record.
   */
  public static int latestFoodExposureLogIdForPatientId(int patientId, DB db) {
    return BaseModel.latestIdByTypeForPatientId(db, patientId, ModelType.FOOD_EXPOSURE);
  }

}
