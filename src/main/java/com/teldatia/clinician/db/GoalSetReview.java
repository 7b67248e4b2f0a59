/*
 * Models a goal set review record whose goal_reviews value is a list of maps, each read by the
 * keys name, description, progress_text and attached_note. Static helpers query rr_data for
 * records of this type by owner, either a page of rows or the newest id, and wrap cursor rows as
 * instances. The formatting methods read the same list and build colored SpannableString text: a
 * compact summary of all goals, or the full text of one goal chosen by index. getGoalReviews
 * copies the maps into GoalReview objects. Log icons come from the flag, the owning patient's app
 * flavor and the backlog flag.
 */
package com.teldatia.clinician.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class GoalSetReview extends BaseModel {

  @SuppressWarnings("unused")
  private static final String TAG = SDExercise.class.getSimpleName();

  /**
   * Plain holder filled by getGoalReviews from one goal map; a field stays null when its map lacks
   * the key.
   */
  public static class GoalReview {
    public String name;
    public String description;
    public String progressText;
    public String attachedNote;
  }

  public boolean wasBacklog() {
    return booleanValueForKey("was_backlog", false);
  }

  public static boolean hasGoalSetReviewWithId(int rrId, DB db) {
    return BaseModel.hasRecordWithTypeAndId(ModelType.GOAL_SET_REVIEWS, rrId, db);
  }

  /**
   * Rows come newest first by localtime. The page argument is bound as the OFFSET value itself, so
   * it counts rows to skip; limit 20 with page 40 returns rows 41 to 60.
   */
  public static ArrayList<BaseModel> goalSetReviews(int userId, DB db, int limit, int page, String cryptoKey) {
    ArrayList<BaseModel> goalSetReviews = new ArrayList<>();

    String sql = String.format(
      Locale.US, "%s data_type = ? and owner_id = ? ORDER BY localtime DESC LIMIT ? OFFSET ?",
      FROM_RECORD_SQL);

    String[] queryArgs = new String[]{ModelType.GOAL_SET_REVIEWS.toString(),
                                      Integer.toString(userId),
                                      Integer.toString(limit),
                                      Integer.toString(page)};

    // Every row is built with the same cryptoKey, and the cursor is closed once the loop has read
    // all rows.
    SQLiteDatabase readableDatabase = db.getReadableDatabase();
    Cursor cursor = readableDatabase.rawQuery(sql, queryArgs);
    while (cursor.moveToNext()) {
      GoalSetReview currentRecord = new GoalSetReview(cursor, db, cryptoKey);
      goalSetReviews.add(currentRecord);
    }
    cursor.close();

    return goalSetReviews;
  }

  /**
   * Passes the date range and null as the fourth argument to BaseModel.modelsForPatient.
   */
  public static ArrayList<GoalSetReview> goalSetReviewsforPatient(int userId, Date startDate, Date endDate, DB db, String cryptoKey) {
    return BaseModel.modelsForPatient(userId, startDate, endDate, null, ModelType.GOAL_SET_REVIEWS, db, cryptoKey);
  }

  @Override
  protected GoalSetReview newFromDB(DB db, Application application) {
    return newGoalSetReviewWithId(rrId(), db, application);
  }

  public static GoalSetReview newGoalSetReviewWithId(int rrId, DB db, Application application) {
    return new GoalSetReview(db, application.cryptoKey(), rrId);
  }

  /**
   * Picks the highest id rather than the latest localtime, and returns 0 when the patient has no
   * such records. Both values are ints, so they are formatted into the SQL directly.
   */
  public static int latestGoalSetReviewIdForPatientId(int patientId, DB db) {
    SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
    String sql = String.format(Locale.US,
                               "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1",
                               ModelType.GOAL_SET_REVIEWS.intValue(),
                               patientId);
    Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
    int id = 0;

    if (cursor.moveToNext()) {
      id = cursor.getInt(0);
    }

    cursor.close();

    return id;
  }

  /**
   * Joins all goals into one colored summary, with the name in grey, progress in black and the
   * note in purple. Each goal after the first starts with a newline, and the join adds another, so
   * goals are separated by a blank line.
   */
  public CharSequence formattedDetail(Context context) {
    ArrayList<SpannableString> spans = new ArrayList<>();
    int colorId;
    ForegroundColorSpan span;

    ArrayList<HashMap> goalReviews = (ArrayList<HashMap>)valueForKey("goal_reviews");
    if (goalReviews == null) {return "";}

    boolean first = true;
    for (HashMap goal : goalReviews) {
      String name = String.format("%s%s", first ? "" : "\n", goal.get("name"));
      String progressText = String.format("\n   %s", goal.get("progress_text"));
      String attachedNote = (String)goal.get("attached_note");
      // Notes shorter than two characters are dropped, and the purple span then covers zero
      // characters.
      attachedNote = (attachedNote == null || attachedNote.length() < 2) ? "" :
        String.format("\n   Note: %s", attachedNote);
      String testString = String.format("%s%s%s", name, progressText, attachedNote);
      SpannableString spannableString = new SpannableString(testString);

      // Span bounds are running lengths. A name of "Walk" (4 characters) and a progress of "\n
      // Done" (8 characters) give grey over 0 to 4, black over 4 to 12, and the note from 12 on.
      int nameLen = name.length();
      colorId = Color.parseColor("#808080");
      span = new ForegroundColorSpan(colorId);
      spannableString.setSpan(span, 0, nameLen, 0);

      int progressTextLen = progressText.length();
      colorId = Color.parseColor("#000000");
      span = new ForegroundColorSpan(colorId);
      spannableString.setSpan(span, nameLen, nameLen + progressTextLen, 0);

      int attachedNoteLen = attachedNote.length();
      colorId = Color.parseColor("#800080");
      span = new ForegroundColorSpan(colorId);
      spannableString.setSpan(span, nameLen + progressTextLen, nameLen + progressTextLen + attachedNoteLen, 0);

      spans.add(spannableString);
      first = false;
    }

    // Reached when the stored list exists but is empty; a missing key has already returned a plain
    // empty string above.
    if (spans.isEmpty()) {
      return new SpannableString("");
    }

    CharSequence detail = spans.get(0);
    for (int i = 1; i < spans.size(); i++) {
      detail = TextUtils.concat(detail, new SpannableString("\n"), spans.get(i));
    }

    return detail;
  }

  /**
   * Shows one goal chosen by index. A negative or out-of-range index, or a missing list, gives an
   * empty string.
   */
  public CharSequence formattedFullDetail(int reviewNumber, Context context) {
    ForegroundColorSpan span;
    int colorId;
    ArrayList<HashMap> goalReviews = (ArrayList<HashMap>)valueForKey("goal_reviews");
    if (goalReviews == null || goalReviews.size() <= reviewNumber || reviewNumber < 0) {return "";}

    HashMap goal = goalReviews.get(reviewNumber);
    String name = (String)goal.get("name");
    String description = String.format("\n%s", goal.get("description"));
    String progressText = String.format("\n%s", goal.get("progress_text"));
    String attachedNote = (String)goal.get("attached_note");
    attachedNote = (attachedNote == null || attachedNote.length() < 2) ? "" :
      String.format("\nNote: %s", attachedNote);
    String testString = String.format("%s%s%s%s", name, description, progressText, attachedNote);
    SpannableString spannableString = new SpannableString(testString);

    int nameLen = name.length();
    // The name is black and the description grey, the reverse of formattedDetail, with progress in
    // green and the note in purple.
    colorId = Color.parseColor("#000000");
    span = new ForegroundColorSpan(colorId);
    spannableString.setSpan(span, 0, nameLen, 0);

    int descriptionLen = description.length();
    colorId = Color.parseColor("#808080");
    span = new ForegroundColorSpan(colorId);
    spannableString.setSpan(span, nameLen, nameLen + descriptionLen, 0);

    int progressTextLen = progressText.length();
    colorId = Color.parseColor("#34675C");
    span = new ForegroundColorSpan(colorId);
    spannableString.setSpan(span, nameLen + descriptionLen, nameLen + descriptionLen + progressTextLen, 0);

    int attachedNoteLen = attachedNote.length();
    colorId = Color.parseColor("#800080");
    span = new ForegroundColorSpan(colorId);
    spannableString.setSpan(span, nameLen + descriptionLen + progressTextLen,
                            nameLen + descriptionLen + progressTextLen + attachedNoteLen, 0);

    return spannableString;
  }

  /**
   * Counts the maps in goal_reviews, or 0 when the key is absent. Valid indexes for
   * formattedFullDetail run from 0 to this count minus one.
   */
  public int goalReviewCount() {
    ArrayList<HashMap> goalReviews = (ArrayList<HashMap>)valueForKey("goal_reviews");
    return null == goalReviews ? 0 : goalReviews.size();
  }

  public ArrayList<GoalReview> getGoalReviews() {
    ArrayList<HashMap> goals = (ArrayList<HashMap>)valueForKey("goal_reviews");
    // Like goalReviewCount, a missing "goal_reviews" key is treated as no reviews, so an empty
    // list is returned when the key is absent.
    if (goals == null) {return new ArrayList<>();}
    ArrayList<GoalReview> goalReviews = new ArrayList<>(goals.size());

    for (HashMap goal: goals) {
      GoalReview goalReview = new GoalReview();
      goalReview.name = (String)goal.get("name");
      goalReview.description = (String)goal.get("description");
      goalReview.progressText = (String)goal.get("progress_text");
      goalReview.attachedNote = (String)goal.get("attached_note");
      goalReviews.add(goalReview);
    }
    return goalReviews;
  }

  /**
   * Icons are added in a fixed order: the flag, then the flavor icon for the owning patient, then
   * the backlog icon.
   */
  @Override
  public ArrayList<Integer> logEntryIconResources(Context context) {
    ArrayList<Integer> icons = new ArrayList<>();

    Application application = ContextUtil.getApp(context);
    if (isFlagged(application)) {
      icons.add(R.drawable.black_flag);
    }

    if (AppFlavorHelper.isNourishly(application.getPatientWithId(ownerId()))) {
      icons.add(R.drawable.missions_log_icon);
    }

    if (wasBacklog()) {
      icons.add(R.drawable.backlog_log_icon);
    }

    return icons;
  }

  public GoalSetReview(DB db, String cryptoKey, int mOwnerId) {
    super(db, cryptoKey, ModelType.GOAL_SET_REVIEWS, mOwnerId, true);
  }

  /**
   * mDate holds only the yyyy-MM-dd day of mLastModified, in the default time zone, with Locale.US
   * digits.
   */
  public GoalSetReview(DB db, String cryptoKey, int mOwnerId, int mRrId, Date mLastModified) {
    super(db, cryptoKey, ModelType.GOAL_SET_REVIEWS, mOwnerId, mRrId);
    @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    mLocaltime = mLastModified;
    mDate = df.format(mLocaltime);
  }

  public GoalSetReview(Cursor newRecord, DB db, String cryptoKey) {
    super(newRecord, db, cryptoKey);
  }

}
