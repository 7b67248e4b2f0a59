/*
 * Holds one patient's member state as mapped from JSON through Jackson's @JsonProperty keys, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must be changed together. A field added to only one side shifts every
 * later read. Primitive booleans travel as one byte each, while the nullable askTaskId and
 * canRestConfirmedMember carry an extra marker so that null survives the round trip.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 *
 * The memberState within UnitedHeatlhCare Row.
 *
 */

public class PatientMemberState implements Parcelable {
    @JsonProperty("patient_id")
    public int patientId;
    @JsonProperty("patient_name")
    public String patientName;
    @JsonProperty("patient_email")
    public String patientEmail;
    @JsonProperty("patient_name_pre_populate")
    public String patientNamePrePopulate;
    @JsonProperty("patient_last_name")
    public String patientLastName;
    @JsonProperty("patient_avatar_id")
    public int patientAvatarId;
    @JsonProperty("state_type_id")
    public String stateTypeId;
    @JsonProperty("state_id")
    public String stateId;
    @JsonProperty("information_source_type_id")
    public String informationSourceTypeId;
    @JsonProperty("state_updated_seconds_ago")
    public int stateUpdatedSecondsAgo;
    @JsonProperty("highlight_yellow")
    public boolean highlightYellow;
    @JsonProperty("make_display_state_blue")
    public boolean makeDisplayStateBlue;
    @JsonProperty("display_state")
    public String displayState;
    @JsonProperty("validated_member_id_masked")
    public String validatedMemberIdMasked;
    @JsonProperty("validated_first_name")
    public String validatedFirstName;
    @JsonProperty("validated_last_name")
    public String validatedLastName;
    @JsonProperty("patient_bar_color_hex")
    public String patientBarColorHex;

    /**
     * Integer rather than int so that a missing or null JSON value stays null; the parcel code
     * keeps that null with a presence byte.
     */
    @JsonProperty("ask_task_id")
    public Integer askTaskId;

    /**
     * Boxed so that null from the JSON is kept apart from false; it is parcelled as a three-valued
     * byte.
     */
    @JsonProperty("can_reset_confirmed_member")
    public Boolean canRestConfirmedMember;
    @JsonProperty("confirmed_member_dialog_title")
    public String confirmedMemberDialogTitle;
    @JsonProperty("confirmed_member_dialog_message")
    public String confirmedMemberDialogMessage;
    @JsonProperty("confirmed_member_dialog_unset_button_text")
    public String confirmedMemberDialogUnsetButtonText;
    @JsonProperty("confirmed_member_dialog_close_button_text")
    public String confirmedMemberDialogCloseButtonText;

    /**
     * Jackson needs a no-argument constructor to build the object from JSON; fields start at Java
     * defaults (0, false, null) until set.
     */
    public PatientMemberState() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(patientId);
        dest.writeString(patientName);
        dest.writeString(patientEmail);
        dest.writeString(patientNamePrePopulate);
        dest.writeString(patientLastName);
        dest.writeInt(patientAvatarId);
        dest.writeString(stateTypeId);
        dest.writeString(stateId);
        dest.writeString(informationSourceTypeId);
        dest.writeInt(stateUpdatedSecondsAgo);
        // Stores 1 for true and 0 for false; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (highlightYellow ? 1 : 0));
        dest.writeByte((byte) (makeDisplayStateBlue ? 1 : 0));
        dest.writeString(displayState);
        dest.writeString(validatedMemberIdMasked);
        dest.writeString(validatedFirstName);
        dest.writeString(validatedLastName);
        dest.writeString(patientBarColorHex);
        // A presence byte comes first: 0 means null and nothing follows, 1 means an int follows,
        // so askTaskId 42 writes 1 then 42, while null writes only 0.
        if (askTaskId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(askTaskId);
        }
        // Packs the nullable Boolean into one byte: 0 for null, 1 for true, 2 for false.
        dest.writeByte((byte) (canRestConfirmedMember == null ? 0 : canRestConfirmedMember ? 1 : 2));
        dest.writeString(confirmedMemberDialogTitle);
        dest.writeString(confirmedMemberDialogMessage);
        dest.writeString(confirmedMemberDialogUnsetButtonText);
        dest.writeString(confirmedMemberDialogCloseButtonText);
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<PatientMemberState> CREATOR = new Parcelable.Creator<PatientMemberState>() {
        @Override
        public PatientMemberState createFromParcel(Parcel source) {
            return new PatientMemberState(source);
        }

        @Override
        public PatientMemberState[] newArray(int size) {
            return new PatientMemberState[size];
        }
    };

    /**
     * A Parcel carries no field names, so this must read in exactly the order writeToParcel wrote;
     * a mismatch in order or type misreads every later value.
     */
    protected PatientMemberState(Parcel in) {
        this.patientId = in.readInt();
        this.patientName = in.readString();
        this.patientEmail = in.readString();
        this.patientNamePrePopulate = in.readString();
        this.patientLastName = in.readString();
        this.patientAvatarId = in.readInt();
        this.stateTypeId = in.readString();
        this.stateId = in.readString();
        this.informationSourceTypeId = in.readString();
        this.stateUpdatedSecondsAgo = in.readInt();
        this.highlightYellow = in.readByte() != 0;
        this.makeDisplayStateBlue = in.readByte() != 0;
        this.displayState = in.readString();
        this.validatedMemberIdMasked = in.readString();
        this.validatedFirstName = in.readString();
        this.validatedLastName = in.readString();
        this.patientBarColorHex = in.readString();
        // Reads the int only when the presence byte is nonzero, mirroring the writer, which skips
        // it for null.
        if (in.readByte() == 0) {
            this.askTaskId = null;
        } else {
            this.askTaskId = in.readInt();
        }
        byte tmpCanRestConfirmedMember = in.readByte();
        // 0 gives null, 1 gives true, and 2 (or any other value) gives false.
        this.canRestConfirmedMember = tmpCanRestConfirmedMember == 0 ? null : tmpCanRestConfirmedMember == 1;
        this.confirmedMemberDialogTitle = in.readString();
        this.confirmedMemberDialogMessage = in.readString();
        this.confirmedMemberDialogUnsetButtonText = in.readString();
        this.confirmedMemberDialogCloseButtonText = in.readString();
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
