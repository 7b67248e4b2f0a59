/*
 * Describes a mood: the name and icon come from HasNameAndIcon, and this class adds a key and a
 * type, which is either generic or custom. The superclass state is parcelled first and then the
 * key and type, and the Parcel constructor calls super(in) first so that it reads in the same
 * order.
 */
package com.teldatia.clinician.jsonmapped.moodAndActivity;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.clinician.activity.HasNameAndIcon;

public class Mood extends HasNameAndIcon implements Parcelable {


    public static final String GENERIC_TYPE = "generic";
    public static final String CUSTOM_TYPE = "custom";

    public String key;
    public String type;

    /**
     * Builds the key by replacing spaces with underscores and appending "_custom", so "Very happy"
     * becomes "Very_happy_custom". A null label throws a NullPointerException.
     */
    public static Mood createCustomMood(String enteredMoodLabel, String selectedIconName) {
        String key = String.format("%s_custom", enteredMoodLabel.replaceAll(" ", "_"));
        return new Mood(enteredMoodLabel, key, selectedIconName, CUSTOM_TYPE);
    }

    @Override
    public String getIconImageName() {

        // Turns a hyphenated icon name that lacks the "ic" prefix into its underscore form, so
        // "happy-face" becomes "ic_happy_face". All other names go to the superclass unchanged.
        if (mIconImageName != null && mIconImageName.contains("-") && !mIconImageName.startsWith("ic")) {
            return "ic_" + mIconImageName.replace("-", "_");
        }

        return super.getIconImageName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first, because the Parcel constructor reads the superclass
        // state before the key and type.
        super.writeToParcel(dest, flags);
        dest.writeString(this.key);
        dest.writeString(this.type);
    }

    /**
     * A mood built without a type is treated as generic.
     */
    public Mood(String name, String key, String iconImageName) {
        this(name, key, iconImageName, GENERIC_TYPE);
    }

    public Mood(String name, String key, String iconImageName, String type) {
        super(name, iconImageName);
        this.key = key;
        this.type = type;
    }

    protected Mood(Parcel in) {
        super(in);
        this.key = in.readString();
        this.type = in.readString();
    }

    public static final Creator<Mood> CREATOR = new Creator<Mood>() {
        @Override
        public Mood createFromParcel(Parcel source) {
            return new Mood(source);
        }

        @Override
        public Mood[] newArray(int size) {
            return new Mood[size];
        }
    };

    /**
     * The no-argument constructor leaves the key and type null.
     */
    public Mood() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
