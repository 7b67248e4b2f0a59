/*
 * Shows a patient's assigned meditations as a scrolling list, grouped by whether the calling
 * clinician or other clinicians assigned them, and lets the clinician add, view, edit and delete
 * them. onCreate builds an empty adapter and starts the get_patient_meditations request; its
 * success handler calls setMeditations, which stores the result and appends the rows. Tapping a
 * meditation row opens a dialog whose actions send edit or delete requests. Their success handlers
 * then change both the adapter rows and the patientMeditations lists, which must stay in step
 * because later adds and dialogs read those lists.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityMeditationsBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.clinician.jsonmapped.PackagedMeditation;
import com.teldatia.clinician.jsonmapped.PatientMeditations;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.WrappedPackagedMeditation;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.LogWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The activity is itself the delegate for delete requests (EmptyResponse); fetch and edit
 * responses go to the two separate delegate fields below.
 */
public class Meditations extends RRDrawActivity implements SAHTTPDelegate<EmptyResponse> {
    public static final String TAG = "Meditations";
    /**
     * Request tags are handed to the request and come back in requestSuccess; only the delete tag
     * is compared there.
     */
    private static final int TAG_DELETE_PATIENT_MEDITATION = 55;
    private static final int TAG_EDIT_PATIENT_MEDITATION = 56;
    private ActivityMeditationsBinding binding;
    private MeditationListAdapter mAdapter;
    /**
     * Ref of the meditation whose delete request is in flight, set in deleteMeditation and read
     * then cleared in requestSuccess; it holds one ref at a time, so a later delete call replaces
     * it.
     */
    private String mDeleteRef;
    /**
     * Null until the first fetch succeeds; its lists are changed in place by add, edit and delete
     * so they match the adapter rows.
     */
    private PatientMeditations patientMeditations;

    /**
     * getItemType is used directly as the RecyclerView view type: 1 action, 2 description, 3
     * assigned-by header, 4 meditation, 5 empty filler, and the adapter switches on these numbers.
     */
    public interface MediationRowData {
        int getItemType();
    }

    private class ActionRowData implements MediationRowData {

        @Override
        public int getItemType() {
            return 1;
        }
    }

    private class DescriptionRowData implements MediationRowData {

        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Section header row; true marks the calling clinician's section, false the other clinicians'
     * section.
     */
    private class AssignedByRowData implements MediationRowData {
        private boolean mAssignedByYou;

        public AssignedByRowData(boolean assignedByYou) {
            mAssignedByYou = assignedByYou;
        }

        public boolean assignedByYou() {
            return mAssignedByYou;
        }

        @Override
        public int getItemType() {
            return 3;
        }
    }

    /**
     * Not private because OnAssignedMeditationClickListener exposes it; the meditation field is
     * replaced in place by updateMeditation.
     */
    class AssignedMeditationRowData implements MediationRowData {
        private PackagedMeditation mPackagedMediation;
        private boolean mAssignedByYou;

        public AssignedMeditationRowData(PackagedMeditation packagedMeditation, boolean assignedByYou) {
            mPackagedMediation = packagedMeditation;
            mAssignedByYou = assignedByYou;
        }

        public PackagedMeditation getPackagedMediation() {
            return mPackagedMediation;
        }

        public boolean isAssignedByYou() {
            return mAssignedByYou;
        }

        @Override
        public int getItemType() {
            return 4;
        }
    }

    /**
     * Filler row appended after layout so the divider lines continue down the visible area below
     * the last meditation.
     */
    private class EmptyRow implements MediationRowData {

        @Override
        public int getItemType() {
            return 5;
        }
    }

    /**
     * Keeps the list it is given and changes it only through the methods below, each of which
     * sends the matching notify call.
     */
    private class MeditationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<MediationRowData> mRowData;

