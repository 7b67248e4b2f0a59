/*
 * Models one day's schedule as JSON-bound activities, each with a four-digit HHmm start string,
 * and groups them into time slots for display. dayScheduleSlots builds a list ordered by start
 * string, optionally seeded with hourly marker slots, and puts each activity into the slot with
 * the same time or into a new slot at its sorted position. Slots and activities format their times
 * the same way. toJSON and fromJSON delegate to SAMapper.
 */
package com.teldatia.clinician.jsonmapped.dailyschedule;

import android.content.Context;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.SAMapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

public class DailySchedule {

    /**
     * Must be non-null before dayScheduleSlots is called, because that method iterates it
     * directly.
     */
    @JsonProperty("scheduled_activities")
    public ArrayList<DayScheduleActivity> scheduledActivities;

    public static DailySchedule fromJSON(String json) {
        SAMapper<DailySchedule> mapper = new SAMapper<DailySchedule>();
        return mapper.fromJSON(json, DailySchedule.class);
    }

    /**
     * Returns slots sorted by start string. Activities that share a start string share a slot, in
     * the order they appear in scheduledActivities. Plain String comparison gives time order only
     * because every start is a fixed-width four-digit HHmm, so "0730" sorts before "1015".
     */
    public ArrayList<DayScheduleSlot> dayScheduleSlots(boolean shouldIncludeDefaultHourMarkers) {
        ArrayList<DayScheduleSlot> slots = new ArrayList<DayScheduleSlot>();

        if (shouldIncludeDefaultHourMarkers) {
            // Seeds 19 empty markers from "0600" to "2400". Earlier hours get a slot only when an
            // activity needs one.
            for (long hour = 6 ; hour <= 24 ; hour += 1) {
                DayScheduleSlot slot = new DayScheduleSlot();
                slot.startTimeHHmm = String.format(Locale.US, "%02d%02d", hour, 0);
                slots.add(slot);
            }
        }

        for (DayScheduleActivity activity : this.scheduledActivities) {
            
            // Only reached when no markers were seeded; the first activity opens the list.
            if (slots.isEmpty()) {
                // first one
                DayScheduleSlot slot = new DayScheduleSlot();
                slot.startTimeHHmm = activity.startTimeHHmm;
                slot.addScheduledActivity(activity);
                slots.add(slot);
            }
            else {
                int slotIdx = 0;
                // The list is changed inside this for-each loop, so every branch that adds must
                // break at once, or the iterator would throw ConcurrentModificationException on
                // its next step.
                for (DayScheduleSlot slot : slots) {
                    if (activity.startTimeHHmm.equals(slot.startTimeHHmm)) {
                        // same time slot as previous so far, just add this
                        slot.addScheduledActivity(activity);
                        break;
                    }
                    else if (activity.startTimeHHmm.compareTo(slot.startTimeHHmm) < 0) {
                        // earlier than this slot,
                        // create new slot at this index
                        // and break

                        DayScheduleSlot newSlot = new DayScheduleSlot();
                        newSlot.startTimeHHmm = activity.startTimeHHmm;
                        newSlot.addScheduledActivity(activity);
                        // Inserting at slotIdx puts the new slot before the first later one. With
                        // markers, "0730" passes "0600" and "0700", is less than "0800" at index
                        // 2, and is inserted there.
                        slots.add(slotIdx, newSlot); // insert the new thing here
                        break;
                    }
                    else if (slotIdx == slots.size() - 1) {
                        // later than the last, add a new last

                        DayScheduleSlot newSlot = new DayScheduleSlot();
                        newSlot.startTimeHHmm = activity.startTimeHHmm;
                        newSlot.addScheduledActivity(activity);
                        // Reached when the activity is later than every slot: with a single "0900"
                        // slot, "1100" is appended after it.
                        slots.add(newSlot); // add at end
                        break;
                    }
                    slotIdx += 1;
                }
            }
        }

        return slots;
    }

    public String toJSON() {
        SAMapper<DailySchedule> mapper = new SAMapper<DailySchedule>();
        return mapper.toJSON(this);
    }

    public static class DayScheduleSlot {
        public ArrayList<DayScheduleActivity> scheduledActivities = new ArrayList<DayScheduleActivity>();
        public String startTimeHHmm;

        public void addScheduledActivity(DayScheduleActivity activity) {
            this.scheduledActivities.add(activity);
        }

        /**
         * Throws NullPointerException if startTimeHHmm is null. "1200" and "2400" are matched as
         * strings before parsing. Any other value is parsed as HHmm and formatted in the default
         * locale's short style, so "1430" shows as 2:30 PM in a US locale, and unparsable text
         * yields "?".
         */
        public String formattedTime(Context context) {
            if (startTimeHHmm.equals("1200")) {
                return context.getString(R.string.noon);
            }

            if (startTimeHHmm.equals("2400")) {
                return context.getString(R.string.midnight);
            }

            // NB: non-localized but fixed string for server
            DateFormat hhMMFormat = new SimpleDateFormat("HHmm");

            try {
                Date date = hhMMFormat.parse(this.startTimeHHmm);
                return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
            } catch (ParseException e) {
                return "?";
            }
        }
    }

    public static class DayScheduleActivity {
        public String name;
        public String note;
        @JsonProperty("start_time_HHmm")
        public String startTimeHHmm; // represent by (e.g.) "0730"

        @JsonProperty("send_push_notification")
        public boolean sendPushNotification;

        public int ref;

        @JsonProperty("is_potenitially_high_risk")
        public boolean isPotentiallyHighRisk;

        @JsonProperty("repeat_type_id")
        public String repeatTypeId;

        @JsonProperty("first_date")
        public String firstDate;

        @JsonProperty("state_for_this_date")
        public String stateForThisDate;

        boolean isPlannedRiskyEvent = false;
        boolean isPlannedEnjoyableActivity = false;

        public static DayScheduleActivity fromJSON(String json) {
            SAMapper<DayScheduleActivity> mapper = new SAMapper<DayScheduleActivity>();
            DayScheduleActivity activity = mapper.fromJSON(json, DayScheduleActivity.class);

            return activity;
        }

        /**
         * Same rules as DayScheduleSlot.formattedTime, applied to this activity's own start
         * string.
         */
        public String formattedTime(Context context) {
            if (startTimeHHmm.equals("1200")) {
                return context.getString(R.string.noon);
            }

            if (startTimeHHmm.equals("2400")) {
                return context.getString(R.string.midnight);
            }

            // NB: non-localized but fixed string for server
            DateFormat hhMMFormat = new SimpleDateFormat("HHmm");

            try {
                Date date = hhMMFormat.parse(this.startTimeHHmm);
                return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
            } catch (ParseException e) {
                return "?";
            }
        }

        public String toJSON() {
            SAMapper<DayScheduleActivity> mapper = new SAMapper<DayScheduleActivity>();
            return mapper.toJSON(this);
        }

        /**
         * True only when the state is exactly "completed"; null or any other state counts as
         * unticked.
         */
        public boolean isTickedForThisDate() {
            return (stateForThisDate != null && stateForThisDate.equals("completed"));
        }
    }
}
