/*
 * Holds a name and a description. Jackson can fill it through the public no-arg constructor, and
 * Android can pass it between components as a Parcelable.
 */
package com.teldatia.clinician.jsonmapped.anxietyexposures;

import android.os.Parcel;
import android.os.Parcelable;

public class AnxietyExposure implements Parcelable {
    public String name;
    public String description;

    public static final Parcelable.Creator<AnxietyExposure> CREATOR = new Parcelable.Creator<AnxietyExposure>() {
        @Override
        public AnxietyExposure createFromParcel(Parcel in) {
            return new AnxietyExposure(in);
        }

        @Override
        public AnxietyExposure[] newArray(int size) {
            return new AnxietyExposure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, because a Parcel
        // stores values by position and not by name.
        dest.writeString(this.name);
        dest.writeString(this.description);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit no-arg
     * constructor, which Jackson needs to build an empty instance before it sets fields.
     */
    public AnxietyExposure() {}

    protected AnxietyExposure(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
    }
}
