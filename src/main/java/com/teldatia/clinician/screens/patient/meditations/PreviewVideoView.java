/*
 * A video preview panel that a caller fills by calling setBreathingExerciseConfig and then
 * setVideoData. It downloads an optional intro ("pre") clip and a main clip sized to the screen,
 * plays the intro once, then loops the main clip in the VideoView. Alongside the video it sets up
 * looping background audio, an overlay message, an optional countdown timer and an optional
 * breathing circle. The download callbacks and the VideoView completion listener coordinate
 * through mPreVideoDone and mDownloadedVideo. startVideo sets mIsStarted so prepared clips begin
 * playing, and stopVideo suspends the video and cancels the audio, the timer and the animations.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.clinician.util.LoopMediaPlayer;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Reusable video player for previews
 */
public class PreviewVideoView extends LinearLayout {
    /**
     * The text inside the circle is limited to this fraction of the smallest circle's diameter, so
     * with radiusMin 309 the text width is 0.5 * 618 = 309 px.
     */
    private static final float CIRCLE_TEXT_RATIO = 0.5f;

    private MeditationBreathingExerciseConfig mExerciseConfig;
    private FileDownloadAsyncTask mVideoDownloader;
    private FileDownloadAsyncTask mPreVideoDownloader;
    /**
     * True once there is no intro clip or the intro clip has finished playing. It decides whether
     * a finished main download goes straight into the VideoView, and whether a completed clip is
     * restarted or swapped for the main clip.
     */
    private boolean mPreVideoDone = false;
    /**
     * Holds the main clip if it finished downloading while the intro was still playing, so the
     * completion listener can switch to it when the intro ends.
     */
    private File mDownloadedVideo;

    /**
     * Set by startVideo and cleared by stopVideo. The prepared listener starts playback only while
     * this is true, so a clip that becomes ready earlier waits for startVideo.
     */
    private boolean mIsStarted = false;
    private MeditationVideoData mVideoData;

    private VideoView mVideoView;
    private TextView mOverlayMessage;
    private ProgressBar mProgressBar;
    private Button mNextButton;

    private CircleWithTextView mCircleWithText;
    private ImageButton mTimerButton;
    private ViewGroup mTimerDetails;
    private ImageView mClearButton;
    private TextView mTimeRemaining;
    private ImageButton mTimeOption1;
    private ImageButton mTimeOption2;
    private ImageButton mTimeOption5;

    private CountDownTimer mCountDownTimer;
    private CircleAnimation mBreathInAnimation;
    private CircleAnimation mBreathOutAnimation;
    private CircleTextAlphaAnimation mCircleTextFadeAnimation;

    private LoopMediaPlayer mAudioPlayerLoop;

    /**
     * Shared by every instance and built lazily on first use by getAvailableSizes.
     */
    private static ArrayList<VideoSize> sAvailableSizes;

    private class VideoSize {
        public int width;
        public int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public PreviewVideoView(Context context) {
        this(context, null);
    }

    public PreviewVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private int getCircleTextAlpha() {
        return getIntAlphaFromFloat(getExerciseConfig().breathLabelAlpha);
    }

    /**
     * Maps a 0..1 alpha to 0..255 by truncation; for example 0.5 gives 127.
     */
    private int getIntAlphaFromFloat(float floatAlpha) {
        return (int) (floatAlpha * 255);
    }

    /**
     * Audio is cached in the app's external files directory as "<id>.mp3", so a later setVideoData
     * with the same id reuses the file instead of downloading it.
     */
    private File getAudioFile(String id) {
        File externalFileDir = getContext().getExternalFilesDir(null);

        return new File(
                externalFileDir.getAbsolutePath() + "/" + id + ".mp3");
    }

    private ArrayList<VideoSize> getAvailableSizes() {
        if (sAvailableSizes == null) {
            sAvailableSizes = new ArrayList<>(3);
            sAvailableSizes.add(new VideoSize(750, 1334));
            sAvailableSizes.add(new VideoSize(640, 1136));
            sAvailableSizes.add(new VideoSize(640, 960));
        }

        return sAvailableSizes;
    }

