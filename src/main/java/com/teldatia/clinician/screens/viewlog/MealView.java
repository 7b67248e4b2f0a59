/*
 * Shows one logged meal, feeling-only log or behaviors-only log to a clinician as a scrolling list
 * of rows, and lets the clinician flag it and add or edit comments on it. onCreate loads the Meal
 * from the injected identifier, merges the comments of its associated photos into it and marks it
 * viewed. It then wires the buttons and calls setup(), which writes the two header lines and fills
 * entries by calling the section methods in a fixed order. The Adapter maps each Entry to one of
 * eight row layouts according to which of its fields is set. Comments are sent through
 * CommentSender, and SaveCommentToServerResponseHandler appends or replaces rows in the same
 * entries list. The dataChanged and addedComment flags are reported back to the launching screen
 * with result code 3 when the user goes back.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.MealViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.helpers.StyledStringFormatHelper;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.CopingTactic;
import com.teldatia.clinician.jsonmapped.CustomFeeling;
import com.teldatia.clinician.jsonmapped.CustomQuestion;
import com.teldatia.clinician.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.clinician.jsonmapped.PlannedMeal;
import com.teldatia.clinician.logs.MealPhotosView;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeTargetConversion;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.HungerScaleUtil;
import com.teldatia.util.universal.UniversalString;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements the emoji picker's click and backspace callbacks, so picked emoji and backspaces are
 * applied to the new-comment text field.
 */
