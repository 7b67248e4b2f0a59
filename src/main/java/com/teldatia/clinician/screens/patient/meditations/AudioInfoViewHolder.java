/*
 * Row for one audio track in a selection list: shows the track's text and subtext, plus an icon
 * when the track is selected. The controller owns the selection: tapping the row calls
 * controller.select with this holder, and bind asks controller.isSelected to show or hide the
 * icon, so a recycled holder reflects the current choice. When the subtext is missing or empty it
 * is hidden and the track name gets larger top and bottom padding.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.MeditationAudioInfo;
import com.teldatia.clinician.util.OnSingleClickListener;

public class AudioInfoViewHolder extends RecyclerView.ViewHolder {

    private TextView mTrackName;
    private TextView mTrackInfo;
    private ImageView mAudioIcon;

    /**
     * Null until bind; getAudioInfo exposes it so the controller can tell which track a tapped
     * holder shows.
     */
    private MeditationAudioInfo mAudioInfo;
    private ChooseAudioView.AudioSelectionController mController;

    private int mExtraPadding;
    private int mRegularPadding;

    public AudioInfoViewHolder(View itemView, ChooseAudioView.AudioSelectionController controller, Context context) {
        super(itemView);
        mController = controller;
        mTrackName = (TextView) itemView.findViewById(R.id.track_name);
        mTrackInfo = (TextView) itemView.findViewById(R.id.track_info);
        mAudioIcon = (ImageView) itemView.findViewById(R.id.audio_icon);

        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 10dp gives
        // 15.5, so 15 px, and 16dp gives 24.5, so 24 px.
        float scale = context.getResources().getDisplayMetrics().density;

        // top/bottom padding of trackname depending on subtext visibility:
        mRegularPadding = (int) ((10 * scale) + 0.5f); // converting 10dp into px
        mExtraPadding = (int) ((16 * scale) + 0.5f); // converting 16dp into px

        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mController.select(AudioInfoViewHolder.this);
            }
        });
    }

    public static AudioInfoViewHolder create(Context context, ViewGroup parent, ChooseAudioView.AudioSelectionController controller) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_audio_info, parent, false);
        return new AudioInfoViewHolder(view, controller, context);
    }

    public void bind(MeditationAudioInfo audioInfo) {
        mAudioInfo = audioInfo;
        mTrackName.setText(audioInfo.humanText);
        mTrackInfo.setText(audioInfo.humanSubText);
        int topBottomPadding = mRegularPadding;
        // A null subtext is treated like an empty one, and both hide the subtext line.
        if (audioInfo.humanSubText == null || audioInfo.humanSubText.isEmpty()) {
            mTrackInfo.setVisibility(View.GONE);
            topBottomPadding = mExtraPadding;
        } else {
            mTrackInfo.setVisibility(View.VISIBLE);
        }
        // Only top and bottom padding change; the left and right padding from the layout are kept.
        mTrackName.setPadding(mTrackName.getPaddingLeft(), topBottomPadding, mTrackName.getPaddingRight(), topBottomPadding);
        setSelected(mController.isSelected(audioInfo));
    }

    public MeditationAudioInfo getAudioInfo() {
        return mAudioInfo;
    }

    /**
     * Only toggles the icon and stores no state, so whether the row counts as selected is decided
     * solely by the controller.
     */
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            mAudioIcon.setVisibility(ImageView.VISIBLE);
        } else {
            mAudioIcon.setVisibility(ImageView.GONE);
        }
    }
}
