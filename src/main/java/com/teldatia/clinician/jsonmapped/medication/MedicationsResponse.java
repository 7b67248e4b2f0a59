/*
 * Maps a medication list and a reminders switch from JSON; each medication carries a schedule
 * whose type string decides which fields of its definition are used. Medication, Schedule and
 * ScheduleDefinition are Parcelable, and each writes its fields in a fixed order that its Parcel
 * constructor reads back, with Medication nesting Schedule and Schedule nesting
 * ScheduleDefinition. nextReminderString turns a schedule into a reminder label. It picks the next
 * time of day, and for weekly schedules a day offset, using static helpers that parse four-digit
 * HHmm strings through shared formatters, then builds the text from string resources.
 */
package com.teldatia.clinician.jsonmapped.medication;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.util.MathUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

public class MedicationsResponse {

    public ArrayList<Medication> medications;

    @JsonProperty("reminders_enabled")
    public Boolean remindersEnabled;

    @SuppressWarnings("WeakerAccess")
    public static class Medication implements Parcelable {

        public String id;

        @JsonProperty("medication_name")
        public String medicationName;

        @JsonProperty("dosage_type")
        public String dosageType;

        /**
         * Boxed so it can be null; the parcel code writes a presence byte before it.
         */
        @JsonProperty("dosage_quantity")
        public Integer dosageQuantity;

        public Schedule schedule;

        @JsonProperty("dosage_string")
        public String dosageString;

        public Medication() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the same order the Parcel constructor reads them, so adding or
            // moving one means changing both.
            dest.writeString(id);
            dest.writeString(medicationName);
            dest.writeString(dosageType);
            // Parcel has no null int, so a byte of 0 or 1 marks whether an int follows.
            if (dosageQuantity == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(dosageQuantity);
            }
            dest.writeParcelable(schedule, flags);
            dest.writeString(dosageString);
        }

        @SuppressWarnings("WeakerAccess")
        protected Medication(Parcel in) {
            id = in.readString();
            medicationName = in.readString();
            dosageType = in.readString();
            // A 0 byte means writeToParcel wrote no int, so none is read and the stream stays
            // aligned for the next field.
            if (in.readByte() == 0) {
                dosageQuantity = null;
            } else {
                dosageQuantity = in.readInt();
            }
            // The Schedule class loader is passed so the nested Parcelable can be rebuilt on read.
            schedule = in.readParcelable(Schedule.class.getClassLoader());
            dosageString = in.readString();
        }

        public static final Parcelable.Creator<Medication> CREATOR = new Parcelable.Creator<Medication>() {
            @Override
            public Medication createFromParcel(Parcel source) {
                return new Medication(source);
            }

            @Override
            public Medication[] newArray(int size) {
                return new Medication[size];
            }
        };

        /**
         * Shared time formatters: HHmm parses four-digit strings such as "0930", HH and mm pull
         * out the hour and minute, and h:mm a prints a 12-hour label.
         */
        private static final SimpleDateFormat formatterHHmm = new SimpleDateFormat("HHmm", Locale.getDefault());
        private static final SimpleDateFormat formatterHH = new SimpleDateFormat("HH", Locale.getDefault());
        private static final SimpleDateFormat formattermm = new SimpleDateFormat("mm", Locale.getDefault());
        private static final SimpleDateFormat formatterHHmma = new SimpleDateFormat("h:mm a", Locale.getDefault());

        // reminders:

