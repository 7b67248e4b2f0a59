/*
 * Shows a list of meditation audio tracks and plays the track the user taps as a preview. The
 * adapter creates rows whose holders report taps to one shared AudioSelectionController. The
 * controller highlights the tapped row and then either plays a cached mp3 from the app's external
 * files folder or downloads it first. When the download task finishes, it either starts playback
 * or shows an error toast. stopAudio and startAudio pause and resume at a saved position,
 * killAudio drops the player, and verifyView keeps the user from moving on until a track is
 * chosen.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ViewChooseMeditationBinding;
import com.teldatia.clinician.jsonmapped.MeditationAudioInfo;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.LoopMediaPlayer;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseAudioView extends RelativeLayout implements NewMeditationView {

    private ViewChooseMeditationBinding binding;

    private List<MeditationAudioInfo> mAudioOptions = new ArrayList<>();

    private ChooseAudioAdapter mAdapter;
    private AudioSelectionController mController;

    private LoopMediaPlayer mAudioPlayer;

    /**
     * Position saved by stopAudio and reused by startAudio; it stays null until the first pause,
     * so startAudio does nothing before then.
     */
    private Integer mStopPosition;

    public ChooseAudioView(Context context) {
        this(context, null);
    }

    public ChooseAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mController = new AudioSelectionController();
        // Attaching to this view makes the inflated layout its child; every later method reads
        // views through this binding, so init must run before any of them.
        binding = ViewChooseMeditationBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.toolbarLayout.toolbar.setTitle(getResources().getString(R.string.choose_an_audio_track));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChooseAudioAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        binding.previewButton.setText(R.string.preview_audio_and_video);
        RRBaseActivity.setupPatientToolbar(getContext(), this);
    }

    /**
     * Builds the cache path for a track, e.g. id "rain" gives "<external files dir>/rain.mp3";
     * select uses the same path both to check whether the file exists and as the download target.
     */
    public File getAudioFile(String id) {
        File externalDir = getContext().getExternalFilesDir(null);
        return new File(externalDir.getAbsolutePath() + "/" + id + ".mp3");
    }

    public MeditationAudioInfo getSelectedAudio() {
        return mController.getSelectedAudio();
    }

    public void killAudio() {
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer = null;
        }
    }

    public void playAudio(Uri downloadUri) {
        // The old player is stopped before it is replaced, so it does not keep playing alongside
        // the new track.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }

        mAudioPlayer = LoopMediaPlayer.create(getContext(), downloadUri);
        mAudioPlayer.start();
    }

    /**
     * The selection is cleared so that verifyView fails until a track is picked from the new list;
     * notifyDataSetChanged rebinds every row.
     */
    public void setAudioOptions(ArrayList<MeditationAudioInfo> audioOptions) {
        mAudioOptions = audioOptions;
        mController.clearSelection();
        mAdapter.notifyDataSetChanged();
    }

    public void setOnNextClickListener(OnSingleClickListener listener) {
        binding.nextButton.setOnClickListener(listener);
    }

    public void setOnPreviewClickListener(OnSingleClickListener listener) {
        binding.previewButton.setOnClickListener(listener);
    }

    public void showDownloadError() {
        Toast.makeText(getContext(), R.string.failed_to_download, Toast.LENGTH_SHORT).show();
    }

    public void startAudio() {
        // Resumes only when a position was saved and a player still exists; after killAudio the
        // player is null, so nothing resumes.
        if (mStopPosition != null && mAudioPlayer != null) {
            mAudioPlayer.seekTo(mStopPosition);
            mAudioPlayer.start();
        }
    }

    public void stopAudio() {
        if (mAudioPlayer != null) {
            // The position is read before pausing so startAudio can seek back to it.
            mStopPosition = mAudioPlayer.getCurrentPosition();
            mAudioPlayer.pause();
        }
    }

    @Override
    public boolean verifyView() {
        if (mController.getSelectedAudio() == null) {
            Toast.makeText(getContext(), R.string.please_select_an_audio_track, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private class AudioDownloadAsyncTask extends FileDownloadAsyncTask {

        public AudioDownloadAsyncTask(String downloadUrl, File downloadFile) {
            super(downloadUrl, downloadFile);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // A result of zero plays the file just written; any other result shows the download
            // error toast.
            if (result == 0) {
                playAudio(Uri.fromFile(getDownloadFile()));
            } else {
                showDownloadError();
            }
        }
    }

    /**
     * Holds the single current selection: the chosen track, the row holder showing it as selected,
     * and any download started for it.
     */
    public class AudioSelectionController {

        private MeditationAudioInfo mSelectedAudio;
        private AudioInfoViewHolder mSelectedViewHolder;
        private AudioDownloadAsyncTask mDownloadTask;

        public void clearSelection() {
            mSelectedAudio = null;
        }

        public MeditationAudioInfo getSelectedAudio() {
            return mSelectedAudio;
        }

        public boolean isSelected(MeditationAudioInfo audioInfo) {
            if (mSelectedAudio == null) {
                return false;
            }
            return mSelectedAudio.equals(audioInfo);
        }

        /**
         * Clears the previous row's highlight first. If the tapped holder has no track, the
         * selection becomes null and nothing plays. Otherwise the old download is cancelled before
         * playing or fetching the new track.
         */
        public void select(AudioInfoViewHolder viewHolder) {
            if (mSelectedViewHolder != null) {
                mSelectedViewHolder.setSelected(false);
            }

            mSelectedAudio = viewHolder.getAudioInfo();
            if (mSelectedAudio == null) {
                return;
            }

            mSelectedViewHolder = viewHolder;
            mSelectedViewHolder.setSelected(true);

            if (mDownloadTask != null) {
                mDownloadTask.cancel(true);
            }

            // Play the cached file if present, otherwise download it first
            File downloadFile = getAudioFile(mSelectedAudio.audioId);
            if (downloadFile.exists()) {
                playAudio(Uri.fromFile(downloadFile));
            } else {
                // The download writes to the cache path, so choosing this track again finds the
                // file and plays it without downloading.
                mDownloadTask = new AudioDownloadAsyncTask(mSelectedAudio.url, downloadFile);
                mDownloadTask.execute();
                Toast.makeText(getContext(), R.string.loading, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses one row type; each row is bound from mAudioOptions by position, and every holder shares
     * mController so taps reach the same selection.
     */
    private class ChooseAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mAudioOptions.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((AudioInfoViewHolder)holder).bind(mAudioOptions.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return AudioInfoViewHolder.create(getContext(), parent, mController);
        }
    }
}
