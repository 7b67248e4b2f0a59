/*
 * Represents one interpersonal relationship that can be built from JSON by Jackson, from a
 * key-value map via MapHelper, or from an Android Parcel. Identity depends only on name and
 * relationship, so two entries that differ only in flags or phone number compare equal and hash
 * alike. Writing to and reading from a Parcel must keep the same field order, and each of the two
 * nullable Boolean flags is packed into one byte.
 */
package com.teldatia.clinician.jsonmapped.relationships;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.clinician.db.MapHelper;

import java.util.HashMap;
import java.util.Objects;

import org.codehaus.jackson.annotate.JsonProperty;

public class Relationship implements Parcelable {
    public String name;
    public String relationship;
    @JsonProperty("is_positive_influence")
    public Boolean isPositiveInfluence;
    @JsonProperty("positive_influence_answer_id")
    public String positiveInfluenceAnswerId;
    @JsonProperty("is_beacon_recipient")
    public Boolean isBeaconRecipient;
    @JsonProperty("mobile_phone_number")
    public String mobilePhoneNumber;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Relationship)) {
            return false;  // <- true onyl if o is instance of Relationship
        }
        Relationship other = (Relationship)o;

        return Objects.equals(other.name, name) &&
                Objects.equals(other.relationship, relationship);
    }

    @Override
    public int hashCode() {
        // It uses the same two fields as equals, so equal objects share a hash; with both fields
        // null the result is 31 * (31 * 7 + 0) + 0 = 6727.
        int hash = 7;
        hash = 31 * hash + (null == name ? 0 : name.hashCode());
        hash = 31 * hash + (null == relationship ? 0 : relationship.hashCode());

        return hash;
    }

    // Parcelable

    public Relationship(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(relationship);
        // Byte 0 stands for null, 1 for true and 2 for false; the reader maps any byte other than
        // 0 or 1 to false.
        dest.writeByte((byte) (isPositiveInfluence == null ? 0 : isPositiveInfluence ? 1 : 2));
        dest.writeString(positiveInfluenceAnswerId);
        dest.writeByte((byte) (isBeaconRecipient == null ? 0 : isBeaconRecipient ? 1 : 2));
        dest.writeString(mobilePhoneNumber);
    }

    public Relationship(HashMap<String, Object> map) {
        MapHelper m = new MapHelper(map);
        name = m.stringValueForKey("name", null);
        relationship = m.stringValueForKey("relationship", null);
        // Unlike the string fields, which pass null, the two Boolean flags are given false as the
        // second argument.
        isPositiveInfluence = m.booleanValueForKey("is_positive_influence", false);
        positiveInfluenceAnswerId = m.stringValueForKey("positive_influence_answer_id", null);
        isBeaconRecipient = m.booleanValueForKey("is_beacon_recipient", false);
        mobilePhoneNumber = m.stringValueForKey("mobile_phone_number", null);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding a field means changing
     * both methods in step.
     */
    protected Relationship(Parcel in) {
        name = in.readString();
        relationship = in.readString();
        byte isPositiveInfluenceVal = in.readByte();
        isPositiveInfluence = isPositiveInfluenceVal == 0 ? null : isPositiveInfluenceVal == 1;
        positiveInfluenceAnswerId = in.readString();
        byte isBeaconRecipientVal = in.readByte();
        isBeaconRecipient = isBeaconRecipientVal == 0 ? null : isBeaconRecipientVal == 1;
        mobilePhoneNumber = in.readString();
    }

    /**
     * Android uses this creator to rebuild Relationship objects, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel in) {
            return new Relationship(in);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };
}
