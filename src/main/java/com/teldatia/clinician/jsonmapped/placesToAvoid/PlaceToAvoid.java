/*
 * Describes a place to avoid, mapped from JSON, with its description, its message, its distance
 * and its action ids, and makes it Parcelable. writeToParcel and the Parcel constructor share one
 * field order: three strings, a flagged distance, the id list and then the coordinates.
 */
package com.teldatia.clinician.jsonmapped.placesToAvoid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlaceToAvoid implements Parcelable {

    public String name;

    @JsonProperty("map_location_description")
    public String mapLocationDescription;

    @JsonProperty("tell_yourself_message")
    public String tellYourselfMessage;

    @JsonProperty("distance_in_meters")
    public Integer distanceInMeters;

    @JsonProperty("action_ids")
    public ArrayList<String> actionIds;

    public Coordinates coordinates;

    public static final Creator<PlaceToAvoid> CREATOR = new Creator<PlaceToAvoid>() {
        @Override
        public PlaceToAvoid createFromParcel(Parcel source) {
            return new PlaceToAvoid(source);
        }

        @Override
        public PlaceToAvoid[] newArray(int size) {
            return new PlaceToAvoid[size];
        }
    };

    public PlaceToAvoid() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.mapLocationDescription);
        dest.writeString(this.tellYourselfMessage);
        // A null distance writes only the byte 0. A value such as 200 writes the byte 1 followed
        // by 200.
        if (distanceInMeters == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.distanceInMeters);
        }
        dest.writeStringList(this.actionIds);
        // writeParcelable records the object's class name along with its contents, which is why
        // the reader passes a class loader to find Coordinates.
        dest.writeParcelable(this.coordinates, flags);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Changing one side without the other
     * shifts every later read.
     */
    protected PlaceToAvoid(Parcel in) {
        this.name = in.readString();
        this.mapLocationDescription = in.readString();
        this.tellYourselfMessage = in.readString();
        if (in.readByte() == 0) {
            this.distanceInMeters = null;
        } else {
            this.distanceInMeters = in.readInt();
        }
        this.actionIds = in.createStringArrayList();
        // Uses Coordinates' class loader to resolve the class name that writeParcelable recorded.
        this.coordinates = in.readParcelable(Coordinates.class.getClassLoader());
    }
}
