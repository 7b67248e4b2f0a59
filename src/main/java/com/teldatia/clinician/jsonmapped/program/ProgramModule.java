/*
 * A program module holds its own id, text and checked flag plus lists of goals and skills, each
 * filled by Jackson and parceled for Android. Goals and skills share the abstract ProgramPart,
 * which owns their fields and parcel layout, so the two subclasses differ only by type and
 * CREATOR. At each level writes and reads run in the same order, and nested lists go through the
 * matching CREATOR.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProgramModule implements Parcelable {
    public String id;
    public String text;
    public boolean checked;

    @JsonProperty("from_template_id")
    public String fromTemplateId;

    public ArrayList<ProgramGoal> goals;
    public ArrayList<ProgramSkill> skills;

    public ProgramModule() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
        // The boolean is stored as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // Goals come before skills, and the constructor must rebuild them in this order with each
        // type's CREATOR, or skill entries would be read into the goal list.
        dest.writeTypedList(this.goals);
        dest.writeTypedList(this.skills);
    }

    protected ProgramModule(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        this.checked = in.readByte() != 0;
        this.goals = in.createTypedArrayList(ProgramGoal.CREATOR);
        this.skills = in.createTypedArrayList(ProgramSkill.CREATOR);
    }

    public static final Parcelable.Creator<ProgramModule> CREATOR = new Parcelable.Creator<ProgramModule>() {
        @Override
        public ProgramModule createFromParcel(Parcel source) {
            return new ProgramModule(source);
        }

        @Override
        public ProgramModule[] newArray(int size) {
            return new ProgramModule[size];
        }
    };

    /**
     * Adds nothing to ProgramPart. Its CREATOR lets createTypedArrayList build ProgramGoal
     * instances.
     */
    public static class ProgramGoal extends ProgramPart {

        public ProgramGoal() {
            super();
        }

        protected ProgramGoal(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<ProgramGoal> CREATOR = new Parcelable.Creator<ProgramGoal>() {
            @Override
            public ProgramGoal createFromParcel(Parcel source) {
                return new ProgramGoal(source);
            }

            @Override
            public ProgramGoal[] newArray(int size) {
                return new ProgramGoal[size];
            }
        };
    }

    /**
     * Same as ProgramGoal but with its own CREATOR, so the skills list comes back as ProgramSkill
     * objects.
     */
    public static class ProgramSkill extends ProgramPart {

        public ProgramSkill() {
            super();
        }

        protected ProgramSkill(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<ProgramSkill> CREATOR = new Parcelable.Creator<ProgramSkill>() {
            @Override
            public ProgramSkill createFromParcel(Parcel source) {
                return new ProgramSkill(source);
            }

            @Override
            public ProgramSkill[] newArray(int size) {
                return new ProgramSkill[size];
            }
        };
    }

    /**
     * Holds the fields shared by goals and skills and writes them as three strings and a checked
     * byte. Subclasses call the Parcel constructor through super, so reading stays in step with
     * writeToParcel.
     */
    public static abstract class ProgramPart implements Parcelable {
        public String id;
        public String name;
        public String description;

        public boolean checked;

        @Override
        public int describeContents() {
            return 0;
        }

        public ProgramPart() {
            super();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        protected ProgramPart(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.description = in.readString();
            this.checked = in.readByte() != 0;
        }

    }
}