        public MeditationListAdapter(List<MediationRowData> rowData) {
            mRowData = rowData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1: // action row
                    return ActionViewHolder.create(getContext(), parent);
                case 2: // description row
                    return DescriptionViewHolder.create(getContext(), parent);
                case 3: // assigned-by header
                    return AssignedByViewHolder.create(getContext(), parent);
                case 4: // assigned meditation
                    // Meditation rows get a click listener that builds the assigned-meditation
                    // dialog and passes on the dismiss listener supplied by the view holder.
                    return AssignedMeditationViewHolder.create(getContext(), parent, new OnAssignedMeditationClickListener() {
                        @Override
                        public void onClick(AssignedMeditationRowData assignedMeditationRowData, DialogInterface.OnDismissListener listener) {
                            AssignedMeditationDialog assignedMeditationDialog = getAssignedMeditationDialog(assignedMeditationRowData);
                            assignedMeditationDialog.setOnDismissListener(listener);
                            assignedMeditationDialog.show(getSupportFragmentManager().beginTransaction(), "assignedMeditationDialog");
                        }
                    });
                case 5: // empty row
                    return EmptyViewHolder.create(getContext(), parent);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only header and meditation rows carry data to bind; the action, description and
            // empty rows have nothing to bind.
            int viewType = getItemViewType(position);
            MediationRowData mediationRowData = mRowData.get(position);
            switch (viewType) {
                case 3:
                    AssignedByViewHolder abHolder = (AssignedByViewHolder) holder;
                    abHolder.bind(((AssignedByRowData) mediationRowData).assignedByYou());
                    break;
                case 4:
                    AssignedMeditationViewHolder amHolder = (AssignedMeditationViewHolder) holder;
                    amHolder.bind((AssignedMeditationRowData) mediationRowData);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mRowData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRowData.get(position).getItemType();

        }

        public void add(MediationRowData rowData) {
            mRowData.add(rowData);
            // The new row is the last one, so its position is size minus one after the append.
            notifyItemInserted(mRowData.size() - 1);
        }

        public void add(int i, MediationRowData rowData) {
            mRowData.add(i, rowData);
            notifyItemInserted(i);
        }

        public void addAll(List<MediationRowData> rowDatas) {
            // The start position is read before adding, so the range begins at the first new row;
            // with 3 rows and 2 added it notifies positions 3 and 4.
            int pos = mRowData.size();
            mRowData.addAll(rowDatas);
            notifyItemRangeInserted(pos, rowDatas.size());
        }

        public void clear() {
            mRowData.clear();
            // Every row is removed, so a full data-set change is sent rather than per-item
            // removals.
            notifyDataSetChanged();
        }

        /**
         * Does nothing when no meditation row has the ref.
         */
        public void deleteMeditation(String ref) {
            int i = findPosForRef(ref);
            if (i != -1) {
                remove(i);
            }
        }

        /**
         * Scans rows in order and compares the ref of meditation rows only (type 4) with equals,
         * returning the first match or -1 when none matches.
         */
        private int findPosForRef(String ref) {
            for (int i = 0; i < mRowData.size(); i++) {
                switch (getItemViewType(i)) {
                    case 4:
                        AssignedMeditationRowData amrd = (AssignedMeditationRowData) mRowData.get(i);
                        if (amrd.mPackagedMediation.ref.equals(ref)) {
                            return i;
                        }
                }
            }
            return -1;
        }

        public void remove(int i) {
            mRowData.remove(i);
            notifyItemRemoved(i);
        }

        /**
         * Swaps the row's meditation object for the one returned by the server and rebinds just
         * that position.
         */
        public void updateMeditation(String ref, PackagedMeditation packagedMeditation) {
            int pos = findPosForRef(ref);
            AssignedMeditationRowData rowData = (AssignedMeditationRowData) mRowData.get(pos);
            rowData.mPackagedMediation = packagedMeditation;
            notifyItemChanged(pos);
        }

        /**
         * Headers, meditation rows and empty filler rows get a divider below them; the action and
         * description rows shown for an empty list do not.
         */
        public boolean hasDivider(int i) {
            int type = getItemViewType(i);
            switch (type) {
                case 3:
                case 4:
                case 5:
                    return true;
            }
            return false;
        }
    }

    /**
     * getItemOffsets reserves the gap and onDraw paints into it; both ask hasDivider, so space and
     * line always go to the same rows.
     */
    private class MeditationListDividerItemDecoration extends RecyclerView.ItemDecoration {
        private MeditationListAdapter mAdapter;
        private Drawable mDivider;

