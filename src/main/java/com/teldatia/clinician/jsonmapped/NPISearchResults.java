/*
 * Holds the list of NPI matches from a JSON search and lets Android pass it in a Parcel. Each
 * Match holds the NPI number, name, city, state and taxonomy description, parcelled in a fixed
 * field order. The outer object parcels the list as a typed list, which is rebuilt with
 * Match.CREATOR.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings({"WeakerAccess", "unused"})

public class NPISearchResults implements Parcelable {

    public NPISearchResults() {}

    public static class Match implements Parcelable {

        public Match() {}

        @JsonProperty("npi_number")
        public String npiNumber;

        public String name;
        public String city;
        public String state;

        @JsonProperty("taxonomy_description")
        public String taxonomyDescription;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.npiNumber);
            dest.writeString(this.name);
            dest.writeString(this.city);
            dest.writeString(this.state);
            dest.writeString(this.taxonomyDescription);
        }

        /**
         * Reads the five strings in the same order writeToParcel writes them.
         */
        protected Match(Parcel in) {
            this.npiNumber = in.readString();
            this.name = in.readString();
            this.city = in.readString();
            this.state = in.readString();
            this.taxonomyDescription = in.readString();
        }

        public static final Creator<Match> CREATOR = new Creator<Match>() {
            @Override
            public Match createFromParcel(Parcel source) {
                return new Match(source);
            }

            @Override
            public Match[] newArray(int size) {
                return new Match[size];
            }
        };
    }

    // Starts as an empty list, so a reply without a matches key leaves an empty list rather than
    // null.
    public ArrayList<Match> matches = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each Match through its own writeToParcel without a class name,
        // which is why the constructor must rebuild them with Match.CREATOR.
        dest.writeTypedList(this.matches);
    }

    protected NPISearchResults(Parcel in) {
        this.matches = in.createTypedArrayList(Match.CREATOR);
    }

    public static final Creator<NPISearchResults> CREATOR = new Creator<NPISearchResults>() {
        @Override
        public NPISearchResults createFromParcel(Parcel source) {
            return new NPISearchResults(source);
        }

        @Override
        public NPISearchResults[] newArray(int size) {
            return new NPISearchResults[size];
        }
    };
}
