package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goal or skill that a program template offers; modules refer to it by id. The class is
 * abstract, so it has no CREATOR: each subclass supplies one that calls the Parcel constructor.
 */
public abstract class Template implements Parcelable {
    public String id;
    public String name;
    public String description;

    public Template() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this order: id, name, description.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
    }

    /**
     * Must read in the order writeToParcel writes. A subclass with more fields writes them after
     * super.writeToParcel and reads them after calling this constructor.
     */
    protected Template(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
    }
}
