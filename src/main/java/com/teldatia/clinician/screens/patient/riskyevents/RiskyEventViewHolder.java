/*
 * Turns one risky event into the date line, name and detail text for a list row built on the
 * shared ItemViewHolder base. The date and details depend on whether the event has been reviewed.
 * A reviewed event shows a time relative to now, plus its follow-up answers. An unreviewed event
 * shows a day and clock time, plus only its planning fields.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse.RiskyEvent;
import com.teldatia.clinician.util.scheduledreviewed.ItemViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.pretty.time.PrettyTime;

public class RiskyEventViewHolder extends ItemViewHolder<RiskyEventsResponse.RiskyEvent> {

    RiskyEventViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected String getDateString(RiskyEvent riskyEvent) {
        DateFormat timeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());
        PrettyTime prettyTime = new PrettyTime(new Date());

        if (riskyEvent.hasBeenReviewed) {
            return prettyTime.format(riskyEvent.getScheduledActivityDate());
        } else if (riskyEvent.scheduleSpecificDateTime != null) {
            Date eventDateTime = riskyEvent.getScheduledActivityDate();
            String timeString = timeFormat.format(eventDateTime);
            return String.format("%s, %s",
                    DateHelper.prettyDayOrFormat(getContext(), eventDateTime, "M/d/yy"),
                    timeString);
        }

        // An unreviewed event without a specific time gets an empty date line.
        return "";
    }

    @Override
    protected SpannableStringBuilder getDetails(RiskyEvent riskyEvent) {
        SpannableStringBuilder details = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(riskyEvent.triggersAndUrges)) {
            details = addDetailSection(details,
                    getString(R.string.expected_triggers_and_or_urges),
                    riskyEvent.triggersAndUrges);
        }

        if (riskyEvent.howRisky1to10 != null) {
            details = addDetailSection(details,
                    getString(R.string.how_risky_1_to_10),
                    String.valueOf(riskyEvent.howRisky1to10));
        }

        if (!TextUtils.isEmpty(riskyEvent.copingPlan)) {
            details = addDetailSection(details,
                    getString(R.string.coping_plan),
                    riskyEvent.copingPlan);
        }

        if (!TextUtils.isEmpty(riskyEvent.backupPlan)) {
            details = addDetailSection(details,
                    getString(R.string.backup_plan),
                    riskyEvent.backupPlan);
        }

        if (riskyEvent.hasBeenReviewed) {
            // The question label is chosen by whether the event is an activity or a situation.
            int didEventHappenStringId = riskyEvent.isActivity() ?
                    R.string.did_activity_happen : R.string.did_situation_happen;
            // A null didEventHappen is shown as No, the same as false, so every reviewed event
            // gets this section.
            details = addDetailSection(details, getString(didEventHappenStringId),
                    getString(riskyEvent.didEventHappen != null && riskyEvent.didEventHappen ?
                            R.string.yes : R.string.no));

            if (riskyEvent.howRiskyWasEvent1to10 != null) {
                details = addDetailSection(details,
                        getString(R.string.how_risky_was_event_1_to_10),
                        String.valueOf(riskyEvent.howRiskyWasEvent1to10));
            }

            if (riskyEvent.howWellCoped1to10 != null) {
                details = addDetailSection(details,
                        getString(R.string.how_well_coped_1_to_10),
                        String.valueOf(riskyEvent.howWellCoped1to10));
            }

            if (!TextUtils.isEmpty(riskyEvent.thoughts)) {
                details = addDetailSection(details,
                        getString(R.string.thoughts),
                        riskyEvent.thoughts);
            }
        }

        return removeFinalEndls(details);
    }

    @Override
    protected String getName(RiskyEvent riskyEvent) {
        return riskyEvent.eventName;
    }

}
