/*
 * Base row holder for an event: bind fills the name, date and details views from three abstract
 * getters that subclasses supply for their event type. Subclasses build the details by calling
 * addDetailSection once per section, which appends a bold title, indented content and a blank
 * line. They then call removeFinalEndls to drop the trailing blank line. The context is kept so
 * subclasses can look up string resources.
 */
package com.teldatia.clinician.util.scheduledreviewed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.teldatia.clinician.R;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

/**
 * A views holder for a upcoming, reviewable, reviewed event.
 */
public abstract class ItemViewHolder<EVENT> extends ViewHolderWithClickListeners {
  private Context mContext;
  private TextView eventNameText;
  private TextView dateText;
  private TextView detailsText;

  protected ItemViewHolder(Context context, View itemView) {
    super(itemView);
    mContext = context;
    // Looked up once; the item layout must contain all three ids, or the fields are null and bind
    // throws.
    eventNameText = itemView.findViewById(R.id.event_name);
    dateText = itemView.findViewById(R.id.date_text);
    detailsText = itemView.findViewById(R.id.details);
  }

  protected abstract String getName(EVENT event);

  protected abstract String getDateString(EVENT event);

  protected abstract SpannableStringBuilder getDetails(EVENT event);

  public void bind(EVENT event) {
    eventNameText.setText(getName(event));
    dateText.setText(getDateString(event));
    detailsText.setText(getDetails(event));
  }

  protected StyleSpan getBoldStyleSpan() {
    // A new span on each call, because attaching the same span object again would move it off the
    // earlier title.
    return new StyleSpan(Typeface.BOLD);
  }

  protected Context getContext() {
    return mContext;
  }

  protected String getString(@StringRes int resId) {
    return getContext().getString(resId);
  }

  protected SpannableStringBuilder addDetailSection(SpannableStringBuilder details, String title, String content) {
    // For example, title "Dose" and content "2 mg" append "Dose\n  2 mg\n\n" with only "Dose" in
    // bold.
    return details.append(title, getBoldStyleSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("\n")
            .append("  ")
            .append(content)
            .append("\n\n");
  }

  /**
   * Remove the endl at the end of the detail list
   *
   * @param builder the detail builder
   * @return the detail builder with its last 2 characters removed
   */
  protected SpannableStringBuilder removeFinalEndls(SpannableStringBuilder builder) {
    // Expected to strip the "\n\n" left by the last addDetailSection, so "Dose\n  2 mg\n\n"
    // becomes "Dose\n  2 mg". A builder shorter than two characters is returned unchanged.
    if (builder.length() >= 2) {
      return builder.replace(builder.length() - 2, builder.length(), "");
    } else {
      return builder;
    }
  }
}
