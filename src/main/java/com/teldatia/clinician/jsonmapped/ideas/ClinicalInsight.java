/*
 * Models one clinical insight read from JSON, with its suggested action, event text, patient id,
 * coping skills, clinical goals and message templates, and lets it and its nested SkillOrGoal
 * entries pass between Android components as a Parcel. writeToParcel and the Parcel constructor
 * must handle fields in the same order, because a Parcel holds no field names; a new field has to
 * go at the same position in both.
 */
package com.teldatia.clinician.jsonmapped.ideas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ClinicalInsight implements Parcelable {
    /**
     * A named skill or goal with a description, flattened as two strings, name first.
     */
    public static class SkillOrGoal implements Parcelable {
        public String name;
        public String description;

        public SkillOrGoal() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.description);
        }

        /**
         * Reads the strings in the order writeToParcel wrote them.
         */
        protected SkillOrGoal(Parcel in) {
            this.name = in.readString();
            this.description = in.readString();
        }

        public static final Parcelable.Creator<SkillOrGoal> CREATOR = new Parcelable.Creator<SkillOrGoal>() {
            @Override
            public SkillOrGoal createFromParcel(Parcel source) {
                return new SkillOrGoal(source);
            }

            @Override
            public SkillOrGoal[] newArray(int size) {
                return new SkillOrGoal[size];
            }
        };
    }

    @JsonProperty("clinical_insight_id")
    public String clinicalInsightId;
    @JsonProperty("action_type")
    public String actionTypeStr;
    @JsonProperty("suggested_action_text")
    public String suggestedActionText;
    @JsonProperty("event_text")
    public String eventText;
    @JsonProperty("patient_id")
    public Integer patientId;
    @JsonProperty("coping_skills")
    public ArrayList<SkillOrGoal> copingSkills;
    @JsonProperty("clinical_goal")
    public ArrayList<SkillOrGoal> clinicalGoals;
    @JsonProperty("message_templates")
    public ArrayList<String> messageTemplates;

    /**
     * No JsonProperty annotation, so Jackson maps it by the field name id; it is separate from
     * clinicalInsightId and patientId.
     */
    public Integer id;

    public ClinicalInsight() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Integers may be null, so each is written as a presence byte, 0 for null and 1 followed
        // by the value; for example id null and patientId 42 give the bytes 0, 1 and then the int
        // 42.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        if (this.patientId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.patientId);
        }
        dest.writeString(this.clinicalInsightId);
        dest.writeString(this.actionTypeStr);
        dest.writeString(this.suggestedActionText);
        dest.writeString(this.eventText);
        dest.writeTypedList(this.copingSkills);
        dest.writeTypedList(this.clinicalGoals);
        dest.writeStringList(this.messageTemplates);
    }

    protected ClinicalInsight(Parcel in) {
        // Each presence byte must be read before its int; a 0 leaves the field null without
        // consuming an int.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        if (in.readByte() == 0) {
            this.patientId = null;
        } else {
            this.patientId = in.readInt();
        }
        this.clinicalInsightId = in.readString();
        this.actionTypeStr = in.readString();
        this.suggestedActionText = in.readString();
        this.eventText = in.readString();
        // Lists are rebuilt with SkillOrGoal.CREATOR, matching the writeTypedList calls.
        this.copingSkills = in.createTypedArrayList(SkillOrGoal.CREATOR);
        this.clinicalGoals = in.createTypedArrayList(SkillOrGoal.CREATOR);
        this.messageTemplates = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ClinicalInsight> CREATOR = new Parcelable.Creator<ClinicalInsight>() {
        @Override
        public ClinicalInsight createFromParcel(Parcel source) {
            return new ClinicalInsight(source);
        }

        @Override
        public ClinicalInsight[] newArray(int size) {
            return new ClinicalInsight[size];
        }
    };
}
