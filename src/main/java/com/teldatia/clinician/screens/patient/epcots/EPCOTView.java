/*
 * Shows one questionnaire record (titled EPCOT or EPSI) for a patient as a read-only list of
 * answered questions, followed by the comments attached to it, and lets the clinician add or edit
 * comments. onCreate loads the record and builds Question rows carrying a score, a trend against
 * the previous record and a scale attribute, then drops ten question ids. It then fills the shared
 * entries list through doFilter, and the Adapter renders that list with two row layouts. Sending
 * runs from sendComment or the save-edit button through doSendComment and saveCommentToServer to
 * CommentSender. SaveMessageToServerResponseHandler then either appends the returned comment or
 * swaps it into the entry that was being edited. The dataChanged and addedComment flags gathered
 * along the way are read in onBackPressed to return a result to the caller.
 */
package com.teldatia.clinician.screens.patient.epcots;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.EpcotViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the emoji picker callbacks so taps in the embedded EmojiconsFragment edit the
 * new-comment field.
 */
public class EPCOTView extends RRNoDrawActivity
		implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

	/**
	 * Identifies the record to show; it is read from the launching intent extra of the same key,
	 * passed to BaseModel.loadById in onCreate, and attached to every outgoing comment as its
	 * associated model.
	 */
	@InjectExtra("baseModelIdentifier")
	protected BaseModelIdentifier baseModelIdentifier;

	private EpcotViewBinding binding;
	/**
	 * Loaded once in onCreate; if loading returns null the activity finishes before anything else
	 * uses it.
	 */
	private EPCOT epcot;

	private CommentSender mCommentSender;

	/**
	 * Set when the record is first marked viewed or a comment is saved; onBackPressed only sets a
	 * result when it is true.
	 */
	private boolean dataChanged = false;
	/**
	 * True once a new comment (not an edit) has been saved; it is reported to the caller as the
	 * addedComment extra.
	 */
	private boolean addedComment = false;

	/**
	 * Currently selected scale; it starts as the first element of filterAttributes, the "all"
	 * option.
	 */
	private FilterAttribute filterAttribute;
	private ArrayList<FilterAttribute> filterAttributes = new ArrayList<>();

	/**
	 * Built once in onCreate and holds 35 questions after ten ids are removed.
	 */
	private ArrayList<Question> questions = new ArrayList<>();
	/**
	 * The same list instance is handed to the Adapter, so it is changed in place, never
	 * reassigned, and the list view is refreshed with notifyDataSetChanged.
	 */
	private ArrayList<Entry> entries = new ArrayList<>();

	/**
	 * The caller's own comment chosen by tapping its row; null when writing a new comment.
	 * Non-edit sends and the keyboard-hide listener clear it.
	 */
	private Comment editingComment;

	protected EmojiconsFragment emojicons;

	/**
	 * Delay flag of the most recent send; the success handler reads this field, not the builder,
	 * to decide whether to show the scheduled toast.
	 */
	private boolean wasDelay = false;

	/**
	 * Direction of a question's score against the previous record; None hides the trend icon.
	 */
	protected enum Trend{
		Up, Down, Flat, None
	}


	/**
	 * Rebuilds entries from scratch. It adds the questions whose attr equals the selected filter
	 * id (all of them for "all"), then every comment of the record regardless of filter, so
	 * comments always sit below the questions. Picking purging, for example, yields its six
	 * questions followed by all comments.
	 */
	private void doFilter(){
		entries.clear();

		String target=filterAttribute.id;
		for(Question q:questions){
			if( !target.equals("all")){
				if(q.attr.equals(target)){
					Entry entry = new Entry();
					entry.question = q;
					entries.add(entry);
				}
			}else{
				Entry entry = new Entry();
				entry.question = q;
				entries.add(entry);
			}

		}
		for(Comment c:epcot.comments()){
			Entry entry = new Entry();
			entry.comment = c;

			entries.add(entry);
		}

		reloadTable();
	}

	/**
	 * Reads and trims the text of whichever bar is in use; blank text returns early, leaving the
	 * bars and keyboard as they are.
	 */
	private void doSendComment(boolean isEditComment, boolean wasDelay){
		String text = "";

		if(isEditComment){
			text = binding.editCommentText.getText().toString().trim();
		}else{
			text = binding.commentText.getText().toString().trim();
		}
		if(text.length() == 0) return;

		// Clearing the edit target for a new comment makes the handler created in
		// saveCommentToServer treat the response as an addition rather than a replacement.
		if(!isEditComment){
			editingComment=null;
		}

		// The keyboard and both bars are closed and the toolbar restored before the request goes
		// out; both text fields are emptied only after their text has been handed on.
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);
		binding.commentBar.setVisibility(View.GONE);
		binding.editCommentBar.setVisibility(View.GONE);
		binding.toolBar.setVisibility(View.VISIBLE);

		if(isEditComment){
			saveCommentToServer(binding.editCommentText.getText().toString().trim(), isEditComment, wasDelay);
		}else{
			saveCommentToServer(binding.commentText.getText().toString().trim(), isEditComment, wasDelay);
		}

		setEmojiVisibility(false);

		binding.commentText.setText("");
		binding.editCommentText.setText("");
	}


	/**
	 * Refreshes the list from the shared entries list, and does nothing when no adapter has been
	 * installed yet.
	 */
	private void reloadTable(){
		BaseAdapter adapter = ((BaseAdapter) binding.listView.getAdapter());

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the throbber and builds the comment with text, active patient, delay, current time and
	 * this record as associated model. When editing, it adds the comment under edit, then sends
	 * with a handler that keeps the builder for retries.
	 */
	private void saveCommentToServer(String text, boolean isEditComment, boolean delay) {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		CommentSender.CommentBuilder commentBuilder = new CommentSender.CommentBuilder(this)
				.setText(text)
				.setActivePatientId()
				.setDelay(delay)
				.setTime()
				.setAssociatedModel(baseModelIdentifier);

		if(isEditComment){
			commentBuilder.setEditComment(editingComment);
		}

		// The handler's editedComment field is initialised here, so it captures editingComment as
		// it is at this moment; later changes to that field do not alter how this response is
		// applied.
		SaveMessageToServerResponseHandler handler = new
				SaveMessageToServerResponseHandler();
		handler.commentBuilder = commentBuilder;

		wasDelay = delay;
		mCommentSender.doSendComment(commentBuilder, handler, 1 );
	}


	/**
	 * Posting defers the selection until the list view has processed the pending data change, so
	 * getCount already includes a just-appended row.
	 */
	private void scrollToBottom(){
		// scroll down
		binding.listView.post(new Runnable() {
			@Override
			public void run() {
				// Select the last row so it will scroll into view...
				if (binding.listView.getCount() > 0) {
					binding.listView.setSelection(binding.listView.getCount() - 1);
				}
			}
		});
	}

	/**
	 * Receives the result of one comment send; the same instance is reused when the user retries.
	 */
	private class SaveMessageToServerResponseHandler implements
			SAHTTPDelegate<AddCommentResponse> {

		/**
		 * Null means the response is a new comment; otherwise it is the exact instance whose row
		 * gets replaced.
		 */
		private final Comment editedComment = editingComment;
		private CommentSender.CommentBuilder commentBuilder;

		@Override
		public void requestFailed(final SAHTTPDelegate.FailureType type, String message, int code, HashMap<String,Object> headers) {
			// Hides the throbber and offers a retry; the retry resends the same builder with this
			// same handler, so an edit stays an edit.
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			// The typed text is already cleared, so retry sends the same comment again.
			genericNetworkFailureWithRetry(type, () -> {
				binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
				mCommentSender.doSendComment(commentBuilder, this, 1);
			});
		}

		@Override
		public void requestSuccess(final AddCommentResponse addCommentResponse, int code) {
			// A response without a comment only hides the throbber.
			binding.throbberLayout.throbber.setVisibility(View.GONE);

			if(addCommentResponse.comment != null) {
				// The returned data is turned into a Comment using the app database and key, and
				// the record's comment links are refreshed so they include it.
				Comment latestComment = Comment.createFromResponseData(addCommentResponse.comment, app.db(), app.cryptoKey());
				// Marks the record changed so onBackPressed reports it to the caller.
				dataChanged = true;
				epcot.linkComments();

				if(wasDelay){
					Toast.makeText(EPCOTView.this, R.string.scheduled_comment, Toast.LENGTH_SHORT).show();
				}

				// When a comment was being edited at send time, the entry that holds that exact
				// instance (compared by reference) gets the server's version. If no entry holds
				// it, nothing is added to the list.
				if(editedComment == null) {
					Entry entry = new Entry();
					entry.comment = latestComment;

					entries.add(entry);
					// Only additions set this flag; edits leave it unchanged.
					addedComment = true;
				}else{
					for(Entry entry:entries){
						if(entry.comment != null && entry.comment == editedComment){
							entry.comment = latestComment;
						}
					}
				}
				((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();

				// Only additions scroll, since the new row is at the end of the list; edited rows
				// keep their place.
				if(editedComment == null) {
					// scroll down
					scrollToBottom();
				}
			}
		}
	}

	/**
	 * Opens the new-comment bar with focus and hides the edit bar and toolbar; the focus listener
	 * set in onCreate then forces the keyboard up.
	 */
	@Override
	protected void authorComment(){
		binding.commentBar.setVisibility(View.VISIBLE);
		binding.commentText.requestFocus();
		binding.editCommentBar.setVisibility(View.GONE);

		binding.toolBar.setVisibility(View.GONE);
	}

	/**
	 * Returns result code RESULT_FIRST_USER + 2 (1 + 2 = 3) with the record's rrId only when
	 * something changed; otherwise no result is set. The activity finishes with the slide
	 * animation in either case.
	 */
	@Override
	public void onBackPressed(){
		if(dataChanged) {
			Intent intent = new Intent();
			intent.putExtra("epcotId", epcot.rrId());
			if(addedComment) intent.putExtra("addedComment", true);

			setResult(Activity.RESULT_FIRST_USER + 2, intent);
		}

		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: the record must load before the title, questions and filters are
		// built, and the adapter is installed before doFilter fills entries.
		super.onCreate(savedInstanceState);
		binding = EpcotViewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity("");

		//emoji stuff
		if (emojicons == null) {
			// Creates the picker once and places it in the emojicons container;
			// setEmojiVisibility(false) later in this method hides it.
			emojicons = new EmojiconsFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
		}

		mCommentSender = new CommentSender(this);

		binding.filterButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				selectFilter();
			}
		});

		// Returns null when no record matches; the activity then closes before any setup that
		// depends on epcot runs.
		epcot = (EPCOT)BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
		if(epcot == null){
			finish();
			return;
		}

		// Runs before doFilter reads epcot.comments(); the response handler runs it again after
		// each saved comment.
		epcot.linkComments();

		app.setActivePatientId(epcot.ownerId());

		// The first view marks the record viewed and saves it, which counts as a change reported
		// back in onBackPressed.
		if (!epcot.hasBeenViewed(app.conf())) {
			epcot.setHasBeenViewedAndSave(app);
			dataChanged = true;
		}

		// The title is "EPCOT " or "EPSI " followed by the record's local date as abbreviated
		// month, day and four-digit year.
		DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
		String title = epcot.isEPCOT7() ? "EPCOT " : "EPSI ";
		resetTitle(title + dateFormat.format(epcot.localtime()));

		// Each list holds the 1-based ids of the questions in one scale; a question's id is its
		// position in text plus one.
		List<Integer> index_body_dissatisfaction, index_binge_eating, index_cognitive_restraint, index_purging,index_restricting, index_excessive_exercise;

		List<String>	text;

		// Texts are added in question order, so the 45 strings below map to ids 1 to 45; inserting
		// or moving one shifts every later id and breaks the scale lists and the remove list.
		text = new ArrayList<String>();
		index_body_dissatisfaction = new ArrayList<Integer>();
		index_binge_eating = new ArrayList<Integer>();
		index_cognitive_restraint = new ArrayList<Integer>();
		index_purging= new ArrayList<Integer>();
		index_restricting = new ArrayList<Integer>();
		index_excessive_exercise = new ArrayList<Integer>();

		// first two
		text.add(getString(R.string.epcot_i_did_not_like_how_clothes_fit_the_shape_of_my_body));
		text.add(getString(R.string.epcot_i_tried_to_exclude_unhealthy_foods_from_my_diet));


		text.add(getString(R.string.epcot_i_ate_when_i_was_not_hungry));
		text.add(getString(R.string.epcot_people_told_me_that_i_do_not_eat_very_much));
		text.add(getString(R.string.epcot_i_felt_that_i_needed_to_exercise_nearly_every_day));
		text.add(getString(R.string.epcot_people_would_be_surprised_if_they_knew_how_little_i_ate));

		text.add(getString(R.string.epcot_i_used_muscle_building_supplements));
		text.add(getString(R.string.epcot_i_pushed_myself_extremely_hard_when_i_exercised));
		text.add(getString(R.string.epcot_i_snacked_throughout_the_evening_without_realizing_it));
		text.add(getString(R.string.epcot_i_got_full_more_easily_than_most_people));

		text.add(getString(R.string.epcot_i_considered_taking_diuretics_to_lose_weight));
		text.add(getString(R.string.epcot_i_tried_on_different_outfits_because_i_did_not_like_how_i_looked));
		text.add(getString(R.string.epcot_i_thought_laxatives_are_a_good_way_to_lose_weight));
		text.add(getString(R.string.epcot_i_thought_that_obese_people_lack_self_control));
		text.add(getString(R.string.epcot_i_thought_about_taking_steroids_as_a_way_to_get_more_muscular));

		text.add(getString(R.string.epcot_i_used_diet_teas_or_cleansing_teas_to_lose_weight));
		text.add(getString(R.string.epcot_i_used_diet_pills));
		text.add(getString(R.string.epcot_i_did_not_like_how_my_body_looked));
		text.add(getString(R.string.epcot_i_ate_until_i_was_uncomfortably_full));
		text.add(getString(R.string.epcot_i_felt_that_overweight_people_are_lazy));
		text.add(getString(R.string.epcot_i_counted_the_calories_of_foods_i_ate));
		text.add(getString(R.string.epcot_i_planned_my_days_around_exercising));
		text.add(getString(R.string.epcot_i_thought_my_butt_was_too_big));

		text.add(getString(R.string.epcot_i_did_not_like_the_size_of_my_thighs));
		text.add(getString(R.string.epcot_i_wished_the_shape_of_my_body_was_different));
		text.add(getString(R.string.epcot_i_was_disgusted_by_the_sight_of_an_overweight_person_wearing_tight_clothes));
		text.add(getString(R.string.epcot_i_made_myself_vomit_in_order_to_lose_weight));

		text.add(getString(R.string.epcot_i_did_not_notice_how_much_i_ate_until_after_i_had_finished_eating));
		text.add(getString(R.string.epcot_i_considered_taking_a_muscle_building_supplement));


		text.add(getString(R.string.epcot_i_felt_that_overweight_people_are_unattractive));
		text.add(getString(R.string.epcot_i_engaged_in_strenuous_exercise_at_least_five_days_per_week));
		text.add(getString(R.string.epcot_i_thought_my_muscles_were_too_small));

		text.add(getString(R.string.epcot_i_got_full_after_eating_what_most_people_would_consider_a_small_amount_of_food));
		text.add(getString(R.string.epcot_i_was_not_satisfied_with_the_size_of_my_hips));

		text.add(getString(R.string.epcot_i_used_protein_supplements));
		text.add(getString(R.string.epcot_people_encouraged_me_to_eat_more));
		text.add(getString(R.string.epcot_if_someone_offered_me_food_i_felt_that_i_could_not_resist_eating_it));
		text.add(getString(R.string.epcot_i_was_disgusted_by_the_sight_of_obese_people));
		text.add(getString(R.string.epcot_i_stuffed_myself_with_food_to_the_point_of_feeling_sick));
		text.add(getString(R.string.epcot_i_tried_to_avoid_foods_with_high_calorie_content));
		text.add(getString(R.string.epcot_i_exercised_to_the_point_of_exhaustion));
		text.add(getString(R.string.epcot_i_used_diuretics_in_order_to_lose_weight));

		text.add(getString(R.string.epcot_i_skipped_two_meals_in_a_row));
		text.add(getString(R.string.epcot_i_ate_as_if_i_was_on_auto_pilot));
		text.add(getString(R.string.epcot_i_ate_a_very_large_amount_of_food_in_a_short_period_of_time_eg_within_2_hours));

		// Of the 45 ids, 35 appear in exactly one of these six lists; the other ten are the ids
		// removed after the loop.
		index_body_dissatisfaction.add(1);
		index_body_dissatisfaction.add(12);
		index_body_dissatisfaction.add(18);
		index_body_dissatisfaction.add(23);
		index_body_dissatisfaction.add(24);
		index_body_dissatisfaction.add(25);
		index_body_dissatisfaction.add(34);

		index_binge_eating.add(3);
		index_binge_eating.add(9);
		index_binge_eating.add(19);
		index_binge_eating.add(28);
		index_binge_eating.add(37);
		index_binge_eating.add(39);
		index_binge_eating.add(44);
		index_binge_eating.add(45);

		index_cognitive_restraint.add(2);
		index_cognitive_restraint.add(21);
		index_cognitive_restraint.add(40);

		index_purging.add(11);
		index_purging.add(13);
		index_purging.add(16);
		index_purging.add(17);
		index_purging.add(27);
		index_purging.add(42);

		index_restricting.add(4);
		index_restricting.add(6);
		index_restricting.add(10);
		index_restricting.add(33);
		index_restricting.add(36);
		index_restricting.add(43);

		index_excessive_exercise.add(5);
		index_excessive_exercise.add(8);
		index_excessive_exercise.add(22);
		index_excessive_exercise.add(31);
		index_excessive_exercise.add(41);

		// The previous record supplies trends; when it is null every question gets Trend.None.
		EPCOT recent_previous_epcot = epcot.previousEpcot();

		for (int i1 = 0; i1 < text.size(); i1++) {
			Question question = new Question();
			// The score is looked up by the 1-based id; getView treats -1 as unanswered.
			int score = epcot.scoreForQuestion(i1 + 1);

			String qText = text.get(i1);
			question.id = i1 + 1;
			question.answer = score;
			question.text = qText;

			if(recent_previous_epcot != null) {
				int previous_score = recent_previous_epcot.scoreForQuestion(i1 + 1);

				// Compares against the same question id in the previous record; for example, 2 now
				// against 3 before gives Down.
				question.trend = trendIcon(score, previous_score);
			}else{
				question.trend = Trend.None;
				question.previousAnswer = -1;
			}

			// The checks are independent, so an id in several lists would keep the last match;
			// with the lists above, each kept id matches exactly one.
			if (index_body_dissatisfaction.contains(question.id))
				question.attr = "body_dissatisfaction";
			if (index_binge_eating.contains(question.id))
				question.attr = "binge_eating";
			if (index_cognitive_restraint.contains(question.id))
				question.attr = "cognitive_restraint";
			if (index_purging.contains(question.id))
				question.attr = "purging";
			if (index_restricting.contains(question.id))
				question.attr = "restricting";
			if (index_excessive_exercise.contains(question.id))
				question.attr = "excessive_exercise";

			questions.add(question);
		}

		// None of these ids is in a scale list, so removing them leaves only questions that have
		// an attr.
		Integer[] remove =  {7, 15, 29, 32, 35, 14, 20, 26, 30, 38};

		List<Integer> removeList = Arrays.asList(remove);

		// The index only advances when nothing is removed, because remove shifts the next question
		// into the current slot; if ids 14 and 15 sit next to each other, both are still checked
		// and dropped.
		for(int index=0; index < questions.size();){
			if(removeList.contains(questions.get(index).id)){
				questions.remove(index);
			}else{
				index++;
			}
		}

		// The id strings must equal the attr values set above, since doFilter compares them
		// directly; "all" keeps every question, and dialog positions follow this order.
		filterAttributes.add(new FilterAttribute(getString(R.string.filter_all),"all"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_body_dissatisfaction),"body_dissatisfaction"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_binge_eating),"binge_eating"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_cognitive_restraint),"cognitive_restraint"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_purging),"purging"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_restricting),"restricting"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_excessive_exercise),"excessive_exercise"));

		filterAttribute = filterAttributes.get(0);

		// The adapter receives the entries list itself, so changes made by doFilter and the
		// response handler appear after notifyDataSetChanged.
		binding.listView.setAdapter(new Adapter(this, entries));

		if (app.getActivePatientId().intValue() != epcot.ownerId()) {
			setupPatientToolbar();
		}

		binding.commentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
				// Edits are always sent at once, without the delay check that new comments go
				// through.
				doSendComment(true, false);
			}
		});


		binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {

				// Replaces any typed text with the thumbs-up string, then sends it as a new
				// comment.
				binding.commentText.setText(Sender.thumbsUpString());

				sendComment();
			}
		});

		binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides both bars and the keyboard; editingComment is left for the keyboard-hide
				// listener to clear.
				binding.commentBar.setVisibility(View.GONE);
				binding.editCommentBar.setVisibility(View.GONE);
				binding.toolBar.setVisibility(View.VISIBLE);

				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
			}
		});

		binding.commentBar.setVisibility(View.GONE);
		binding.editCommentBar.setVisibility(View.GONE);

		binding.emojiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the picker when it is hidden and hides it otherwise.
				setEmojiVisibility(emojicons.isHidden());
			}
		});

		binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Forces the keyboard open whenever this field gains focus.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
				}
			}
		});
		binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
				}
			}
		});

		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions match entries because the adapter is backed by that list. Only
				// comments the caller wrote open the edit bar, prefilled with their text; question
				// rows and other people's comments do nothing.
				Entry entry = entries.get(position);
				if(entry.comment != null) {


					if(entry.comment.isFromCaller()) {
						editingComment = entry.comment;
						binding.commentBar.setVisibility(View.GONE);
						binding.editCommentBar.setVisibility(View.VISIBLE);
						binding.editCommentText.setText(entry.comment.text());
						binding.editCommentText.requestFocus();
						binding.toolBar.setVisibility(View.GONE);
					}
				}
			}
		});


		setEmojiVisibility(false);

		// First fill of the list, using the "all" filter.
		doFilter();

		// Hide the comment bars and stop editing when the soft keyboard goes away.
		binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener(){

			@Override
			public void onSoftKeyboardHide() {
				binding.commentBar.setVisibility(View.GONE);
				binding.editCommentBar.setVisibility(View.GONE);
				binding.toolBar.setVisibility(View.VISIBLE);

				// Dropping the edit target here means only a new row tap can start another edit.
				editingComment = null;
			}

			@Override
			public void onSoftKeyboardShow() {

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.log_view_menu, menu);
		return true;
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// Picker input and backspace affect only the new-comment field, not the edit field.
		EmojiconsFragment.backspace(binding.commentText);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(binding.commentText, emojicon);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_direct_message) {
			// Opens a quick message to the active patient tied to this record, labelled EPCOT or
			// EPSI like the title; the event still falls through to the base handler.
			quickWriteMessagePatient(app.getActivePatient(),BaseModel.ModelType.EPCOTS, epcot.rrId(), epcot.isEPCOT7() ? "EPCOT" : "EPSI");

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Keeps the fragment state, the container's visibility and the button icon in step, committing
	 * a new transaction on each call.
	 */
	private void setEmojiVisibility(boolean visible){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		if(visible) {
			ft.show(emojicons);
			binding.emojicons.setVisibility(View.VISIBLE);
		} else {
			ft.hide(emojicons);
			binding.emojicons.setVisibility(View.GONE);
		}

		ft.commit();

		binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
	}

	/**
	 * Lists the filter labels in filterAttributes order, so the tapped position indexes the same
	 * list.
	 */
	private void selectFilter(){
		List<String> s = new ArrayList<>();

		for(FilterAttribute filterAttr:filterAttributes){
			s.add(filterAttr.label);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.pick_a_scale_score_to_filter_by))
				.setItems(s.toArray(new String[s.size()]),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								filterAttribute = filterAttributes.get(which);
								doFilter();
								reloadTable();
							}
						});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * CommentSender.checkDelay picks the path: delayAction sends the comment as delayed and
	 * doAction sends it at once; both paths send new comments, never edits.
	 */
	private void sendComment(){
		mCommentSender.checkDelay(new DelayHandler() {
			@Override
			public void delayAction() {
				doSendComment(false, true);
			}

			@Override
			public void doAction() {
				doSendComment(false, false);
			}
		});
	}

	/**
	 * Pairs the label shown in the filter dialog with the attr id matched in doFilter; the
	 * constructor takes the label first.
	 */
	private class FilterAttribute{
		String id;
		String label;

		FilterAttribute(String label, String id){
			this.id = id;
			this.label = label;
		}
	}

	/**
	 * One displayed question: id is 1-based, answer is its score with -1 for none, and attr names
	 * its scale.
	 */
	private class Question{
		public int id;
		public int answer;
		public int previousAnswer;
		public Trend trend;
		public String text;
		public String attr;
	}

	/**
	 * One list row; the code here sets either question or comment, never both, and the adapter
	 * picks the layout by whether comment is set.
	 */
	private class Entry{
		public Question question;
		public Comment comment;
	}


	/**
	 * Renders entries with two layouts; getViewTypeCount and getItemViewType keep recycled views
	 * matched to their layout, so a question view is never reused for a comment.
	 */
	private class Adapter extends ArrayAdapter<Entry>{
		private ArrayList<Entry> entries;

		@Override
		public int getViewTypeCount() {
			return 2; //number of view types
		}

		@Override
		public int getItemViewType(int position) {
			if(entries.get(position).comment != null){
				return 1;
			}
			return 0;
		}


		/**
		 * Fills the conversation row through view tags for text, avatar and author, and hides the
		 * associated-model container. Avatar and author are resolved against a one-item list
		 * holding the active patient; the avatar number selects a drawable by name, so 3 gives
		 * avatar_no_bg_3.
		 */
		private View getCommentView(int position, View convertView, ViewGroup parent) {
			Comment comment = entries.get(position).comment;

			if (convertView == null) {
				LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = li.inflate(R.layout.clinician_conversation_patient_entry_with_associated, null);
			}

			//set the text of the message
			EmojiTextView tx = (EmojiTextView) convertView.findViewWithTag("text");

			tx.setText(comment.text());

			View backgroundView = convertView;
			ImageView avatarView = (ImageView) convertView.findViewWithTag("avatar");
			TextView senderView = (TextView) convertView.findViewWithTag("author");

			backgroundView.findViewWithTag("associatedContainer").setVisibility(View.GONE);


			ArrayList patientList = new ArrayList<>();
			patientList.add(app.getActivePatient());

			int ava = comment.avatarId(patientList, app);
			Resources resources = getResources();
			avatarView.setImageResource(resources.getIdentifier("drawable/avatar_no_bg_" + Integer.toString(ava), null, getPackageName()));

			senderView.setText(comment.authorName(patientList, EPCOTView.this, app));


			return convertView;
		}


		@Override
		@NonNull
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			int type = getItemViewType(position);

			if(type == 1){
				return getCommentView(position, convertView, parent);
			}

			if (convertView == null) {
				LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = li.inflate(R.layout.epcot_question, null);
			}

			Question q = entries.get(position).question;
			if (q != null) {
				TextView label = (TextView) convertView.findViewById(R.id.label);
				if(label != null){
					label.setText(q.text);
				}

				ImageView trendIcon = (ImageView) convertView.findViewById(R.id.trendIcon);

				trendIcon.setVisibility(q.trend == Trend.None ? View.GONE : View.VISIBLE);

				if(q.trend == Trend.Down){
					trendIcon.setImageResource(R.drawable.trend_down);
				}else if(q.trend == Trend.Up){
					trendIcon.setImageResource(R.drawable.trend_up);
				}else if(q.trend == Trend.Flat){
					trendIcon.setImageResource(R.drawable.trend_flat);
				}

				RadioGroup radioGroup = (RadioGroup)convertView.findViewById(R.id.answer);

				radioGroup.setEnabled(false);
				for(int i=0; i < radioGroup.getChildCount(); i++){
					radioGroup.getChildAt(i).setEnabled(false);
				}
				// Tags the radio group with its row position.
				radioGroup.setTag(position);

				// Clears checks first because a recycled view may still show another question's
				// answer.
				radioGroup.clearCheck();
				//select the one
				if(q.answer != -1){
					// Finds the button whose tag equals the score as text, so an answer of 2 looks
					// for tag "2"; with no match nothing is checked.
					RadioButton rb = radioGroup.findViewWithTag(String.format("%d", q.answer));
					if(rb != null) {
						radioGroup.check(rb.getId());
					}
				}
			}

			return convertView;
		}

		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.epcot_question, entries);
			this.entries = entries;
		}
	}

	/**
	 * A lower current score than the previous one gives Down, a higher one gives Up, and equal
	 * scores give Flat; 4 against 4 is Flat.
	 */
	Trend trendIcon(int current_score, int previous_score){
		if (current_score < previous_score)
			return Trend.Down;
		if (previous_score < current_score)
			return Trend.Up;

		return Trend.Flat;
	}
}
