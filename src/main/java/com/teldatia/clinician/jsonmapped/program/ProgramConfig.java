/*
 * Carries the current program and its check-in settings, both as a Jackson target and as a
 * Parcelable for passing between Android components. writeToParcel and the Parcel constructor
 * touch fields in one fixed order: start date, time of day, program, day list, then enabled. The
 * nested Program wraps the module list and is parceled through its own CREATOR.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/*
Contains everything in the "current_program_and_config" item in the response data structure,
including the `program` portion.
 */
public class ProgramConfig implements Parcelable {
    @JsonProperty("start_date")
    public String startDate;
    @JsonProperty("goal_checkin_time_of_day_hhmm")
    public String goalCheckinTimeOfDayHHmm;
    @JsonProperty("goal_checkin_days_tuesday_to_sunday")
    public ArrayList<Boolean> goalCheckinDaysTuesdayToSunday;
    public Program program;
    public Boolean enabled;

    public ProgramConfig() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startDate);
        dest.writeString(this.goalCheckinTimeOfDayHHmm);
        // Program is written before the day list, unlike the field order above. The constructor
        // reads in this same order, so any change must be made on both sides.
        dest.writeParcelable(this.program,flags);
        dest.writeValue(this.goalCheckinDaysTuesdayToSunday);
        dest.writeValue(this.enabled);
    }

    protected ProgramConfig(Parcel in) {
        this.startDate = in.readString();
        this.goalCheckinTimeOfDayHHmm = in.readString();
        this.program = in.readParcelable(Program.class.getClassLoader());
        @SuppressWarnings("unchecked")
        ArrayList<Boolean> days = (ArrayList<Boolean>) in.readValue(Boolean.class.getClassLoader());
        this.goalCheckinDaysTuesdayToSunday = days;
        // writeValue and readValue keep null for the Boolean, so a missing enabled flag stays null
        // rather than becoming false.
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Bound to the unannotated JSON key program. A null module list is written as a -1 length and
     * read back as null.
     */
    public static class Program implements Parcelable {
        public ArrayList<ProgramModule> modules;

        public Program() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.modules);
        }

        protected Program(Parcel in) {
            this.modules = in.createTypedArrayList(ProgramModule.CREATOR);
        }

        public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
            @Override
            public Program createFromParcel(Parcel source) {
                return new Program(source);
            }

            @Override
            public Program[] newArray(int size) {
                return new Program[size];
            }
        };
    }

    public static final Parcelable.Creator<ProgramConfig> CREATOR = new Parcelable.Creator<ProgramConfig>() {
        @Override
        public ProgramConfig createFromParcel(Parcel source) {
            return new ProgramConfig(source);
        }

        @Override
        public ProgramConfig[] newArray(int size) {
            return new ProgramConfig[size];
        }
    };
}