        public MeditationListDividerItemDecoration(Drawable divider, MeditationListAdapter adapter) {
            mDivider = divider;
            mAdapter = adapter;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            // NO_POSITION is returned for views no longer tied to an adapter position, such as
            // ones being removed, so they get no offset.
            if (pos != parent.NO_POSITION) {
                if (mAdapter.hasDivider(pos)) {
                    // The gap below the row equals the drawable's intrinsic height, exactly the
                    // height painted in onDraw.
                    outRect.bottom = mDivider.getIntrinsicHeight();
                }
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The line runs the full width inside the RecyclerView's horizontal padding.
            final int left = parent.getPaddingLeft() + 0;
            final int right = parent.getWidth() - parent.getPaddingRight() - 0;

            for (int i = 0; i < parent.getChildCount(); i++) {
                final View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                if (pos != parent.NO_POSITION) {
                    if (mAdapter.hasDivider(pos)) {
                        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        // The line starts at the child's bottom plus its bottom margin, the start
                        // of the reserved gap; a child ending at 200 with no margin and a 2-pixel
                        // drawable gets a line from 200 to 202.
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + mDivider.getIntrinsicHeight();

                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
            }
        }
    }

    /**
     * Handles edit responses: the returned meditation replaces both the adapter row and the model
     * entry that share its ref.
     */
    private SAHTTPDelegate<WrappedPackagedMeditation> mEditMeditationDataHandler = new SAHTTPDelegate<WrappedPackagedMeditation>() {
        @Override
        public void requestFailed(
                SAHTTPDelegate.FailureType type,
                String extendedInformation,
                int httpStatusCode,
                HashMap<String, Object> propertyBag
        ) {
            // No retry handler is passed, so the failure is reported without a retry action.
            FailureUtil.genericNetworkFailureWithRetry(getContext(), type, null);
        }

        @Override
        public void requestSuccess(
                WrappedPackagedMeditation result,
                int tag
        ) {
            mAdapter.updateMeditation(result.packagedMeditation.ref, result.packagedMeditation);
            updatePackagedMeditation(result.packagedMeditation.ref, result.packagedMeditation);
        }
    };

    private SAHTTPDelegate<PatientMeditations> mPatientsMeditationsDataHandler = new SAHTTPDelegate<PatientMeditations>() {
        @Override
        public void requestFailed(
                SAHTTPDelegate.FailureType type,
                String extendedInformation,
                int httpStatusCode,
                HashMap<String, Object> propertyBag
        ) {
            // The throbber is hidden on failure as well as success, since fetchMeditations shows
            // it before each request.
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            LogWrapper.e(TAG, "Failed to request meditations: " + extendedInformation);
            // Retrying calls fetchMeditations again, which shows the throbber and resends the
            // request.
            genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                @Override
                public void retry() {
                    fetchMeditations();
                }
            });
        }

        @Override
        public void requestSuccess(
                PatientMeditations result,
                int tag
        ) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            setMeditations(result);
        }
    };

