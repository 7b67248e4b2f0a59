/*
 * Lists a patient's enjoyable activities in three groups: upcoming, reviewable and reviewed. The
 * activities come from the fragment arguments and are sorted once in onCreate; the base
 * ScheduledReviewedListFragment displays the groups. Rows use EnjoyableActivityViewHolder, and
 * tapping an upcoming row asks the host to edit it. The buttons request planning or suggestions
 * from the host through EnjoyableEventListener.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.scheduledreviewed.ScheduledReviewedListFragment;

import java.util.ArrayList;
import java.util.List;

public class PlannedEnjoyableListFragment extends ScheduledReviewedListFragment<EnjoyableActivitiesResponse.EnjoyableActivity> {

    private static final String TAG = PlannedEnjoyableListFragment.class.getSimpleName();

    /**
     * Argument keys the host uses when it builds this fragment: the activity list and whether to
     * open on the reviewed list.
     */
    public static final String ENJOYABLE_ACTIVITIES_ARG = "enjoyable_activities";
    public static final String SHOW_REVIEWED_LIST_ARG = "show_reviewed_list";

    private EnjoyableEventListener mEventListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof EnjoyableEventListener) {
            mEventListener = (EnjoyableEventListener) context;
        }
    }

    @Override
    protected EventAdapter<EnjoyableActivitiesResponse.EnjoyableActivity> getAdapter(List<Item<EnjoyableActivitiesResponse.EnjoyableActivity>> items) {
        // Clicks on rows that are not upcoming are ignored, so past activities cannot be edited
        // from here.
        return new EnjoyableActivityAdapter(getContext(), items, new EventAdapter.OnEventClickedListener<EnjoyableActivitiesResponse.EnjoyableActivity>() {
            @Override
            public void onClicked(EnjoyableActivitiesResponse.EnjoyableActivity object) {
                if (mEventListener == null) {
                    return;
                }
                if (object.isUpcoming()) {
                    mEventListener.editActivity(object);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the list argument the loop runs over an empty list and all three groups stay
        // empty.
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities = new ArrayList<>();
        if (getArguments() != null && getArguments().containsKey(ENJOYABLE_ACTIVITIES_ARG)) {
            enjoyableActivities = getArguments().getParcelableArrayList(ENJOYABLE_ACTIVITIES_ARG);
        }

        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> mUpcoming = new ArrayList<>();
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> mReviewable = new ArrayList<>();
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> mReviewed = new ArrayList<>();

        // Reviewed wins over timing, so a reviewed activity never lands in upcoming. Unreviewed
        // activities split by isUpcoming(): future ones are upcoming and the rest are reviewable.
        // Each activity goes into exactly one group, in its original order.
        for (EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity : enjoyableActivities) {
            if (enjoyableActivity.hasBeenReviewed) {
                mReviewed.add(enjoyableActivity);
            } else {
                if (enjoyableActivity.isUpcoming()) {
                    mUpcoming.add(enjoyableActivity);
                } else {
                    mReviewable.add(enjoyableActivity);
                }
            }
        }

        // The groups are passed to the base class before any view exists.
        setUpcoming(mUpcoming);
        setReviewable(mReviewable);
        setReviewed(mReviewed);
    }

    @Override
    protected void setupButton1() {
        binding.button1.setText(R.string.plan_an_enjoyable_activity);
        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.planNewActivity();
                }
            }
        });
    }

    @Override
    protected void setupButton2() {
        // This screen uses only buttons 1 and 3.
        binding.button2.setVisibility(View.GONE);
    }

    @Override
    protected void setupButton3() {
        // Made visible explicitly here, unlike button 2, which is hidden.
        binding.button3.setVisibility(View.VISIBLE);
        binding.button3.setText(R.string.activity_ideas);
        binding.button3.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mEventListener != null) {
                    mEventListener.suggestActivities();
                }
            }
        });
    }

    /**
     * Adapter for the event rows. It inflates list_item_scheduled_event and binds each row through
     * EnjoyableActivityViewHolder.
     */
    private static class EnjoyableActivityAdapter extends EventAdapter<EnjoyableActivitiesResponse.EnjoyableActivity> {

        EnjoyableActivityAdapter(Context context, List<Item<EnjoyableActivitiesResponse.EnjoyableActivity>> items, OnEventClickedListener<EnjoyableActivitiesResponse.EnjoyableActivity> onEventClickedListener) {
            super(context, items, onEventClickedListener);
        }

        @Override
        protected RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup parent) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_scheduled_event, parent, false);
            return new EnjoyableActivityViewHolder(getContext(), v);
        }

        @Override
        protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, EnjoyableActivitiesResponse.EnjoyableActivity object) {
            // The cast relies on createEventViewHolder producing only this holder type.
            EnjoyableActivityViewHolder holder = (EnjoyableActivityViewHolder) viewHolder;
            holder.bind(object);
            // A new single-click listener is set on every bind, so a recycled row always reports
            // the activity it currently shows.
            holder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (getOnEventClickedListener() != null) {
                        getOnEventClickedListener().onClicked(object);
                    }
                }
            });
        }
    }
}