    /**
     * Picks the encoded size whose pixel area is closest to the display's. For a 720x1280 display
     * (921600 px) the differences are 78900 for 750x1334, 194160 for 640x1136 and 307200 for
     * 640x960, so 750x1334 wins. On a tie the earlier entry is kept because the comparison is
     * strict.
     */
    private VideoSize getBestAvailableSize() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;

        int imageAreaDiff = Integer.MAX_VALUE;
        VideoSize bestSize = null;

        for (VideoSize size : getAvailableSizes()) {
            int imageArea = size.width * size.height;
            int displayArea = displayWidth * displayHeight;

            int newDiff = Math.abs(imageArea - displayArea);

            if (newDiff < imageAreaDiff) {
                bestSize = size;
                imageAreaDiff = newDiff;
            }
        }

        return bestSize;
    }

    /**
     * The size is matched by height alone (1334, 1136, otherwise 960). If the data has no intro
     * URL for that size this returns null, and no other size is tried.
     */
    private Uri getBestPreUri() {
        VideoSize bestSize = getBestAvailableSize();

        String url;

        if (bestSize == null) {
            url = mVideoData.getPreUrl750x1334();
        } else if (bestSize.height == 1334) {
            url = mVideoData.getPreUrl750x1334();
        } else if (bestSize.height == 1136) {
            url = mVideoData.getPreUrl640x1136();
        } else {
            url = mVideoData.getPreUrl640x960();
        }

        if (url == null) {
            return null;
        }

        return Uri.parse(url);
    }

    /**
     * Same mapping as getBestPreUri but for the main clip; a missing URL for the chosen size
     * yields null, which setupVideoData reports with a toast.
     */
    private Uri getBestUri() {
        VideoSize bestSize = getBestAvailableSize();

        String url;

        if (bestSize == null) {
            url = mVideoData.getUrl750x1334();
        } else if (bestSize.height == 1334) {
            url = mVideoData.getUrl750x1334();
        } else if (bestSize.height == 1136) {
            url = mVideoData.getUrl640x1136();
        } else {
            url = mVideoData.getUrl640x960();
        }

        if (url == null) {
            return null;
        }

        return Uri.parse(url);
    }

    private MeditationBreathingExerciseConfig getExerciseConfig() {
        return mExerciseConfig;
    }

    /**
     * Null when the data has no intro id; setupVideoData then treats the intro as absent.
     * Otherwise the download target is "<id>.mp4" in the external files directory.
     */
    private File getPreVideoFile() {
        if (mVideoData.getPreVideoId() == null) {
            return null;
        }

        File externalFileDir = getContext().getExternalFilesDir(null);

        return new File(
                externalFileDir.getAbsolutePath() + "/" + mVideoData.getPreVideoId() + ".mp4");

    }

    /**
     * Null when the data has no main video id, which makes setupVideoData skip the main download.
     */
    private File getVideoFile() {
        if (mVideoData.getVideoId() == null) {
            return null;
        }

        File externalFileDir = getContext().getExternalFilesDir(null);

        return new File(
                externalFileDir.getAbsolutePath() + "/" + mVideoData.getVideoId() + ".mp4");

    }

    private void init() {
        // inflate views
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_preview_video, this, true);