    /**
     * Rows are only appended here, so the adapter must be empty first; onCreate starts it empty
     * and the add listener clears it before calling again.
     */
    private void setMeditations(PatientMeditations patientMeditations) {
        this.patientMeditations = patientMeditations;

        // The add button stays disabled until data is loaded, because the new-meditation dialog
        // and its listener read patientMeditations.
        binding.addMeditationButton.setEnabled(true);

        // With no meditations at all the list shows only the action and description rows, without
        // headers or filler rows.
        if (this.patientMeditations.packagedMeditationsByCallingClinician.isEmpty() &&
                this.patientMeditations.packagedMeditationsByOtherClinicians.isEmpty()) {
            mAdapter.add(new ActionRowData());
            mAdapter.add(new DescriptionRowData());
        } else {
            // Headers appear only when other clinicians assigned something; with 2 own and 1 other
            // the rows are header(true), 2 meditations, header(false), 1 meditation, six in total.
            boolean showClinicianHeaders = !this.patientMeditations.packagedMeditationsByOtherClinicians.isEmpty();

            if (showClinicianHeaders) {
                mAdapter.add(new AssignedByRowData(true));
            }
            for (PackagedMeditation pm : this.patientMeditations.packagedMeditationsByCallingClinician) {
                mAdapter.add(new AssignedMeditationRowData(pm, true));
            }

            if (showClinicianHeaders) {
                mAdapter.add(new AssignedByRowData(false));
            }
            for (PackagedMeditation pm : this.patientMeditations.packagedMeditationsByOtherClinicians) {
                mAdapter.add(new AssignedMeditationRowData(pm, false));
            }

            // After each layout, if the last adapter row is the last child on screen, an EmptyRow
            // is appended, which causes another layout; once the last row falls off screen the
            // listener removes itself, leaving the visible area filled with divider rows.
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final View lastChild = binding.recyclerView.getChildAt(binding.recyclerView.getChildCount() - 1);
                    int lastVisiblePos = binding.recyclerView.getChildAdapterPosition(lastChild);
                    if (lastVisiblePos == mAdapter.getItemCount() - 1) {
                        //Keep appending empty rows while the last row is still visible.
                        mAdapter.add(new EmptyRow());
                    } else {
                        binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    private void deleteMeditation(String ref) {
        // The ref is stored before sending because the delete response carries no body that names
        // the meditation to remove.
        mDeleteRef = ref;
        SAHTTPRequest<EmptyResponse> request;
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode parameters = objectMapper.createObjectNode();
        parameters.put("meditation_ref", ref);
        parameters.put("patient_id", getActivePatientId());

        // The activity itself is passed as delegate with the delete tag, so the reply arrives in
        // this class's requestSuccess or requestFailed.
        request = new SAHTTPRequest<EmptyResponse>("delete_patient_meditation",
                parameters,
                getApp().getCredentials(),
                this,
                TAG_DELETE_PATIENT_MEDITATION,
                EmptyResponse.class,
                getApp());
    }

    private void saveEditedMeditation(MeditationVideoData meditationVideoData) {
        SAHTTPRequest<WrappedPackagedMeditation> request;
        ObjectNode parameters = getSaveEditData(meditationVideoData);
        // Uses the edit delegate, whose success handler updates the row and the model entry.
        request = new SAHTTPRequest<WrappedPackagedMeditation>("edit_patient_meditation",
                parameters,
                getApp().getCredentials(),
                mEditMeditationDataHandler,
                TAG_EDIT_PATIENT_MEDITATION,
                WrappedPackagedMeditation.class,
                getApp());
    }

    /**
     * Builds {patient_id, meditation} for the edit request; timer_minutes is sent only when
     * use_timer is true, info_text only when not null, and the schedule days and time only when
     * on_a_schedule is true.
     */
    private ObjectNode getSaveEditData(MeditationVideoData meditationVideoData) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode parameters = objectMapper.createObjectNode();
        ObjectNode meditation = objectMapper.createObjectNode();

        meditation.put("ref", meditationVideoData.getRef());
        meditation.put("video_id", meditationVideoData.getVideoId());
        meditation.put("audio_id", meditationVideoData.getAudioId());
        meditation.put("use_timer", meditationVideoData.isUseTimer());
        if (meditationVideoData.isUseTimer()) {
            meditation.put("timer_minutes", meditationVideoData.getTimerMinutes());
        }
        meditation.put("overlay_breathing_exercise", meditationVideoData.isOverlayBreathingExercise());
        if (meditationVideoData.getInfoText() != null) {
            meditation.put("info_text", meditationVideoData.getInfoText());
        }

        meditation.put("on_a_schedule", meditationVideoData.isOnASchedule());
        if (meditationVideoData.isOnASchedule()) {
            ArrayNode days = objectMapper.createArrayNode();
            // One boolean per scheduled day is copied in list order into the array sent as
            // schedule_days_monday_to_sunday.
            for (Boolean bool : meditationVideoData.getScheduledDays()) {
                days.add(bool);
            }
            meditation.put("schedule_days_monday_to_sunday", days);
            meditation.put("schedule_time_of_day", meditationVideoData.getTimeOfDay());
        }

        parameters.put("patient_id", getActivePatientId());
        parameters.put("meditation", meditation);

        return parameters;
    }

    private Integer getActivePatientId() {
        return getApp().getActivePatientId();
    }

    private Application getApp() {
        return (Application) this.getApplication();
    }

    /**
     * Returns the activity itself; the adapter, view holders and dialogs use it as their context.
     */
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMeditationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.meditation_and_relaxation), false, R.drawable.patient_menu_meditations);

