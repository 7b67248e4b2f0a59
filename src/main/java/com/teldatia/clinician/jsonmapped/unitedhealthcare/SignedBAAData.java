/*
 * Holds the details of a signing (local time, effective date, version, number and name) mapped
 * from JSON through Jackson and made Parcelable for passing between Android components.
 * writeToParcel and the Parcel constructor, which CREATOR calls, handle the seven fields in the
 * same fixed order, so both must change together.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SignedBAAData implements Parcelable {
    public int id;
    @JsonProperty("signed_local_date_time")
    public String signedLocalDateTime;
    @JsonProperty("effective_date")
    public String effectiveDate;
    @JsonProperty("baa_version")
    public int baaVersion;
    @JsonProperty("npi_number")
    public String npiNumber;
    @JsonProperty("signed_as_name")
    public String signedAsName;
    /**
     * Holds a count of seconds, not a timestamp; it is written to the parcel as a plain int.
     */
    @JsonProperty("signed_seconds_ago")
    public int singedSecondsAgo;

    public SignedBAAData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.signedLocalDateTime);
        dest.writeString(this.effectiveDate);
        dest.writeInt(this.baaVersion);
        dest.writeString(this.npiNumber);
        dest.writeString(this.signedAsName);
        dest.writeInt(this.singedSecondsAgo);
    }

    public static final Parcelable.Creator<SignedBAAData> CREATOR = new Parcelable.Creator<SignedBAAData>() {
        @Override
        public SignedBAAData createFromParcel(Parcel source) {
            return new SignedBAAData(source);
        }

        @Override
        public SignedBAAData[] newArray(int size) {
            return new SignedBAAData[size];
        }
    };

    /**
     * Reads back in the writer's sequence: int, two strings, int, two strings, int.
     */
    protected SignedBAAData(Parcel in) {
        this.id = in.readInt();
        this.signedLocalDateTime = in.readString();
        this.effectiveDate = in.readString();
        this.baaVersion = in.readInt();
        this.npiNumber = in.readString();
        this.signedAsName = in.readString();
        this.singedSecondsAgo = in.readInt();
    }
}
