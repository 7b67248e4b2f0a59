/*
 * Shows the active patient's audio lessons as a list and lets a clinician either request that a
 * lesson be completed today or open it for listening. Lesson data flows from
 * AudioLessonsViewModel's model LiveData through createEntries into flat LessonEntry rows, which
 * LessonsAdapter binds. Row taps come back through OnLessonClickedListener to onLessonClicked.
 * Outstanding requests are capped at MAX_LESSONS: a cached count is checked first, then a fresh
 * count from the server, before the assignment is sent. The view model must be created in onCreate
 * before any observer or click handler runs, because they all read mViewModel.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityToolbarPtbRecyclerViewBinding;
import com.teldatia.clinician.databinding.ListItemAudioLessonBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonCompletionRequest;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonState;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonsModel;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.ButtonBottomSheetFragment;
import com.teldatia.clinician.viewmodel.AllFlavorsPatientViewModelFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AudioLessonsActivity extends RRDrawActivity {
  private static final String         TAG          = "AudioLessonsActivity";
  /**
   * Upper bound on outstanding completion requests; request refuses to assign when the count is
   * already this value or more, so 3 outstanding blocks a fourth.
   */
  private static final Integer        MAX_LESSONS  = 3;

  private ActivityToolbarPtbRecyclerViewBinding binding;
  private LessonsAdapter                        mAdapter;
  private AudioLessonsViewModel                 mViewModel;

  /**
   * Joins the model's three status lists to the lesson catalogue by lessonId. The sets are built
   * first so that each lesson's flags are constant-time lookups, and one entry is made per lesson
   * in catalogue order. A lesson listed as both skipped and completed gets both flags, and the row
   * binding then shows skipped.
   */
  private ArrayList<LessonEntry> createEntries(AudioLessonsModel audioLessonsModel) {
    ArrayList<LessonEntry> entries = new ArrayList<>();
    Set<String> lessonIdsCurrentlyRequested = new HashSet<>();
    for (AudioLessonCompletionRequest lessonRequest : audioLessonsModel.outstandingCompletionRequests) {
      lessonIdsCurrentlyRequested.add(lessonRequest.lessonId);
    }
    Set<String> skippedLessonIds = new HashSet<>();
    for (AudioLessonState lessonState : audioLessonsModel.skippedLessons) {
      skippedLessonIds.add(lessonState.lessonId);
    }
    Map<String, Date> completedLessons = new HashMap<>();
    for (AudioLessonState lessonState : audioLessonsModel.completedLessons) {
      completedLessons.put(lessonState.lessonId, lessonState.localDate());
    }
    for (AudioLesson audioLesson : audioLessonsModel.audioLessons) {
      LessonEntry entry = new LessonEntry();
      entry.lessonId = audioLesson.lessonId;
      entry.name = audioLesson.name;
      entry.isRequested = lessonIdsCurrentlyRequested.contains(audioLesson.lessonId);
      entry.isSkipped = skippedLessonIds.contains(audioLesson.lessonId);
      entry.isCompleted = completedLessons.containsKey(audioLesson.lessonId);
      if (entry.isCompleted) {
        // Only completed lessons get a date string; LessonViewHolder hides the completion text
        // when it is null.
        entry.prettyCompletionDate = getString(R.string.completed_whenx, DateHelper.prettyTimeAgo(this, completedLessons.get(audioLesson.lessonId)));
      }
      entries.add(entry);
    }
    return entries;
  }

  /**
   * Observes the LiveData returned for this one assignment only; a failed result offers a retry
   * that re-sends the assignment for the same lesson id. A successful result needs no handling
   * here because the view model refreshes the model LiveData, which redraws the list.
   */
  private void doAssign(LessonEntry entry) {
    mViewModel.assignLessonToBeCompletedToday(entry.lessonId)
      .observe(this, result -> {
        if (result != null && !result.isSuccess) {
          genericNetworkFailureWithRetry(() -> mViewModel.assignLessonToBeCompletedToday(result.lessonId));
        }
      });
  }

  /**
   * Searches the currently loaded model in a linear pass; returns null when nothing has loaded yet
   * or when no lesson has that id.
   */
  private AudioLesson getLesson(String lessonId) {
    AudioLessonsModel audioLessonsModel = mViewModel.audioLessonsModelLiveData.getValue();
    if (audioLessonsModel == null) {
      return null;
    }
    for (AudioLesson audioLesson : audioLessonsModel.audioLessons) {
      if (audioLesson.lessonId.equals(lessonId)) {
        return audioLesson;
      }
    }
    return null;
  }

  @Override
  protected BarMenu barMenu() {
    return binding.navBar;
  }

  /**
   * Opens the listen dialog in its format-picking mode and passes the full lesson, looked up from
   * the loaded model by id, as a Parcelable argument.
   */
  private void listen(LessonEntry entry) {
    AudioLesson lesson = getLesson(entry.lessonId);

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

    ListenParentDialogFragment listenDialogFragment = new ListenParentDialogFragment();
    Bundle args = new Bundle();
    args.putInt("dialog_type", ListenParentDialogFragment.ListenDialogType.PICK_FORMAT.getInt());
    args.putParcelable("lesson_arg", lesson);
    listenDialogFragment.setArguments(args);
    listenDialogFragment.show(ft, "listen");
  }

  /**
   * Already-requested lessons skip the menu and go straight to listening; otherwise a bottom sheet
   * offers request or listen.
   */
  private void onLessonClicked(LessonEntry entry) {
    LessonEntry lessonEntry = entry;
    if (entry.isRequested) {
      listen(entry);
    } else {
      ButtonBottomSheetFragment fragment = new ButtonBottomSheetFragment();
      ArrayList<String> buttonNames = new ArrayList<>();
      // Button order matters: in the click handler below, index 0 means request and any other
      // index means listen.
      buttonNames.add(getString(R.string.request_to_be_completed_today));
      buttonNames.add(getString(R.string.listen));
      fragment.setButtonNames(buttonNames)
          .setOnButtonClickedListener(new ButtonBottomSheetFragment.OnButtonClickedListener() {
            @Override
            public void onButtonClicked(Integer index) {
              if (index == 0) {
                request(lessonEntry);
              } else {
                listen(lessonEntry);
              }
            }

            @Override
            public void onCancel() {
            }
          })
          .show(getSupportFragmentManager(), "request_listen");
    }
  }

  private void onLessonsModelChanged(AudioLessonsModel audioLessonsModel) {
    mAdapter.setLessonEntries(createEntries(audioLessonsModel));
  }

  /**
   * Guards against exceeding MAX_LESSONS in two stages: the cached count rejects at once without a
   * network call, and otherwise a fresh count is fetched so that a request made elsewhere is still
   * seen. For example, with a cached count of 2, a server count of 3 shows the dialog with 3 and
   * assigns nothing, while a server count of 2 runs doAssign.
   */
  private void request(LessonEntry entry) {
    if (mViewModel.totalOutstandingLessonRequestCount.getValue() != null
        && mViewModel.totalOutstandingLessonRequestCount.getValue() >= MAX_LESSONS) {
      showTooManyLessonsDialog(mViewModel.totalOutstandingLessonRequestCount.getValue());
      // We show a dialog to let user know they can't assign more than
      // MAX_LESSONS at a time
      return;
    }
    mViewModel.getTotalOutstandingLessonRequests()
        .observe(this, integer -> {
          if (integer >= MAX_LESSONS) {
            showTooManyLessonsDialog(integer);
          } else {
            doAssign(entry);
          }
        });
  }

  /**
   * The message names the active patient and the count that triggered the refusal.
   */
  private void showTooManyLessonsDialog(int lessonCount) {
    new AlertDialog.Builder(this)
        .setMessage(getString(R.string.p_has_n_lessons_to_complete,
            app.getActivePatient().displayName(this),
            lessonCount))
        .setPositiveButton(R.string.ok, (di, i) -> {
          di.dismiss();
        })
        .show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityToolbarPtbRecyclerViewBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupClinicianActivity(getString(R.string.audio_lessons), false);

    // The factory scopes the view model to the active patient's id, so the lessons shown belong to
    // that patient.
    mViewModel = ViewModelProviders.of(this, new AllFlavorsPatientViewModelFactory(this, app.getActivePatientId().intValue())).get(AudioLessonsViewModel.class);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    Drawable divider = getDrawable(R.drawable.grey_line);
    binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));
    mAdapter = new LessonsAdapter(this, this::onLessonClicked);
    binding.recyclerView.setAdapter(mAdapter);

    // On failure, put up a dialog with retry button
    mViewModel.getLessonsModelFailure.observe(this, b -> {
      if (b) {
        genericNetworkFailureWithRetry(
            () -> {
              mViewModel.getAudioLessonsModel();
            }
        );
      }
    });

    // Triggers the first load when no model is held; after a configuration change the retained
    // model is returned and delivered at once.
    mViewModel.getAudioLessonsModel().observe(this, this::onLessonsModelChanged);
  }

  @Override
  protected View throbber() {
    return binding.throbberLayout.throbber;
  }

  @Override
  protected Toolbar toolbar() {
    return binding.toolbarLayout.toolbar;
  }

  /**
   * Holds its own copy of the entries; setLessonEntries replaces all of them and redraws every
   * row.
   */
  private static class LessonsAdapter extends RecyclerView.Adapter<LessonViewHolder> {
    private Context                    mContext;
    private ArrayList<LessonEntry>     mLessonEntries             = new ArrayList<>();
    private OnLessonClickedListener    mOnLessonClickedListener;

    public LessonsAdapter(Context context, OnLessonClickedListener onLessonClickedListener ) {
      mContext = context;
      mOnLessonClickedListener = onLessonClickedListener;
    }

    @Override
    public int getItemCount() {
      return mLessonEntries.size();
    }

    public void setLessonEntries(ArrayList<LessonEntry> lessonEntries) {
      mLessonEntries.clear();
      mLessonEntries.addAll(lessonEntries);
      notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LessonViewHolder holder, int position) {
      holder.bind(mContext, mLessonEntries.get(position));
      holder.setOnClickListener(v -> {
        // Reads the position at click time rather than capturing it at bind time, so the entry
        // matches the row's current place after the list changes.
        LessonEntry lessonEntry = mLessonEntries.get(holder.getAdapterPosition());
        mOnLessonClickedListener.onLessonClicked(lessonEntry);
      });
    }

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ListItemAudioLessonBinding binding = ListItemAudioLessonBinding.inflate(LayoutInflater.from(mContext), parent, false);
      return new LessonViewHolder(binding);
    }
  }

  private static class LessonViewHolder extends ViewHolderWithClickListeners {
    private ListItemAudioLessonBinding binding;

    public LessonViewHolder(ListItemAudioLessonBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * Every branch sets the status visibility because holders are recycled and may carry a
     * previous row's state. Skipped takes precedence over completed, and completed shows only when
     * a date string exists.
     */
    public void bind(Context context, LessonEntry lessonEntry) {
      binding.lessonName.setText(lessonEntry.name);
      binding.completionRequest.setVisibility(lessonEntry.isRequested ? View.VISIBLE : View.GONE);
      if (lessonEntry.isSkipped) {
        binding.completionStatus.setVisibility(View.VISIBLE);
        binding.completionStatus.setText(R.string.skipped);
        binding.completionStatus.setTextColor(context.getResources().getColor(R.color.green_text_color));
      } else if (lessonEntry.isCompleted && lessonEntry.prettyCompletionDate != null) {
        binding.completionStatus.setVisibility(View.VISIBLE);
        binding.completionStatus.setText(lessonEntry.prettyCompletionDate);
        binding.completionStatus.setTextColor(context.getResources().getColor(R.color.all_black));
      } else {
        binding.completionStatus.setVisibility(View.GONE);
      }
    }
  }

  private interface OnLessonClickedListener {
    void onLessonClicked(LessonEntry lessonEntry);
  }

  /**
   * Flat per-row view state built by createEntries; each flag comes from whether the lesson id
   * appears in the matching status list of the model.
   */
  private static class LessonEntry {
    String             lessonId;
    String             name;
    boolean            isRequested;
    boolean            isCompleted;
    String             prettyCompletionDate;
    boolean            isSkipped;
  }
}