        mVideoView = (VideoView) layout.findViewById(R.id.video_view);
        // The black background stays until 500 ms after playback first starts, when the prepared
        // listener's runnable makes it transparent. Nothing sets it back to black afterwards.
        mVideoView.setBackgroundColor(Color.BLACK);
        // Fires after every setVideoURI call (intro, main, or the swap to the main clip). It hides
        // the spinner each time and starts playback only if startVideo has already run.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mProgressBar.setVisibility(View.GONE);
                if (mIsStarted) {
                    mVideoView.start();

                    mVideoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mVideoView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }, 500);
                }
            }
        });

        mOverlayMessage = (TextView) layout.findViewById(R.id.overlay_message);
        mProgressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        mCircleWithText = (CircleWithTextView) layout.findViewById(R.id.circle_with_text);
        mTimerButton = (ImageButton) layout.findViewById(R.id.timer_button);
        mTimerDetails = (ViewGroup) layout.findViewById(R.id.timer_details);
        mClearButton = (ImageView) layout.findViewById(R.id.clear_button);
        mTimeRemaining = (TextView) layout.findViewById(R.id.time_remaining);
        mTimeOption1 = (ImageButton) layout.findViewById(R.id.time_option_1);
        mTimeOption2 = (ImageButton) layout.findViewById(R.id.time_option_2);
        mTimeOption5 = (ImageButton) layout.findViewById(R.id.time_option_5);
        mNextButton = (Button) layout.findViewById(R.id.next_button);

        // setup audio playback
        setupAudioPlayer();
    }

    /**
     * Only sets the source; the prepared listener starts the intro once it is ready and mIsStarted
     * is set.
     */
    private void onPreVideoDownloaded(File videoFile) {
        mVideoView.setVideoURI(Uri.fromFile(videoFile));
    }

    /**
     * If the intro is done or absent, the main clip is shown and loaded at once. Otherwise it is
     * only remembered here and the completion listener loads it after the intro ends.
     */
    private void onVideoDownloaded(File videoFile) {
        if (mPreVideoDone) {
            mProgressBar.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setVideoURI(Uri.fromFile(videoFile));
        }

        mDownloadedVideo = videoFile;
    }

    /**
     * Stops the previous looping player before replacing it so two loops never play together.
     */
    private void playAudio(Uri data) {
        if (mAudioPlayerLoop != null) {
            mAudioPlayerLoop.stop();
        }
        mAudioPlayerLoop = LoopMediaPlayer.create(getContext(), data);
    }

    /**
     * A cached mp3 is played directly, while a missing one is downloaded and played when
     * AudioDownloadAsyncTask succeeds. Data without an audio id stops and drops the old player, so
     * audio from earlier data does not carry on.
     */
    private void setupAudioData() {
        if (mVideoData.getAudioId() != null) {

            File audioFile = getAudioFile(mVideoData.getAudioId());
            if (audioFile.exists()) {
                playAudio(Uri.fromFile(audioFile));
            } else {
                new AudioDownloadAsyncTask(mVideoData.getAudioUrl(), audioFile).execute();
            }
        } else {
            if (mAudioPlayerLoop != null) {
                mAudioPlayerLoop.stop();
                mAudioPlayerLoop = null;
            }
        }
    }

    /**
     * Without the overlay flag the circle is only hidden, and the visibility guard in
     * startBreathInAnimation keeps any pending cycle from resuming.
     */
    private void setupBreathingExercise() {
        if (mVideoData.isOverlayBreathingExercise()) {
            setupBreathingExerciseUI();
            startBreathInAnimation();
        } else {
            mCircleWithText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sizes the circle from the screen. With a 1080x1920 display, a percentage of 10 and a 168 px
     * toolbar, the margin is max(192, 168) = 192, radiusMax is (1080 - 192) / 2 = 444 and
     * radiusMin is 444 - 135 = 309.
     */
    private void setupBreathingExerciseUI() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // The cast applies to the percentage before the multiplication, so a fractional percentage
        // is truncated first.
        int breathLabelMarginTopDp =
                (int) getExerciseConfig().introLabelMarginTopPercentage * metrics.heightPixels / 100;
        int breathLabelMarginTopToolbar = getResources().getDimensionPixelSize(R.dimen.toolbar_height);

        // The margin is never smaller than the toolbar height.
        int breathLabelMarginTop = Math.max(breathLabelMarginTopDp, breathLabelMarginTopToolbar);

        int radiusMax = (metrics.widthPixels - breathLabelMarginTop) / 2;
        int radiusMin = radiusMax - (metrics.widthPixels / 8);

        int circleAlphaInt = getIntAlphaFromFloat(getExerciseConfig().circleAlpha);

        mCircleWithText.setVisibility(View.VISIBLE);
        mCircleWithText.setText(getExerciseConfig().breathInText);

        mCircleWithText.setTextColor(Color.parseColor(getExerciseConfig().breathLabelColor));
        mCircleWithText.setTextColorAlpha(getCircleTextAlpha());

        mCircleWithText.setCircleColor(Color.parseColor(getExerciseConfig().circleColor));
        mCircleWithText.setCircleColorAlpha(circleAlphaInt);
        mCircleWithText.setCircleRadius(radiusMin);

        mCircleWithText.invalidate();

        // The longer of the two labels sizes the text, so both "in" and "out" labels fit the same
        // width; on equal lengths the breath-out text is used.
        String textMax = getExerciseConfig().breathInText.length() >
                getExerciseConfig().breathOutText.length() ? getExerciseConfig().breathInText
                : getExerciseConfig().breathOutText;
        mCircleWithText.setTextWidth(CIRCLE_TEXT_RATIO * 2 * (float) radiusMin, textMax);

        // Breath-in grows the radius from radiusMin to radiusMax, and fillAfter keeps the final
        // radius while the hold delay runs.
        mBreathInAnimation = new CircleAnimation(radiusMin, radiusMax, mCircleWithText);
        mBreathInAnimation.setDuration((long) (1000 * getExerciseConfig().breathInSeconds));
        mBreathInAnimation.setFillAfter(true);
        mBreathInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // At the end of breath-in the label fades out, and after breathInHoldSeconds
            // breath-out starts, so the in/out cycle repeats until stopVideo removes these
            // listeners or the circle is hidden.
            @Override
            public void onAnimationEnd(Animation animation) {
                mCircleWithText.startAnimation(mCircleTextFadeAnimation);

                mCircleWithText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startBreathOutAnimation();
                    }
                }, (long) (1000 * getExerciseConfig().breathInHoldSeconds));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Breath-out shrinks the radius back from radiusMax to radiusMin; its end listener
        // schedules the next breath-in after breathOutHoldSeconds.
        mBreathOutAnimation = new CircleAnimation(radiusMax, radiusMin, mCircleWithText);
        mBreathOutAnimation.setDuration((long) (1000 * getExerciseConfig().breathOutSeconds));
        mBreathOutAnimation.setFillAfter(true);
        mBreathOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCircleWithText.startAnimation(mCircleTextFadeAnimation);

                mCircleWithText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startBreathInAnimation();
                    }
                }, (long) (1000 * getExerciseConfig().breathOutHoldSeconds));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fades the label from the configured alpha to 0. Each start*Animation method cancels this
        // fade and restores the alpha before switching the text.
        mCircleTextFadeAnimation = new CircleTextAlphaAnimation(getCircleTextAlpha(), 0, mCircleWithText);
        mCircleTextFadeAnimation
                .setDuration((long) (1000 * getExerciseConfig().labelFadeOutInTogglePointOnHold));
    }

    private void setupAudioPlayer() {
    }

    /**
     * Only the dark case changes the colour; otherwise the button keeps whatever text colour it
     * already has.
     */
    private void setupControls() {
        if (mVideoData.isUseDarkControlsColor()) {
            int color = Color.parseColor("#0093F7");
            mNextButton.setTextColor(color);
        }

    }

    /**
     * Color.parseColor throws IllegalArgumentException if the hex colour string cannot be parsed.
     */
    private void setupOverlayMessage() {
        if (mVideoData.getInfoText() == null) {
            mOverlayMessage.setVisibility(View.INVISIBLE);
        } else {
            mOverlayMessage.setVisibility(View.VISIBLE);
            mOverlayMessage.setTextColor(Color.parseColor(mVideoData.getInfoTextHexColor()));
            mOverlayMessage.setText(mVideoData.getInfoText());
        }
    }

    /**
     * The timer button opens the details panel and hides itself and the next button, and the clear
     * button reverses that. The countdown starts here, at setup time, not in startVideo.
     */
    private void setupTimer(Integer timerMinutes) {
        mTimerButton.setVisibility(View.VISIBLE);

        if (mVideoData.isUseBlackTimerIcon()) {
            mTimerButton.setImageResource(R.drawable.black_timer_button);
        }

        mTimerButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mTimerDetails.setVisibility(View.VISIBLE);

                mTimerButton.setVisibility(View.INVISIBLE);
                mNextButton.setVisibility(View.INVISIBLE);
            }
        });

        mClearButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mTimerDetails.setVisibility(View.GONE);

                mTimerButton.setVisibility(View.VISIBLE);
                mNextButton.setVisibility(View.VISIBLE);
            }
        });

        // Cancels any timer from earlier data so two countdowns never tick into the same label.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new MeditationCountDownTimer(timerMinutes);

        mTimeOption1.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each option cancels the running countdown and replaces it with a fresh one of 1,
                // 2 or 5 minutes.
                mCountDownTimer.cancel();
                mCountDownTimer = new MeditationCountDownTimer(1);
                mCountDownTimer.start();
            }
        });

        mTimeOption2.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mCountDownTimer.cancel();
                mCountDownTimer = new MeditationCountDownTimer(2);
                mCountDownTimer.start();
            }
        });

        mTimeOption5.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mCountDownTimer.cancel();
                mCountDownTimer = new MeditationCountDownTimer(5);
                mCountDownTimer.start();
            }
        });

        mCountDownTimer.start();
    }

    /**
     * Starts the intro and main downloads in parallel. Both finish on the main thread and feed
     * onPreVideoDownloaded and onVideoDownloaded, while the completion listener below sequences
     * the two clips.
     */
    private void setupVideoData() {
        mProgressBar.setVisibility(View.VISIBLE);
        // These are reset before any download starts, so the completion listener and
        // onVideoDownloaded see the new data's state, not a value left over from an earlier video.
        mPreVideoDone = false;
        mDownloadedVideo = null;

        Uri preUri = getBestPreUri();
        final File preVideoFile = getPreVideoFile();

        // With no intro clip the state is marked done so the main clip goes straight into the
        // VideoView when its download finishes.
        if (preUri == null || preVideoFile == null) {
            mPreVideoDone = true;
            // no worries, play main video
        } else {
            mPreVideoDownloader = new VideoFileDownloader(preUri.toString(), preVideoFile,
                    new Runnable() {
                        @Override
                        public void run() {
                            onPreVideoDownloaded(preVideoFile);
                        }
                    });

            mPreVideoDownloader.execute();
        }

        Uri uri = getBestUri();
        final File videoFile = getVideoFile();
        // Without a main clip only a toast is shown; an intro clip, if present, still downloads
        // and plays.
        if (uri == null || videoFile == null) {
            Toast.makeText(getContext(), R.string.no_video_found, Toast.LENGTH_LONG).show();
        } else {
            mVideoDownloader = new VideoFileDownloader(uri.toString(), videoFile, new Runnable() {
                @Override
                public void run() {
                    onVideoDownloaded(videoFile);
                }
            });
            mVideoDownloader.execute();
        }

        // Case trace: when the intro ends and the main clip is already downloaded, the listener
        // switches to it; when the main clip is still downloading, it only sets the flag so
        // onVideoDownloaded loads the clip on arrival. Each completion after that finds the flag
        // set and restarts the main clip, looping it.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mPreVideoDone) {
                    mVideoView.start();
                } else if (mDownloadedVideo != null){
                    mVideoView.setVideoURI(Uri.fromFile(mDownloadedVideo));
                }

                mPreVideoDone = true;
            }
        });
    }

    /**
     * Returns early once the circle is hidden, which ends the cycle when hold-delay runnables are
     * still pending. The fade is cancelled before the alpha is reset so it cannot overwrite the
     * restored value.
     */
    private void startBreathInAnimation() {
        if (mCircleWithText.getVisibility() != View.VISIBLE) {
            return;
        }

        mCircleTextFadeAnimation.cancel();

        mCircleWithText.setTextColorAlpha(getCircleTextAlpha());
        mCircleWithText.setText(getExerciseConfig().breathInText);
        mCircleWithText.startAnimation(mBreathInAnimation);
    }

    private void startBreathOutAnimation() {
        if (mCircleWithText.getVisibility() != View.VISIBLE) {
            return;
        }

        mCircleTextFadeAnimation.cancel();

        mCircleWithText.setTextColorAlpha(getCircleTextAlpha());
        mCircleWithText.setText(getExerciseConfig().breathOutText);
        mCircleWithText.startAnimation(mBreathOutAnimation);
    }

    public void setBreathingExerciseConfig(MeditationBreathingExerciseConfig breathingExerciseConfig) {
        mExerciseConfig = breathingExerciseConfig;
    }

    public void setNextButtonText(String nextText) {
        mNextButton.setText(nextText);
    }

    public void setOnNextClickListener(OnClickListener onClickListenerNext) {
        mNextButton.setOnClickListener(onClickListenerNext);
    }

    /**
     * setupVideoData runs first so the download state is reset before anything else.
     * setupBreathingExercise reads the exercise config, so setBreathingExerciseConfig must be
     * called before this when the data uses the breathing overlay.
     */
    public void setVideoData(MeditationVideoData data) {
        mVideoData = data;

        setupVideoData();
        setupAudioData();
        setupOverlayMessage();
        setupDuration();
        setupBreathingExercise();
        setupControls();
    }

    /**
     * When the data has no timer, any running countdown is cancelled and both timer views are
     * hidden.
     */
    public void setupDuration() {
        if (mVideoData.isUseTimer()) {
            setupTimer(mVideoData.getTimerMinutes());
        } else {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerButton.setVisibility(View.INVISIBLE);
            mTimerDetails.setVisibility(View.GONE);
        }
    }

    /**
     * If the clip is not prepared yet, start has no visible effect, and the prepared listener
     * starts it later because mIsStarted is now true.
     */
    public void startVideo() {
        mIsStarted = true;

        if (mAudioPlayerLoop != null) {
            mAudioPlayerLoop.start();
        }

        if (mVideoView != null) {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.start();
        }
    }

    /**
     * Animation listeners are removed before cancelling so no end callback schedules another
     * phase. The listeners are not reattached, so the breathing cycle comes back only when
     * setVideoData rebuilds the animations.
     */
    public void stopVideo() {
        mVideoView.suspend();
        mVideoView.setVisibility(View.GONE);

        if (mAudioPlayerLoop != null) {
            mAudioPlayerLoop.stop();
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (mBreathInAnimation != null) {
            mBreathInAnimation.setAnimationListener(null);
            mBreathInAnimation.cancel();
        }

        if (mBreathOutAnimation != null) {
            mBreathOutAnimation.setAnimationListener(null);
            mBreathOutAnimation.cancel();
        }

        if (mCircleTextFadeAnimation != null) {
            mCircleTextFadeAnimation.setAnimationListener(null);
            mCircleTextFadeAnimation.cancel();
        }

        mCircleWithText.setVisibility(View.INVISIBLE);

        mIsStarted = false;
    }

    /**
     * Interpolates the circle radius linearly; from 309 to 444 at interpolatedTime 0.5 the radius
     * is 309 + 0.5 * 135 = 376.5.
     */
    private class CircleAnimation extends Animation {
        private CircleWithTextView mView;
        private float mStartSize;
        private float mSizeDiff;

        private float mLastSize;

        public CircleAnimation(float startSize, float endSize, CircleWithTextView view) {
            mStartSize = startSize;
            mSizeDiff = endSize - startSize;

            mView = view;
            // Seeded with the view's layout height so the first frame invalidates only if the
            // radius differs from that value.
            mLastSize = view.getLayoutParams().height;
        }

        private float getSizeForTime(float interpolatedTime) {
            return mStartSize + interpolatedTime * mSizeDiff;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            float newSize = getSizeForTime(interpolatedTime);

            if(newSize != mLastSize) {
                mView.setCircleRadius(newSize);
                mView.invalidate();
                mLastSize = newSize;
            }
        }
    }

    /**
     * Interpolates the label alpha linearly and truncates; from 127 to 0 at time 0.5 the value is
     * (int) 63.5 = 63. The view is redrawn only when the integer alpha changes.
     */
    private class CircleTextAlphaAnimation extends Animation {
        private CircleWithTextView mView;
        private int mStartAlpha;
        private int mAlphaDiff;

        private int mLastAlpha;

        public CircleTextAlphaAnimation(int startAlpha, int endAlpha, CircleWithTextView view) {
            mStartAlpha = startAlpha;
            mAlphaDiff = endAlpha - startAlpha;

            mLastAlpha = view.getTextColorAlpha();
            mView = view;
        }

        private int getAlphaForTime(float interpolatedTime) {
            return (int) (mStartAlpha + interpolatedTime * mAlphaDiff);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            int newAlpha = getAlphaForTime(interpolatedTime);

            if(newAlpha != mLastAlpha) {
                mView.setTextColorAlpha(newAlpha);
                mView.invalidate();
                mLastAlpha = newAlpha;
            }
        }
    }

    /**
     * Counts down timerMinutes minutes in milliseconds with a tick every second, and updates the
     * remaining-time label on each tick.
     */
    private class MeditationCountDownTimer extends CountDownTimer {

        public MeditationCountDownTimer(int timerMinutes) {
            super(timerMinutes * 60 * 1000, 1000);
        }

        /**
         * Rounds to whole seconds and splits them into minutes and seconds; 90400 ms becomes 90 s
         * and is shown as "1:30".
         */
        private String getTimeRemainingString(long millisRemaining) {
            long secondsRemainingRaw = Math.round((float) millisRemaining / 1000);

            int minutesPart = ((int) secondsRemainingRaw) / 60;
            int secondsPart = (int) (secondsRemainingRaw - 60 * minutesPart);

            String secondsRemaining = String.format("%01d:%02d", minutesPart, secondsPart);

            return secondsRemaining;
        }

        /**
         * A new MediaPlayer is created for each alert, and MediaPlayer.create returns null if the
         * resource cannot be prepared, so the sound is simply skipped in that case.
         */
        private void playAlertSound() {
            MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), R.raw.alert_1);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        /**
         * When the countdown ends, the details panel and timer button are hidden and the next
         * button is shown again, and the alert sound plays.
         */
        @Override
        public void onFinish() {
            mTimerDetails.setVisibility(View.GONE);
            mTimerButton.setVisibility(View.INVISIBLE);

            mNextButton.setVisibility(View.VISIBLE);

            playAlertSound();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks are ignored while the view is detached, so the label is only updated while it
            // is on screen.
            if (!isAttachedToWindow()) {
                return;
            }

            mTimeRemaining.setText(
                    getResources().getString(R.string.time_remaining, getTimeRemainingString(millisUntilFinished)));
        }
    }

    /**
     * An errorResId of 0 means success, and only then is the downloaded file handed to playAudio,
     * which replaces any current loop.
     */
    private class AudioDownloadAsyncTask extends FileDownloadAsyncTask {

        public AudioDownloadAsyncTask(String url, File downloadFile) {
            super(url, downloadFile);
        }

        @Override
        protected void onPostExecute(Integer errorResId) {
            super.onPostExecute(errorResId);

            if (errorResId == 0) {
                playAudio(Uri.fromFile(getDownloadFile()));
            }
        }
    }

    /**
     * Runs the success runnable from onPostExecute, on the main thread, and only when errorResId
     * is 0, so a failed download never changes the VideoView source.
     */
    private class VideoFileDownloader extends FileDownloadAsyncTask {

        private Runnable mOnSuccessRunnable;

        public VideoFileDownloader(String url, File downloadFile, Runnable onSuccessRunnable) {
            super(url, downloadFile);

            mOnSuccessRunnable = onSuccessRunnable;
        }

        @Override
        protected void onPostExecute(Integer errorResId) {
            super.onPostExecute(errorResId);

            if (errorResId == 0 && mOnSuccessRunnable != null) {
                mOnSuccessRunnable.run();
            }
        }
    }

}
