/*
 * Holds one option row of the referral question list, inflated from list_item_option, and shows
 * its text and selection.
 */
package com.teldatia.clinician.screens.referrals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

public class OptionViewHolder extends RecyclerView.ViewHolder {

    private ImageView mCheckbox;
    private TextView mText;

    public OptionViewHolder(View view) {
        super(view);
        mCheckbox = (ImageView)view.findViewById(R.id.checkbox);
        mText = (TextView)view.findViewById(R.id.text);
    }

    public static OptionViewHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_option, parent, false);
        return new OptionViewHolder(view);
    }

    /**
     * Marks the whole row view as selected, not a single child. The lead preferences click handler
     * toggles the same row view in the same way.
     */
    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }

    public void setText(String text) {
        mText.setText(text);
    }
}
