/*
 * Binds one assigned-meditation row: a background image chosen by screen width, video and audio
 * text, a relative "created" time, a view count and a calendar sentence. Tapping the row selects
 * its AnimatableRelativeLayout, which fades the background image from 0.15 to full alpha. It then
 * passes the row data and a dismiss callback to the click listener; when the callback runs, the
 * row is deselected and fades back. Row data is stored in bind, so a recycled holder always
 * reports the row it last showed.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.PackagedMeditation;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.Date;

import org.ocpsoft.pretty.time.PrettyTime;

public class AssignedMeditationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until the first bind; the click handler reads it at click time, so it always refers to
     * the most recently bound row.
     */
    private Meditations.AssignedMeditationRowData mRowData;
    private Context mContext;
    private ImageView mBackgroundImage;
    private TextView mVideoText;
    private TextView mAssignedTimeText;
    private TextView mAudioText;
    private TextView mViewsText;
    private TextView mCalendarText;

    /**
     * Decided once in the constructor from the display width and reused for every bind.
     */
    private boolean useSmallBackgroundImage = false; // default on regular resolution
    private AnimatableRelativeLayout mContainerView;

    /**
     * The image rests faint at this alpha and is animated up to PRESSED_BACKGROUND_ALPHA while the
     * row is selected.
     */
    private static final float DEFAULT_BACKGROUND_ALPHA = 0.15f;
    private static final float PRESSED_BACKGROUND_ALPHA = 1.0f;

    public AssignedMeditationViewHolder(
            Context context, View itemView,
            final Meditations.OnAssignedMeditationClickListener onAssignedMeditationClickListener) {
        super(itemView);
        mContext = context;
        // The list item's root view must be an AnimatableRelativeLayout, since selection
        // animations are driven through it.
        mContainerView = (AnimatableRelativeLayout)itemView;
        mBackgroundImage = (ImageView) itemView.findViewById(R.id.background_image);
        mBackgroundImage.setAlpha(DEFAULT_BACKGROUND_ALPHA);

        mVideoText = (TextView) itemView.findViewById(R.id.video_text);
        mAssignedTimeText = (TextView) itemView.findViewById(R.id.assigned_time);
        mAudioText = (TextView) itemView.findViewById(R.id.audio_text);
        mViewsText = (TextView) itemView.findViewById(R.id.number_of_views);
        mCalendarText = (TextView) itemView.findViewById(R.id.calendar_text);


        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Example: a 720-pixel-wide display uses the 640 image, while a 1080-pixel-wide one uses
        // the 750 image.
        if (metrics.widthPixels < 750) {
            useSmallBackgroundImage = true;
        }

        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mContainerView.setSelected(true);
                // The dismiss callback lets whatever the listener opens undo the selection when it
                // closes.
                onAssignedMeditationClickListener.onClick(mRowData, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mContainerView.setSelected(false);
                    }
                });
            }
        });

        // Both animators change the same image's alpha, in opposite directions, so selecting and
        // deselecting fade the background in and back out.
        mContainerView.setSelectionAnimators(ObjectAnimator.ofFloat(mBackgroundImage, "alpha", DEFAULT_BACKGROUND_ALPHA, PRESSED_BACKGROUND_ALPHA),
                ObjectAnimator.ofFloat(mBackgroundImage, "alpha", PRESSED_BACKGROUND_ALPHA, DEFAULT_BACKGROUND_ALPHA));

    }

    public static AssignedMeditationViewHolder create(Context context, ViewGroup parent,
                                                      Meditations.OnAssignedMeditationClickListener onAssignedMeditationClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_meditation_assigned, parent, false);
        return new AssignedMeditationViewHolder(context, view, onAssignedMeditationClickListener);
    }

    /**
     * Any phrase containing "from now", as produced for a date after the reference, is replaced by
     * the moments-ago string.
     */
    private String fixFuture(String older){
        // Show "moments ago" instead of a time in the future
        if(older.contains("from now"))
            return mContext.getString(R.string.moments_ago);
        return older;
    }

    public void bind(Meditations.AssignedMeditationRowData rowData) {
        mRowData = rowData;

        // Set the background image
        PackagedMeditation packagedMeditation = rowData.getPackagedMediation();
        String imageUrl = (useSmallBackgroundImage ? packagedMeditation.backgroundImageUrl640 :
                packagedMeditation.backgroundImageUrl750);
        ImageLoader.getInstance().displayImage(imageUrl, mBackgroundImage);

        mVideoText.setText(packagedMeditation.videoHumanText);

        // Assigned on.
        final PrettyTime p = new PrettyTime(new Date(0));

        // Calculate the unix date based on seconds ago:
        long millisecondsAgo = packagedMeditation.createdSecondsAgo * -1000L;
        Date dateSentOn = new Date(millisecondsAgo);

        // The replace also shortens plurals, so "2 minutes ago" becomes "2 mins ago".
        final String beautifulSentOn = fixFuture(p.format(dateSentOn)).replace("minute", "min");
        mAssignedTimeText.setText("created " + beautifulSentOn);

        mAudioText.setText(packagedMeditation.audioHumanText);

        // Views on
        String viewsText;
        // A count of zero gets its own sentence; any other count uses the plural resource, with
        // the count passed as both quantity and format argument.
        if (packagedMeditation.patientViewCount == 0) {
            viewsText = mContext.getString(R.string.meditation_no_views_yet);
        } else {
            Resources res = mContext.getResources();
            int count = packagedMeditation.patientViewCount;
            viewsText = res.getQuantityString(R.plurals.meditation_patient_views, count, count);
        }
        mViewsText.setText(viewsText);

        mCalendarText.setText(packagedMeditation.whenSentence);
    }

    /**
     * Only valid when the holder was created with an AppCompatActivity as its context; any other
     * context makes this cast throw.
     */
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) mContext;
    }

}
