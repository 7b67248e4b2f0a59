/*
 * Holds the two text views of one date header row in the exchange feed list and fills them from a
 * "yyyy-MM-dd" date string through DateUtil.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
	private TextView mDateText;
	private TextView mDaysAgoText;
	private Context mContext;

	public DateHeaderViewHolder(Context context, View itemView) {
		super(itemView);
		mContext = context;
		mDateText = itemView.findViewById(R.id.date_label);
		mDaysAgoText = itemView.findViewById(R.id.days_ago);
	}

	/**
	 * Passing false for attachToRoot leaves the inflated row unattached, because the RecyclerView
	 * adds it to the parent itself.
	 */
	public static DateHeaderViewHolder create(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.list_item_date_header, parent, false);
		return new DateHeaderViewHolder(context, view);
	}

	/**
	 * The days-ago line is blank for today and yesterday, so those rows show only the label.
	 */
	public void setDateString(String dateString) {
		mDateText.setText(DateUtil.getPrettyDate(mContext, dateString));
		mDaysAgoText.setText(DateUtil.getPrettyDaysAgo(mContext, dateString));
	}
}
