/*
 * Holds the result of a member lookup, filled by Jackson from snake_case JSON keys and passed
 * between Android components as a Parcelable. The booleans say whether the person is a member and
 * whether a date of birth or member id must still be supplied. writeToParcel and the Parcel
 * constructor must keep the same field order: three booleans as single bytes, then six strings. In
 * that order message comes after cityAndState, even though it is declared earlier.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class UnitedLookupMemberResponse implements Parcelable {


    @JsonProperty("is_member")
    public boolean isMember = false;

    /*
      If the user needs to supply a date of birth, this field will be true.
     */
    @JsonProperty("requires_date_of_birth")
    public boolean requiresDateOfBirth = false;

    /*
      If the user needs to supply a member id, this field will be true.
     */
    @JsonProperty("requires_member_id")
    public boolean requiresMemberId = false;

    public String message;


    @JsonProperty("member_id")
    public String memberId;

    @JsonProperty("first_name")
    public String firstName;

    @JsonProperty("last_name")
    public String lastName;

    @JsonProperty("city_and_state")
    public String cityAndState;


    @JsonProperty("date_of_birth")
    public String dateOfBirth;




    /**
     * Android rebuilds instances through this static CREATOR, which delegates to the protected
     * Parcel constructor; newArray only allocates an empty array of the given size.
     */
    public static final Creator<UnitedLookupMemberResponse> CREATOR = new Creator<UnitedLookupMemberResponse>() {
        @Override
        public UnitedLookupMemberResponse createFromParcel(Parcel in) {
            return new UnitedLookupMemberResponse(in);
        }

        @Override
        public UnitedLookupMemberResponse[] newArray(int size) {
            return new UnitedLookupMemberResponse[size];
        }
    };

    /**
     * Jackson needs this no-argument constructor to create the object before setting fields; the
     * booleans start false and the strings null.
     */
    public UnitedLookupMemberResponse() {

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i	) {
        // Each boolean becomes byte 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (isMember ? 1 : 0));
        parcel.writeByte((byte) (requiresDateOfBirth ? 1 : 0));
        parcel.writeByte((byte) (requiresMemberId ? 1 : 0));
        parcel.writeString(memberId);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(cityAndState);
        parcel.writeString(message);
        parcel.writeString(dateOfBirth);
    }

    /**
     * Reads in exactly the write order; a field added to only one side, or at different positions,
     * shifts every later value into the wrong field.
     */
    protected UnitedLookupMemberResponse(Parcel in) {
        isMember = in.readByte() != 0;
        requiresDateOfBirth = in.readByte() != 0;
        requiresMemberId = in.readByte() != 0;
        memberId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        cityAndState = in.readString();
        message = in.readString();
        dateOfBirth = in.readString();
    }

}
