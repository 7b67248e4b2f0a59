/*
 * Shows a patient's risky events in the shared scheduled/reviewed list, split into upcoming,
 * reviewable and reviewed groups. onCreate reads the events from the fragment arguments and sorts
 * them into the three setters. The adapter renders each event with RiskyEventViewHolder. Row
 * clicks and the two add buttons are forwarded to the hosting context if it implements
 * RiskyEventListener, which onAttach captures; otherwise they do nothing.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse.RiskyEvent;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.scheduledreviewed.ScheduledReviewedListFragment;

import java.util.ArrayList;
import java.util.List;

public class RiskyEventsListFragment
        extends ScheduledReviewedListFragment<RiskyEventsResponse.RiskyEvent> {

    /**
     * Argument key under which callers put a parcelable ArrayList of RiskyEvent.
     */
    public final static String RISKY_EVENTS_ARG = "risky_events";
    private final static String TAG = RiskyEventsListFragment.class.getSimpleName();

    /**
     * Host callback set in onAttach. It stays null when the host does not implement
     * RiskyEventListener, so every use checks for null first.
     */
    private RiskyEventListener mEventListener;

    @Override
    protected EventAdapter<RiskyEvent> getAdapter(List<Item<RiskyEvent>> items) {
        return new RiskyEventsAdapter(
                getContext(),
                items,
                new EventAdapter.OnEventClickedListener<RiskyEvent>() {
                    @Override
                    public void onClicked(RiskyEvent riskyEvent) {
                        if (mEventListener == null) {
                            return;
                        }

                        if (riskyEvent.isUpcoming()) {
                            mEventListener.editEvent(riskyEvent);
                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof RiskyEventListener) {
            mEventListener = (RiskyEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<RiskyEvent> riskyEvents = new ArrayList<>();
        // Missing arguments, a missing key or a null list all end as an empty list, so the loop
        // and the three setters always receive non-null lists.
        if (getArguments() != null && getArguments().containsKey(RISKY_EVENTS_ARG)) {
            riskyEvents = getArguments().getParcelableArrayList(RISKY_EVENTS_ARG);
            if (riskyEvents == null) {
                riskyEvents = new ArrayList<>();
            }
        }

        ArrayList<RiskyEvent> upcoming = new ArrayList<>();
        ArrayList<RiskyEvent> reviewable = new ArrayList<>();
        ArrayList<RiskyEvent> reviewed = new ArrayList<>();

        // Reviewed status is checked first, so a reviewed event lands in reviewed even if it is
        // still upcoming. Any unreviewed event that is not upcoming is treated as reviewable.
        for (RiskyEvent riskyEvent : riskyEvents) {
            if (riskyEvent.hasBeenReviewed) {
                reviewed.add(riskyEvent);
            } else if (riskyEvent.isUpcoming()){
                upcoming.add(riskyEvent);
            } else {
                reviewable.add(riskyEvent);
            }
        }

        setUpcoming(upcoming);
        setReviewable(reviewable);
        setReviewed(reviewed);
    }

    @Override
    protected void setupButton1() {
        binding.button1.setText(R.string.add_upcoming_risky_activity);
        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.addUpcomingRiskyActivity();
                }
            }
        });
    }

    @Override
    protected void setupButton2() {
        binding.button2.setText(R.string.add_upcoming_risky_situation);
        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.addUpcomingRiskySituation();
                }
            }
        });
    }

    @Override
    protected void setupButton3() {
        // Only two add actions exist for risky events, so the third button is hidden.
        binding.button3.setVisibility(View.GONE);
    }

    /**
     * Static, so it holds no reference to the fragment. Clicks reach back only through the
     * listener passed to the constructor.
     */
    private static class RiskyEventsAdapter
            extends EventAdapter<RiskyEvent> {

        RiskyEventsAdapter(Context context, List<Item<RiskyEvent>> riskyEvents,
                           OnEventClickedListener<RiskyEvent> onEventClickedListener) {
            super(context, riskyEvents, onEventClickedListener);
        }

        @Override
        protected RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_scheduled_event, parent, false);
            return new RiskyEventViewHolder(getContext(), view);
        }

        @Override
        protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, final RiskyEvent riskyEvent) {
            RiskyEventViewHolder riskyEventViewHolder = (RiskyEventViewHolder) viewHolder;
            riskyEventViewHolder.bind(riskyEvent);
            // The click listener is looked up at click time rather than captured, so a null
            // listener simply drops the click.
            riskyEventViewHolder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (getOnEventClickedListener() != null) {
                        getOnEventClickedListener().onClicked(riskyEvent);
                    }
                }
            });
        }
    }
}
