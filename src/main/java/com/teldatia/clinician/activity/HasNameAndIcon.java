/*
 * Holds a display name and an icon image name, filled from the JSON keys "name" and
 * "icon_image_name" or from a Parcel, and turns the icon name into a drawable tinted with the
 * theme's primary color. getDrawable goes through getIconImageName, so a subclass override changes
 * which resource is looked up.
 */
package com.teldatia.clinician.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public abstract class HasNameAndIcon implements Parcelable {
    @JsonProperty("name")
    public String mName;

    @JsonProperty("icon_image_name")
    public String mIconImageName;

    public HasNameAndIcon() {

    }

    public Drawable getDrawable(Context context) {
        return IconHelper.getPrimaryTintedDrawable(context, getIconImageName());
    }

    public String getIconImageName() {
        return mIconImageName;
    }

    public String getName() {
        return mName;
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

    public HasNameAndIcon(String mName, String mIconImageName) {
        this.mName = mName;
        this.mIconImageName = mIconImageName;
    }

    /**
     * Reads in the same order that writeToParcel writes: name first, then icon name.
     */
    protected HasNameAndIcon(Parcel in) {
        mName = in.readString();
        mIconImageName = in.readString();
    }
}
