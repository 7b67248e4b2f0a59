/*
 * Carries lookup hints from JSON and makes all three types Parcelable. One hint is for an
 * individual, with first name, last name and state; the other is for an organization, with name
 * and state. The outer object parcels each hint with writeParcelable, so either may be null. Each
 * nested class writes its strings in the same order its Parcel constructor reads them. The
 * organization field binds to the JSON key group and the rest bind by field name.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("unused")
public class NPISearchHints implements Parcelable {

    /**
     * Jackson uses this no-argument constructor; the Parcel constructor is only reached through
     * CREATOR.
     */
    public NPISearchHints() {}

    public static class NPISearchHintIndividual implements Parcelable {

        public NPISearchHintIndividual() {}

        @JsonProperty("first_name") public String firstName;
        @JsonProperty("last_name") public String lastName;
        public String state;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.firstName);
            dest.writeString(this.lastName);
            dest.writeString(this.state);
        }

        /**
         * Reads firstName, lastName and state in the order writeToParcel writes them.
         */
        protected NPISearchHintIndividual(Parcel in) {
            this.firstName = in.readString();
            this.lastName = in.readString();
            this.state = in.readString();
        }

        public static final Creator<NPISearchHintIndividual> CREATOR = new Creator<NPISearchHintIndividual>() {
            @Override
            public NPISearchHintIndividual createFromParcel(Parcel source) {
                return new NPISearchHintIndividual(source);
            }

            @Override
            public NPISearchHintIndividual[] newArray(int size) {
                return new NPISearchHintIndividual[size];
            }
        };
    }

    public static class NPISearchHintOrganization implements Parcelable {

        public NPISearchHintOrganization() {}

        public String name;
        public String state;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.state);
        }

        /**
         * Reads name and then state, matching writeToParcel.
         */
        protected NPISearchHintOrganization(Parcel in) {
            this.name = in.readString();
            this.state = in.readString();
        }

        public static final Creator<NPISearchHintOrganization> CREATOR = new Creator<NPISearchHintOrganization>() {
            @Override
            public NPISearchHintOrganization createFromParcel(Parcel source) {
                return new NPISearchHintOrganization(source);
            }

            @Override
            public NPISearchHintOrganization[] newArray(int size) {
                return new NPISearchHintOrganization[size];
            }
        };
    }

    public NPISearchHintIndividual individual;

    @JsonProperty("group")
    public NPISearchHintOrganization organization;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes individual before organization, and the constructor must read them in that order;
        // writeParcelable also accepts a null hint.
        dest.writeParcelable(this.individual, flags);
        dest.writeParcelable(this.organization, flags);
    }

    protected NPISearchHints(Parcel in) {
        // Each class loader lets readParcelable resolve the class name stored with the hint.
        this.individual = in.readParcelable(NPISearchHintIndividual.class.getClassLoader());
        this.organization = in.readParcelable(NPISearchHintOrganization.class.getClassLoader());
    }

    public static final Creator<NPISearchHints> CREATOR = new Creator<NPISearchHints>() {
        @Override
        public NPISearchHints createFromParcel(Parcel source) {
            return new NPISearchHints(source);
        }

        @Override
        public NPISearchHints[] newArray(int size) {
            return new NPISearchHints[size];
        }
    };
}
