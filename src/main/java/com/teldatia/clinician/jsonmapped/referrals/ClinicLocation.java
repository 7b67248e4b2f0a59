/*
 * Holds a clinic's address, mapped from JSON and Parcelable. equals and hashCode treat a null
 * string and an empty string as the same value, so "" and null in any field do not make two
 * locations differ. Parcel writing and reading use the same field order, from name through
 * zipcode.
 */
package com.teldatia.clinician.jsonmapped.referrals;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class ClinicLocation implements Parcelable {

    /**
     * Used by equals and hashCode so that both handle null and "" alike, which keeps equal
     * objects' hash codes equal.
     */
    private boolean nullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClinicLocation that = (ClinicLocation) o;

        // If this side is null or empty, the other side must also be null or empty; otherwise the
        // strings must match exactly. For example, name null against "" matches, and "A" against
        // null does not.
        if (nullOrEmpty(name) ? !nullOrEmpty(that.name) : !name.equals(that.name)) return false;
        if (nullOrEmpty(streetAddress) ? !nullOrEmpty(that.streetAddress) : !streetAddress.equals(that.streetAddress))
            return false;
        if (nullOrEmpty(streetAddressTwo) ? !nullOrEmpty(that.streetAddressTwo) : !streetAddressTwo.equals(that.streetAddressTwo))
            return false;
        if (nullOrEmpty(city) ? !nullOrEmpty(that.city) : !city.equals(that.city)) return false;
        if (nullOrEmpty(state) ? !nullOrEmpty(that.state) : !state.equals(that.state)) return false;
        return nullOrEmpty(zipcode) ? nullOrEmpty(that.zipcode) : zipcode.equals(that.zipcode);

    }

    @Override
    public int hashCode() {
        // A null or empty field adds 0, the same as equals treats it. The fields are folded with
        // the usual multiplier 31, so a location with every field null or empty hashes to 0.
        int result = !nullOrEmpty(name) ? name.hashCode() : 0;
        result = 31 * result + (!nullOrEmpty(streetAddress) ? streetAddress.hashCode() : 0);
        result = 31 * result + (!nullOrEmpty(streetAddressTwo) ? streetAddressTwo.hashCode() : 0);
        result = 31 * result + (!nullOrEmpty(city) ? city.hashCode() : 0);
        result = 31 * result + (!nullOrEmpty(state) ? state.hashCode() : 0);
        result = 31 * result + (!nullOrEmpty(zipcode) ? zipcode.hashCode() : 0);
        return result;
    }

    public String name;

    @JsonProperty("street_address")
    public String streetAddress;

    @JsonProperty("street_address_two")
    public String streetAddressTwo;

    public String city;

    public String state;

    public String zipcode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below.
        dest.writeString(this.name);
        dest.writeString(this.streetAddress);
        dest.writeString(this.streetAddressTwo);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipcode);
    }

    public ClinicLocation() {
    }

    protected ClinicLocation(Parcel in) {
        this.name = in.readString();
        this.streetAddress = in.readString();
        this.streetAddressTwo = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zipcode = in.readString();
    }

    public static final Creator<ClinicLocation> CREATOR = new Creator<ClinicLocation>() {
        @Override
        public ClinicLocation createFromParcel(Parcel source) {
            return new ClinicLocation(source);
        }

        @Override
        public ClinicLocation[] newArray(int size) {
            return new ClinicLocation[size];
        }
    };
}
