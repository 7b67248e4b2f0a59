/*
 * Shows a list of meditation scenes behind one placeholder row and lets the user pick one. Each
 * entry row's holder reports taps to the shared SceneSelectionController, which keeps track of the
 * chosen entry and highlights only its row. verifyView shows a toast and returns false until a
 * scene is chosen. The adapter reads mMeditationLibrary for its row count, so setMeditationLibrary
 * has to be called before the list is laid out.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ViewChooseMeditationBinding;
import com.teldatia.clinician.jsonmapped.MeditationLibraryEntry;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;

public class ChooseSceneView extends LinearLayout implements NewMeditationView {

    private ViewChooseMeditationBinding binding;

    private ArrayList<MeditationLibraryEntry> mMeditationLibrary;
    private SceneSelectionController mController;

    public ChooseSceneView(Context context) {
        this(context, null);
    }

    public ChooseSceneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseSceneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mController = new SceneSelectionController();
        binding = ViewChooseMeditationBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.toolbarLayout.toolbar.setTitle(getResources().getString(R.string.choose_a_scene));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new ChooseSceneAdapter());
        RRBaseActivity.setupPatientToolbar(getContext(), this);
    }

    public MeditationLibraryEntry getSelectedEntry() {
        return mController.getSelectedEntry();
    }

    /**
     * The list is only stored; no rows are refreshed here.
     */
    public void setMeditationLibrary(ArrayList<MeditationLibraryEntry> meditationLibrary) {
        mMeditationLibrary = meditationLibrary;
    }

    public void setOnNextClickListener(OnSingleClickListener listener) {
        binding.nextButton.setOnClickListener(listener);
    }

    public void setOnPreviewClickListener(OnSingleClickListener listener) {
        binding.previewButton.setOnClickListener(listener);
    }

    @Override
    public boolean verifyView() {
        if (mController.getSelectedEntry() == null) {
            Toast.makeText(getContext(), R.string.please_select_a_scene, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    public class SceneSelectionController {

        private MeditationLibraryEntry mSelectedEntry;
        private LibraryVideoViewHolder mSelectedViewHolder;

        public MeditationLibraryEntry getSelectedEntry() {
            return mSelectedEntry;
        }

        /**
         * Compares with equals; while nothing is selected, no entry matches.
         */
        public boolean isSelected(MeditationLibraryEntry entry) {
            if (mSelectedEntry == null) {
                return false;
            }
            return mSelectedEntry.equals(entry);
        }

        /**
         * Removes the highlight from the previous row first. If the tapped holder has no entry,
         * the selection becomes null and no row stays highlighted; otherwise the tapped row
         * becomes the single highlighted one.
         */
        public void select(LibraryVideoViewHolder viewHolder) {
            if (mSelectedViewHolder != null) {
                mSelectedViewHolder.setSelected(false);
            }

            mSelectedEntry = viewHolder.getLibraryEntry();
            if (mSelectedEntry == null) {
                return;
            }

            mSelectedViewHolder = viewHolder;
            mSelectedViewHolder.setSelected(true);
        }
    }

    private class ChooseSceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final static int VIEW_TYPE_PLACEHOLDER = 0;
        private final static int VIEW_TYPE_ENTRY = 1;

        // The first row is a placeholder; library entries follow it
        @Override
        public int getItemCount() {
            // Adds one row for the placeholder, e.g. 3 library entries give 4 rows: position 0 is
            // the placeholder, and positions 1 to 3 show entries 0 to 2.
            return mMeditationLibrary.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_PLACEHOLDER;
            } else {
                return VIEW_TYPE_ENTRY;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Placeholder rows carry no data, so only entry rows are bound, shifted back by one to
            // skip the placeholder.
            if (getItemViewType(position) == VIEW_TYPE_ENTRY) {
                ((LibraryVideoViewHolder)holder).bind(mMeditationLibrary.get(position - 1));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_PLACEHOLDER:
                    // The placeholder reuses the choose-audio row layout.
                    return ChooseAudioViewHolder.create(getContext(), parent);
                case VIEW_TYPE_ENTRY:
                    return LibraryVideoViewHolder.create(getContext(), parent, mController);
            }
            return null;
        }
    }
}
