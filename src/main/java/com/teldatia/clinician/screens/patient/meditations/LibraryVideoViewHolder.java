/*
 * Shows one meditation library entry as a selectable row in a RecyclerView. The constructor
 * measures the screen width once to choose between the 640 and 750 background image URLs. bind
 * loads that image, sets the caption and asks the controller whether the entry is selected. A tap
 * on the row container hands this holder to the controller's select, which can read the entry back
 * through getLibraryEntry and update the highlight through setSelected.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.MeditationLibraryEntry;
import com.teldatia.clinician.util.OnSingleClickListener;

public class LibraryVideoViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ChooseSceneView.SceneSelectionController mController;
    private RelativeLayout mLayoutContainer;
    private ImageView mBackgroundImage;
    private boolean mUseSmallBackgroundImage = false;
    private TextView mVideoText;
    private View mBlackOverview;
    private View mSelectedBar;

    /**
     * Entry from the most recent bind call, or null before the first one.
     */
    private MeditationLibraryEntry mEntry;

    public LibraryVideoViewHolder(Context context, View itemView, ChooseSceneView.SceneSelectionController controller) {
        super(itemView);
        mContext = context;
        mController = controller;
        mLayoutContainer = itemView.findViewById(R.id.layout_container);
        mBackgroundImage = itemView.findViewById(R.id.background_image);
        mBlackOverview = itemView.findViewById(R.id.black_overview);
        mVideoText = itemView.findViewById(R.id.video_text);
        mSelectedBar = itemView.findViewById(R.id.selected_bar);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Checked once per holder, for example a 720 px wide display sets the flag and bind uses
        // backgroundImageUrl640, while a 1080 px display uses backgroundImageUrl750.
        if (metrics.widthPixels < 750) {
            mUseSmallBackgroundImage = true;
        }
        // The whole container is the click target, and it passes the holder itself rather than the
        // entry, so the controller gets both the entry and the row it must restyle.
        mLayoutContainer.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                mController.select(LibraryVideoViewHolder.this);
            }
        });
    }

    public static LibraryVideoViewHolder create(Context context, ViewGroup parent, ChooseSceneView.SceneSelectionController controller) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds item views to the parent itself; the
        // parent is passed only so the layout params resolve.
        View v = inflater.inflate(R.layout.list_item_library_video_preview, parent, false);
        return new LibraryVideoViewHolder(context, v, controller);
    }

    public void bind(MeditationLibraryEntry entry) {
        mEntry = entry;
        String url;
        if (mUseSmallBackgroundImage) {
            url = entry.backgroundImageUrl640;
        } else {
            url = entry.backgroundImageUrl750;
        }
        ImageLoader.getInstance().displayImage(url, mBackgroundImage);
        mVideoText.setText(entry.videoHumanText);
        // Selection is read back from the controller on every bind because holders are recycled,
        // so a reused row would otherwise keep the previous entry's highlight.
        if (mController.isSelected(mEntry)) {
            setSelected(true);
        } else {
            setSelected(false);
        }
    }

    public MeditationLibraryEntry getLibraryEntry() {
        return mEntry;
    }

    /**
     * Either call leaves exactly one of the two views visible: selected hides the dark overlay and
     * shows the bar, and unselected does the reverse.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            mBlackOverview.setVisibility(View.GONE);
            mSelectedBar.setVisibility(View.VISIBLE);
        } else {
            mBlackOverview.setVisibility(View.VISIBLE);
            mSelectedBar.setVisibility(View.GONE);
        }
    }
}
