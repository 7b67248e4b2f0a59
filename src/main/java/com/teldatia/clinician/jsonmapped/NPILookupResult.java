/*
 * Wraps a single NPIMatch from a JSON lookup reply and lets Android pass it in a Parcel. The outer
 * object parcels the match through writeParcelable, which also records the match's class. The
 * nested NPIMatch parcels its three strings in a fixed order. Jackson binds match and name by
 * field name and the other fields by their @JsonProperty keys.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class NPILookupResult implements Parcelable {

    public NPILookupResult() {}

    public NPIMatch match;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the contents and accepts a null match,
        // which readParcelable then returns as null.
        dest.writeParcelable(this.match, flags);
    }

    protected NPILookupResult(Parcel in) {
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        this.match = in.readParcelable(NPIMatch.class.getClassLoader());
    }

    public static final Creator<NPILookupResult> CREATOR = new Creator<NPILookupResult>() {
        @Override
        public NPILookupResult createFromParcel(Parcel source) {
            return new NPILookupResult(source);
        }

        @Override
        public NPILookupResult[] newArray(int size) {
            return new NPILookupResult[size];
        }
    };

    public static class NPIMatch implements Parcelable {

        public NPIMatch() {}

        public String name;

        @JsonProperty("taxonomy_description")
        public String taxonomyDescription;

        @JsonProperty("npi_number")
        public String npiNumber;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.taxonomyDescription);
            dest.writeString(this.npiNumber);
        }

        /**
         * Must read name, taxonomyDescription and npiNumber in the same order writeToParcel writes
         * them.
         */
        protected NPIMatch(Parcel in) {
            this.name = in.readString();
            this.taxonomyDescription = in.readString();
            this.npiNumber = in.readString();
        }

        public static final Creator<NPIMatch> CREATOR = new Creator<NPIMatch>() {
            @Override
            public NPIMatch createFromParcel(Parcel source) {
                return new NPIMatch(source);
            }

            @Override
            public NPIMatch[] newArray(int size) {
                return new NPIMatch[size];
            }
        };
    }

}
