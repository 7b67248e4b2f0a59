/*
 * Looks up the download progress bar in the inflated activity_shared_document_download_and_view
 * layout and keeps it with the RelativeLayout root. Both inflate overloads end in bind, which
 * confirms the bar exists before the constructor runs, so a returned binding never holds a null
 * view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * View binding for activity_shared_document_download_and_view: the download progress bar.
 */
public final class ActivitySharedDocumentDownloadAndViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivitySharedDocumentDownloadAndViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySharedDocumentDownloadAndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedDocumentDownloadAndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. The view is
    // added by hand below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shared_document_download_and_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedDocumentDownloadAndViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's RelativeLayout root. Any other view type
      // throws ClassCastException.
      return new ActivitySharedDocumentDownloadAndViewBinding((RelativeLayout) rootView,
          progressBar);
    }
    // After the break, id still holds the lookup that failed, here R.id.progressBar, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