public class MealView extends RRNoDrawActivity implements
    EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {
  private static final String TAG = "MealView";

  /**
   * Filled from the launching intent's "baseModelIdentifier" extra. onCreate loads the Meal with
   * it and finishes at once if nothing is found.
   */
  @InjectExtra("baseModelIdentifier")
  protected BaseModelIdentifier baseModelIdentifier;

  /**
   * Row models in display order. setup() creates the list and hands the same instance to the
   * Adapter, so later adds or replacements by the response handler show up after
   * notifyDataSetChanged without building a new adapter.
   */
  private ArrayList<Entry> entries;

  private MealViewBinding binding;

  private Meal meal;
  private List<MealPhoto> mealPhotos;

  /**
   * Set when the log is first marked viewed, when the flag is toggled and when a comment is saved.
   * onBackPressed only returns a result when this is true.
   */
  private boolean dataChanged = false;
  /**
   * True only after a brand-new comment is saved, not after an edit. It adds the "addedComment"
   * extra to the back result.
   */
  private boolean addedComment = false;

  private CommentSender mCommentSender;
  /**
   * Records whether the most recent send was a delayed one. The response handler reads it to
   * choose the toast and analytics event, so it reflects only the latest request.
   */
  private boolean wasDelay = false;
  /**
   * Set by each send button just before sending: true for the thumbs-up button, false for the send
   * and save-edit buttons. Only the response handler reads it.
   */
  private boolean wasThumbsUp;

  protected EmojiconsFragment emojicons;

  private TourHelper mTourHelper;

  /**
   * The caller's own comment currently open in the edit bar. A comment row tap sets it. It is
   * cleared when the soft keyboard hides and when a non-edit send starts.
   */
  private Comment editingComment;

  private UniversalString mUniversalString;

  /**
   * One list row. Which field is set decides the row type in the Adapter. The no-argument and
   * single-text constructors make full-height rows, and the three-string constructor makes a
   * half-height label/value/extra row.
   */
  private static class Entry {
    boolean isHalfHeight;
    boolean divider;
    String boldText;
    String text;
    String extraText;
    String headerText;
    CharSequence richText;
    Comment comment;
    ModelMealExchangesConsumed exchangesConsumed;
    List<MealPhoto> mealPhotos;

    public Entry() {
      this.isHalfHeight = false;
      this.divider = false;
    }

    public Entry(String text) {
      this.isHalfHeight = false;
      this.divider = false;
      this.text = text;
    }

    /**
     * Lets a caller choose the height of a label/value/extra row explicitly.
     */
    public Entry(String boldText, String text, String extraText, boolean isHalfHeight) {
      this.divider = false;
      this.boldText = boldText;
      this.text = text;
      this.extraText = extraText;
      this.isHalfHeight = isHalfHeight;
    }

    /**
     * Always half height, so rows built this way get view type 1 and the less-padded layout, even
     * when only some of the three texts are non-null.
     */
    public Entry(String boldText, String text, String extraText) {
      this.divider = false;
      this.boldText = boldText;
      this.text = text;
      this.extraText = extraText;
      isHalfHeight = true;
    }
  }

  /**
   * Binds entries to row views. It overrides the view-type methods so that the ListView only hands
   * a recycled row to a position that uses the same layout.
   */
  private class Adapter extends ArrayAdapter<Entry> {
    private final Context context;
    private final ArrayList<Entry> entries;

    public Adapter(Context context, ArrayList<Entry> entries) {
      super(context, R.layout.questionnaires, entries);
      this.context = context;
      this.entries = entries;
    }

    /**
     * Must equal the number of distinct values getItemViewType can return (0 to 7). A smaller
     * value would break ListView recycling.
     */
    @Override
    public int getViewTypeCount() {
      return 8;
    }

    /**
     * The checks run in a fixed priority order: header, half height, photos, comment, exchanges,
     * divider, rich text, and plain text last. For example, an entry with both headerText and
     * isHalfHeight set is type 0. This order must stay identical to layoutForType.
     */
    @Override
    public int getItemViewType(int position) {
      if (entries.get(position).headerText != null) {
        return 0;
      } else if (entries.get(position).isHalfHeight) {
        return 1;
      } else if (entries.get(position).mealPhotos != null && !entries.get(position).mealPhotos.isEmpty()) {
        return 3;
      } else if (entries.get(position).comment != null) {
        return 4;
      } else if (entries.get(position).exchangesConsumed != null) {
        return 5;
      } else if (entries.get(position).divider) {
        return 6;
      } else if (entries.get(position).richText != null) {
        return 7;
      } else {
        return 2;
      }
    }

    /**
     * Mirrors getItemViewType branch for branch. If the two drift apart, a recycled row of one
     * layout could be bound as another, and findViewWithTag would return null for missing tags.
     */
    public int layoutForType(int position) {
      if (entries.get(position).headerText != null) {
        return R.layout.meal_view_entry_header;
      } else if (entries.get(position).isHalfHeight) {
        return R.layout.meal_view_entry_less_padding;
      } else if (entries.get(position).mealPhotos != null && !entries.get(position).mealPhotos.isEmpty()) {
        return R.layout.meal_view_photos_wrapper;
      } else if (entries.get(position).comment != null) {
        return R.layout.clinician_conversation_patient_entry_with_associated;
      } else if (entries.get(position).exchangesConsumed != null) {
        return R.layout.meal_view_exchanges;
      } else if (entries.get(position).divider) {
        return R.layout.divider;
      } else if (entries.get(position).richText != null) {
        return R.layout.rich_text_entry;
      } else {
        return R.layout.meal_view_entry;
      }
    }

    @Override
    public
    @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parentView) {
      Entry entry = entries.get(position);

      View rowView;

      // Inflates only when nothing is recycled. Because view types match layouts, a recycled
      // convertView already carries the tags the binding code below looks up.
      if (convertView == null) {
        LayoutInflater inflater = LayoutInflater.from(MealView.this);
        convertView = inflater.inflate(layoutForType(position), parentView, false);
      }
      rowView = convertView;

      // Dividers have nothing to bind; the inflated divider layout is returned as is.
      if (entry.divider) {
        return rowView;
      } else if (entry.mealPhotos == null || entry.mealPhotos.isEmpty()) {
        // This branch covers every row without photos. Photo rows are handled by the final else.
        if (entry.headerText != null) {
          TextView lhs = rowView.findViewWithTag("lhs");
          lhs.setText(entry.headerText);
        } else if (entry.richText != null) {
          TextView text = (TextView) rowView.findViewWithTag("text");
          text.setText(entry.richText);
        } else if (entry.comment != null) {
          EmojiTextView text = rowView.findViewWithTag("text");
          text.setText(entry.comment.text());
          // Emoji-only comments are shown at 36sp and all other comments at 18sp. Both sizes are
          // set explicitly because a recycled row keeps the size from its previous comment.
          if (entry.comment.isOnlyEmojis()) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
          } else {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
          }

          // The caller's own comments get a transparent background and everyone else's get white.
          // The colour is set every time, so recycled rows never keep the wrong one.
          int bgColor = entry.comment.isFromCaller() ? R.color.transparent : R.color.all_white;
          rowView.setBackgroundColor(ContextCompat.getColor(MealView.this, bgColor));

          ImageView avatarImage = rowView.findViewWithTag("avatar");

          TextView authorName = rowView.findViewWithTag("author");
          View avatarContainer = rowView.findViewWithTag("associatedContainer");
          avatarContainer.setVisibility(View.GONE);

          // The author's avatar and name are resolved against a one-element list that holds only
          // the active patient.
          ArrayList<Patient> presentPatients = new ArrayList<>();
          presentPatients.add(app.getActivePatient());

          int avatarId = entry.comment.avatarId(presentPatients, app);
          // The drawable is looked up by a name built from the id, for example avatarId 4 gives
          // "drawable/avatar_no_bg_4". getIdentifier returns 0 when no drawable has that name.
          String uri = "drawable/avatar_no_bg_" + Integer.toString(avatarId);
          int imageResource = getResources().getIdentifier(uri, null, getPackageName());
          avatarImage.setImageResource(imageResource);

          authorName.setText(entry.comment.authorName(presentPatients, MealView.this, app));
        } else if (entry.exchangesConsumed != null) {
          // The exchanges row is itself the container. Its old children are removed first because
          // a recycled row still holds the items from its previous bind, and they would otherwise
          // pile up.
          ViewGroup linearLayout = (ViewGroup) rowView;
          linearLayout.removeAllViews();

          for (int i = 0; i < entry.exchangesConsumed.exchangesConsumed.size(); i++) {
            ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed exchangeConsumed = entry.exchangesConsumed.exchangesConsumed.get(i);
            // Only fluid exchanges are converted to imperial, and only when metric units are off.
            // Non-fluid exchanges are shown unchanged.
            if (!Application.useMetricUnits() && exchangeConsumed.isFluidExchange) {
              exchangeConsumed = ExchangeTargetConversion.convertToImperial(exchangeConsumed);
            }

            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.meal_view_exchange, linearLayout, false);

            TextView exchangeName = viewGroup.findViewById(R.id.exchangeName);
            exchangeName.setText(exchangeConsumed.name);

            TextView exchangeValue = viewGroup.findViewById(R.id.exchangeValue);
            exchangeValue.setText(getExchangeStringUtil().getExchangeValueString(exchangeConsumed.valueConsumed, exchangeConsumed.isFluidExchange));

            TextView exchangeTarget = viewGroup.findViewById(R.id.exchangeTarget);
            exchangeTarget.setText(getExchangeStringUtil().getExchangeTargetString(exchangeConsumed));
            linearLayout.addView(viewGroup);

            // Dividers go only between items. With three exchanges, dividers follow indexes 0 and
            // 1 and none follows index 2.
            if (i < entry.exchangesConsumed.exchangesConsumed.size() - 1) {
              View dividerView = LayoutInflater.from(context).inflate(R.layout.divider, linearLayout, false);
              linearLayout.addView(dividerView);
            }
          }
        } else {
          TextView lhs = rowView.findViewWithTag("boldText");
          TextView cat = rowView.findViewWithTag("text");
          TextView rhs = rowView.findViewWithTag("extraText");

          // Each of the three texts is hidden when null. A recycled row may keep old text in a
          // hidden view, but that text is never visible.
          lhs.setVisibility(entry.boldText == null ? View.GONE : View.VISIBLE);
          cat.setVisibility(entry.text == null ? View.GONE : View.VISIBLE);
          rhs.setVisibility(entry.extraText == null ? View.GONE : View.VISIBLE);

          if (entry.boldText != null) {
            lhs.setText(entry.boldText);
          }
          if (entry.text != null) {
            cat.setText(entry.text);
          }
          if (entry.extraText != null) {
            rhs.setText(entry.extraText);
          }
        }
      } else {
        // A photo row builds a new MealPhotosView on every call and returns it in place of the
        // inflated or recycled row.
        MealPhotosView wrapper = new MealPhotosView(context);
        // The full-screen tap listener is attached only when there is more than one photo.
        if (entry.mealPhotos.size() > 1) {
          wrapper.setOnClickPhotoListener(new MealPhotosView.OnClickedPhotoListener() {
            @Override
            public void onPhotoClicked(MealPhoto mealPhoto) {
              showMealPhotoFullScreen(mealPhoto);
            }
          });
        }

        wrapper.setMealPhotos(entry.mealPhotos);

        return wrapper;
      }

      return rowView;
    }
  }

  /**
   * Posting defers the scroll until the list has handled the data change. The count check avoids
   * calling setSelection(-1) on an empty list.
   */
  private void scrollToBottom() {
    binding.listView.post(new Runnable() {
      @Override
      public void run() {
        if (binding.listView.getCount() > 0) {
          binding.listView.setSelection(binding.listView.getCount() - 1);
        }
      }
    });
  }

  /**
   * Rich-text rows hold an already styled CharSequence and use the rich_text_entry layout (view
   * type 7).
   */
  private Entry richText(CharSequence richText) {
    Entry entry = new Entry();
    entry.richText = richText;
    return entry;
  }

  /**
   * Header rows take priority over every other row type in the Adapter.
   */
  private Entry header(String header) {
    Entry entry = new Entry();
    entry.headerText = header;
    return entry;
  }

  /**
   * The single-text constructor leaves isHalfHeight false, so this forces it on to make a type-1
   * row.
   */
  private Entry halfHeightText(String text) {
    Entry entry = new Entry(text);
    entry.isHalfHeight = true;
    return entry;
  }

  /**
   * A divider entry has no text, so the Adapter returns its inflated layout without binding
   * anything.
   */
  private Entry divider() {
    Entry entry = new Entry();
    entry.divider = true;
    return entry;
  }

  /**
   * Created lazily on first use. The metric flag it is built with is the value at that first call.
   */
  private ExchangeStringUtil exchangeStringUtil;

  public ExchangeStringUtil getExchangeStringUtil() {
    if (exchangeStringUtil == null) {
      exchangeStringUtil = new ExchangeStringUtil(this, Application.useMetricUnits());
    }
    return exchangeStringUtil;
  }

  /**
   * Adds one comment row per comment in the order meal.comments() returns them, including photo
   * comments merged in onCreate.
   */
  private void sectionComments() {
    for (Comment comment : meal.comments()) {
      Entry entry = new Entry();
      entry.comment = comment;
      entries.add(entry);
    }
  }

  /**
   * Adds a "T1D" header only if the meal has some T1D info. Items without a name are skipped,
   * while the value and extra text are optional. Every row here is half height.
   */
  private void sectionT1D() {
    if (!meal.hasSomeTD1Info(this)) {
      return;
    }

    entries.add(header("T1D"));

    for (Meal.NameValueText info : meal.t1dEntries(this)) {
      if (info.name != null) {
        Entry entry = new Entry();
        entry.boldText = info.name;

        if (info.value != null) {
          entry.text = info.value;
        }

        if (info.text != null) {
          entry.extraText = info.text;
        }

        entry.isHalfHeight = true;

        entries.add(entry);
      }
    }
  }

  /**
   * Adds a single row holding all the photos, and only for full meal logs that have at least one
   * photo.
   */
  private void sectionMealPhoto() {
    if (!meal.isFeelingOnlyLog() && !meal.isBehaviorsOnlyLog() && !mealPhotos.isEmpty()) {
      Entry entry = new Entry();
      entry.mealPhotos = mealPhotos;
      entries.add(entry);
    }
  }

  /**
   * Lists whether the pouch was happy, an optional reason, the broken rules, and then the three
   * episode questions, but only when answeredUncBariatric is true.
   */
  private void sectionBariatric() {
    if (!meal.answeredBariatric()) {
      return;
    }

    entries.add(header(getString(R.string.bariatric_pouch)));

    // Pouch-happy is rendered as a yes or no word inside the formatted string.
    entries.add(new Entry(getString(R.string.bariatric_pouch_happy_colon_x, meal.bariatricPouchHappy() ? getString(R.string.yes) : getString(R.string.no))));

    if (meal.answeredBariatricPouchNotHappyReason()) {
      entries.add(new Entry(getString(R.string.reason_colon_x, meal.bariatricPouchNotHappyReason())));
    }

    entries.add(divider());

    entries.add(new Entry(getString(R.string.bariatric_rules_broken_colon)));

    // A "-" row marks that no rules were broken. Any rules returned by bariatricPouchRulesBroken
    // are still listed below it.
    if (meal.bariatricPouchRulesBrokenCount() == 0) {
      entries.add(halfHeightText("-"));
    }

    for (String rule : meal.bariatricPouchRulesBroken()) {
      entries.add(halfHeightText(rule));
    }

    if (meal.answeredUncBariatric()) {
      entries.add(divider());

      if (meal.answeredDumpingSyndrome()) {
          // These three episode rows use prettyString(Boolean), so a null answer shows an empty
          // value.
          entries.add(new Entry(getString(R.string.had_a_dumping_syndrome_episode), prettyString(meal.hadDumpingSyndrome()), null));
      }

      if (meal.answeredLowBloodSugar()) {
        entries.add(new Entry(getString(R.string.had_a_low_blood_sugar_episode), prettyString(meal.hadLowBloodSugar()), null));
      }

      if (meal.answeredStomachUpset()) {
        entries.add(new Entry(getString(R.string.had_an_upset_stomach_or_nausea), prettyString(meal.hadStomachUpset()), null));
      }
    }
  }

  /**
   * Skipped for feeling-only and behaviors-only logs. For meal logs the header is always added,
   * with a placeholder when no location or company was given.
   */
  private void sectionEnvironment() {
    if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog()) {
      return;
    }
    entries.add(header(getString(R.string.environment)));

    Entry entry = new Entry();

    // Combines 'Where?' and 'With?' into a single line.
    if (meal.location().trim().length() > 0 && meal.ateWith().trim().length() > 0) {
      // For example, location "Home" and ateWith "Family" give "Home, Family". Whitespace-only
      // values count as empty.
      entry.text = String.format("%s, %s", meal.location(), meal.ateWith());
    } else if (meal.location().trim().length() > 0) {
      entry.text = meal.location();
    } else if (meal.ateWith().trim().length() > 0) {
      entry.text = meal.ateWith();
    } else {
      entry.text = getString(R.string.no_details_provided);
    }

    entries.add(entry);
  }

  /**
   * Adds a header and one exchanges row only for meal logs that have exchanges consumed. The
   * Adapter expands that one entry into one line per exchange.
   */
  private void sectionExchanges() {
    if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog()) {
      return;
    }
    if (!meal.hasExchangesConsumed()) {
      return;
    }

    entries.add(header(getString(R.string.exchanges_consumed)));

    Entry entry = new Entry();
    entry.exchangesConsumed = meal.getExchangesConsumed();
    entries.add(entry);
  }

  /**
   * Two items or fewer are joined with the localized " and " separator, so 0 items give "" and 1
   * item gives the item itself. For ["a","b","c"], the first two are joined as "a, b" and then put
   * with "c" into the s_and_s format.
   */
  private String joinWithCommasAnd(ArrayList<String> items) {
    if (items.size() <= 2) {
      return TextUtils.join(getString(R.string._and_), items);
    } else {
      // Works on a copy so that removing the last item doesn't change the caller's list.
      ArrayList<String> listCopy = new ArrayList<>(items);
      String last = listCopy.remove(listCopy.size() - 1);
      String firstPart = TextUtils.join(", ", listCopy);
      return String.format(getString(R.string.s_and_s), firstPart, last);
    }
  }

  /**
   * The header appears only if at least one urge was answered. Each answered urge becomes a
   * half-height label/value row.
   */
  private void sectionUrges() {
    if (meal.answeredUrgeToPurge() ||
        meal.answeredUrgeToBinge() ||
        meal.answeredUrgeToRestrict() ||
        meal.answeredUrgeToExcessivelyExercise()
        ) {
      // This header text, like the coping and clinical-goal headers, comes from mUniversalString
      // rather than getString.
      entries.add(header(mUniversalString.getString(R.string.urges)));

      if (meal.answeredUrgeToPurge()) {
        entries.add(new Entry(getString(R.string.urge_to_purge__), meal.urgeToPurgeValue(), null));
      }
      if (meal.answeredUrgeToBinge()) {
        entries.add(new Entry(getString(R.string.urge_to_binge__), meal.urgeToBingeValue(), null));
      }
      if (meal.answeredUrgeToRestrict()) {
        entries.add(new Entry(getString(R.string.urge_to_restrict__), meal.urgeToRestrictValue(), null));
      }
      if (meal.answeredUrgeToExcessivelyExercise()) {
        entries.add(new Entry(getString(R.string.urge_to_excessively_exercise__), meal.urgeToExcessivelyExerciseValue(), null));
      }
    }
  }

  /**
   * Scale answers (before and after) are listed first, followed by the hungry-before and
   * fullness-now values, whatever the order of the checks in the condition.
   */
  private void sectionHunger() {
    if ((meal.answeredHungryBeforeMeal() ||
        meal.answeredHungerScaleBeforeMeal() ||
        meal.answeredFullnessNow() ||
        meal.answeredHungerScaleAfterMeal())) {
      entries.add(header(getString(R.string.hunger_fullness)));

      if (meal.answeredHungerScaleBeforeMeal()) {
        // HungerScaleUtil turns the stored scale value into the display string shown as the row's
        // value.
        String hunger = HungerScaleUtil.getHungerStringWithHumanIndex(this, meal.hungryScaleBeforeValue());
        entries.add(new Entry(getString(R.string.before_), hunger, null));
      }
      if (meal.answeredHungerScaleAfterMeal()) {
        String hunger = HungerScaleUtil.getHungerStringWithHumanIndex(this, meal.hungryScaleAfterValue());
        entries.add(new Entry(getString(R.string.after_), hunger, null));
      }
      if (meal.answeredHungryBeforeMeal()) {
        entries.add(new Entry(getString(R.string.hunger_before_meal_), meal.hungryBeforeMealValue(), null));
      }
      if (meal.answeredFullnessNow()) {
        entries.add(new Entry(getString(R.string.fullness_after_meal_), meal.fullnessNowValue(), null));
      }
    }
  }

  /**
   * The header includes the appropriateness text when present. The body is a single sentence built
   * by the meal.
   */
  private void sectionExercise() {
    if (!meal.exercised()) {
      return;
    }

    if (meal.hasExerciseAppropriateness()) {
      entries.add(header(String.format(getString(R.string.exercise_), meal.exerciseAppropriateness())));
    } else {
      entries.add(header(getString(R.string.exercise)));
    }

    entries.add(new Entry(meal.exerciseSentence(this)));
  }

  /**
   * The header and overall feeling are added for every log type. The energetic row is skipped for
   * behaviors-only logs. Custom feelings come next, then each built-in emotion that was reported,
   * each with an optional reason.
   */
  private void sectionFeelings() {
    entries.add(header(getString(R.string.feelings)));

    entries.add(new Entry(getString(R.string.overall_feeling__), meal.overallFeeling(), null));

    if (!meal.isBehaviorsOnlyLog() && meal.answeredEnergetic()) {
      entries.add(new Entry(getString(R.string.energetic__), meal.energeticValue(), null));
    }

    for (CustomFeeling customFeeling : meal.customFeelings()) {
      // A custom feeling's name gets ":" appended, and its reason is shown as given, without the
      // prefixReason wording used by the built-in emotions.
      entries.add(new Entry(customFeeling.name + ":", customFeeling.value, customFeeling.reason));
    }

    if (meal.wasDisgust()) {
      entries.add(new Entry(getString(R.string.disgust__), meal.disgustValue(), prefixReason(meal.disgustReason())));
    }
    if (meal.wasJoy()) {
      entries.add(new Entry(getString(R.string.joy__), meal.joyValue(), prefixReason(meal.joyReason())));
    }
    if (meal.wasSad()) {
      entries.add(new Entry(getString(R.string.sad__), meal.sadValue(), prefixReason(meal.sadReason())));
    }
    if (meal.wasHopeful()) {
      entries.add(new Entry(getString(R.string.hopefully__), meal.hopefulValue(), prefixReason(meal.hopefulReason())));
    }
    if (meal.wasGuilt()) {
      entries.add(new Entry(getString(R.string.guilt__), meal.guiltValue(), prefixReason(meal.guiltReason())));
    }
    if (meal.wasAnxious()) {
      entries.add(new Entry(getString(R.string.anxious__), meal.anxiousValue(), prefixReason(meal.anxiousReason())));
    }
    if (meal.wasShame()) {
      entries.add(new Entry(getString(R.string.shame__), meal.shameValue(), prefixReason(meal.shameReason())));
    }
    if (meal.wasBored()) {
      entries.add(new Entry(getString(R.string.bored__), meal.boredValue(), prefixReason(meal.boredReason())));
    }
    if (meal.wasTired()) {
      // Tired uses a value that includes sleep information and needs a Context, unlike most other
      // emotions.
      entries.add(new Entry(getString(R.string.tired__), meal.tiredValueWithSlept(this), prefixReason(meal.tiredReason())));
    }

    if (meal.wasAngry()) {
      entries.add(new Entry(getString(R.string.angry__), meal.angryValue(), prefixReason(meal.angryReason())));
    }
    if (meal.wasIrritable()) {
      entries.add(new Entry(getString(R.string.irritable__), meal.irritableValue(), prefixReason(meal.irritableReason())));
    }
    if (meal.wasInPhysicalPain()) {
      entries.add(new Entry(getString(R.string.physical_pain__), meal.physicalPainValue(), prefixReason(meal.physicalPainReason())));
    }
    // Intrusive thoughts and dizziness carry no reason text, so their extra column stays hidden.
    if (meal.wasIntrusiveThoughts()) {
      entries.add(new Entry(getString(R.string.intrusive_thoughts__), meal.intrusiveThoughtsValue(), null));
    }
    if (meal.wasDizzyHeadache()) {
      entries.add(new Entry(getString(R.string.dizzy_or_headache__), meal.dizzyHeadacheValue(this), null));
    }

    if (meal.wasLonely()) {
      entries.add(new Entry(getString(R.string.lonely__), meal.lonelyValue(), prefixReason(meal.lonelyReason())));
    }
    if (meal.wasHappy()) {
      entries.add(new Entry(getString(R.string.happy__), meal.happyValue(), prefixReason(meal.happyReason())));
    }
    if (meal.wasProud()) {
      entries.add(new Entry(getString(R.string.proud__), meal.proudValue(), prefixReason(meal.proudReason())));
    }
    if (meal.wasFrustrated()) {
      entries.add(new Entry(getString(R.string.frustrated__), meal.frustratedValue(), prefixReason(meal.frustratedReason())));
    }
    if (meal.wasExcited()) {
      entries.add(new Entry(getString(R.string.excited__), meal.excitedValue(), prefixReason(meal.excitedReason())));
    }
    if (meal.wasStressed()) {
      entries.add(new Entry(getString(R.string.stressed__), meal.stressedValue(), prefixReason(meal.stressedReason())));
    }
    if (meal.wasMotivated()) {
      entries.add(new Entry(getString(R.string.motivated__), meal.motivatedValue(), prefixReason(meal.motivatedReason())));
    }
    if (meal.wasNumb()) {
      entries.add(new Entry(getString(R.string.numb__), meal.numbValue(), prefixReason(meal.numbReason())));
    }
    if (meal.wasDepressed()) {
      entries.add(new Entry(getString(R.string.depressed__), meal.depressedValue(), prefixReason(meal.depressedReason())));
    }
    if (meal.wasGrateful()) {
      entries.add(new Entry(getString(R.string.grateful__), meal.gratefulValue(), prefixReason(meal.gratefulReason())));
    }
    if (meal.wasLoved()) {
      entries.add(new Entry(getString(R.string.loved__), meal.lovedValue(), prefixReason(meal.lovedReason())));
    }
  }

  /**
   * A null goal gives "". Otherwise the name and description are separated by a blank line, and a
   * null part becomes empty, so a goal with only a name yields "Name" followed by two newlines.
   */
  private String formatClinicalGoal(ClinicalGoal goal) {
    if (goal == null) {
      return "";
    }

    String name = goal.name != null ? goal.name : "";
    String description = goal.description != null ? goal.description : "";

    return String.format("%s\n\n%s", name, description);
  }

  /**
   * When a goal was marked achieved but none is listed, a single "goals unspecified" row is shown
   * instead.
   */
  private void sectionClinicalGoalsAchieved() {
    if (!meal.didAchieveClinicalGoal()) {
      return;
    }

    entries.add(header(mUniversalString.getString(R.string.clinical_goals_achieved)));

    ClinicalGoal[] clinicalGoals = meal.clinicalGoalsAchieved();
    if (clinicalGoals.length > 0) {
      for (ClinicalGoal clinicalGoal : clinicalGoals) {
        entries.add(new Entry(formatClinicalGoal(clinicalGoal)));
      }
    } else {
      entries.add(new Entry(getString(R.string.goals_unspecified)));
    }
  }

  /**
   * Mirrors sectionCopingTacticsPlanned: a header, then one formatted row per tactic, or a generic
   * sentence when the flag is set but the array is empty.
   */
  private void sectionCopingTacticsUsed() {
    if (!meal.copingTacticsUsed()) {
      return;
    }

    entries.add(header(mUniversalString.getString(R.string.coping_skills_used)));

    CopingTactic[] copingTactics = meal.theUsedCopingTactics();
    if (copingTactics.length == 0) {
      entries.add(new Entry(mUniversalString.getString(R.string.used_a_coping_skill)));
    } else {
      for (CopingTactic copingTactic : copingTactics) {
        entries.add(new Entry(formatCopingTactic(copingTactic)));
      }
    }
  }

  /**
   * Same shape as sectionCopingTacticsUsed, but for planned tactics and their own placeholder
   * sentence.
   */
  private void sectionCopingTacticsPlanned() {
    if (!meal.copingTacticsPlanned()) {
      return;
    }

    entries.add(header(mUniversalString.getString(R.string.coping_skills_planned)));

    CopingTactic[] copingTactics = meal.thePlannedCopingTactics();
    if (copingTactics.length == 0) {
      entries.add(new Entry(mUniversalString.getString(R.string.planned_to_use_a_coping_skill)));
    } else {
      for (CopingTactic copingTactic : copingTactics) {
        entries.add(new Entry(formatCopingTactic(copingTactic)));
      }
    }
  }

  /**
   * Builds up to three blocks (name, description, examples), skips blank ones and separates the
   * rest with blank lines. For name "Walk", no description and examples ["Park","Block"], the
   * result is "Walk", a blank line, then the examples label followed by ":", "- Park" and "-
   * Block" on separate lines.
   */
  private String formatCopingTactic(CopingTactic copingTactic) {
    String name = copingTactic.name != null ? copingTactic.name : "";
    String description = copingTactic.description != null ? copingTactic.description : "";
    String examples = "";

    if (copingTactic.examples != null && !copingTactic.examples.isEmpty()) {
      StringBuilder sb = new StringBuilder();
      sb.append(getString(R.string.examples));
      sb.append(":\n- ");

      // The "- " before the first example is already appended, so the separator goes only between
      // examples.
      boolean first = true;
      for (String example : copingTactic.examples) {
        if (!first) {
          sb.append("\n- ");
        }
        first = false;
        sb.append(example);
      }
      examples = sb.toString();
    }

    ArrayList<String> pieces = new ArrayList<>();

    if (name.trim().length() > 0) {
      pieces.add(name);
    }

    if (description.trim().length() > 0) {
      pieces.add(description);
    }

    if (examples.trim().length() > 0) {
      pieces.add(examples);
    }

    return TextUtils.join("\n\n", pieces);
  }

  /**
   * Needs both a non-empty follow-plan answer and planned meal data. Otherwise nothing, not even
   * the header, is added.
   */
  private void sectionPlannedMeal() {
    if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog()) {
      return;
    }

    String followMealPlanValue = meal.followedMealPlanValue();
    PlannedMeal plannedMeal = meal.plannedMealData();

    if (TextUtils.isEmpty(followMealPlanValue) || plannedMeal == null) {
      return;
    }

    entries.add(header(getString(R.string.planned_meal)));

    Entry entry1 = new Entry();
    entry1.text = plannedMeal.name;
    entries.add(entry1);

    Entry entry2 = new Entry();
    // This label is a literal string, not a string resource.
    entry2.boldText = "Followed plan: ";

    // A value other than the four listed leaves entry2.text null, and the Adapter then shows only
    // the bold label.
    switch (followMealPlanValue) {
      case "no":
        entry2.text = getString(R.string.followed_plan_no);
        break;
      case "partially":
        entry2.text = getString(R.string.followed_plan_partially);
        break;
      case "mostly":
        entry2.text = getString(R.string.followed_plan_mostly);
        break;
      case "yes":
        entry2.text = getString(R.string.followed_plan_yes);
        break;
    }

    entries.add(entry2);
  }

  /**
   * Adds the plan sentence and, when answered, a second row with the free-text "other" answer.
   */
  private void sectionDidMeetMealPlan() {
    if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog()) {
      return;
    }

    if (!meal.answeredDidMeetMealPlan()) {
      return;
    }

    entries.add(header(getString(R.string.meal_plan)));
    Entry entry1 = new Entry();
    entry1.text = meal.didMeetMealPlanSentence(this, false);
    entries.add(entry1);

    if (meal.answeredDidMeetMealPlanOtherText()) {
      Entry entry2 = new Entry();
      entry2.text = meal.didMeetMealPlanOtherText();
      entries.add(entry2);
    }
  }

  /**
   * The whole ARFID block is one pre-styled rich-text row produced by the meal.
   */
  private void sectionARFID() {
    if (!meal.answeredAnyARFID()) {
      return;
    }

    entries.add(header(getString(R.string.meal_details)));
    entries.add(richText(meal.arfidFormattedDetail(this)));
  }

  /**
   * A null answer gives an empty string, so the row shows only its label.
   */
  private String prettyString(Boolean yesno) {
    if (yesno == null) {
      return "";
    } else if (yesno) {
      return getString(R.string.yes);
    } else {
      return getString(R.string.no);
    }
  }

  /**
   * "1" gives the singular sentence, any other non-empty count the plural one with the count, and
   * an empty count a generic sentence. For example, "3" fills had_x_glasses_of_liquid_ with "3"
   * and the drink description.
   */
  private String hydrationText() {
    String text;
    if (meal.drinkNumGlasses().equals("1")) {
      text = String.format(getString(R.string.had_a_glass_of_liquid_), meal.drinkConsumption());
    } else if (!meal.drinkNumGlasses().equals("")) {
      text = String.format(getString(R.string.had_x_glasses_of_liquid_), meal.drinkNumGlasses(), meal.drinkConsumption());
    } else {
      text = String.format(getString(R.string.had_some_liquids_), meal.drinkConsumption());
    }

    return text;
  }

  /**
   * Matches case-insensitively, so "Y", "yes" and "YES" all give the localized yes. "-"
   * deliberately gives "". Unknown answers are logged as a warning and also give "".
   */
  private String prettyString(String value) {
    switch (value.toLowerCase()) {
      case "yes":
      case "y":
        return getString(R.string.yes);
      case "no":
      case "n":
        return getString(R.string.no);
      case "neutral":
        return getString(R.string.neutral);
      case "mostly":
        return getString(R.string.mostly);
      case "partially":
        return getString(R.string.partially);
      case "-":
        return "";
      default:
        Log.w(TAG, "Pretty string called with unknown answer: " + value);
        return "";
    }
  }

  /**
   * Builds the food-and-drink block for meal logs: header, enjoyment, mindfulness, food-choice
   * rating, food text or skip reason, hydration, and then the yes/no questions as bold label plus
   * value.
   */
  private void sectionFoodAndDrink() {
    if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog()) {
      return;
    }

    // The section header includes the meal size if it was answered and the meal wasn't skipped.
    if (meal.wasSkipped() || meal.mealSize().length() < 3) {
      entries.add(header(getString(R.string.food_and_drink)));
    } else {
      entries.add(header(String.format(getString(R.string.food_and_drink_), meal.mealSize())));
    }

    if (meal.answeredEnjoyedMeal()) {
      Entry e = new Entry();
      e.boldText = getString(R.string.enjoyed_meal_);

      int resourceId;
      // Three states. The neutral check only runs when enjoyedMeal() is false.
      if (meal.enjoyedMeal()) {
        resourceId = R.string.yes;
      } else if (meal.enjoyedMealNeutral()) {
        resourceId = R.string.neutral;
      } else {
        resourceId = R.string.no;
      }
      e.text = getString(resourceId);

      entries.add(e);
    }

    if (meal.answeredMindfulnessOfMeal()) {
      Entry entry = new Entry();
      entry.boldText = getString(R.string.mindfulness_rating);
      entry.text = meal.mindfulnessOfMeal();
      entries.add(entry);
    }

    if (meal.answeredHappyWithFoodChoices()) {
      Entry entry = new Entry();
      entry.boldText = getString(R.string.happy_with_food_choices);

      String[] options = this.getResources().getStringArray(R.array.happy_with_food_choices_text_values);

      // The stored value is 1-based and indexes the options array, so it must lie between 1 and
      // options.length. For example, 2 gives "2. " plus options[1].
      entry.text = String.format(Locale.US, "%d. %s", meal.happyWithFoodChoicesValue(), options[meal.happyWithFoodChoicesValue() - 1]);
      entries.add(entry);
    }

    // A skipped meal shows the skip message, with the reason when one exists. Otherwise the food
    // text is shown, or "-" when there is none.
    if (meal.wasSkipped()) {
      String mainText = getString(R.string.meal_skipped);
      if (meal.hasMealSkippedWhy()) {
        mainText = String.format(getString(R.string.meal_skipped_with_reason_x), meal.mealSkippedWhy());
      }
      entries.add(new Entry(mainText));
    } else {
      entries.add(new Entry(meal.hasFoodAndDrink() ? meal.foodAndDrink() : "-"));
    }

    if (meal.hadDrink()) {
      entries.add(new Entry(hydrationText()));
    }

    // Each of these questions becomes a single styled string: the question in bold followed by its
    // prettyString value.
    if (meal.answeredMealProvidesFuelGroups()) {
      StyledStringFormatHelper format = new StyledStringFormatHelper();
      format.addBold(getString(R.string.did_my_meal_provide_fuel_groups));
      String mealProvidesFuelGroups = meal.mealProvidesFuelGroups();
      format.add(prettyString(mealProvidesFuelGroups));
      entries.add(richText(format.build()));
    }

    if (meal.answeredSnackProvidesFuelGroups()) {
      StyledStringFormatHelper format = new StyledStringFormatHelper();
      format.addBold(getString(R.string.did_my_snack_provide_fuel_groups));
      String snackProvidesFuelGroups = meal.snackProvidesFuelGroups();
      format.add(prettyString(snackProvidesFuelGroups));
      entries.add(richText(format.build()));
    }

    if (meal.answeredMealSupportsNutritionNeeds()) {
      StyledStringFormatHelper format = new StyledStringFormatHelper();
      // One template serves both meal and snack, filled with the lowercase noun.
      format.addBold(getString(R.string.did_this_x_provide_adequate_portions, getString(R.string.meal_lc)));
      String mealSupportsNutritionNeeds = meal.mealSupportsNutritionNeeds();
      format.add(prettyString(mealSupportsNutritionNeeds));
      entries.add(richText(format.build()));
    }

    if (meal.answeredSnackSupportsNutritionNeeds()) {
      StyledStringFormatHelper format = new StyledStringFormatHelper();
      format.addBold(getString(R.string.did_this_x_provide_adequate_portions, getString(R.string.snack_lc)));
      String snackSupportsNutritionNeeds = meal.snackSupportsNutritionNeeds();
      format.add(prettyString(snackSupportsNutritionNeeds));
      entries.add(richText(format.build()));
    }

    if (meal.answeredArePortionsNormalized()) {
      StyledStringFormatHelper format = new StyledStringFormatHelper();
      format.addBold(getString(R.string.were_portions_normalized));
      String arePortionsNormalized = meal.arePortionsNormalized();
      format.add(prettyString(arePortionsNormalized));
      entries.add(richText(format.build()));
    }
  }

  /**
   * Returns null for a null or blank reason, so the Adapter hides the extra-text view. Otherwise
   * the reason is wrapped in the localized reason_ format.
   */
  private String prefixReason(String in) {
    if (in == null || in.trim().length() == 0) {
      return null;
    }

    return String.format(getString(R.string.reason_), in);
  }

  /**
   * Skipped only for feeling-only logs, so behaviors-only logs do get this section. The behaviours
   * are joined, lowercased and then re-capitalized.
   */
  private void sectionDisordered() {
    if (meal.isFeelingOnlyLog()) {
      return;
    }

    entries.add(header(mUniversalString.getString(R.string.disordered_behaviours)));

    ArrayList<String> array = meal.disorderedBehaviorsList(this);

    // This local named meal shadows the field for the rest of the method. Below this point, meal
    // is the Entry, not the Meal.
    Entry meal = new Entry();

    // The whole sentence is lowercased, so the first letter is re-capitalized afterwards, except
    // under German.
    String s = joinWithCommasAnd(array).toLowerCase();
    if (!s.isEmpty()) {
      if (!Locale.getDefault().getLanguage().equals("de")) {
        // Capitalize the first letter, except for German.
        s = Character.toUpperCase(s.charAt(0)) + s.substring(1);
      }
      // Lowercasing also turns these parenthesised markers to lowercase, so they are put back to
      // uppercase here.
      s = s.replace("(v)", "(V)");
      s = s.replace("(l)", "(L)");
    }

    // A period is added only for three or more items, that is, when the comma-list form from
    // joinWithCommasAnd was used.
    if (array.size() > 2) {
      s += ".";
    }
    meal.text = s;

    entries.add(meal);
  }

  /**
   * The header is always added. A "-" row appears only when there are neither thoughts nor
   * post-meal emotions.
   */
  private void sectionThoughts() {
    entries.add(header(getString(R.string.thoughts)));

    if (meal.hasThoughts() || meal.answeredPostMealEmotions()) {
    } else {
      entries.add(new Entry("-"));
    }

    if (meal.hasThoughts()) {
      entries.add(new Entry(meal.thoughts()));
    }

    if (meal.answeredPostMealEmotions()) {
      StyledStringFormatHelper format = new StyledStringFormatHelper();
      format.addBold(getString(R.string.what_emotions_came_up));
      format.add("\n");
      format.add(meal.postMealEmotions());
      entries.add(richText(format.build()));
    }
  }

  /**
   * The app toggles and stores the flag. The state is read back afterwards to choose the toast,
   * dataChanged is set so the caller is told, and the icon is refreshed.
   */
  private void toggleFlag() {
    Meal meal = this.meal;

    app.toggleFlag(meal);

    boolean flagged = meal.isFlagged(app);

    Toast.makeText(this, getString(flagged ? R.string.flagged : R.string.unflagged), Toast.LENGTH_SHORT).show();

    dataChanged = true;

    updateFlagButton();
  }

  /**
   * Filled icon when flagged, outline icon otherwise. It reads the current state from the app each
   * time.
   */
  private void updateFlagButton() {
    binding.flagButton.setImageResource(meal.isFlagged(app) ? R.drawable.button_flag : R.drawable.button_flag_outline);
  }

  /**
   * Sets the title for feeling-only or behaviors-only logs, writes the date/time and logging
   * lines, rebuilds entries in a fixed section order, and attaches the adapter and row-click
   * handler.
   */
  private void setup() {
    if (meal.isFeelingOnlyLog()) {
      resetTitle(getString(R.string.feeling_log));
    } else if (meal.isBehaviorsOnlyLog()) {
      resetTitle(getString(R.string.behaviors_log));
    }

    // Relative day labels come from comparing "yyyy-MM-dd" strings. c1 first moves back one day
    // for yesterday, then forward two days to land on tomorrow. For example, on the 10th c1
    // becomes the 9th and then the 11th.
    DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    String today = df1.format(new Date());
    Calendar c1 = Calendar.getInstance();
    c1.add(Calendar.DAY_OF_MONTH, -1);
    String yesterday = df1.format(c1.getTime());
    c1.add(Calendar.DAY_OF_MONTH, 2);
    String tomorrow = df1.format(c1.getTime());

    String localtimeStr;
    if (meal.dateString().equals(today)) {
      localtimeStr = getString(R.string.today);
    } else if (meal.dateString().equals(yesterday)) {
      localtimeStr = getString(R.string.yesterday);
    } else if (meal.dateString().equals(tomorrow)) {
      localtimeStr = getString(R.string.tomorrow);
    } else {
      // Any other date is formatted like "Tue 5 Mar" using the device's default locale.
      DateFormat formatter = new SimpleDateFormat("EEE d MMM");
      localtimeStr = formatter.format(meal.date());
    }

    // The default is 12-hour time such as "7:30PM". Danish uses "19.30" and German "19:30". Every
    // pattern uses Locale.US, so only the pattern changes between languages.
    SimpleDateFormat sdfTime = new SimpleDateFormat("h:mma", Locale.US);

    if (Locale.getDefault().getLanguage().equals("da")) { // Danish
      sdfTime = new SimpleDateFormat("HH.mm", Locale.US);
    } else if (Locale.getDefault().getLanguage().equals("de")) { // German
      sdfTime = new SimpleDateFormat("HH:mm", Locale.US);
    }

    binding.header1.setText(String.format("%s - %s %s", localtimeStr, meal.mealName(this), sdfTime.format(meal.mealAtBestGuess())));

    // Backlogs of 1, 2 or 3 days after get their own strings. Any other day count falls to the
    // general string.
    if (meal.wasBacklog()) {
      switch (meal.backLogDaysAfter()) {
        case 1:
          binding.header2.setText(R.string.logged_the_day_after);
          break;
        case 2:
          binding.header2.setText(R.string.logged_2_days_after);
          break;
        case 3:
          binding.header2.setText(R.string.logged_3_days_after);
          break;
        default:
          binding.header2.setText(R.string.logged_1_to_3_days_after);
          break;
      }

    } else if (meal.isEditedLog()) {
      binding.header2.setText(R.string.log_was_edited);
    } else {
      // Neither a backlog nor an edit, so the logging time is shown in the same time format as the
      // meal time.
      binding.header2.setText(String.format(getString(R.string.logged_at_), sdfTime.format(meal.localtime())));
    }

    updateFlagButton();

    // A new list on every setup call. The adapter created below holds this exact instance.
    entries = new ArrayList<Entry>();

    sectionEnvironment();
    sectionT1D();
    sectionCopingTacticsUsed();
    sectionCopingTacticsPlanned();
    sectionClinicalGoalsAchieved();
    sectionDisordered();
    sectionPlannedMeal();
    sectionFoodAndDrink();
    sectionDidMeetMealPlan();
    sectionARFID();
    sectionExchanges();
    sectionBariatric();
    sectionMealPhoto();
    sectionHunger();
    sectionExercise();
    sectionUrges();
    sectionFeelings();
    sectionThoughts();
    sectionCustomQuestions();
    sectionComments(); // stays last: new comments are appended to the end of the list

    binding.listView.setAdapter(new Adapter(this, entries));
    // Only a comment row whose comment came from the caller opens the edit bar, prefilled with its
    // text. Taps on other rows do nothing. editingComment is stored so that a later save edits
    // that comment.
    binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
      @Override
      public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
        Entry entry = entries.get(position);
        if (entry.comment != null && entry.comment.isFromCaller()) {
          RRAnalytics.event(screenName(), "Opened", "EditComment", "Ve9cae5e", true);
          editingComment = entry.comment;
          binding.commentBar.setVisibility(View.GONE);
          binding.editCommentBar.setVisibility(View.VISIBLE);
          binding.editCommentText.setText(entry.comment.text());
          binding.editCommentText.requestFocus();
          binding.toolBar.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * The tour box is shown only for a demo patient, and only at the thumbs-up step or the
   * back-from-meal step. In every other case it is hidden.
   */
  private void handleTour() {
    StringHelper stringHelper = new StringHelper(this);

    if (app.getActivePatient() == null || !app.getActivePatient().isDemoPatient()) {
      binding.tourInfoBox.setVisibility(View.GONE);
    } else {
      if (mTourHelper.isThumbsUpStep()) {
        binding.tourInfoBox.setInfoTextAndActionText(
            getString(R.string.the_full_log_details),
            getString(R.string.tap_thumbs_up, getString(stringHelper.getPatientClientPossessiveResId()))
        );

        binding.tourInfoBox.setVisibility(View.VISIBLE);
      } else if (mTourHelper.isBackFromMealStep()) {
        binding.tourInfoBox.setInfoTextAndActionText(
            getString(R.string.great_you_can_also_write_comments, stringHelper.getPatientsClientsStrLC(), getString(stringHelper.getPatientClientLCResId())),
            getString(R.string.go_back_to_return_to_log_activity)
        );

        binding.tourInfoBox.setVisibility(View.VISIBLE);
      } else {
        binding.tourInfoBox.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Re-evaluates the tour box each time the screen returns. mTourHelper is set at the end of
   * onCreate, before onResume runs.
   */
  @Override
  protected void onResume() {
    super.onResume();
    handleTour();
  }

  /**
   * The full-screen overlay is dismissed by its close button or by the back key.
   */
  private void showMealPhotoFullScreen(MealPhoto mealPhoto) {
    binding.fullScreenImageView.setImageBitmap(mealPhoto.imageBitmap(this));
    binding.fullScreenImageContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open full-screen photo and does nothing else.
    if (binding.fullScreenImageContainer.getVisibility() == View.VISIBLE) {
      binding.fullScreenImageContainer.setVisibility(View.GONE);
    } else {
      // Advances the tour when it is waiting for the user to go back from the meal.
      if (mTourHelper.isBackFromMealStep()) {
        mTourHelper.updateOnboardingStep();
        handleTour();
      }

      // The result is only set when something changed. Code 3 carries the meal id and, for new
      // comments, the addedComment flag.
      if (dataChanged) {
        Intent intent = new Intent();
        intent.putExtra("mealId", meal.rrId());
        if (addedComment) {
          intent.putExtra("addedComment", true);
        }
        setResult(3, intent);
      }
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
  }

  /**
   * Names the screen for analytics by log type. It dereferences meal, so it is only valid after
   * meal has loaded.
   */
  @Override
  public String screenName() {
    if (meal.isFeelingOnlyLog()) {
      return "FeelingsLog";
    } else if (meal.isBehaviorsOnlyLog()) {
      return "BehaviorsLog";
    } else {
      return "MealLog";
    }
  }

  @Override
  public boolean includeActivePatientIdInSessionVisitEvent() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must be inflated and set as content before anything below touches its views.
    binding = MealViewBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupClinicianNoDrawerActivity(getString(R.string.log));
    mUniversalString = new UniversalString(this, app.getActivePatient());

    // A new activity instance starts with emojicons null, so the picker fragment is created and
    // placed into the emojicons container.
    if (emojicons == null) {
      emojicons = new EmojiconsFragment();
      getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.emojicons, emojicons)
          .commit();
    }

    meal = (Meal) BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
    // A missing model ends the screen before any code that dereferences meal runs.
    if (meal == null) {
      finish();
      return;
    }
    // The meal's own comments are linked first. Each photo's linked comments are then merged in,
    // so the single comments section shows both.
    meal.linkComments();

    mealPhotos = MealPhoto.allMealPhotosAssociated(meal, meal.mealName(this), app.db(), app.cryptoKey(), app);
    for (MealPhoto mealPhoto : mealPhotos) {
      mealPhoto.linkComments();

      meal.mergeComments(mealPhoto.comments());
    }

    // The log's owner becomes the active patient, which later avatar and author lookups use.
    app.setActivePatientId(meal.ownerId());

    mCommentSender = new CommentSender(this);

    // On the first view the log is marked viewed and saved, and dataChanged is set so the caller
    // refreshes.
    if (!meal.hasBeenViewed(app.conf())) {
      meal.setHasBeenViewedAndSave(app);
      dataChanged = true;
    }

    binding.flagButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        toggleFlag();

        // Both events read the flag after toggleFlag, so they report the new state.
        RRAnalytics.event(screenName(), "ClickedButton", meal.isFlagged(app) ? "Flag" : "Unflag", "upieH3ui", true);

        RRAnalytics.event(screenName(), meal.isFlagged(app) ? "Flagged" : "Unflaged", "Log", "xoo0OoG9", true);
      }
    });

    binding.commentButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RRAnalytics.event(screenName(), "ClickedButton", "Comment", "Da6quu4k", true);
        infoCommentThenAuthorComment();
      }
    });

    binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RRAnalytics.event(screenName(), "ClickedButton", "SendComment", "eo1iaL7u", true);
        // A typed comment goes through sendComment, which first checks whether it should be
        // delayed.
        wasThumbsUp = false;
        sendComment();
      }
    });

    binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RRAnalytics.event(screenName(), "Clicked", "SaveEditComment", "Oamah1Ob", true);
        wasThumbsUp = false;
        // Saving an edit skips the delay check and sends at once as an edit, never delayed.
        doSendComment(true, false);
      }
    });

    binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        RRAnalytics.event(screenName(), "ClickedButton", "ThumbsUp", "AeGoo3Ze", true);

        if (mTourHelper.isThumbsUpStep()) {
          mTourHelper.updateOnboardingStep();
          handleTour();
        }

        // Thumbs-up writes the thumbs-up string into the comment field and uses the normal send
        // path, so the delay check applies to it too.
        wasThumbsUp = true;
        binding.commentText.setText(Sender.thumbsUpString());
        sendComment();
      }
    });

    // Hides both bars and the keyboard and restores the toolbar. editingComment is cleared by the
    // keyboard-hide listener, not here.
    binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RRAnalytics.event(screenName(), "ClickedButton", "CancelEditComment", "rahshe8A", true);
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
      }
    });

    // Both comment bars start hidden. authorComment and row taps open them later.
    binding.commentBar.setVisibility(View.GONE);
    binding.editCommentBar.setVisibility(View.GONE);

    binding.emojiButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RRAnalytics.event(screenName(), "ClickedButton", "EmojiPicker", "Cohoh5sh", true);
        setEmojiVisibility(emojicons.isHidden());
        binding.headerBar.setVisibility(emojicons.isHidden() ? View.GONE : View.VISIBLE);
      }
    });

    // Focusing either text field forces the soft keyboard to show.
    binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
      }
    });

    binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
      }
    });

    // The emoji picker starts hidden, with the unselected icon.
    setEmojiVisibility(false);

    binding.fullScreenImageContainer.setVisibility(View.GONE);
    binding.closeFullScreenImageButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        binding.fullScreenImageContainer.setVisibility(View.GONE);
      }
    });

    // Runs only after meal and mealPhotos are loaded, since every section reads them.
    setup();

    if (app.getActivePatientId() != meal.ownerId()) {
      Patient patient = app.getPatientWithId(meal.ownerId());
      RRBaseActivity.setupPatientToolbar(this, binding.getRoot(), patient);
    }

    // Hiding the keyboard collapses both comment bars, restores the toolbar and drops
    // editingComment, so dismissing the keyboard also cancels an edit.
    binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
      @Override
      public void onSoftKeyboardShow() {

      }

      @Override
      public void onSoftKeyboardHide() {
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
        editingComment = null;
      }
    });

    // Assigned last. The code that uses it runs only later, from onResume, clicks or back.
    mTourHelper = new TourHelper(this); // helper for the onboarding tour steps
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.log_view_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The direct-message item starts a message to the active patient that references this meal.
    // Every item is still passed on to the superclass.
    if (id == R.id.action_direct_message) {
      quickWriteMessagePatient(app.getActivePatient(), BaseModel.ModelType.MEALS, meal.rrId(), "Meal Log");
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Each custom question becomes a half-height row with the question as bold text and the answer
   * as extra text, with dividers only between questions.
   */
  private void sectionCustomQuestions() {
    if (!meal.hasCustomQuestions()) {
      return;
    }

    entries.add(header(getString(R.string.custom_questions)));

    for (int idx = 0; idx < meal.getCustomQuestions().size(); idx++) {
      CustomQuestion cq = meal.getCustomQuestions().get(idx);
      entries.add(new Entry(cq.question, null, cq.value));

      if (idx < meal.getCustomQuestions().size() - 1) {
        entries.add(divider());
      }
    }
  }

  /**
   * Shows the throbber and builds a comment request for this meal and the active patient. When
   * editing, the builder also gets editingComment.
   */
  private void saveCommentToServer(String txt, boolean asEdit, boolean asDelay) {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

    CommentSender.CommentBuilder builder = new CommentSender
        .CommentBuilder(this)
        .setText(txt)
        .setDelay(asDelay)
        .setTime()
        .setAssociatedModel(meal.identifier())
        .setActivePatientId()
        ;

    if (asEdit) {
      builder.setEditComment(editingComment);
    }

    // The handler captures editingComment now, so later changes to the field don't change which
    // row gets replaced. It also keeps the builder so a failed request can be resent.
    final SaveCommentToServerResponseHandler onResponse = new SaveCommentToServerResponseHandler(asEdit ? editingComment : null);
    onResponse.builder = builder;

    this.wasDelay = asDelay;
    mCommentSender.doSendComment(builder, onResponse, 1);
  }

  /**
   * CommentSender.checkDelay decides which callback runs: doAction sends at once and delayAction
   * sends as a delayed comment.
   */
  private void sendComment() {
    mCommentSender.checkDelay(new DelayHandler() {
      @Override
      public void doAction() {
        doSendComment(false, false);
      }

      @Override
      public void delayAction() {
        doSendComment(false, true);
      }
    });
  }

  /**
   * Reads the trimmed text from the edit field or the new-comment field. Empty or whitespace-only
   * text does nothing at all, leaving the bars and keyboard as they were.
   */
  private void doSendComment(boolean asEdit, boolean asDelay) {
    String proposedComment = asEdit
        ? binding.editCommentText.getText().toString().trim()
        : binding.commentText.getText().toString().trim();

    if (proposedComment.length() == 0) {
      return;
    }

    // A new comment drops any pending edit, so a comment opened for editing and then abandoned is
    // not treated as being edited.
    if (!asEdit) {
      editingComment = null;
    }

    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);

    // Collapses the comment UI before the request goes out. Progress is shown by the throbber that
    // saveCommentToServer turns on.
    binding.commentBar.setVisibility(View.GONE);
    binding.editCommentBar.setVisibility(View.GONE);
    binding.toolBar.setVisibility(View.VISIBLE);
    binding.headerBar.setVisibility(View.VISIBLE);

    String txt = asEdit
        ? binding.editCommentText.getText().toString().trim()
        : binding.commentText.getText().toString().trim();

    saveCommentToServer(txt, asEdit, asDelay);

    setEmojiVisibility(false);

    // Both fields are cleared once the request has started. A retry after failure reuses the
    // stored builder, not these fields.
    binding.commentText.setText("");
    binding.editCommentText.setText("");
  }

  /**
   * Opens the new-comment bar and focuses its field, which triggers the forced keyboard through
   * the focus listener. The toolbar and header are hidden to make room.
   */
  @Override
  protected void authorComment() {
    binding.commentBar.setVisibility(View.VISIBLE);
    binding.commentText.requestFocus();
    binding.editCommentBar.setVisibility(View.GONE);
    binding.toolBar.setVisibility(View.GONE);
    binding.headerBar.setVisibility(View.GONE);
  }

  /**
   * Shows or hides the picker fragment and its container view together, and switches the emoji
   * button's icon to match.
   */
  private void setEmojiVisibility(boolean vis) {
    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

    if (vis) {
      trans.show(emojicons);
      binding.emojicons.setVisibility(View.VISIBLE);
    } else {
      trans.hide(emojicons);
      binding.emojicons.setVisibility(View.GONE);
    }

    trans.commit();

    binding.emojiButton.setImageResource(vis ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
  }

  /**
   * Emoji input and backspace act only on the new-comment field, never on the edit field.
   */
  @Override
  public void onEmojiconClicked(Emojicon emojicon) {
    EmojiconsFragment.input(binding.commentText, emojicon);
  }

  @Override
  public void onEmojiconBackspaceClicked(View v) {
    EmojiconsFragment.backspace(binding.commentText);
  }

  /**
   * Handles the server reply for one comment send. editedComment is null for new comments and
   * holds the original comment for edits. builder is kept so a retry resends the same request.
   */
  private class SaveCommentToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
    private final Comment editedComment;
    private CommentSender.CommentBuilder builder;

    SaveCommentToServerResponseHandler(Comment editedComment) {
      this.editedComment = editedComment;
    }

    @Override
    public void requestFailed(FailureType ftype, String message, int statusCode, HashMap<String, Object> responseHeaders) {
      binding.throbberLayout.throbber.setVisibility(View.GONE);

      if (wasDelay) {
        if (wasThumbsUp) {
          RRAnalytics.event(screenName(), "Failed", "DelayedThumbsUpServerResponse", "bahsh4Eu", true);
        } else {
          RRAnalytics.event(screenName(), "Failed", "DelayedCommentServerResponse", "po2uTh9i", true);
        }
      } else {
        if (wasThumbsUp) {
          RRAnalytics.event(screenName(), "Failed", "ThumbsUpServerResponse", "Go7chuuD", true);
        } else {
          RRAnalytics.event(screenName(), "Failed", "CommentServerResponse", "nee6EiF8", true);
        }
      }
      // The typed text is already cleared, so retry sends the same comment again.
      genericNetworkFailureWithRetry(ftype, () -> {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mCommentSender.doSendComment(builder, this, 1);
      });
    }

    @Override
    public void requestSuccess(AddCommentResponse addCommentResponse, int statusCode) {
      binding.throbberLayout.throbber.setVisibility(View.GONE);

      if (addCommentResponse.comment != null) {
        Comment comment = Comment.createFromResponseData(addCommentResponse.comment, app.db(), app.cryptoKey());

        dataChanged = true;

        meal.linkComments();

        for (MealPhoto mealPhoto : mealPhotos) {
          mealPhoto.linkComments();
          meal.mergeComments(mealPhoto.comments());
        }

        // A response that replaces a comment is counted as an edit. Otherwise, a delayed send
        // shows the "scheduled" toast, and analytics is split by thumbs-up.
        if (addCommentResponse.comment.replaces_comment_id != null) {
          RRAnalytics.event(screenName(), "Success", "EditedComment", "choo9ioM", true);
        } else if (wasDelay) {
          Toast.makeText(MealView.this, R.string.scheduled_comment, Toast.LENGTH_SHORT).show();
          if (wasThumbsUp) {
            RRAnalytics.event(screenName(), "Success", "DelayedThumbsUp", "ei3aeg2I", true);
          } else {
            RRAnalytics.event(screenName(), "Success", "DelayedComment", "zoi5kahN", true);
          }
        } else {
          if (wasThumbsUp) {
            RRAnalytics.event(screenName(), "Success", "ThumbsUp", "eepu0Oow", true);
          } else {
            RRAnalytics.event(screenName(), "Success", "Comment", "SooKeit1", true);
          }
        }

        // A new comment is appended to the end of entries, which matches the comments section
        // being last. An edit swaps the comment inside the existing row, matched by reference to
        // the original comment object.
        if (editedComment == null) {
          Entry entry = new Entry();
          entry.comment = comment;
          entries.add(entry);
          addedComment = true;
        } else {
          for (Entry entry : entries) {
            if (entry.comment != null && entry.comment == editedComment) {
              entry.comment = comment;
            }
          }
        }

        // Refreshes the list. The view scrolls to the bottom only for a new comment, since an edit
        // stays in place.
        BaseAdapter adapter = (BaseAdapter) binding.listView.getAdapter();
        adapter.notifyDataSetChanged();

        if (editedComment == null) {
          scrollToBottom();
        }
      }
    }
  }

}
