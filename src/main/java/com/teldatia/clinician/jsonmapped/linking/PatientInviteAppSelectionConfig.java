/*
 * Holds the app-invite settings: whether to show app options, an info text and the list of
 * options, mapped from JSON and passed through Parcels with each option flattened by its own
 * CREATOR.
 */
package com.teldatia.clinician.jsonmapped.linking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientInviteAppSelectionConfig implements Parcelable {
    @JsonProperty("show_app_invite_options")
    public Boolean showAppInviteOption;
    @JsonProperty("app_options_info_text")
    public String appOptionsInfoText;
    @JsonProperty("app_options")
    public ArrayList<AppSelectionConfigOption> appOptions;

    public PatientInviteAppSelectionConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 = null, 1 = true, 2 = false
        dest.writeByte(this.showAppInviteOption == null ? (byte) 0 : this.showAppInviteOption ? (byte) 1 : (byte) 2);
        dest.writeString(this.appOptionsInfoText);
        dest.writeTypedList(this.appOptions);
    }

    protected PatientInviteAppSelectionConfig(Parcel in) {
        byte tmpShowAppInviteOption = in.readByte();
        // Any byte other than 0 or 1 reads as false, so the 2 written for false round-trips; reads
        // must stay in write order.
        this.showAppInviteOption = tmpShowAppInviteOption == 0 ? null : tmpShowAppInviteOption == 1;
        this.appOptionsInfoText = in.readString();
        // Rebuilds each option through AppSelectionConfigOption's Parcel constructor, matching
        // writeTypedList.
        this.appOptions = in.createTypedArrayList(AppSelectionConfigOption.CREATOR);
    }

    public static final Parcelable.Creator<PatientInviteAppSelectionConfig> CREATOR = new Parcelable.Creator<PatientInviteAppSelectionConfig>() {
        @Override
        public PatientInviteAppSelectionConfig createFromParcel(Parcel source) {
            return new PatientInviteAppSelectionConfig(source);
        }

        @Override
        public PatientInviteAppSelectionConfig[] newArray(int size) {
            return new PatientInviteAppSelectionConfig[size];
        }
    };
}
