/*
 * Looks up a drawable resource by its name, tints it with the theme's primary color, and can
 * shrink it to a target height. A lookup that finds nothing gives null rather than throwing, and
 * getScaledDrawable logs that case.
 */
package com.teldatia.clinician.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.ColorRes;

import com.teldatia.clinician.R;

public class IconHelper {
    private static final String TAG = IconHelper.class.getSimpleName();

    private static Drawable getDrawable(Context context, String key) {
        if (key == null) {
            return null;
        }

        // getIdentifier returns 0 when no drawable has this name, and the next check turns that
        // into null.
        int id = context.getResources().getIdentifier(key, "drawable", context.getPackageName());

        if (id == 0) {
            return null;
        }

        return context.getResources().getDrawable(id);
    }

    static Drawable getPrimaryTintedDrawable(Context context, String key) {
        return getTintedDrawable(context, key, R.color.theme_color_primary);
    }

    public static Drawable getScaledDrawable(Context context, String key, float scaledImageHeight) {
        Drawable drawable = getPrimaryTintedDrawable(context, key);

        if (drawable == null) {
            Log.e(TAG, "Unable to find drawable for: " + key);
            return null;
        }

        float scaleFactor = 1;
        // Scaling only shrinks: a target of 0, or one at least the intrinsic height, keeps the
        // factor at 1. For a 200x100 image and a target of 50, the factor is 0.5 and the bounds
        // become 100x50.
        if (scaledImageHeight != 0 && drawable.getIntrinsicHeight() > scaledImageHeight) {
            scaleFactor = scaledImageHeight / drawable.getIntrinsicHeight();
        }

        int drawableWidth  = (int) (drawable.getIntrinsicWidth() * scaleFactor);
        int drawableHeight = (int) (drawable.getIntrinsicHeight() * scaleFactor);

        drawable.setBounds(0, 0, drawableWidth, drawableHeight);

        return drawable;
    }

    private static Drawable getTintedDrawable(Context context, String key, @ColorRes int colorId)
    {
        Drawable unwrappedDrawable = getDrawable(context, key);
        if (unwrappedDrawable != null) {
            // SRC_IN keeps the image's shape (its alpha) and paints it in the given color.
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(colorId), PorterDuff.Mode.SRC_IN));
        }

        return unwrappedDrawable;
    }
}
