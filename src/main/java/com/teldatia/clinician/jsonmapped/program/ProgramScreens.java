/*
 * Groups the texts for the no-program screen and four setup screens, which Jackson reads from
 * snake_case keys. The container itself is not Parcelable, but each screen class is, so a single
 * screen can be handed to an Android component on its own. Every screen class writes its fields in
 * declaration order, and its Parcel constructor reads them back in that same order; a mismatch
 * would shift values between fields. The fourth screen also carries a typed list of
 * CheckInDayCheckbox items for the default check-in days.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProgramScreens {
    @JsonProperty("no_program_setup")
    public NoProgramSetup noProgramSetup;

    @JsonProperty("setup_screen_1")
    public FirstSetupScreen setupScreen1;

    @JsonProperty("setup_screen_2")
    public SecondSetupScreen setupScreen2;

    @JsonProperty("setup_screen_3")
    public ThirdSetupScreen setupScreen3;

    @JsonProperty("setup_screen_4")
    public FourthSetupScreen setupScreen4;

    /**
     * Text for the state with no program: four strings written and read in one order, namely
     * title, primary description, secondary description and button text.
     */
    public static class NoProgramSetup implements Parcelable {
        public String title;

        @JsonProperty("primary_description")
        public String primaryDescription;

        @JsonProperty("secondary_description")
        public String secondaryDescription;

        @JsonProperty("new_program_button_text")
        public String newProgramButtonText;

        @Override
        public int describeContents() {
            return 0;
        }

        public NoProgramSetup() {}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.primaryDescription);
            dest.writeString(this.secondaryDescription);
            dest.writeString(this.newProgramButtonText);
        }

        /**
         * Reads fields in the exact order writeToParcel wrote them; reordering either side shifts
         * text between fields.
         */
        protected NoProgramSetup(Parcel in) {
            this.title = in.readString();
            this.primaryDescription = in.readString();
            this.secondaryDescription = in.readString();
            this.newProgramButtonText = in.readString();
        }

        /**
         * Android looks up the static field named CREATOR to unparcel this type, so the field name
         * must stay as it is.
         */
        public static final Parcelable.Creator<NoProgramSetup> CREATOR = new Parcelable.Creator<NoProgramSetup>() {
            @Override
            public NoProgramSetup createFromParcel(Parcel source) {
                return new NoProgramSetup(source);
            }

            @Override
            public NoProgramSetup[] newArray(int size) {
                return new NoProgramSetup[size];
            }
        };
    }

    /**
     * Title, next button text and top info, parceled as three strings in that order.
     */
    public static class FirstSetupScreen implements Parcelable {
        public String title;

        @JsonProperty("next_button_text")
        public String nextButtonText;

        @JsonProperty("top_info")
        public String topInfo;

        @Override
        public int describeContents() {
            return 0;
        }

        public FirstSetupScreen() {}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.nextButtonText);
            dest.writeString(this.topInfo);
        }

        protected FirstSetupScreen(Parcel in) {
            this.title = in.readString();
            this.nextButtonText = in.readString();
            this.topInfo = in.readString();
        }

        public static final Parcelable.Creator<FirstSetupScreen> CREATOR = new Parcelable.Creator<FirstSetupScreen>() {
            @Override
            public FirstSetupScreen createFromParcel(Parcel source) {
                return new FirstSetupScreen(source);
            }

            @Override
            public FirstSetupScreen[] newArray(int size) {
                return new FirstSetupScreen[size];
            }
        };
    }

    /**
     * Holds four strings. The primary description sits between the title and the two button texts
     * in both write and read.
     */
    public static class SecondSetupScreen implements Parcelable {
        public String title;

        @JsonProperty("primary_description")
        public String primaryDescription;

        @JsonProperty("next_button_text")
        public String nextButtonText;

        @JsonProperty("full_details_button_text")
        public String fullDetailsButtonText;

        @Override
        public int describeContents() {
            return 0;
        }

        public SecondSetupScreen() {}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.primaryDescription);
            dest.writeString(this.nextButtonText);
            dest.writeString(this.fullDetailsButtonText);
        }

        /**
         * Reads title, primary description, next button text and full-details button text,
         * mirroring writeToParcel.
         */
        protected SecondSetupScreen(Parcel in) {
            this.title = in.readString();
            this.primaryDescription = in.readString();
            this.nextButtonText = in.readString();
            this.fullDetailsButtonText = in.readString();
        }

        public static final Parcelable.Creator<SecondSetupScreen> CREATOR = new Parcelable.Creator<SecondSetupScreen>() {
            @Override
            public SecondSetupScreen createFromParcel(Parcel source) {
                return new SecondSetupScreen(source);
            }

            @Override
            public SecondSetupScreen[] newArray(int size) {
                return new SecondSetupScreen[size];
            }
        };
    }

    /**
     * A title and a done button text, parceled in that order.
     */
    public static class ThirdSetupScreen implements Parcelable {
        public String title;

        @JsonProperty("done_button_text")
        public String doneButtonText;

        @Override
        public int describeContents() {
            return 0;
        }

        public ThirdSetupScreen() {}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.doneButtonText);
        }

        protected ThirdSetupScreen(Parcel in) {
            this.title = in.readString();
            this.doneButtonText = in.readString();
        }

        public static final Parcelable.Creator<ThirdSetupScreen> CREATOR = new Parcelable.Creator<ThirdSetupScreen>() {
            @Override
            public ThirdSetupScreen createFromParcel(Parcel source) {
                return new ThirdSetupScreen(source);
            }

            @Override
            public ThirdSetupScreen[] newArray(int size) {
                return new ThirdSetupScreen[size];
            }
        };
    }

    /**
     * Mixes strings with a list in the middle of the parcel, so the typed list must be read at
     * exactly the fourth position, between the time string and the done button text.
     */
    public static class FourthSetupScreen implements Parcelable {
        public String title;

        @JsonProperty("primary_description")
        public String primaryDescription;

        /**
         * This JSON key ends in uppercase HHmm, while ProgramConfig uses lowercase hhmm. Jackson
         * matches names exactly, so each key keeps its own case.
         */
        @JsonProperty("default_goal_checkin_time_of_day_HHmm")
        public String defaultGoalCheckinTimeOfDayHHmm;

        /**
         * Each default day is an object with an id, text and checked flag, unlike ProgramConfig,
         * whose day list holds bare Booleans.
         */
        @JsonProperty("default_goal_checkin_days_tuesday_to_sunday")
        public ArrayList<CheckInDayCheckbox> defaultGoalCheckinDaysTuesdayToSunday;

        @JsonProperty("done_button_text")
        public String doneButtonText;

        @JsonProperty("post_done_dialog_title")
        public String postDoneDialogTitle;

        @Override
        public int describeContents() {
            return 0;
        }

        public FourthSetupScreen() {}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.primaryDescription);
            dest.writeString(this.defaultGoalCheckinTimeOfDayHHmm);
            // writeTypedList writes the size and then each item, or -1 for a null list, which
            // createTypedArrayList reads back as null.
            dest.writeTypedList(this.defaultGoalCheckinDaysTuesdayToSunday);
            dest.writeString(this.doneButtonText);
            dest.writeString(this.postDoneDialogTitle);
        }

        /**
         * Must mirror writeToParcel field by field: three strings, the day list, then two more
         * strings.
         */
        protected FourthSetupScreen(Parcel in) {
            this.title = in.readString();
            this.primaryDescription = in.readString();
            this.defaultGoalCheckinTimeOfDayHHmm = in.readString();
            // Uses the CheckInDayCheckbox CREATOR so that each entry is rebuilt as that type.
            this.defaultGoalCheckinDaysTuesdayToSunday = in.createTypedArrayList(CheckInDayCheckbox.CREATOR);
            this.doneButtonText = in.readString();
            this.postDoneDialogTitle = in.readString();
        }

        public static final Parcelable.Creator<FourthSetupScreen> CREATOR = new Parcelable.Creator<FourthSetupScreen>() {
            @Override
            public FourthSetupScreen createFromParcel(Parcel source) {
                return new FourthSetupScreen(source);
            }

            @Override
            public FourthSetupScreen[] newArray(int size) {
                return new FourthSetupScreen[size];
            }
        };
    }

    /**
     * Parceled as id, text and a checked byte of 1 or 0; any nonzero byte reads back as true.
     */
    public static class CheckInDayCheckbox implements Parcelable {
        public String id;
        public String text;
        public boolean checked;

        @Override
        public int describeContents() {
            return 0;
        }

        public CheckInDayCheckbox() {}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.text);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        protected CheckInDayCheckbox(Parcel in) {
            this.id = in.readString();
            this.text = in.readString();
            this.checked = in.readByte() != 0;
        }

        public static final Parcelable.Creator<CheckInDayCheckbox> CREATOR = new Parcelable.Creator<CheckInDayCheckbox>() {
            @Override
            public CheckInDayCheckbox createFromParcel(Parcel source) {
                return new CheckInDayCheckbox(source);
            }

            @Override
            public CheckInDayCheckbox[] newArray(int size) {
                return new CheckInDayCheckbox[size];
            }
        };
    }
}
