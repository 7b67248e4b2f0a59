/*
 * Maps one group member from JSON and implements Parcelable so instances can travel inside Android
 * Bundles and Intents. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them. A tri-state byte encodes isAdmin and a presence byte precedes avatarId, so changing
 * one side without the other misaligns every later read.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupMember implements Parcelable {
    public int    id;
    public String username;

    @JsonProperty("is_admin")
    public Boolean isAdmin;

    /** Are they a clinician? */
    public boolean isClinicianUser() {
        // Role comes from the userId prefix. A null userId makes both checks false, and the prefix
        // match is case-sensitive.
        return this.userId != null && this.userId.startsWith("physician");
    }

    /** Are they a patient? */
    public boolean isPatientUser() {
        return this.userId != null && this.userId.startsWith("patient");
    }

    @JsonProperty("avatar_id")
    public Integer avatarId;

    @JsonProperty("user_id")
    public String userId;

    public NyGroupMember() {

    }

    protected NyGroupMember(Parcel in) {
        id = in.readInt();
        username = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte isAdminTemp = in.readByte();
        // Trace: a byte of 2 makes isAdminTemp == 1 false, so isAdmin becomes false. Any nonzero
        // byte other than 1 also reads as false.
        isAdmin = isAdminTemp == 0 ? null : isAdminTemp == 1;
        // A 0 byte means avatarId was null and no int follows. Any other value means the int comes
        // next.
        if (in.readByte() == 0) {
            avatarId = null;
        } else {
            avatarId = in.readInt();
        }
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor field for field: id,
        // username, isAdmin byte, avatar flag and optional int, then userId.
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeByte((byte) (isAdmin == null ? 0 : isAdmin ? 1 : 2));
        if (avatarId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(avatarId);
        }
        dest.writeString(userId);
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR field to rebuild instances. newArray
     * only allocates an array, leaving every slot null.
     */
    public static final Creator<NyGroupMember> CREATOR = new Creator<NyGroupMember>() {
        @Override
        public NyGroupMember createFromParcel(Parcel in) {
            return new NyGroupMember(in);
        }

        @Override
        public NyGroupMember[] newArray(int size) {
            return new NyGroupMember[size];
        }
    };

}
