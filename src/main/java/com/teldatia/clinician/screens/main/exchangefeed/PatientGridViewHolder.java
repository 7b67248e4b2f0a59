/*
 * Wraps one patient-day grid item for a RecyclerView. create inflates the layout and sets up
 * tap-to-toggle with an analytics event, and setData passes a patient, that patient's day grid and
 * a comment controller to the grid layout to draw.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.util.analytics.RRAnalytics;

/**
 * Displays a single patient's up to 7 meals for a particular day in a grid, as well as all
 * comments associated with that patient on that day. Tapping the grid toggles it expanded.
 */
public class PatientGridViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ExchangePatientDayGridLayout mLayout;

    public PatientGridViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;
        // Keeps the grid layout found by id, so setData does not look it up on every bind.
        mLayout = itemView.findViewById(R.id.grid_layout);
    }

    public static PatientGridViewHolder create(Context context, ViewGroup parent) {
        View layout = LayoutInflater.from(context).inflate(
                R.layout.list_item_exchange_patient_day_grid, parent, false);

        ExchangePatientDayGridLayout gridLayout = layout.findViewById(R.id.grid_layout);
        gridLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               ExchangePatientDayGridLayout gridLayout = (ExchangePatientDayGridLayout)view;
               // The tap flips the expanded state first, so the event label reports the new state:
               // ExpandEntry after expanding and CollapseEntry after collapsing.
               gridLayout.toggleExpanded();

               // log for Analytics
               RRAnalytics.event(
                       "ExchangeFeed",
                       "Toggled",
                       gridLayout.isExpanded() ? "ExpandEntry" : "CollapseEntry",
                       "YOUR_ACCESS_TOKEN");
           }
        });

        PatientGridViewHolder holder = new PatientGridViewHolder(context, layout);
        return holder;
    }

    public void setData(Patient patient, ModelExchangeFeed.ModelExchangePatientDayGrid patientDayGrid, ExchangesFeed.CommentController commentController) {
        mLayout.setPatientDayGrid(patient, patientDayGrid, commentController);
    }
}
