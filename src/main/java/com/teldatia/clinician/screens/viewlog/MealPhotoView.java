/*
 * Shows one logged meal photo with its food items, exchange targets, hunger rating and comment
 * thread, and lets the clinician post, schedule or edit comments on it. onCreate loads the photo
 * from the injected identifier, builds a flat list of Entry rows section by section, and hands
 * that list to an inner adapter that picks one of six row layouts from which Entry fields are set.
 * New and edited comments go through CommentSender, and the response handler then appends or swaps
 * the matching Entry and refreshes the list. The dataChanged and addedComment flags build up
 * during the visit and become a result intent when the user backs out.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.MealPhotoViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.ModelSimpleExchangeTarget;
import com.teldatia.clinician.jsonmapped.UploadPhotoExtras;
import com.teldatia.clinician.jsonmapped.WireComment;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil;
import com.teldatia.clinician.screens.patient.mealplanning.MealPlanDataHolder;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.util.HungerScaleUtil;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Implements both emoji listener interfaces so that taps in the embedded emoji grid type into, or
 * delete from, the new-comment field.
 */
public class MealPhotoView extends RRNoDrawActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    MealPhoto mealPhoto;
    protected EmojiconsFragment emojicons;
    private CommentSender mCommentSender;
    private TourHelper mTourHelper;
    /**
     * Set after a comment is saved or the flag is toggled; onBackPressed only returns a result
     * intent when this is true.
     */
    private boolean dataChanged = false;
    /**
     * Set only when a brand-new comment (not an edit) is appended, so the caller can tell a new
     * comment from other changes.
     */
    private boolean addedComment = false;
    /**
     * The caller's own comment picked for editing by tapping its row; cleared when editing is
     * cancelled, when the keyboard hides, or when a non-edit send starts.
     */
    private Comment editingComment;
    /**
     * Records whether the last send was scheduled for later, so the success handler knows to show
     * the scheduled toast; a retry reuses the value from the original send.
     */
    private boolean wasDelay = false;

    /**
     * Required extra; it is used both to load the meal photo and as the associated model that new
     * comments are attached to.
     */
    @InjectExtra("baseModelIdentifier") protected BaseModelIdentifier baseModelIdentifier;
    @InjectExtra(value="fromMessage", optional=true) protected Boolean fromMessage;

    @Override
    public void onBackPressed() {
        // During the demo tour, leaving from the back-from-meal step moves onboarding on before
        // the screen closes.
        if (mTourHelper.isBackFromMealStep()) {
            mTourHelper.updateOnboardingStep();
            handleTour();
        }
        // Without any change, no result is set and the caller gets the default result; with one,
        // the photo id lets the caller refresh just this item.
        if (dataChanged) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("mealPhotoId", this.mealPhoto.rrId());
            if (addedComment) {
                resultIntent.putExtra("addedComment", true);
            }
            // The result code 3 and the extras are what the launching screen receives; both must
            // stay in step with the code that reads them.
            setResult(3, resultIntent);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * One list row. Which fields are set decides the row kind, checked in this order: headerText,
     * isHalfHeight, comment, uploadPhotoExchangeExtras, text. An Entry with none of them set is
     * the photo row.
     */
    private static class Entry {
        String headerText;
        String text; // only for lhs / halfheight
        boolean isHalfHeight = false; // for half-height rows
        String boldText;
        String extraText;
        Comment comment;
        UploadPhotoExtras.UploadPhotoExchangeExtras uploadPhotoExchangeExtras;

        public Entry() {}
    }

    private MealPhotoViewBinding binding;

    private ArrayList<Entry> entries;

    /**
     * Serves the rows built in onCreate; it reads the same list the activity later appends to, so
     * notifyDataSetChanged is enough to show new comments.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        /**
         * Takes a position, not a view type, and must follow the same precedence as
         * getItemViewType: for example, a header maps to type 0 and meal_view_entry_header. If the
         * two drift apart, recycled views will lack the tags getView looks up.
         */
        int layoutForType(int type) {
            if (entries.get(type).headerText != null) {
                return R.layout.meal_view_entry_header;
            } else if (entries.get(type).isHalfHeight) {
                return R.layout.meal_view_entry_less_padding;
            } else if (entries.get(type).comment != null) {
                return R.layout.clinician_conversation_patient_entry_with_associated;
            } else if (entries.get(type).uploadPhotoExchangeExtras != null) {
                return R.layout.meal_view_entry_exchange_extras;
            } else if (entries.get(type).text != null) {
                return R.layout.meal_view_entry_text;
            } else {
                return R.layout.meal_photo_full_width_entry;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Six kinds: header, half-height, photo, comment, exchange extras and plain text,
            // numbered 0 to 5 below.
            return 6;
        }

        @Override
        public int getItemViewType(int type) {
            // Priority matters here: a hunger row has both text and isHalfHeight, and must resolve
            // to type 1 rather than plain text (5).
            if (entries.get(type).headerText != null) {
                return 0;
            } else if (entries.get(type).isHalfHeight) {
                return 1;
            } else if (entries.get(type).comment != null) {
                return 3;
            } else if (entries.get(type).uploadPhotoExchangeExtras != null) {
                return 4;
            } else if (entries.get(type).text != null) {
                return 5;
            } else {
                return 2;
            }
        }

        public Adapter(Context context, ArrayList<Entry> entries) {
            // Rows are always inflated in getView from layoutForType, so the resource given to the
            // superclass is never used to build them.
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NotNull
        @Override
        public View getView(int position, View rowView, @NotNull ViewGroup parent) {
            Entry entry = entries.get(position);
            // Only inflates when nothing is recycled; a recycled rowView already has the right
            // layout because ListView reuses views by view type.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(layoutForType(position), parent, false);
            }
            // Header rows only fill the "lhs" label and stop here.
            if (entry.headerText != null) {
                TextView v = (TextView)rowView.findViewWithTag("lhs");
                v.setText(entry.headerText);
                return rowView;
            }
            // Reached by half-height rows, which carry both text and boldText; those rows continue
            // on to the isHalfHeight block below, which sets the same labels again and handles
            // empty values.
            if (entry.boldText != null && entry.text != null) {
                TextView lhsView = (TextView)rowView.findViewWithTag("text");
                lhsView.setText(entry.text);
                TextView rhsView = (TextView)rowView.findViewWithTag("boldText");
                rhsView.setText(entry.boldText);
            } else if (entry.text != null) {
                TextView lhsView = (TextView)rowView.findViewWithTag("lhs");
                lhsView.setText(entry.text);
                return rowView;
            }
            if (entry.comment != null) {
                EmojiTextView tw = (rowView.findViewWithTag("text"));
                tw.setText(entry.comment.text());
                // The caller's own comments get a transparent background and other people's get
                // white, so the two sides of the thread can be told apart.
                rowView.setBackgroundColor(ContextCompat.getColor(MealPhotoView.this,entry.comment.isFromCaller() ? R.color.transparent :  R.color.all_white));

                ImageView iconView = (ImageView) rowView.findViewWithTag("avatar");

                final TextView authorView = rowView.findViewWithTag("author");

                final View associatedContainer = rowView.findViewWithTag("associatedContainer");
                // Always hidden, because the comments shown here are already attached to this meal
                // photo.
                associatedContainer.setVisibility(View.GONE);

                // avatarId and authorName are given a one-item list holding only the active
                // patient, which onCreate set to the photo's owner.
                ArrayList patients = new ArrayList<>();
                patients.add(app.getActivePatient());

                int avatarId = entry.comment.avatarId(patients, app);
                // The avatar drawable is looked up by name at runtime: an avatarId of 4 gives
                // "drawable/avatar_no_bg_4".
                String resourceName = "drawable/avatar_no_bg_" + Integer.toString(avatarId);
                iconView.setImageResource(getResources().getIdentifier(resourceName, null, getPackageName()));

                authorView.setText(entry.comment.authorName(patients, MealPhotoView.this, app));
                return rowView;
            }
            if (entry.isHalfHeight) {
                TextView boldTextView = (TextView) rowView.findViewWithTag("boldText");
                TextView textView1 = (TextView) rowView.findViewWithTag("text");
                TextView textView2 = (TextView) rowView.findViewWithTag("extraText");

                // Each of the three labels is hidden when its value is null or empty, so a row
                // with only boldText and text shows just two lines.
                if(TextUtils.isEmpty(entry.boldText)) {
                    boldTextView.setVisibility(View.GONE);
                }else {
                    boldTextView.setVisibility(View.VISIBLE);
                    boldTextView.setText(entry.boldText);
                }

                if(TextUtils.isEmpty(entry.text)) {
                    textView1.setVisibility(View.GONE);
                }else {
                    textView1.setVisibility(View.VISIBLE);
                    textView1.setText(entry.text);
                }

                if(TextUtils.isEmpty(entry.extraText)) {
                    textView2.setVisibility(View.GONE);
                }else {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(entry.extraText);
                }

                return rowView;
            }
            if (entry.uploadPhotoExchangeExtras != null) {
                ViewGroup targetsHolder = rowView.findViewById(R.id.target_exchange_holder);
                ArrayList<ModelSimpleExchangeTarget> targets = entry.uploadPhotoExchangeExtras.targets;
                // Clears child views left over from a recycled row before adding one view per
                // target; otherwise targets would pile up on each rebind.
                targetsHolder.removeAllViews();
                if (targets != null) {
                    for (ModelSimpleExchangeTarget target : targets) {
                        View targetView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_meal_photo_exchange, targetsHolder, false);
                        TextView nameText = targetView.findViewById(R.id.exchange_name);
                        TextView targetText = targetView.findViewById(R.id.exchange_target);
                        nameText.setText(target.name);
                        // getExchangeStringUtil is created on first use with the unit setting read
                        // at that moment.
                        targetText.setText(getExchangeStringUtil().getSimpleTarget(target));
                        targetsHolder.addView(targetView);
                    }
                }

                TextView howTargetsText = rowView.findViewById(R.id.meets_exchange_targets_text);
                // Each sentence is shown only when the extras carry its text, and it is formatted
                // into a string resource with the value as its argument.
                if (!TextUtils.isEmpty(entry.uploadPhotoExchangeExtras.howWellMeetTargetsText)) {
                    howTargetsText.setText(getString(R.string.meets_exchange_targets_arg, entry.uploadPhotoExchangeExtras.howWellMeetTargetsText));
                    howTargetsText.setVisibility(View.VISIBLE);
                }

                TextView reasonText = rowView.findViewById(R.id.reason_text);
                if (!TextUtils.isEmpty(entry.uploadPhotoExchangeExtras.reasonNotMetTargetText)) {
                    reasonText.setText(getString(R.string.reason_arg, entry.uploadPhotoExchangeExtras.reasonNotMetTargetText));
                    reasonText.setVisibility(View.VISIBLE);
                }

                return rowView;
            }

            // Only the photo row reaches this point; the bitmap comes from the MealPhoto itself,
            // not from the Entry.
            ImageView imageView = (ImageView)rowView.findViewWithTag("imageView");
            imageView.setImageBitmap(mealPhoto.imageBitmap(MealPhotoView.this));

            TextView timeView = (TextView)(rowView.findViewWithTag("timeLabel"));
            TextView ampmView = (TextView)(rowView.findViewWithTag("ampmLabel"));
            // The labels are only filled when both are present in the inflated layout.
            if (timeView != null && ampmView != null) {
                // Time and AM/PM go into separate labels: 19:30 shows as "7:30" and "PM" by
                // default, but as "19.30" in Danish and "19:30" in German, with the AM/PM label
                // left empty.
                DateFormat timeOutputFormat = new SimpleDateFormat("h:mm");
                DateFormat amOutputFormat = new SimpleDateFormat("a");
                if(Locale.getDefault().getLanguage().equals("da")) {
                    timeOutputFormat = new SimpleDateFormat("HH.mm");
                    amOutputFormat = new SimpleDateFormat("");
                }else if(Locale.getDefault().getLanguage().equals("de")) {
                    timeOutputFormat = new SimpleDateFormat("HH:mm");
                    amOutputFormat = new SimpleDateFormat("");
                }
                timeView.setText(timeOutputFormat.format(mealPhoto.localtime()));
                ampmView.setText(amOutputFormat.format(mealPhoto.localtime()));
            }

            return rowView;
        }
    }

    // for emoji bar
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Both emoji callbacks act only on commentText, never on the edit field.
        EmojiconsFragment.backspace(binding.commentText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.commentText, emojicon);
    }


    /**
     * Adds an Entry with no fields set, which the adapter treats as the photo row; it is added
     * first so the photo heads the list.
     */
    private void sectionPhoto() {
        Entry entry = new Entry();
        entries.add(entry);
    }

    private void sectionAnnotations() {
        // The header is only added when there is at least one annotation to list under it.
        if (!mealPhoto.hasAnnotations()) {
            return;
        }
        Entry entry = new Entry();
        entry.headerText = getString(R.string.food_items);
        entries.add(entry);

        for (LinkedHashMap<String, String> annotation : mealPhoto.getAnnotations()) {
            entry = new Entry();
            String quantity = annotation.get("quantity");
            // A quantity is placed before the item text when it is present and non-empty: quantity
            // "2" and text "eggs" give "2 eggs", and a missing quantity gives just "eggs".
            if (quantity != null && !quantity.isEmpty()) {
                entry.text = quantity + " " + annotation.get("text");
            } else {
                entry.text = annotation.get("text");
            }
            entries.add(entry);
        }
    }

    private void sectionExchangeTargets() {
        // The same unit setting is passed to both the check and the fetch, so the row shows the
        // extras that were just checked for.
        if (!mealPhoto.hasUploadPhotoExchangeExtras(Application.useMetricUnits())) {
            return;
        }

        Entry entry = new Entry();
        entry.headerText = getString(R.string.exchange_targets);
        entries.add(entry);

        Entry exchangeEntry = new Entry();
        // A single Entry holds the whole extras object; the adapter draws every target inside that
        // one row.
        exchangeEntry.uploadPhotoExchangeExtras = mealPhoto.uploadPhotoExchangeExtras(Application.useMetricUnits());
        entries.add(exchangeEntry);
    }

    private void sectionHunger() {
        if (!mealPhoto.hasHungerResponse()) {
            return;
        }
        Entry entry = new Entry();
        entry.headerText = getString(R.string.hunger);
        entries.add(entry);

        // Stored as a half-height row, with the "before" label as bold text and the scale wording
        // as the main text.
        String responseString = HungerScaleUtil.getHungerStringWithHumanIndex(this, mealPhoto.hungerResponse());
        entry = new Entry();
        entry.isHalfHeight = true;
        entry.boldText = getString(R.string.before_);
        entry.text = responseString;
        entries.add(entry);
    }

    private void sectionComments() {

        // Relies on linkComments having been called first in onCreate; one row is added per
        // comment, after all other sections, so new comments appended later stay at the bottom.
        for (Comment comment : mealPhoto.comments()) {
            Entry entry = new Entry();
            entry.comment = comment;
            entries.add(entry);
        }
    }

    private void doSendComment(final boolean isEdit, final boolean isDelay) {
        // Reads from the edit field when editing and from the new-comment field otherwise;
        // whitespace-only input counts as empty.
        String text = (isEdit ? binding.editCommentText : binding.commentText).getText().toString().trim();
        // Empty input returns before the keyboard, bars or fields change, so the user's view stays
        // as it was.
        if (text.length() == 0) {
            return;
        }
        // Makes sure a stale edit selection is not sent as an edit target with a new comment.
        if (!isEdit) editingComment = null;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the new-comment field's window token, even for edits.
        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);

        // Returns to the toolbar whether this was a new comment or an edit.
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);

        text = (isEdit ? binding.editCommentText : binding.commentText).getText().toString().trim();
        // The emoji panel is closed and both fields are cleared after the request has been handed
        // off, so the text in the request is not affected.
        saveCommentToServer(text, isEdit, isDelay);
        setEmojiVisibility(false);

        binding.commentText.setText("");
        binding.editCommentText.setText("");
    }

    /**
     * CommentSender decides whether this is an immediate or a delayed send and calls back the
     * matching branch; both branches send as a new comment, not an edit.
     */
    private void sendComment() {
        mCommentSender.checkDelay(new DelayHandler() {
            @Override
            public void doAction() {
                MealPhotoView.this.doSendComment(false, false);
            }

            @Override
            public void delayAction() {
                MealPhotoView.this.doSendComment(false, true);
            }
        });
    }

    /**
     * Shows the throbber until the handler reports success or failure.
     */
    private void saveCommentToServer(String text, boolean isEdit, boolean isDelay) {

        this.binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The builder carries the text, the delay choice, a timestamp, this meal photo as the
        // associated model, and the active patient id.
        CommentSender.CommentBuilder builder = new CommentSender.CommentBuilder(this).setText(text).setDelay(isDelay).setTime()
                .setAssociatedModel(baseModelIdentifier).setActivePatientId();
        // Editing passes the tapped comment to the builder so the server updates it rather than
        // creating another one.
        if (isEdit) {
            builder.setEditComment(this.editingComment);
        }
        // A fresh handler is made per send; it captures editingComment as it is at this moment.
        SaveMessageToServerResponseHandler handler = new SaveMessageToServerResponseHandler();
        handler.builder = builder;
        this.wasDelay = isDelay;
        this.mCommentSender.doSendComment(builder, handler, 1);
    }

    /**
     * Handles the server reply for one send, keeping the builder so a retry can resend the same
     * request.
     */
    private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
        /**
         * Captured when the handler is created, so a later reset of editingComment (from cancel or
         * keyboard hide) does not change which row a reply replaces.
         */
        private final Comment editTarget = MealPhotoView.this.editingComment;
        private CommentSender.CommentBuilder builder;

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String errorMessage, int errorCode, HashMap<String, Object> headers) {
            MealPhotoView.this.binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The typed text is already cleared, so retry sends the same comment again.
            MealPhotoView.this.genericNetworkFailureWithRetry(type, () -> {
                MealPhotoView.this.binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                MealPhotoView.this.mCommentSender.doSendComment(builder, this, 1);
            });
        }

        @Override
        public void requestSuccess(AddCommentResponse response, int statusCode) {
            // The throbber is cleared before the comment in the reply is checked; a reply without
            // a comment changes nothing else.
            MealPhotoView.this.binding.throbberLayout.throbber.setVisibility(View.GONE);
            WireComment wcomment = response.comment;
            if (wcomment != null) {
                // Builds a local Comment from the reply using the app database and key.
                Comment comment = Comment.createFromResponseData(wcomment, MealPhotoView.this.app.db(), MealPhotoView.this.app.cryptoKey());
                MealPhotoView.this.dataChanged = true;
                // Relinks comments so the MealPhoto reflects the saved or edited comment.
                MealPhotoView.this.mealPhoto.linkComments();

                // wasDelay belongs to the most recent send, and the toast tells the user the
                // comment was scheduled rather than posted.
                if (MealPhotoView.this.wasDelay) {
                    Toast.makeText(MealPhotoView.this, R.string.scheduled_comment, Toast.LENGTH_SHORT).show();
                }

                // A null target means a new comment: it is appended at the end of the list and
                // addedComment is set.
                if (editTarget == null) {
                    Entry e = new Entry();
                    e.comment = comment;
                    MealPhotoView.this.entries.add(e);
                    MealPhotoView.this.addedComment = true;
                } else {
                    for (Entry e : MealPhotoView.this.entries) {
                        if (e.comment != null) {
                            // Matches by object identity, so only the Entry holding the exact
                            // Comment object that was tapped for editing is swapped for the
                            // server's version.
                            if (e.comment == editTarget) {
                                e.comment = comment;
                            }
                        }
                    }
                }
                ((BaseAdapter) MealPhotoView.this.binding.listView.getAdapter()).notifyDataSetChanged();
                // Only new comments scroll the list; an edited row stays where it was.
                if (editTarget == null) {
                    MealPhotoView.this.scrollToBottom();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the tour box every time the screen comes back to the foreground.
        handleTour();
    }

    private void handleTour() {
        StringHelper stringHelper = new StringHelper(this);
        // The tour box only appears for a demo patient and only on the thumbs-up or back-from-meal
        // steps; in every other case it is hidden.
        if (this.app.getActivePatient() != null && this.app.getActivePatient().isDemoPatient()) {
            if (mTourHelper.isThumbsUpStep()) {
                binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.the_full_log_details), getString(R.string.tap_thumbs_up, getString(stringHelper.getPatientClientPossessiveResId())));
                binding.tourInfoBox.setVisibility(View.VISIBLE);
            } else if (mTourHelper.isBackFromMealStep()) {
                binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.great_you_can_also_write_comments, stringHelper.getPatientsClientsStrLC(), getString(stringHelper.getPatientClientLCResId())), getString(R.string.go_back_to_return_to_log_activity));
                binding.tourInfoBox.setVisibility(View.VISIBLE);
            } else {
                binding.tourInfoBox.setVisibility(View.GONE);
            }
        } else {
            binding.tourInfoBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below touches binding views.
        binding = MealPhotoViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_meal_photo));

        // Adds the emoji grid into its container once; setEmojiVisibility later only shows or
        // hides it.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            this.getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        // If no meal photo is found for the identifier, the screen closes at once and none of the
        // setup below runs.
        mealPhoto = (MealPhoto) BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
        if (mealPhoto == null) {
            finish();
            return;
        }
        mealPhoto.linkComments();
        // Makes the photo's owner the active patient; comment rows and the comment builder both
        // read this.
        app.setActivePatientId(mealPhoto.ownerId());
        mCommentSender = new CommentSender(this);

        // Uses a fixed US locale so these strings follow the same yyyy-MM-dd shape as the photo's
        // dateString and compare equal when the day matches.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String todayString = sdf.format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        String yesterdayString = sdf.format(c.getTime());

        String dateString;
        // A photo from today reads "Today", one from yesterday reads "Yesterday", and older ones
        // use a short weekday-day-month form.
        if (mealPhoto.dateString().equals(todayString)) {
            dateString = getString(R.string.today);
        } else if (mealPhoto.dateString().equals(yesterdayString)) {
            dateString = getString(R.string.yesterday);
        } else {
            dateString = new SimpleDateFormat("EEE d MMM").format(mealPhoto.date());
        }

        // For example, a 19:30 dinner logged today gives a header like "Today 7:30PM - Dinner";
        // Danish and German switch to 24-hour forms such as "19.30".
        DateFormat timeFormat = new SimpleDateFormat("h:mma");
        if(Locale.getDefault().getLanguage().equals("da")) {
            timeFormat = new SimpleDateFormat("HH.mm");
        }else if(Locale.getDefault().getLanguage().equals("de")) {
            timeFormat = new SimpleDateFormat("HH:mm");
        }
        String timeSuffix = MealPlanDataHolder.realTimeMealTranslate(app,mealPhoto.mealName());
        binding.header1.setText(
                String.format("%s %s - %s", dateString, timeFormat.format(mealPhoto.localtime()), timeSuffix)
        );

        // Section order sets the row order: photo, food items, exchange targets, hunger, then
        // comments.
        entries = new ArrayList<>();
        sectionPhoto();
        sectionAnnotations();
        sectionExchangeTargets();
        sectionHunger();
        sectionComments();

        Adapter adapter = new Adapter(MealPhotoView.this, entries);
        binding.listView.setAdapter(adapter);

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
                Entry entry = entries.get(itemPosition);
                // Only the caller's own comments can be edited; tapping one swaps the toolbar for
                // the edit bar filled with that comment's text.
                if (entry.comment != null && entry.comment.isFromCaller()) {
                    editingComment = entry.comment;
                    binding.commentBar.setVisibility(View.GONE);
                    binding.editCommentBar.setVisibility(View.VISIBLE);
                    binding.editCommentText.setText(entry.comment.text());
                    binding.editCommentText.requestFocus();
                    binding.toolBar.setVisibility(View.GONE);
                }
            }
        });

        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the new-comment bar is done by the base class flow, which may lead to
                // authorComment below.
                infoCommentThenAuthorComment();
            }
        });

        binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving an edit goes straight to doSendComment with no delay check, so edits are
                // never scheduled.
                doSendComment(true, false);
            }
        });

        binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // During the tour, the thumbs-up step advances before the canned thumbs-up text is
                // sent as an ordinary comment.
                if(mTourHelper.isThumbsUpStep()) {
                    mTourHelper.updateOnboardingStep();
                    handleTour();
                }
                binding.commentText.setText(Sender.thumbsUpString());
                sendComment();
            }
        });

        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                // Cancelling drops the edit target so a later send cannot be treated as an edit.
                editingComment = null;

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
            }
        });

        // Both comment bars start hidden, with the toolbar as the starting control.
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by showing the panel when the fragment is hidden and hiding it
                // otherwise.
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Whenever either comment field gains focus, the soft keyboard is forced open.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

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

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
                //Soft keyboard just opened
            }

            // Closing the keyboard by any means returns to the toolbar and ends any edit in
            // progress.
            @Override
            public void onSoftKeyboardHide() {
                //Soft keyboard just closed
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
            }
        });
        setEmojiVisibility(false);
        // Created last in onCreate; onResume and onBackPressed use it, and both run after onCreate
        // has finished.
        mTourHelper = new TourHelper(this);
    }

    private void scrollToBottom() {
        // Posting waits until the list has taken in the new rows, so the count includes the
        // comment just appended; the guard skips empty lists.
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
     * Base-class hook that opens the new-comment bar, hides the edit bar and toolbar, and focuses
     * the field.
     */
    @Override
    protected void authorComment() {
        binding.commentBar.setVisibility(View.VISIBLE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.commentText.requestFocus();
        binding.toolBar.setVisibility(View.GONE);
    }

    /**
     * The fragment, its container view and the button icon are changed together so the three stay
     * in step.
     */
    private void setEmojiVisibility(boolean visible) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (visible) {
            trans.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            trans.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        trans.commit();
        binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    private void updateFlagButton() {
        // The icon shows a filled flag when the photo is flagged and an outline otherwise.
        binding.flagButton.setImageResource(mealPhoto.isFlagged(app) ? R.drawable.button_flag : R.drawable.button_flag_outline);
    }

    private void toggleFlag() {
        app.toggleFlag(mealPhoto);
        Toast.makeText(this, getString(mealPhoto.isFlagged(app) ? R.string.flagged : R.string.unflagged), Toast.LENGTH_SHORT).show();
        // Flag changes count as data changes, so backing out returns the photo id to the caller.
        this.dataChanged = true;
        updateFlagButton();
    }

    ExchangeStringUtil mExchangeStringUtil;

    /**
     * Created lazily on first use, and the metric setting is fixed for this screen from then on.
     */
    public ExchangeStringUtil getExchangeStringUtil() {
        if (mExchangeStringUtil == null) {
            mExchangeStringUtil = new ExchangeStringUtil(this, Application.useMetricUnits());
        }
        return mExchangeStringUtil;
    }
}