        // The adapter starts empty; rows are added only once the fetch succeeds.
        List<MediationRowData> dummyRowData = new ArrayList<>();
        mAdapter = new MeditationListAdapter(dummyRowData);

        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The decoration gets the same adapter so it can ask hasDivider for each visible position.
        binding.recyclerView.addItemDecoration(new MeditationListDividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.grey_line), mAdapter));

        fetchMeditations();

        binding.addMeditationButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                NewMeditationDialogFragment newFragment = NewMeditationDialogFragment.newInstance(patientMeditations);
                newFragment.setListener(new NewMeditationDialogFragment.MeditationAddedListener() {
                    @Override
                    public void onMeditationAdded(PackagedMeditation packagedMeditation) {
                        // The new meditation is put first in the calling clinician's list,
                        // matching the row inserted at the top of that section below.
                        patientMeditations.packagedMeditationsByCallingClinician.add(0, packagedMeditation);

                        // Position 0 is the "assigned by you" header when other clinicians have
                        // meditations, so the new row goes after it. Without headers the new row
                        // goes at position 0, before the first existing meditation.
                        int pos = 0;
                        if (!patientMeditations.packagedMeditationsByOtherClinicians.isEmpty()) {
                            pos++;
                        }
                        // If this is the only meditation in either list, the screen was showing
                        // the action and description rows, so it is rebuilt from scratch; with one
                        // meditation from another clinician and none of its own, the else branch
                        // inserts at position 1, just after the existing assigned-by-you header.
                        if (patientMeditations.packagedMeditationsByCallingClinician.size() == 1 &&
                                patientMeditations.packagedMeditationsByOtherClinicians.isEmpty()) {
                            mAdapter.clear();
                            setMeditations(patientMeditations);
                        } else {
                            mAdapter.add(pos, new AssignedMeditationRowData(packagedMeditation, true));
                        }
                    }
                });
                newFragment.show(fragmentTransaction, "dialog");
            }
        });
        // Disabled here and enabled by setMeditations once the patient's meditations have loaded.
        binding.addMeditationButton.setEnabled(false);
        // The bar menu is hidden when the bottom bar navigation is not in use.
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }
    }

    /**
     * These overrides give the base activity the views and settings it needs from this screen's
     * layout.
     */
    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected boolean isSingleScreenActivity() {
        return false;
    }

    /**
     * Shows the throbber and requests the patient's meditations with tag 1; the response goes to
     * the fetch delegate, which hides the throbber.
     */
    private void fetchMeditations() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode parameters = objectMapper.createObjectNode();
        parameters.put("patient_id", app.getActivePatientId());

        new SAHTTPRequest<PatientMeditations>(
                "get_patient_meditations",
                parameters,
                app.getCredentials(),
                mPatientsMeditationsDataHandler,
                1,
                PatientMeditations.class,
                app
        );
    }

    /**
     * Editing is allowed only for meditations the calling clinician assigned; each action gets the
     * row's meditation, and the dialog is dismissed after any click.
     */
    public AssignedMeditationDialog getAssignedMeditationDialog(final AssignedMeditationRowData assignedMeditationRowData) {
        final AssignedMeditationDialog dialog = new AssignedMeditationDialog();
        dialog.setMeditationEditable(assignedMeditationRowData.isAssignedByYou());
        dialog.setOnClickListener(new AssignedMeditationDialog.OnSingleClickListener() {
            @Override
            public void onSingleClick(int id) {
                switch (id) {
                    case R.id.view:
                        showVideoDialog(assignedMeditationRowData.getPackagedMediation());
                        break;
                    case R.id.edit:
                        showEditDialog(assignedMeditationRowData.getPackagedMediation());
                        break;
                    case R.id.delete:
                        deleteMeditation(assignedMeditationRowData.getPackagedMediation().ref);
                        break;
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private void showVideoDialog(PackagedMeditation packagedMediation) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The breathing exercise config may be null here if the meditations have not loaded yet.
        VideoViewDialogFragment videoEditDialogFragment = VideoViewDialogFragment.newInstance(packagedMediation, getExerciseConfig());
        videoEditDialogFragment.show(fragmentTransaction, "videoDialog");
    }

    /**
     * Returns null until the first fetch has stored patientMeditations.
     */
    public MeditationBreathingExerciseConfig getExerciseConfig() {
        if (patientMeditations != null) {
            return patientMeditations.breathingExerciseConfig;
        }
        return null;
    }

    /**
     * The edit dialog's delete and save go through the same request methods as the row dialog, so
     * their results update the list the same way.
     */
    private void showEditDialog(PackagedMeditation packagedMeditation) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        VideoEditDialogFragment videoEditDialogFragment = VideoEditDialogFragment.newInstance(patientMeditations, packagedMeditation);
        videoEditDialogFragment.setOnEditListener(new OnEditMeditationListener() {
            @Override
            public void onDelete(String ref) {
                deleteMeditation(ref);
            }

            @Override
            public void onEdit(MeditationVideoData meditationVideoData) {
                saveEditedMeditation(meditationVideoData);
            }
        });
        videoEditDialogFragment.show(fragmentTransaction, "editDialog");
    }

    @Override
    public void requestSuccess(EmptyResponse result, int tag) {
        // Only delete responses are handled: the row and the model entry are removed, then the
        // pending ref is cleared.
        if (tag == TAG_DELETE_PATIENT_MEDITATION) {
            mAdapter.deleteMeditation(mDeleteRef);
            deletePackagedMeditation(mDeleteRef);
            mDeleteRef = null;
        }
    }

    @Override
    public void requestFailed(FailureType failureType, String extendedInformation, int httpStatusCode, HashMap<String, Object> propertyBag) {
        // Reports any failed delete request with no retry action.
        FailureUtil.genericNetworkFailureWithRetry(getContext(), failureType, null);
    }

    /**
     * Only the calling clinician's list is searched, since only those meditations can be edited or
     * deleted; the loop stops right after the removal, so the for-each iterator is not advanced
     * over the changed list.
     */
    private void deletePackagedMeditation(final String ref) {
        for (PackagedMeditation packagedMeditation : this.patientMeditations.packagedMeditationsByCallingClinician) {
            if (packagedMeditation.ref.equals(ref)) {
                this.patientMeditations.packagedMeditationsByCallingClinician.remove(packagedMeditation);
                break;
            }
        }
    }

    /**
     * ListIterator.set replaces the matching entry at its current position, so the list order
     * stays the same; it stops at the first match.
     */
    private void updatePackagedMeditation(final String ref, final PackagedMeditation updatedPackagedMeditation) {
        ListIterator<PackagedMeditation> iterator = this.patientMeditations.packagedMeditationsByCallingClinician.listIterator();

        PackagedMeditation packagedMeditation;
        while (iterator.hasNext()) {
            packagedMeditation = iterator.next();
            if (packagedMeditation.ref.equals(ref)) {
                iterator.set(updatedPackagedMeditation);
                return;
            }
        }
    }

    /**
     * Passes the tapped row together with the dismiss listener the caller wants attached to the
     * dialog it opens.
     */
    public interface OnAssignedMeditationClickListener {
        void onClick(AssignedMeditationRowData assignedMeditationRowData, DialogInterface.OnDismissListener listener);
    }

    /**
     * Callbacks from the edit dialog: onEdit carries the changed data to save, and onDelete
     * carries the ref of the meditation to delete.
     */
    public interface OnEditMeditationListener {
        void onEdit(MeditationVideoData meditationVideoData);

        void onDelete(String ref);
    }
}
