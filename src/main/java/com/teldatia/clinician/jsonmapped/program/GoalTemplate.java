/*
 * Goal form of Template with no fields of its own. Its parcel layout is whatever the superclass
 * constructor reads, and CREATOR lets Android rebuild single instances and typed arrays.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

public class GoalTemplate extends Template {
    public GoalTemplate() {}

    protected GoalTemplate(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GoalTemplate> CREATOR = new Parcelable.Creator<GoalTemplate>() {
        @Override
        public GoalTemplate createFromParcel(Parcel in) {
            return new GoalTemplate(in);
        }

        @Override
        public GoalTemplate[] newArray(int size) {
            return new GoalTemplate[size];
        }
    };
}