        static String addIntervalHours(String timeHHmm, int intervalHrs) {
            // Adds whole hours to an HHmm time and wraps past midnight while keeping the minutes,
            // so "2230" plus 3 gives 25 % 24 = 1, or "0130". If the input does not parse, hour and
            // minute stay 0, and the result is the interval alone, such as "0300".
            int hour = 0;
            int min = 0;
            try {
                Date curDate = Medication.formatterHHmm.parse(timeHHmm);
                hour = Integer.valueOf(Medication.formatterHH.format(curDate));
                min = Integer.valueOf(Medication.formattermm.format(curDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            hour = (hour + intervalHrs) % 24;

            return String.format(Locale.getDefault(), "%02d%02d", hour, min);
        }

        /**
         * True only when the first HHmm time is strictly earlier in the day than the second,
         * comparing hours first and then minutes. "0800" against "0800" gives false, and a parse
         * failure in either input also gives false.
         */
        static boolean compare(String timeHHmmFirst, String timeHHmmSecond) {
            int hourFirst = 0;
            int minFirst = 0;
            int hourSecond = 0;
            int minSecond = 0;
            try {
                Date dateFirst = Medication.formatterHHmm.parse(timeHHmmFirst);
                hourFirst = Integer.valueOf(Medication.formatterHH.format(dateFirst));
                minFirst = Integer.valueOf(Medication.formattermm.format(dateFirst));
                Date dateSecond = Medication.formatterHHmm.parse(timeHHmmSecond);
                hourSecond = Integer.valueOf(Medication.formatterHH.format(dateSecond));
                minSecond = Integer.valueOf(Medication.formattermm.format(dateSecond));
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            if (hourFirst < hourSecond) {
                return true;
            }
            return (hourFirst == hourSecond) && (minFirst < minSecond);
        }

        /**
         * Adds dowFromNow days to today's date and labels the result: offsets 0 and 1 give the
         * today and tomorrow strings, and any other offset gives the full weekday name, so 5 from
         * a Wednesday gives "Monday".
         */
        static String getFormattedDOW(Context mContext, Integer dowFromNow) {
            Calendar nextDate = Calendar.getInstance(Locale.getDefault());
            nextDate.add(Calendar.DATE, dowFromNow);

            if (DateHelper.isToday(nextDate)) {
                return mContext.getString(R.string.today);
            }
            if (DateHelper.isTomorrow(nextDate)) {
                return mContext.getString(R.string.tomorrow);
            }

            SimpleDateFormat format1 = new SimpleDateFormat("EEEE", Locale.getDefault());
            return format1.format(nextDate.getTime());
        }

        static String getFormattedReminder(Context mContext, String timeHHmm) {
            return getFormattedReminder(mContext, timeHHmm, null);
        }

        /**
         * With no day offset the label holds only the time; with one it also holds the day text
         * from getFormattedDOW.
         */
        static String getFormattedReminder(Context mContext, String timeHHmm, Integer dayFromNow) {
            if (dayFromNow == null) {
                return mContext.getString(R.string.reminder_at_x_time, Medication.getFormattedTime(timeHHmm));
            }
            return mContext.getString(R.string.reminder_at_x_time_day, Medication.getFormattedTime(timeHHmm), getFormattedDOW(mContext, dayFromNow));
        }

        /**
         * Turns "1430" into "2:30 PM" in an English locale; an unparseable input yields an empty
         * string.
         */
        static String getFormattedTime(String timeHHmm) {
            try {
                Date curDate = Medication.formatterHHmm.parse(timeHHmm);
                return Medication.formatterHHmma.format(curDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return "";
        }

        /**
         * True only when the HHmm time is strictly later today than the current hour and minute. A
         * time equal to the current minute counts as not after now, and a parse failure gives
         * false.
         */
        static boolean isAfterNow(String in) {
            Calendar now = Calendar.getInstance();
            int nhour = now.get(Calendar.HOUR_OF_DAY);
            int nmin = now.get(Calendar.MINUTE);
            int hour, min;
            try {
                Date curDate = Medication.formatterHHmm.parse(in);
                hour = Integer.valueOf(Medication.formatterHH.format(curDate));
                min = Integer.valueOf(Medication.formattermm.format(curDate));
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            if (hour > nhour) return true;
            return (hour == nhour) && (min > nmin);
        }

        /**
         * Dispatches on scheduleType, so both schedule and scheduleType must be non-null; an
         * unknown type returns null.
         */
        public String nextReminderString(Context mContext) {
            if (schedule.scheduleType.equals("once_per_day")) {
                String in = schedule.scheduleDefinition.timeHHmm;
                return Medication.getFormattedReminder(mContext, in);
            } else if (schedule.scheduleType.equals("fixed_times_per_day")) {
                // Takes the first time in list order that is still ahead today, or else falls back
                // to the first entry. The list must not be empty, because get(0) runs first.
                String in = schedule.scheduleDefinition.timesHHmm.get(0);
                for (String it : schedule.scheduleDefinition.timesHHmm) {
                    if (Medication.isAfterNow(it)) {
                        in = it;
                        break;
                    }
                }
                return Medication.getFormattedReminder(mContext, in);
            } else if (schedule.scheduleType.equals("fixed_intervals_per_day")) {
                // Walks from the start time in steps of intervalHours while strictly before the
                // end time, and takes the first step still ahead of now; intervalHours is unboxed,
                // so it must be set. With start "0800", end "2000", interval 4 and the time now
                // 13:30, 0800 and 1200 have passed, so 1600 is chosen. The end time itself is
                // never chosen.
                String search = schedule.scheduleDefinition.startTimeHHmm;
                String in = null;
                while (Medication.compare(search, schedule.scheduleDefinition.endTimeHHmm)) {
                    if (Medication.isAfterNow(search)) {
                        in = search;
                        break;
                    }
                    // A step that wraps past midnight, or an interval of 0 or 24, gives a next
                    // time no later than search; the check below ends the walk there, where it
                    // would otherwise repeat forever.
                    String next = Medication.addIntervalHours(search, schedule.scheduleDefinition.intervalHours);
                    // stop once the interval no longer moves forward within the day
                    if (!Medication.compare(search, next)) {
                        break;
                    }
                    search = next;
                }
                if (in == null) {
                    in = schedule.scheduleDefinition.startTimeHHmm;
                }
                // When every step has passed, the start time is shown, with no day text.
                return Medication.getFormattedReminder(mContext, in);
            } else if (schedule.scheduleType.equals("once_on_custom_days")) {
                // Integer flags are in Monday - Sunday (0 - 6) form.
                String timeHHmm = schedule.scheduleDefinition.timeHHmm;
                // Indexing by weekday needs exactly seven flags. Any other count gives an empty
                // string, including the empty list that a parcel round trip leaves when the flags
                // were null.
                if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.size() != 7) {
                    return "";
                }

                // Calendar numbers Sunday 1 through Saturday 7, so subtracting 2 gives Monday 0
                // through Saturday 5 and Sunday -1; positiveMod must fold -1 into 6 to match the
                // flag order.
                int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
                dow = MathUtil.positiveMod(dow, 7);

                // RELATIVE TO TODAY
                Integer foundDOW = null;

                // Today counts only if its flag is set and its time is still ahead; otherwise the
                // offset becomes the number of days to the next enabled day.
                if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(dow) && Medication.isAfterNow(schedule.scheduleDefinition.timeHHmm)) {
                    foundDOW = 0;
                } else {

                    // search today + 1 to end of week
                    for (int idow = dow + 1; idow < 7; idow++) {
                        // Later days this week give offset idow - dow: on a Wednesday (dow 2), a
                        // Friday flag at index 4 gives 2.
                        if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(idow)) {
                            foundDOW = idow - dow;
                            break;
                        }
                    }

                    if (foundDOW == null) {
                        // search week start to today
                        for (int idow = 0; idow <= dow; idow++) {
                            // Wrapping into next week adds 7, so with Monday as the only flag and
                            // today a Wednesday, 0 - 2 + 7 gives 5. Today itself is reached last
                            // and gives 7 when its time has passed.
                            if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(idow)) {
                                foundDOW = idow - dow + 7;
                                break;
                            }
                        }
                    }

                    if (foundDOW == null) {
                        // Null comes back only when no day flag is set.
                        return null;
                    }
                }

                return Medication.getFormattedReminder(mContext, timeHHmm, foundDOW);
            }
            return null;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class Schedule implements Parcelable {

        @JsonProperty("schedule_definition")
        public ScheduleDefinition scheduleDefinition;

        @JsonProperty("schedule_type")
        public String scheduleType;

        public Schedule() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nested definition is written before the type string, matching the read order in
            // the Parcel constructor.
            dest.writeParcelable(scheduleDefinition, flags);
            dest.writeString(scheduleType);
        }

        @SuppressWarnings("WeakerAccess")
        protected Schedule(Parcel in) {
            scheduleDefinition = in.readParcelable(ScheduleDefinition.class.getClassLoader());
            scheduleType = in.readString();
        }

        public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
            @Override
            public Schedule createFromParcel(Parcel source) {
                return new Schedule(source);
            }

            @Override
            public Schedule[] newArray(int size) {
                return new Schedule[size];
            }
        };
    }

    @SuppressWarnings("WeakerAccess")
    public static class ScheduleDefinition implements Parcelable {

        /**
         * Only the fields for the schedule type are read: timeHHmm for once_per_day and
         * once_on_custom_days, timesHHmm for fixed_times_per_day, and the start time, end time and
         * intervalHours for fixed_intervals_per_day.
         */
        @JsonProperty("time_HHmm")
        public String timeHHmm;

        @JsonProperty("times_HHmm")
        public ArrayList<String> timesHHmm;

        @JsonProperty("start_time_HHmm")
        public String startTimeHHmm;

        @JsonProperty("end_time_HHmm")
        public String endTimeHHmm;

        @JsonProperty("interval_hours")
        public Integer intervalHours;

        /**
         * Index 0 is Monday through index 6 for Sunday, the order nextReminderString uses.
         */
        @JsonProperty("enabled_day_flags_monday_to_sunday")
        public ArrayList<Boolean> enabledDayFlagsMondayToSunday;

        public ScheduleDefinition() {}

        private static boolean[] boolListToPrimitive(ArrayList<Boolean> boolList) {
            // Each element is unboxed, so a null entry throws NullPointerException.
            boolean[] boolArray = new boolean[boolList.size()];
            for(int i = 0; i < boolList.size(); i++) {
                boolArray[i] = boolList.get(i);
            }
            return boolArray;
        }

        private static ArrayList<Boolean> primitiveToBoolList(boolean[] boolArray) {
            ArrayList<Boolean> boolList = new ArrayList<>(boolArray.length);
            for (int i = 0; i < boolArray.length; i++) {
                boolList.add(boolArray[i]);
            }
            return boolList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order the Parcel constructor reads them; intervalHours uses the same
            // presence-byte scheme as dosageQuantity.
            dest.writeString(timeHHmm);
            dest.writeStringList(timesHHmm);
            dest.writeString(startTimeHHmm);
            dest.writeString(endTimeHHmm);
            if (intervalHours == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(intervalHours);
            }
            // Null flags are written as an empty array, so after a round trip the field holds an
            // empty list rather than null.
            if (enabledDayFlagsMondayToSunday == null) {
                boolean[] freshBoolList = ScheduleDefinition.boolListToPrimitive(new ArrayList<Boolean>());
                dest.writeBooleanArray(freshBoolList);
            } else {
                boolean[] boolList = ScheduleDefinition.boolListToPrimitive(enabledDayFlagsMondayToSunday);
                dest.writeBooleanArray(boolList);
            }
        }

        @SuppressWarnings("WeakerAccess")
        protected ScheduleDefinition(Parcel in) {
            timeHHmm = in.readString();
            timesHHmm = in.createStringArrayList();
            startTimeHHmm = in.readString();
            endTimeHHmm = in.readString();
            if (in.readByte() == 0) {
                intervalHours = null;
            } else {
                intervalHours = in.readInt();
            }
            boolean[] boolList = in.createBooleanArray();
            enabledDayFlagsMondayToSunday = new ArrayList<>(primitiveToBoolList(boolList));
        }

        public static final Parcelable.Creator<ScheduleDefinition> CREATOR = new Parcelable.Creator<ScheduleDefinition>() {
            @Override
            public ScheduleDefinition createFromParcel(Parcel source) {
                return new ScheduleDefinition(source);
            }

            @Override
            public ScheduleDefinition[] newArray(int size) {
                return new ScheduleDefinition[size];
            }
        };
    }
}
