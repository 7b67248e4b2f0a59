/*
 * Holds one question row for a RecyclerView. create() inflates list_item_question without
 * attaching it to the parent, and setText() casts the row's root view, so that layout's root must
 * be a TextView.
 */
package com.teldatia.clinician.screens.referrals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

public class QuestionViewHolder extends RecyclerView.ViewHolder {
    public QuestionViewHolder(View itemView) {
        super(itemView);
    }

    public static QuestionViewHolder create(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_question, parent, false);
        return new QuestionViewHolder(itemView);
    }

    public void setText(String text) {
        TextView tv = (TextView) this.itemView;
        tv.setText(text);
    }
}
