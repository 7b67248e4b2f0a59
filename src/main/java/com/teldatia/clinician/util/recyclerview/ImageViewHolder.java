/*
 * Shows an image from a URL in a row whose root view is an ImageView, passing the loading and
 * display to Universal Image Loader's shared instance.
 */
package com.teldatia.clinician.util.recyclerview;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public class ImageViewHolder extends ViewHolderWithClickListeners {

    private ImageView mImageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // The row's root view must itself be an ImageView, or this cast throws.
        mImageView = (ImageView) itemView;
    }

    public void bind(String url) {
        ImageLoader.getInstance().displayImage(url, mImageView);
    }
}
