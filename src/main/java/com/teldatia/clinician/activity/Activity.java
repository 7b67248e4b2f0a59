/*
 * A name-and-icon item that can travel through a Parcel, writing and reading its name and then its
 * icon name in that order, with a CREATOR that rebuilds an Activity. Its icon name comes back
 * without the ".png" text, so the base class's drawable lookup gets a bare resource name.
 */
package com.teldatia.clinician.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class Activity extends HasNameAndIcon implements Parcelable {
    public Activity() {
    }

    @Override
    public String getIconImageName() {
        // Every ".png" occurrence is removed, not only the ending; for example "walk.png" becomes
        // "walk".
        if (mIconImageName != null && mIconImageName.endsWith(".png")) {
            return mIconImageName.replace(".png", "");
        }

        return super.getIconImageName();
    }

    public Activity(String mActivityName, String mIconImageName) {
        super(mActivityName, mIconImageName);
    }

    protected Activity(Parcel in) {
        mName = in.readString();
        mIconImageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mIconImageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HasNameAndIcon> CREATOR = new Parcelable.Creator<HasNameAndIcon>() {
        @Override
        public HasNameAndIcon createFromParcel(Parcel in) {
            return new Activity(in);
        }

        @Override
        public HasNameAndIcon[] newArray(int size) {
            return new HasNameAndIcon[size];
        }
    };
}
