/*
 * Shows up to four meal photo thumbnails inside a LinearLayout, inflating a layout chosen by photo
 * count or a single vertical layout. setMealPhotos is the entry point. It skips lists whose photo
 * ids match the current ones, re-inflates and rebinds the ImageView fields only when the count
 * changes, then loads each photo's bitmap into its slot. Click handlers are attached only while
 * bitmaps are being set, so setOnClickPhotoListener must be called before setMealPhotos for taps
 * to reach it. setLayoutVertically also takes effect only at the next re-inflation.
 */
package com.teldatia.clinician.logs;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MealPhotosView extends LinearLayout {

    private Application mApp;

    public interface OnClickedPhotoListener {
        void onPhotoClicked(MealPhoto previewPhoto);
    }

    public MealPhotosView(Context context) {
        this(context, null);
    }

    /**
     * Vertical mode overrides the count. Otherwise one to three photos get their own layouts, and
     * every other count, including 0 and more than 4, falls to the quad layout.
     */
    @LayoutRes
    private int getLayout() {
        if (mLayoutVertically) {
            return R.layout.meal_photo_vertical;
        } else switch (getNumPhotos()) {
            case 1:
                return R.layout.meal_photo_single;
            case 2:
                return R.layout.meal_photo_double;
            case 3:
                return R.layout.meal_photo_triple;
            default:
                return R.layout.meal_photo_quad;
        }
    }

    public MealPhotosView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MealPhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null list counts as zero photos, so null can be passed to clear the view.
     */
    private int getNumPhotos() {
        return mMealPhotos == null ? 0 : mMealPhotos.size();
    }

    /**
     * Starts empty rather than null, so a first call with an empty list matches in photoListsSame
     * and returns before anything is inflated.
     */
    private List<MealPhoto> mMealPhotos = new ArrayList<>();

    /**
     * Compares only the sizes and each position's rrId. Lists whose photos differ in any other way
     * count as the same and are not redrawn.
     */
    private boolean photoListsSame(List<MealPhoto> list1, List<MealPhoto> list2) {
        if (list1 == null && list2 == null) return true;
        if (list1 == null || list2 == null) return false;
        if (list1.size() != list2.size()) return false;
        for (int i=0; i<list1.size(); i++) {
            MealPhoto mp1 = list1.get(i);
            MealPhoto mp2 = list2.get(i);
            if (mp1.rrId() != mp2.rrId()) return false;
        }
        return true;
    }

    private OnClickedPhotoListener mOnClickPhotoListener;

    /**
     * photoNum is the zero-based slot; a value outside 0 to 3 leaves photo null and the call does
     * nothing.
     */
    private void setMealPhotoBitmap(Bitmap bitmap, int photoNum, final MealPhoto mp) {
        ImageView photo = null;
        switch (photoNum) {
            case 0:
                photo = mMealPhoto1;
                break;
            case 1:
                photo = mMealPhoto2;
                break;
            case 2:
                photo = mMealPhoto3;
                break;
            case 3:
                photo = mMealPhoto4;
                break;
        }
        if (photo != null) {
            photo.setImageBitmap(bitmap);
            if (mOnClickPhotoListener != null) {
                // The handler reads mOnClickPhotoListener when tapped and passes the MealPhoto
                // captured for this slot.
                photo.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        mOnClickPhotoListener.onPhotoClicked(mp);
                    }
                });
            }
        }
    }

    private ImageView mMealPhoto1;
    private ImageView mMealPhoto2;
    private ImageView mMealPhoto3;
    private ImageView mMealPhoto4;

    /**
     * Runs right after inflation so findViewById sees the new layout's ids. With three photos, for
     * example, it enters at case 3 and binds and shows slots 3, 2 and 1 only.
     */
    private void setupMealPhotoViews() {
        // Falls through on purpose: each count also shows all lower-numbered photos.
        switch (Math.min(getNumPhotos(), 4)) {
            // A count of 0 matches no case, leaving the photo fields unset; counts above 4 bind four.
            case 4:
                mMealPhoto4 = (ImageView)findViewById(R.id.meal_photo_4);
                mMealPhoto4.setVisibility(VISIBLE);
            case 3:
                mMealPhoto3 = (ImageView)findViewById(R.id.meal_photo_3);
                mMealPhoto3.setVisibility(VISIBLE);
            case 2:
                mMealPhoto2 = (ImageView)findViewById(R.id.meal_photo_2);
                mMealPhoto2.setVisibility(VISIBLE);
            case 1:
                mMealPhoto1 = (ImageView)findViewById(R.id.meal_photo_1);
                mMealPhoto1.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Looks up the Application from this view's context on the first call and caches it for later
     * calls.
     */
    public Application getApp() {
        if (mApp == null) mApp = ContextUtil.getApp(getContext());
        return mApp;
    }

    /**
     * Read only by getLayout, so setting it after photos are shown changes nothing until the photo
     * count changes.
     */
    private boolean mLayoutVertically = false;

    public void setLayoutVertically() {
        mLayoutVertically = true;
    }

    public void setMealPhotos(List<MealPhoto> mealPhotos) {
        // Returning early on matching ids means repeated calls with the same photos neither
        // re-inflate nor reload bitmaps.
        if (photoListsSame(mMealPhotos, mealPhotos)) return;
        int oldNumPhotos = getNumPhotos();
        mMealPhotos = mealPhotos;
        // Re-inflates only when the count changes: removeAllViews drops the old layout, inflate
        // attaches the layout for the new count to this view, and setupMealPhotoViews rebinds the
        // slots. Going from 2 to 3 photos swaps the double layout for the triple one, while 2
        // photos with new ids keep their views and only reload bitmaps.
        if (oldNumPhotos != getNumPhotos()) {
            removeAllViews();
            LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
            setupMealPhotoViews();
        }
        // A null list is treated as zero photos, as in getNumPhotos.
        for (int i=0; i<getNumPhotos(); i++) {
            // Slot index matches list position, so the first photo goes into meal_photo_1.
            MealPhoto mp = mMealPhotos.get(i);
            setMealPhotoBitmap(mp.imageBitmap(getContext()), i, mp);
        }
    }

    /**
     * Affects only slots whose bitmaps are set after this call.
     */
    public void setOnClickPhotoListener(OnClickedPhotoListener onClickPhotoListener) {
        mOnClickPhotoListener = onClickPhotoListener;
    }
}
