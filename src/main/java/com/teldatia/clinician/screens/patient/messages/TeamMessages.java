/*
 * Shows the team chat thread for the active patient and lets the caller send text messages and
 * image affirmations, edit their own messages, and set whether the patient may write. A background
 * task reads the patient's comments from the local database. `setupEntries` turns them into a flat
 * list of date or delay headers and messages, and the Adapter renders that list with a layout
 * chosen per comment kind. Each send adds a grayed placeholder entry with a negative id, which the
 * save handler replaces with the server's comment on success or removes on failure. New messages
 * arrive through an 8-second sync loop, a broadcast and pull-to-refresh, and `syncFinished`
 * reloads the list when rows changed or a newer comment id appears in the database.
 */
package com.teldatia.clinician.screens.patient.messages;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.TeamMessagesBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.CompletedHomeworkAssignment;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.ChatParticipant;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.TeamMessagesMetaDataResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.mulitpatient.AffirmationImageView;
import com.teldatia.clinician.screens.mulitpatient.ImageAffirmationPicker;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TeamMessages extends RRDrawActivity implements
    SyncWithServer.SyncDelegateActivity,
    EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener,
    SwipeRefreshLayout.OnRefreshListener {

  /**
   * Log tag used when an associated record cannot be loaded in `setupAssociated`.
   */
  private static final String TAG = TeamMessages.class.getSimpleName();
  /**
   * Gap in seconds after which a new date header is inserted between messages. Comments at
   * 10:00:00 and 10:04:59 share one header, while 10:00:00 and 10:05:01 get a second header.
   */
  private static final int MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL = 300;

  private TeamMessagesBinding binding;
  protected EmojiconsFragment emojicons;
  private CommentSender mCommentSender;
  private SaveMessageToServerResponseHandler mSaveMessageHandler;
  /**
   * Comment shown in the edit bar. It is set by a list item click and cleared after the save
   * handler's success or failure and when the keyboard hides. The Adapter compares it by reference
   * to dim the row being edited.
   */
  private Comment editingComment;

  /**
   * Optional intent extra; when true the bottom bar menu is kept hidden, including after the
   * keyboard closes.
   */
  @InjectExtra(optional = true, value = "pushed")
  Boolean pushed;

  /**
   * Set while the radio group is changed from code so the change listener does not post the
   * server's own value back to the server.
   */
  boolean ignoreCheckChange = false;

  /**
   * Handles the team meta data response. It sets the can-reply radio state, fills both header
   * lines and only then attaches the toggle listener. A failure does nothing, so the headers keep
   * the INVISIBLE state set in onCreate.
   */
  public SAHTTPDelegate<TeamMessagesMetaDataResponse> teamMessagesMetaDataHandler = new SAHTTPDelegate<TeamMessagesMetaDataResponse>() {

    @Override
    public void requestSuccess(TeamMessagesMetaDataResponse response, int statusCode) {
      // The flag is raised around check() so the programmatic selection is not treated as a user
      // toggle.
      ignoreCheckChange = true;
      binding.canReply.check(response.canPatientWriteTeamMessages ? R.id.canReply_yes : R.id.canReply_no);
      ignoreCheckChange = false;

      ArrayList<String> headings = new ArrayList<>();

      // Each participant becomes "name (company)". The patient and the localized "you" are
      // appended after the loop, so they always come last in the joined list.
      for (ChatParticipant chatParticipant : response.participants) {
        headings.add(String.format("%s (%s)", chatParticipant.name, chatParticipant.companyName));
      }

      binding.allowMessageLabel.setText(String.format(getString(R.string.x_can_write_messages), app.getActivePatient().displayName(TeamMessages.this)));
      binding.allowMessageLabel.setTextColor(foregroundColorForBackground(app.getActivePatient().color()));
      headings.add(app.getActivePatient().displayName(TeamMessages.this));
      headings.add(getString(R.string.you));

      // With headings ["A (X)", "Pat", "You"], `joinWithCommasAnd` yields "A (X), Pat" joined to
      // "You" through the localized s_and_s format.
      binding.headerLine2.setText(String.format(getString(R.string.current_team_x), joinWithCommasAnd(headings)));
      binding.headerLine2.setTextColor(foregroundColorForBackground(app.getActivePatient().color()));
      binding.headerLine2.setVisibility(View.VISIBLE);
      binding.headerLine1.setVisibility(View.VISIBLE);


      // The listener is attached only after a successful response. From then on every user change
      // posts the selected yes or no for the active patient.
      binding.canReply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

          if (!ignoreCheckChange) {
            // The request carries the active patient id and `can_patient_send_team_messages` true
            // when the yes button is checked.
            final ObjectNode data = new ObjectMapper().createObjectNode();
            data.put("patient_id", app.getActivePatientId());
            final boolean canReply = binding.canReply.getCheckedRadioButtonId() == R.id.canReply_yes;
            data.put("can_patient_send_team_messages", canReply);

            RRAnalytics.event(screenName(),
                "ClickedToggle",
                canReply ? "PatientCanSendYes" : "PatientCanSendNo",
                "faing9Yo", true);

            // The request object is not kept and its result goes to `app.devNullDelegate`. Nothing
            // here updates or restores the radio state from the reply.
            new SAHTTPRequest<>("set_can_patient_send_team_messages",
                data,
                app.getCredentials(),
                app.devNullDelegate,
                1,
                EmptyResponse.class,
                app
            );
          }
        }
      });
    }

    @Override
    public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode,
                              HashMap<String, Object> validationFailures) {

    }
  };

  /**
   * Opens the record linked to a message. The button tag has the form "assocType:rrId", written by
   * `setupAssociated`, and a tag that does not split into exactly two parts is ignored.
   */
  private View.OnClickListener associatedButtonListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      String[] aTypeAndID = v.getTag().toString().split(":");

      if (aTypeAndID.length != 2) {
        return;
      }

      int aID = Integer.parseInt(aTypeAndID[1]);

      binding.autotext.requestFocus();

      BaseModel.ModelType modelType = BaseModel.ModelType.fromAssocType(aTypeAndID[0]);

      // Navigation happens only for a known model type whose record exists in the local database;
      // otherwise the tap only moves focus.
      if (modelType != BaseModel.ModelType.UNKNOWN && BaseModel.hasRecordWithTypeAndId(modelType, aID, app.db())) {
        Intent messageIntent = BaseModelHelper.getViewIntent(TeamMessages.this, modelType, aID);
        messageIntent.putExtra("fromMessage", true);
        // Request code 34; the result comes back through onActivityResult, where id extras trigger
        // reloading the matching comments.
        TeamMessages.this.startActivityForResult(messageIntent, 34);
        TeamMessages.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      }
    }
  };

  /**
   * Listens for new team chat message broadcasts. It syncs only when the `patientId` extra equals
   * the active patient; a missing extra reads as -1.
   */
  protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      int pID = intent.getIntExtra("patientId", -1);

      if (pID == app.getActivePatientId()) {
        app.syncWithServer(TeamMessages.this);
      }
    }
  };
  private Handler timerHandler = new Handler();
  /**
   * Polling step; `checkNewMessages` posts this Runnable again, so one started loop repeats until
   * removeCallbacks is called in onPause or onBackPressed.
   */
  private Runnable checkNewMessagesJob = new Runnable() {

    @Override
    public void run() {
      checkNewMessages();
    }
  };

  /**
   * Syncs now and schedules the next run 8000 ms later. Each call adds one pending run, so a
   * second call while a run is pending would start a second loop.
   */
  private void checkNewMessages() {
    app.syncWithServer(this);
    timerHandler.postDelayed(checkNewMessagesJob, 8000);
  }



  /**
   * One list row. A row with non-null `headerString` is a header and has no comment.
   * `savedToServer` false marks a local placeholder still waiting for the server.
   */
  private class Entry {

    Comment comment;
    String headerString;
    boolean savedToServer = true;
  }

  /**
   * Derived from comments by `setupEntries`. The Adapter holds this same list instance, so it must
   * be cleared and refilled in place rather than reassigned.
   */
  private ArrayList<Entry> entries = new ArrayList<>();
  protected ArrayList<Comment> comments = new ArrayList<>();
  /**
   * Highest comment rrId read from the database; it only grows.
   */
  private int mostRecentCommentId = -1;
  /**
   * Id at which the list last scrolled to the bottom. Starting at -2, below the -1 start of
   * `mostRecentCommentId`, makes the first load scroll even when there are no comments.
   */
  private int previousMostRecentCommentId = -2;

  /**
   * rrIds of comments sent with a delay, including negative placeholder ids. `setupEntries` puts a
   * delay header in front of each of them.
   */
  private HashSet<Integer> delayedCommentIds = new HashSet<>();

  /**
   * Chooses the row layout in a fixed order: header, the caller's image affirmation, another
   * author's image affirmation, another author's text, then the caller's text. Each call inflates
   * a new view and does not reuse convertView.
   */
  private class Adapter extends ArrayAdapter<Entry> {

    private final Context context;
    private final ArrayList<Entry> entries;

    public Adapter(Context context, ArrayList<Entry> entries) {
      // The layout id given to super is not used for rows because getView is overridden.
      super(context, R.layout.questionnaires, entries);
      this.context = context;
      this.entries = entries;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
      LayoutInflater inflater = (LayoutInflater)
          context.getSystemService(LAYOUT_INFLATER_SERVICE);
      Entry entry = entries.get(position);

      if (entry.headerString != null) {
        TextView rowView = (TextView) inflater.inflate(R.layout.clinician_conversation_header_entry, parent, false);
        rowView.setText(entry.headerString);
        return rowView;
      } else if (entry.comment.isFromCaller() && entry.comment.isImageAffirmation()) {
        View rowView = inflater.inflate(R.layout.clinician_conversation_physician_affirmation_entry, parent, false);
        AffirmationImageView imageView = (AffirmationImageView) rowView.findViewWithTag("image");
        imageView.setRawImageWidth(entry.comment.imageAffirmationWidth());
        imageView.setRawImageHeight(entry.comment.imageAffirmationHeight());

        ImageLoader.getInstance().displayImage(entry.comment.imageAffirmationUrl(), imageView);

        Log.d("IMAGE_AFFIRMATION", String.format(Locale.US,
            "URL: %s w: %f h: %f",
            entry.comment.imageAffirmationUrl(), entry.comment.imageAffirmationWidth(), entry.comment.imageAffirmationHeight()));

        ImageView imageViewAvatar = (ImageView) rowView.findViewWithTag("avatar");
        // The caller's avatar number comes from the `clinician_avatar_id` preference, default 4,
        // which selects for example `drawable/avatar_no_bg_4`.
        int resource_id = app.conf().getInt("clinician_avatar_id", 4);
        imageViewAvatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(resource_id), null, getPackageName()));
        return rowView;
      } else if (entry.comment.isImageAffirmation()) {
        View rowView = inflater.inflate(R.layout.clinician_conversation_patient_affirmation_entry, parent, false);

        AffirmationImageView imageView = (AffirmationImageView) rowView.findViewWithTag("image");
        imageView.setRawImageWidth(entry.comment.imageAffirmationWidth());
        imageView.setRawImageHeight(entry.comment.imageAffirmationHeight());

        ImageLoader.getInstance().displayImage(entry.comment.imageAffirmationUrl(), imageView);

        TextView author = (TextView) rowView.findViewWithTag("author");

        // A list holding only the active patient is what `authorName` and `avatarId` receive to
        // resolve the author of this comment.
        ArrayList participants = new ArrayList<>();
        participants.add(app.getActivePatient());

        author.setText(entry.comment.authorName(participants, TeamMessages.this, app));

        ImageView imageViewAvatar = (ImageView) rowView.findViewWithTag("avatar");
        int resource_id = entry.comment.avatarId(participants, app);
        imageViewAvatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(resource_id), null, getPackageName()));

        return rowView;
      } else if (!entry.comment.isFromCaller()) {
        View rowView = inflater.inflate(R.layout.clinician_conversation_patient_entry_with_associated, parent, false);

        EmojiTextView textView = (EmojiTextView) rowView.findViewWithTag("text");
        textView.setText(entry.comment.text());

        // Text is dimmed for placeholder comments and for the comment open in the edit bar.
        if (entry.comment.isDummy() || entry.comment == editingComment) {
          textView.setTextColor(ContextCompat.getColor(context, R.color.black_54));
        } else {
          textView.setTextColor(ContextCompat.getColor(context, R.color.all_black));
        }
        ImageView imageView = (ImageView) rowView.findViewWithTag("avatar");
        TextView author = (TextView) rowView.findViewWithTag("author");
        ArrayList participants = new ArrayList<>();
        participants.add(app.getActivePatient());

        int resource_id = entry.comment.avatarId(participants, app);
        imageView.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(resource_id), null, getPackageName()));
        author.setText(entry.comment.authorName(participants, TeamMessages.this, app));
        setupAssociated(rowView, entry);

        return rowView;
      } else {
        View rowView = inflater.inflate(R.layout.clinician_conversation_physician_entry, parent, false);
        EmojiTextView textView = (EmojiTextView) rowView.findViewWithTag("text");
        textView.setText(entry.comment.text());
        int resource_id;
        // The caller's own text stays gray until the server confirms the placeholder.
        if (entry.savedToServer) {
          resource_id = R.color.all_black;
        } else {
          resource_id = R.color.all_gray;
        }

        textView.setTextColor(ContextCompat.getColor(TeamMessages.this, resource_id));

        ImageView imageView = (ImageView) rowView.findViewWithTag("avatar");
        ArrayList participants = new ArrayList<>();
        participants.add(app.getActivePatient());

        resource_id = entry.comment.avatarId(participants, app);

        imageView.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(resource_id), null, getPackageName()));
        setupAssociated(rowView, entry);

        return rowView;
      }
    }
  }

  /**
   * A single instance, created in onCreate, handles the replies for every send and edit.
   */
  private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {

    @Override
    public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> validationFailures) {
      // On failure the alert text names a missing network when none is available, and otherwise
      // says the note could not be sent.
      RRAnalytics.event(screenName(), "Failed", "SendMessageServerResponse", RRAnalytics.serverError(type, message), "voo6deeN", true);
      String messageText = getString(R.string.unable_to_send_note);

      if (!app.isNetworkAvailable()) {
        messageText = getString(R.string.no_network);
      }

      AlertDialog.Builder alert = new AlertDialog.Builder(TeamMessages.this);
      alert.setCancelable(true);
      alert.setMessage(messageText);
      alert.setTitle(R.string.hmmm);
      alert.setNeutralButton(R.string.ok, null);
      final AlertDialog dialog = alert.create();
      safeShowDialog(dialog);

      // Finds the first unsaved placeholder. For a new message its text is put back in the send
      // box and the entry is removed, so the user can resend it. The header added just before the
      // entry stays in the list until the next rebuild.
      for (int i = 0; i < entries.size(); i++) {
        Entry entry = entries.get(i);

        if (!entry.savedToServer) {
          if (editingComment == null) {
            binding.sendText.setText(entries.get(i).comment.text());
            entries.remove(i);
          }
          ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
          break;
        }
      }

      editingComment = null;
    }

    @Override
    public void requestSuccess(AddCommentResponse response, int statusCode) {
      // A status code of 1 is counted as a delayed message in analytics.
      RRAnalytics.event(screenName(), "Sent", statusCode == 1 ? "DelayedMessage" : "Message", "cah8uaZ0", true);

      // The first unsaved placeholder is replaced with the comment built from the response. If the
      // placeholder was delayed, its new real id is added to `delayedCommentIds` so the delay
      // header survives the next rebuild.
      if (response.comment != null) {
        Comment comment = Comment.createFromResponseData(response.comment, app.db(), app.cryptoKey());

        if (comment != null) {
          for (Entry entry : entries) {
            if (!entry.savedToServer && entry.comment != null && entry.comment.isDummy()) {
              if (delayedCommentIds.contains(entry.comment.rrId())) {
                delayedCommentIds.add(comment.rrId());
              }

              entry.comment = comment;
              entry.savedToServer = true;
              ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
              break;
            }
          }
        }
      }

      editingComment = null;
    }
  }

  /**
   * The associated container starts hidden for every row and is shown only for a record that has a
   * local time, or for a meal photo. A record that cannot be loaded gets the "Deleted log" text
   * but its container stays hidden.
   */
  @SuppressLint("SimpleDateFormat")
  private void setupAssociated(View cv, Entry entry) {
    final View associatedContainer = cv.findViewWithTag("associatedContainer");
    associatedContainer.setVisibility(View.GONE);

    if (entry.comment.hasAssociated()) {
      ImageButton associatedButton = (ImageButton) cv.findViewById(R.id.associatedButton);

      TextView associatedTextLine1 = (TextView) cv.findViewWithTag("associatedTextLine1");
      TextView associatedTextLine2 = (TextView) cv.findViewWithTag("associatedTextLine2");

      BaseModel baseModel = mModelHelper.getBaseModel(entry.comment.associatedId(), entry.comment.associatedType(), app);
      if (baseModel == null) {
        associatedTextLine1.setText("Deleted log");
        associatedTextLine2.setVisibility(View.GONE);
        Log.w(TAG, "Unable to load baseModel: rrId: " + entry.comment.associatedId() + ", type: " + entry.comment.associatedType());
      } else if (baseModel.localtime() != null) {
        associatedContainer.setVisibility(View.VISIBLE);
        associatedTextLine1.setText(mModelHelper.formattedDate(baseModel));
        associatedTextLine2.setVisibility(View.GONE);

        associatedButton.setImageDrawable(mModelHelper.getDrawable(baseModel));
        // The tag uses the same "assocType:rrId" form that `associatedButtonListener` splits.
        associatedButton.setTag(baseModel.modelType().assocType() + ":" + baseModel.rrId());
        associatedButton.setOnClickListener(associatedButtonListener);

        // Homework assignments show "name - date" instead of the date alone.
        if (baseModel.modelType() == BaseModel.ModelType.COMPLETED_HOMEWORK_ASSIGNMENT) {
          associatedTextLine1.setText(String.format(
              "%s - %s",
              ((CompletedHomeworkAssignment) baseModel).assignmentName(TeamMessages.this),
              mModelHelper.formattedDate(baseModel)
          ));
        }
      } else if(baseModel.modelType() == BaseModel.ModelType.MEAL_PHOTOS) {
        associatedContainer.setVisibility(View.VISIBLE);
        associatedTextLine1.setText("");
        associatedTextLine2.setVisibility(View.GONE);

        associatedButton.setImageDrawable(mModelHelper.getDrawable(baseModel));
        associatedButton.setTag(baseModel.modelType().assocType() + ":" + baseModel.rrId());
        associatedButton.setOnClickListener(associatedButtonListener);
      }
    }
  }

  /**
   * The success flag is not used; every completed load rebuilds the list.
   */
  private void commentsPopulated(boolean success) {
    setupBits();
  }

  /**
   * Reads all comments for the active patient on a worker thread and raises `mostRecentCommentId`.
   * onPostExecute then swaps the shared comments list on the UI thread and rebuilds the entries.
   */
  private class PullDataTask extends AsyncTask<Object, Void, Boolean> {

    private ArrayList<Comment> cmts;

    @Override
    protected Boolean doInBackground(Object... args) {
      cmts = Comment.allForPatientId(app.db(), app.cryptoKey(), app.getActivePatientId());

      for (Comment cmt : cmts) {
        mostRecentCommentId = Math.max(mostRecentCommentId, cmt.rrId());
      }

      return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
      binding.throbberLayout.throbber.setVisibility(View.GONE);
      if (binding.swipeRefreshLayout != null) {
        binding.swipeRefreshLayout.setRefreshing(false);
      }

      // comments is changed only here, on the UI thread, after the background read has finished.
      comments.clear();
      comments.addAll(cmts);
      commentsPopulated(success);
    }
  }

  /**
   * Posting to the list view runs the scroll after the list has taken the new item count.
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
   * Rebuilds the entries, sets the adapter on first use, and scrolls to the bottom only when a
   * comment id newer than the last scroll has appeared. A poll with no new comments therefore
   * keeps the user's scroll position.
   */
  private void setupBits() {
    setupEntries();

    if (binding.listView.getAdapter() == null) {
      binding.listView.setAdapter(new Adapter(this, entries));
    } else {
      ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
    }

    if (previousMostRecentCommentId < mostRecentCommentId) {
      scrollToBottom();
      previousMostRecentCommentId = mostRecentCommentId;
    }
  }

  /**
   * Date headers use a 12-hour format by default, "HH:mm" for German and "HH.mm" for Danish. For
   * example 14:05 prints as "2:05 PM", "14:05" or "14.05".
   */
  private void setupEntries() {
    entries.clear();
    DateTimeFormatter df = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");

    if (Locale.getDefault().getLanguage().equals("de")) {
      df = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
    } else if (Locale.getDefault().getLanguage().equals("da")) {
      df = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
    }

    // `showedHeader` makes the first non-delayed comment always get a date header.
    boolean showedHeader = false;
    long lastTime = 0;

    for (Comment comment : comments) {
      // localtime in milliseconds divided by 1000, so the gap is compared in seconds.
      long currentTime = comment.localtime().getTime() / 1000;

      // A delayed comment gets the delay header instead of a date header. `lastTime` reset to 0
      // forces a date header before the next comment that is not delayed.
      if (delayedCommentIds.contains(comment.rrId())) {
        Entry header = new Entry();
        header.headerString = getString(R.string.delayed_until_next_non_do_not_disturb_time);
        entries.add(header);
        lastTime = 0;
      } else if (!showedHeader || lastTime == 0 || (currentTime - lastTime) > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL) {
        Entry entry = new Entry();
        entry.headerString = df.withLocale(Locale.getDefault()).print(new DateTime(comment.localtime()));
        entries.add(entry);
        lastTime = currentTime;
        showedHeader = true;
      }

      Entry entry = new Entry();
      entry.comment = comment;
      entries.add(entry);
    }
  }

  /**
   * Two or fewer items are joined with the localized " and ", so one item is returned alone and an
   * empty list gives "". For more items, all but the last are joined with ", " and then combined
   * with the last through the s_and_s format.
   */
  private String joinWithCommasAnd(ArrayList<String> headings) {
    if (headings.size() <= 2) {
      return TextUtils.join(getString(R.string._and_), headings);
    } else {
      ArrayList<String> headingsCopy = new ArrayList<String>(headings);
      String lastHeading = headingsCopy.remove(headingsCopy.size() - 1);
      return String.format(getString(R.string.s_and_s), TextUtils.join(", ", headingsCopy), lastHeading);
    }
  }

  @Override
  protected BarMenu barMenu() {
    return binding.navBarMenu;
  }

  /**
   * An edit is sent only when editing is requested and `editingComment` is set; otherwise a new
   * comment is sent with the delay flag. The last argument to `doSendComment` is 0 for an edit and
   * 1 for a new comment.
   */
  private void saveCommentToServer(String text, ImageAffirmation imageAffirmation, boolean editing, boolean delay) {
    CommentSender.CommentBuilder commentBuilder = new CommentSender.CommentBuilder(TeamMessages.this).setText(text)
        .setImage(imageAffirmation)
        .setActivePatientId()
        .setTime();

    int editOrReply;

    if (editing && editingComment != null) {
      commentBuilder.setEditComment(editingComment);
      editOrReply = 0;
    } else {
      commentBuilder.setDelay(delay);
      editOrReply = 1;
    }

    mCommentSender.doSendComment(commentBuilder, mSaveMessageHandler, editOrReply);
  }

  /**
   * `checkDelay` picks one of the two callbacks: delayAction sends with a delay, doAction sends
   * now.
   */
  private void sendMessage() {
    mCommentSender.checkDelay(new DelayHandler() {

      @Override
      public void delayAction() {
        doSendMessage(false, true);
      }

      @Override
      public void doAction() {
        doSendMessage(false, false);
      }
    });
  }

  private void sendImageAffirmation(final ImageAffirmation image) {
    mCommentSender.checkDelay(new DelayHandler() {

      @Override
      public void delayAction() {
        doSendImageAffirmation(image, true);
      }

      @Override
      public void doAction() {
        doSendImageAffirmation(image, false);
      }
    });
  }

  /**
   * Adds a local placeholder for the image and sends it. `nextInt(10000)` negated gives an id from
   * -9999 to 0, which the server response later replaces.
   */
  private void doSendImageAffirmation(ImageAffirmation image, boolean delay) {
    Entry entry = new Entry();
    entry.savedToServer = false;
    // Negative placeholder id until the server returns the saved comment
    int dummyID = -(new Random().nextInt(10000));
    entry.comment = new Comment(app.db(), app.cryptoKey(), dummyID, -1, new Date(), "", -1);
    entry.comment.setText("");
    entry.comment.setImageAffirmationHeight(image.imageHeight);
    entry.comment.setImageAffirmationWidth(image.imageWidth);
    entry.comment.setImageAffirmationId(image.id);
    entry.comment.isImageAffirmation();

    // A delay header is added for delayed sends. Otherwise a date header is added when the list is
    // empty or the last entry is a comment more than 300 s old; no date header is added when the
    // last entry is already a header.
    if (delay) {
      delayedCommentIds.add(dummyID);
      Entry headerEntry = new Entry();
      headerEntry.headerString = getString(R.string.delay_until_next_non_do_not_disturb);
      entries.add(headerEntry);
    } else if (entries.isEmpty() || (entries.get(entries.size() - 1).comment != null
        && (new Date().getTime() - entries.get(entries.size() - 1).comment.localtime().getTime()) / 1000 > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL)) {
      DateTimeFormatter df = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");

      if (Locale.getDefault().getLanguage().equals("de")) {
        df = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
      } else if (Locale.getDefault().getLanguage().equals("da")) {
        df = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
      }
      Entry headerEntry = new Entry();
      headerEntry.headerString = df.withLocale(Locale.getDefault()).print(new DateTime());
      entries.add(headerEntry);
    }

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    // The send time is stored under `local_time` as "yyyy-MM-dd HH:mm:ss", US locale.
    entry.comment.setValue("local_time", sdf.format(new Date()));

    entries.add(entry);
    ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
    scrollToBottom();
    // Image sends pass null text and are never edits.
    saveCommentToServer(null, image, false, delay);
  }

  /**
   * Reads the edit box or the send box, trimmed. Whitespace-only input returns before any list,
   * keyboard or draft change.
   */
  private void doSendMessage(boolean forEdit, boolean withDelay) {
    String text;

    if (forEdit) {
      text = binding.editCommentText.getText().toString().trim();
    } else {
      text = binding.sendText.getText().toString().trim();
    }

    if (text.length() == 0) {
      return;
    }

    // The placeholder and header logic here matches `doSendImageAffirmation`, but with the typed
    // text.
    if (!forEdit) {
      Entry entry = new Entry();
      entry.savedToServer = false;
      // Negative placeholder id until the server returns the saved comment
      int dummyID = -(new Random().nextInt(10000));
      entry.comment = new Comment(app.db(), app.cryptoKey(), dummyID, -1, new Date(), "", -1);
      entry.comment.setText(text);

      if (withDelay) {
        delayedCommentIds.add(dummyID);
        Entry headerEntry = new Entry();
        headerEntry.headerString = getString(R.string.delay_until_next_non_do_not_disturb);
        entries.add(headerEntry);
      } else if (entries.isEmpty() || (entries.get(entries.size() - 1).comment != null
          && (new Date().getTime() - entries.get(entries.size() - 1).comment.localtime().getTime()) / 1000 > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL)) {
        DateTimeFormatter df = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");

        if (Locale.getDefault().getLanguage().equals("de")) {
          df = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
        } else if (Locale.getDefault().getLanguage().equals("da")) {
          df = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
        }
        Entry headerEntry = new Entry();
        headerEntry.headerString = df.withLocale(Locale.getDefault()).print(new DateTime());
        entries.add(headerEntry);
      }

      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
      entry.comment.setValue("local_time", sdf.format(new Date()));

      entries.add(entry);
      ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
      scrollToBottom();
    } else {
      // An edit changes the text of every entry whose rrId matches `editingComment`, which the
      // list item click that opened the edit bar must have set.
      for (Entry entry : entries) {
        if (entry.comment != null && entry.comment.rrId() == editingComment.rrId()) {
          entry.comment.setText(text);
        }
      }
      ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
    }

    // The send bar comes back and the keyboard of whichever box was used is hidden.
    binding.sendBar.setVisibility(View.VISIBLE);
    binding.editCommentBar.setVisibility(View.GONE);

    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    mgr.hideSoftInputFromWindow((forEdit ? binding.editCommentText : binding.sendText).getWindowToken(), 0);

    // Called before the boxes are cleared, using the text already read. In edit mode
    // `editingComment` is still set here, so the request goes out as an edit.
    saveCommentToServer(text, null, forEdit, withDelay);

    setEmojiVisibility(false);
    binding.sendText.setText("");
    binding.editCommentText.setText("");
    // Clears the stored draft so a sent message is not restored on the next visit.
    setDraftText("");
  }

  /**
   * Handles three kinds of result without checking the request code. An image affirmation JSON
   * from the picker is sent, `addedComment` reloads all comments, and an associated-record id
   * reloads the data of comments linked to that record.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (data != null && data.getStringExtra("imageAffirmationJSON") != null) {
      String imageAffirmationString = data.getStringExtra("imageAffirmationJSON");
      ImageAffirmation imageAffirmation = new SAMapper<ImageAffirmation>().fromJSON(imageAffirmationString, ImageAffirmation.class);

      if (imageAffirmation != null) {
        sendImageAffirmation(imageAffirmation);
      }
    } else if (data != null) {
      String associatedType = null;
      int associatedID = -1;

      if (data.hasExtra("addedComment")) {
        new PullDataTask().execute();
      } else {
        // The first matching extra wins, in this order; a missing int reads as 0.
        if (data.hasExtra("mealId")) {
          associatedID = data.getIntExtra("mealId", 0);
          associatedType = "meal";
        } else if (data.hasExtra("thoughtId")) {
          associatedID = data.getIntExtra("thoughtId", 0);
          associatedType = "thought";
        } else if (data.hasExtra("goalSetReviewId")) {
          associatedID = data.getIntExtra("goalSetReviewId", 0);
          associatedType = "goal_set_review";
        } else if (data.hasExtra("epcotId")) {
          associatedID = data.getIntExtra("epcotId", 0);
          associatedType = "epcot";
        } else if (data.hasExtra("mealPhotoId")) {
          associatedID = data.getIntExtra("mealPhotoId", 0);
          associatedType = "photo";
        } else if (data.hasExtra("baseModelIdentifier")) {
          BaseModelIdentifier bmi = data.getParcelableExtra("baseModelIdentifier");
          associatedID = bmi.rrId();
          associatedType = bmi.assocType();
        }

        if (associatedType != null) {
          for (Entry entry : entries) {
            // Matching needs both the id and the association type, so records of different types
            // with the same id are not mixed up.
            if (entry.comment != null && entry.comment.associatedId() == associatedID && entry.comment.associatedType().equals(associatedType)) {
              entry.comment.reloadData();
            }
          }

          ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Leaving the screen stops the polling loop.
    timerHandler.removeCallbacks(checkNewMessagesJob);
    this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = TeamMessagesBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupClinicianActivity(getString(R.string.heading_team_chat), false, R.drawable.patient_menu_team_messages);

    mModelHelper = new AssociatedModelHelper(this);

    if (emojicons == null) {
      emojicons = new EmojiconsFragment();
      getSupportFragmentManager().beginTransaction().
          replace(R.id.emojicons, emojicons).commit();
    }

    resetTitle(getString(R.string.team_and_patient_chat, getString(new StringHelper(this).getPatientClientResId())));

    binding.swipeRefreshLayout.setOnRefreshListener(this);
    mCommentSender = new CommentSender(this);
    mSaveMessageHandler = new SaveMessageToServerResponseHandler();

    //Bind buttons
    binding.emojiButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        setEmojiVisibility(emojicons.isHidden());
      }
    });
    // The emoji panel starts hidden, and its button stays hidden until the keyboard is shown.
    setEmojiVisibility(false);
    binding.emojiButton.setVisibility(View.GONE);

    binding.affirmationButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        Intent intent = new Intent(TeamMessages.this, ImageAffirmationPicker.class);
        // Request code 0; the picker's choice comes back as `imageAffirmationJSON` in
        // onActivityResult.
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.slide_in_bottom,
            R.anim.nothing);
      }
    });

    binding.headerLine2.setVisibility(View.INVISIBLE);
    binding.headerLine1.setVisibility(View.INVISIBLE);

    if (pushed != null && pushed) {
      barMenu().setVisibility(View.GONE);
    }

    // Restores the draft saved in onStop.
    binding.sendText.setText(draftText());

    new PullDataTask().execute();

    binding.sendButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        RRAnalytics.event(screenName(), "ClickedButton", "Send", "xiRieL8U", true);
        sendMessage();
      }
    });

    binding.editCommentBar.setVisibility(View.GONE);
    binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
          InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
      }
    });

    binding.autotext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          mgr.hideSoftInputFromWindow(binding.autotext.getWindowToken(), 0);
        }
      }
    });

    binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        RRAnalytics.event(screenName(), "ClickedButton", "CancelEdit", "ievohc7L", true);
        binding.sendBar.setVisibility(View.VISIBLE);
        binding.editCommentBar.setVisibility(View.GONE);
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
        binding.autotext.requestFocus();
      }
    });

    binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        RRAnalytics.event(screenName(), "ClickedButton", "SaveEdit", "aigh1Moa", true);
        doSendMessage(true, false);
      }
    });

    binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {

      @Override
      public void onSingleItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Entry entry = entries.get(position);
        // Tapping an image affirmation not from the patient opens it full screen. Tapping one of
        // the caller's own comments otherwise opens it in the edit bar.
        if (entry.comment != null && !entry.comment.isFromPatient() && entry.comment.isImageAffirmation()) {
          Intent intent = new Intent(TeamMessages.this, ViewAffirmationImageFullscreen.class);
          intent.putExtra("image_url", entry.comment.imageAffirmationUrl());
          intent.putExtra("image_width", (int) entry.comment.imageAffirmationWidth());
          intent.putExtra("image_height", (int) entry.comment.imageAffirmationHeight());
          startActivity(intent);
          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (entry.comment != null && entry.comment.isFromCaller()) {

          RRAnalytics.event(screenName(), "Clicked", "EditMessage", "uTe7Ooj5", true);
          editingComment = entry.comment;
          binding.sendBar.setVisibility(View.GONE);
          binding.editCommentBar.setVisibility(View.VISIBLE);
          binding.editCommentText.setText(entry.comment.text());
          binding.editCommentText.requestFocus();
        }
      }
    });
    if (pushed != null && pushed) {
      barMenu().setVisibility(View.GONE);
    }

    // When the keyboard hides, edit mode ends and `editingComment` is cleared. Unless the screen
    // was pushed, the bar menu comes back after 200 ms.
    binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {

      @Override
      public void onSoftKeyboardHide() {
        binding.sendBar.setVisibility(View.VISIBLE);
        binding.editCommentBar.setVisibility(View.GONE);
        editingComment = null;
        binding.autotext.requestFocus();

        if (pushed == null || !pushed) {
          new android.os.Handler().postDelayed(
              new Runnable() {

                public void run() {
                  barMenu().setVisibility(View.VISIBLE);
                }
              },
              200);
        }
      }

      @Override
      public void onSoftKeyboardShow() {
        // While typing, the bar menu and the affirmation button are hidden and the emoji button is
        // shown.
        barMenu().setVisibility(View.GONE);
        binding.emojiButton.setVisibility(View.VISIBLE);
        binding.affirmationButton.setVisibility(View.GONE);
      }
    });

    // Starts the polling loop and requests the team meta data once per creation.
    checkNewMessages();
    getCanReply();

    if (!useBottomBarNav()) {
      barMenu().setVisibility(View.GONE);
    }
  }

  /**
   * Fetches whether the patient can write and who is on the team; `teamMessagesMetaDataHandler`
   * applies the reply.
   */
  private void getCanReply() {
    final ObjectNode data = new ObjectMapper().createObjectNode();
    data.put("patient_id", app.getActivePatientId());
    new SAHTTPRequest<>("team_messages_meta_data",
        data,
        app.getCredentials(),
        teamMessagesMetaDataHandler,
        1,
        TeamMessagesMetaDataResponse.class,
        app
    );
  }

  @Override
  public void onEmojiconBackspaceClicked(View v) {
    EmojiconsFragment.backspace(binding.sendText);
  }

  @Override
  public void onEmojiconClicked(Emojicon emojicon) {
    EmojiconsFragment.input(binding.sendText, emojicon);
  }

  /**
   * Marks that onPause ran. onCreate already starts polling, so onResume restarts it only after a
   * pause and the first resume does not add a second loop.
   */
  private boolean wasPaused = false;

  @Override
  protected void onPause() {
    wasPaused = true;
    // Stops the polling loop while the screen is paused.
    timerHandler.removeCallbacks(checkNewMessagesJob);
    super.onPause();
  }

  @Override
  public void onRefresh() {
    RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "ieth5Quu");
    app.syncWithServer(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    binding.autotext.requestFocus();
    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    mgr.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
    mgr.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);
    binding.autotext.requestFocus();
    // Polling restarts 8000 ms after resuming rather than syncing at once.
    if (wasPaused) {
      timerHandler.postDelayed(checkNewMessagesJob, 8000);
    }
  }

  @Override
  protected void onStart() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.teldatia.clinician.team_chat_message.new");
    // Registered in onStart and unregistered in onStop, so broadcasts are received only while the
    // screen is visible. Only this app sends it, so the receiver is not exported.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(refreshReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(refreshReceiver, intentFilter);
    }

    super.onStart();
  }

  @Override
  protected void onStop() {
    // The draft is saved before the receiver is unregistered, so text typed in the send box
    // survives leaving the screen.
    setDraftText(binding.sendText.getText().toString());
    unregisterReceiver(refreshReceiver);
    super.onStop();
  }

  private AssociatedModelHelper mModelHelper;

  /**
   * Null removes the draft key, while an empty string is stored as "". Only a non-empty draft is
   * reported to analytics.
   */
  void setDraftText(String draftText) {
    SharedPreferences.Editor ed = app.conf().edit();
    if (draftText == null) {
      ed.remove("team_message_draft");
    } else {
      if (!draftText.isEmpty()) {
        RRAnalytics.event(screenName(), "DraftSaved", "Message", "Eiph7Moh", true);
      }
      ed.putString("team_message_draft", draftText);
    }
    ed.apply();
  }

  String draftText() {
    return app.conf().getString("team_message_draft", "");
  }

  /**
   * Reloads when the sync reports changed rows or when the database holds a comment id above
   * `mostRecentCommentId`, with 0 not counted. For example, a stored id of 120 and a latest id of
   * 125 trigger a reload. It also clears the patient's unread team chat flag and refreshes the
   * main menu.
   */
  @Override
  public void syncFinished(boolean success, int rows) {
    boolean commentsChanged = rows > 0;
    // With no active patient it returns before touching the list or the refresh indicator.
    if (app.getActivePatient() == null) {
      return;
    }
    if (!commentsChanged) {
      int latestID = Comment.latestCommentIdForPatientId(app.getActivePatientId(), app.db());
      commentsChanged = latestID > mostRecentCommentId && latestID != 0;
    }
    if (commentsChanged) {
      new PullDataTask().execute();
    }
    if (app.getActivePatient().hasUnreadTeamChat()) {
      app.getActivePatient().setHasUnreadTeamChat(false);
      app.refreshMainMenu();
    }

    binding.swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  protected View throbber() {
    return binding.throbberLayout.throbber;
  }

  @Override
  protected Toolbar toolbar() {
    return binding.toolbarLayout.toolbar;
  }

  @Override
  public boolean includeActivePatientIdInSessionVisitEvent() {
    return true;
  }

  @Override
  public String screenName() {
    return "TeamChat";
  }

  /**
   * Shows or hides the emoji fragment and its container together, and swaps the button icon to
   * match.
   */
  private void setEmojiVisibility(boolean shown) {
    FragmentTransaction fts = getSupportFragmentManager().beginTransaction();

    if (shown) {
      fts.show(emojicons);
      binding.emojicons.setVisibility(View.VISIBLE);
    } else {
      fts.hide(emojicons);
      binding.emojicons.setVisibility(View.GONE);
    }

    fts.commit();
    binding.emojiButton.setImageResource(shown ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
  }
}
