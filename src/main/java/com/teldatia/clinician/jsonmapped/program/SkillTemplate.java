/*
 * Skill form of Template that adds no fields, so its parcel layout is whatever the superclass
 * constructor reads. The CREATOR lets Android rebuild single instances and typed arrays from a
 * Parcel.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillTemplate extends Template {
    public SkillTemplate() {}

    protected SkillTemplate(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SkillTemplate> CREATOR = new Parcelable.Creator<SkillTemplate>() {
        @Override
        public SkillTemplate createFromParcel(Parcel in) {
            return new SkillTemplate(in);
        }

        @Override
        public SkillTemplate[] newArray(int size) {
            return new SkillTemplate[size];
        }
    };
}
