package com.teldatia.clinician.jsonmapped;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Describes a custom feeling that the patient (or the clinician for the patient) defined to track.
 *
 * It can be parceled so we can easily store it in a bundle for popups.
 */
public class CustomFeelingDefinition implements Parcelable {
    /**
     * Every field that is written to the parcel must be read back in the same order.
     */
    public String name;

    @JsonProperty("icon")
    public String iconResourceName;

    //The descriptive text that appears beneath each of the 5 ticks
    @JsonProperty("tick_1")
    public String tick1;
    @JsonProperty("tick_2")
    public String tick2;
    @JsonProperty("tick_3")
    public String tick3;
    @JsonProperty("tick_4")
    public String tick4;
    @JsonProperty("tick_5")
    public String tick5;

    //The patient that the clinician is defining this feeling for, OR null if patient defined it
    //for themselves.
    @JsonProperty("patient_id")
    public Integer patientId;

    //Set this when uploading to name the feeling that we are editing. If set, we're in 'edit'
    //mode. Else we are creating a new one.
    @JsonProperty("name_to_edit")
    public String nameToEdit;

    public CustomFeelingDefinition() {}

    /**
     * Looks up the mapped icon name as a drawable in this package; 0 if there is none.
     */
    public int getIconAsDrawableResourceId(Context context) {
        // Turns the server's icon name into a drawable name before the lookup.
        String resourceName = mapIconResourceName();
        // getIdentifier returns 0 when no drawable exists, and also when the mapped name is null.
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }

    //Create reasonable names for package icons from different sources.
    public String mapIconResourceName() {
        // Returns names that already start with "ic_" unchanged.
        if (iconResourceName == null)
            return null;

        if (iconResourceName.startsWith("ic_"))
            return iconResourceName;

        String lookForDrawable = iconResourceName;

        // For a path, only the second segment is kept, so "a/ic_x" gives "ic_x".
        if (lookForDrawable.contains("/"))
            lookForDrawable = lookForDrawable.split("/")[1];

        if (lookForDrawable.startsWith("ic_"))
            return lookForDrawable;

        // This fallback works on the split name, so no slash stays in.
        // For example "heart-full.png" gives "ic_heart_full".
        lookForDrawable = "ic_" + lookForDrawable.replaceAll("-", "_").replace(".png", "");

        return lookForDrawable;
    }

    //Parcelable stuff follows

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.iconResourceName);
        dest.writeString(this.tick1);
        dest.writeString(this.tick2);
        dest.writeString(this.tick3);
        dest.writeString(this.tick4);
        dest.writeString(this.tick5);
        // Writes a presence byte, 0 or 1, before the int, so that a null patientId survives the
        // round trip.
        if (this.patientId == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.patientId);
        }
        // Written after the patientId block; the reading constructor must keep this same order.
        dest.writeString(this.nameToEdit);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected CustomFeelingDefinition(Parcel in) {
        this.name = in.readString();
        this.iconResourceName = in.readString();
        this.tick1 = in.readString();
        this.tick2 = in.readString();
        this.tick3 = in.readString();
        this.tick4 = in.readString();
        this.tick5 = in.readString();

        // A 0 byte means no int follows.
        if (in.readByte() == 0)
            this.patientId = null;
        else
            this.patientId = in.readInt();

        this.nameToEdit = in.readString();
    }

    public static final Creator<CustomFeelingDefinition> CREATOR = new Creator<CustomFeelingDefinition>() {
        @Override
        public CustomFeelingDefinition createFromParcel(Parcel source) {
            return new CustomFeelingDefinition(source);
        }

        @Override
        public CustomFeelingDefinition[] newArray(int size) {
            return new CustomFeelingDefinition[size];
        }
    };
}
