/*
 * A named, described template holding a list of ProgramModule entries. Jackson fills it by field
 * name, and it is parceled for Android with writes and reads in one order: id, name, description,
 * modules.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProgramTemplate implements Parcelable {
    public String id;
    public String name;
    public String description;
    public ArrayList<ProgramModule> modules;

    public ProgramTemplate() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // Modules are written with writeTypedList and rebuilt with the ProgramModule CREATOR, so
        // each module brings its goals and skills along. A null list comes back as null.
        dest.writeTypedList(this.modules);
    }

    protected ProgramTemplate(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.modules = in.createTypedArrayList(ProgramModule.CREATOR);
    }

    public static final Parcelable.Creator<ProgramTemplate> CREATOR = new Parcelable.Creator<ProgramTemplate>() {
        @Override
        public ProgramTemplate createFromParcel(Parcel source) {
            return new ProgramTemplate(source);
        }

        @Override
        public ProgramTemplate[] newArray(int size) {
            return new ProgramTemplate[size];
        }
    };
}
