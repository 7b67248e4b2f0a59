/*
 * Holds a place's latitude and longitude in degrees and lets Android pass it between components as
 * a Parcel.
 */
package com.teldatia.clinician.jsonmapped.placesToAvoid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Latitude and longitude of a place to avoid, in degrees.
 */
public class Coordinates implements Parcelable {

    public double latitude;

    public double longitude;

    /**
     * Android rebuilds single instances and arrays through this, and createFromParcel defers to
     * the Parcel constructor.
     */
    public static final Creator<Coordinates> CREATOR = new Creator<Coordinates>() {
        @Override
        public Coordinates createFromParcel(Parcel source) {
            return new Coordinates(source);
        }

        @Override
        public Coordinates[] newArray(int size) {
            return new Coordinates[size];
        }
    };

    /**
     * Leaves both fields at 0.0 until they are set.
     */
    public Coordinates() {
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only two doubles and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this order: latitude, longitude.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected Coordinates(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }
}
