package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Describes a custom question that the patient (or the clinician for the patient) defined to track.
 *
 * It can be parceled so we can easily store it in a bundle for popups.
 */
public class CustomQuestionDefinition implements Parcelable {
    /**
     * The parcel order here differs from CustomFeelingDefinition: nameToEdit comes before the
     * patientId.
     */
    public String name;
    public String question;

    public String type;

    //When set, track these types of questions...
    @JsonProperty("ask_meals")
    public Boolean askMeals;
    @JsonProperty("ask_feelings")
    public Boolean askFeelings;
    @JsonProperty("ask_behaviors")
    public Boolean askBehaviors;

    //The patient that the clinician is defining this custom question for, OR null if patient defined it
    //for themselves.
    @JsonProperty("patient_id")
    public Integer patientId;

    //Set this when uploading to name the question that we are editing. If set, we're in 'edit'
    //mode. Else we are creating a new one.
    @JsonProperty("name_to_edit")
    public String nameToEdit;

    public CustomQuestionDefinition() {}

    //Parcelable stuff follows

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.question);
        dest.writeString(this.type);
        //Handles possible null
        dest.writeByte((byte) (this.askMeals == null ? 0 : this.askMeals ? 1 : 2));
        dest.writeByte((byte) (this.askFeelings == null ? 0 : this.askFeelings ? 1 : 2));
        dest.writeByte((byte) (this.askBehaviors == null ? 0 : this.askBehaviors ? 1 : 2));
        // Written before the patientId block; the constructor reads it in the same place.
        dest.writeString(this.nameToEdit);
        if (this.patientId == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.patientId);
        }
    }

    /**
     * Must mirror the writeToParcel order field for field.
     */
    protected CustomQuestionDefinition(Parcel in) {
        this.name = in.readString();
        this.question = in.readString();
        this.type = in.readString();
        //Handles possible null
        byte tmpAskMeals = in.readByte();
        // Any nonzero byte other than 1 decodes as false.
        this.askMeals = tmpAskMeals == 0 ? null : (tmpAskMeals == 1);
        byte tmpAskFeelings = in.readByte();
        this.askFeelings = tmpAskFeelings == 0 ? null : (tmpAskFeelings == 1);
        byte tmpAskBehaviors = in.readByte();
        this.askBehaviors = tmpAskBehaviors == 0 ? null : (tmpAskBehaviors == 1);
        this.nameToEdit = in.readString();
        if (in.readByte() == 0)
            this.patientId = null;
        else
            this.patientId = in.readInt();
    }

    public static final Creator<CustomQuestionDefinition> CREATOR = new Creator<CustomQuestionDefinition>() {
        @Override
        public CustomQuestionDefinition createFromParcel(Parcel source) {
            return new CustomQuestionDefinition(source);
        }

        @Override
        public CustomQuestionDefinition[] newArray(int size) {
            return new CustomQuestionDefinition[size];
        }
    };
}
