/*
 * Binds a labelled seek bar layout whose views are inflated directly into a container the caller
 * supplies, so the binding's root is that container and not a view of its own. inflate adds the
 * layout's views to parent and then binds against parent; bind can also be called on a container
 * that already holds these views. Each of the five required views is looked up once and kept in a
 * final field.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SeekBarLabelTickBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout firstLastLabelsSection;

  @NonNull
  public final SeekBar innerSeekBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView lastLabel;

  private SeekBarLabelTickBinding(@NonNull View rootView, @NonNull TextView firstLabel,
      @NonNull LinearLayout firstLastLabelsSection, @NonNull SeekBar innerSeekBar,
      @NonNull TextView label, @NonNull TextView lastLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.firstLastLabelsSection = firstLastLabelsSection;
    this.innerSeekBar = innerSeekBar;
    this.label = label;
    this.lastLabel = lastLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarLabelTickBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with a clear message;
    // without a parent the views would have nowhere to go and nothing to be bound against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views to parent. The returned
    // view is ignored because bind works on parent.
    inflater.inflate(R.layout.seek_bar_label_tick, parent);
    // Lookups search all of parent's descendants. If parent already holds another view with one of
    // these ids, that view may be the one matched.
    return bind(parent);
  }

  @NonNull
  public static SeekBarLabelTickBinding bind(@NonNull View rootView) {
    int id;
    // If last_label is absent, the first four lookups succeed, id holds the last_label id, and the
    // error names it.
    missingId: {
      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.first_last_labels_section;
      LinearLayout firstLastLabelsSection = ViewBindings.findChildViewById(rootView, id);
      if (firstLastLabelsSection == null) {
        break missingId;
      }

      id = R.id.inner_seek_bar;
      SeekBar innerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (innerSeekBar == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.last_label;
      TextView lastLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastLabel == null) {
        break missingId;
      }

      // rootView here is the container itself, so getRoot() returns the caller's parent.
      return new SeekBarLabelTickBinding(rootView, firstLabel, firstLastLabelsSection, innerSeekBar,
          label, lastLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
