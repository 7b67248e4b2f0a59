/*
 * Renders one place to avoid as a list row in one of two modes: an edit mode that shows only the
 * name plus a drag handle for reordering, and a view mode that shows a styled multi-section
 * summary and forwards row clicks. getDetailedText builds the summary by chaining addDetailSection
 * calls for the name and map description, an optional tell-yourself message and the action list,
 * then trims the final separator. All strings are loaded through the Context kept by
 * PlaceViewHolder.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.Distance;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.reorder.ReorderHelper;

public class ListPlaceViewHolder extends PlaceViewHolder {
    private TextView textView;
    private ImageView reorderHandle;

    public ListPlaceViewHolder(Context context, View itemView, ReorderHelper reorderHelper) {
        super(context, itemView);
        textView = itemView.findViewById(R.id.text);
        reorderHandle = itemView.findViewById(R.id.handle);
        // Touches on the handle go to the reorder helper's listener for this holder, so a drag
        // starts from the handle and not from the whole row.
        reorderHandle.setOnTouchListener(reorderHelper.getReorderHandleTouchListener(this));
    }

    private SpannableStringBuilder getDetailedText(PlaceToAvoid item) {
        SpannableStringBuilder detailedText = new SpannableStringBuilder();
        detailedText = addDetailSection(detailedText, item.name, item.mapLocationDescription);
        // The name is the first header appended, so characters 0 to name length are exactly the
        // title; it gets 1.2x size on top of the bold span that addDetailSection already applied.
        detailedText.setSpan(new RelativeSizeSpan(1.2f), 0, item.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The tell-yourself section is left out when the message is null or empty; its header is
        // formatted with the active patient's first name.
        if (!TextUtils.isEmpty(item.tellYourselfMessage)) {
            detailedText = addDetailSection(detailedText, getString(R.string.what_to_tell_yourself_if_near, getPatientName()),
                    item.tellYourselfMessage);
        }

        detailedText = addDetailSection(detailedText, getActionString(item), getActionList(item));
        // Only the last two characters are removed, which is the separator that addDetailSection
        // appended after the action list.
        detailedText = removeFinalEndls(detailedText);

        return detailedText;
    }

    private String getPatientName() {
        return ContextUtil.getApp(getContext()).getActivePatient().displayFirstName(getContext());
    }

    protected SpannableStringBuilder addDetailSection(@NonNull SpannableStringBuilder text, @NonNull String sectionHeader,
                                                      @NonNull String body) {
        // Only the header gets the bold span; the header and the body are each followed by a blank
        // line. The same builder is changed in place and returned, so callers may ignore the
        // return value or reassign it.
        text.append(sectionHeader, getBoldStyleSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\n\n")
                .append(body)
                .append("\n\n");
        return text;
    }

    public void bind(PlaceToAvoid item, boolean useEditUI, View.OnClickListener listener) {
        // Edit mode shows the plain name without styling; view mode shows the full spanned
        // summary.
        textView.setText(useEditUI ? item.name : getDetailedText(item));
        reorderHandle.setVisibility(useEditUI ? View.VISIBLE : View.GONE);

        // In edit mode null is passed, so a listener set by an earlier bind of this holder is not
        // kept.
        if (!useEditUI) {
            setOnClickListener(listener);
        } else {
            setOnClickListener(null);
        }
    }

    @Override
    public void bind(PlaceToAvoid item) {
        // Binding without a mode means view mode with no click listener.
        bind(item, false, null);
    }

    protected String getActionList(PlaceToAvoid item) {
        StringBuilder actions = new StringBuilder();
        for (String action : item.actionIds) {
            // Each action id is mapped to its short label, one dash-prefixed line per action; two
            // ids give "- first\n- second\n", and an empty list gives an empty body.
            actions.append("- ").append(getString(PlacesToAvoidHelper.getShortStringResForActionId(action))).append("\n");
        }
        return actions.toString();
    }

    protected String getActionString(PlaceToAvoid item) {
        // Metric mode shows the stored meters; otherwise the integer part of the meters is
        // converted to yards.
        if (Application.useMetricUnits())
            return getString(R.string.actions_if_within_meters, item.distanceInMeters);
        else
            return getString(R.string.actions_if_within_yards, Distance.metersToYards(item.distanceInMeters.intValue()));
    }

    protected StyleSpan getBoldStyleSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    protected String getString(@StringRes int res) {
        return getContext().getString(res);
    }

    protected SpannableStringBuilder removeFinalEndls(SpannableStringBuilder text) {
        // Requires at least two characters; getDetailedText always has them because every section
        // ends with a blank line.
        int trailingEndl = text.length() - 2;
        return text.replace(trailingEndl, text.length(), "");
    }

    protected String getString(@StringRes int res, Object... args) {
        return getContext().getString(res, args);
    }
}
