/*
 * Holds one image option mapped from JSON: a remote path and a pixel size. It is Parcelable, and
 * writeToParcel and the Parcel constructor use the same order: remotePath, width, height. A change
 * to one side must be made on the other.
 */
package com.teldatia.clinician.jsonmapped.reasonsToRecover;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ImageOption implements Parcelable {

    @JsonProperty("remote_path")
    public String remotePath;

    /**
     * Primitive int, so a missing key leaves 0 rather than null.
     */
    public int width;

    public int height;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remotePath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public ImageOption() {
    }

    protected ImageOption(Parcel in) {
        this.remotePath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<ImageOption> CREATOR = new Parcelable.Creator<ImageOption>() {
        @Override
        public ImageOption createFromParcel(Parcel source) {
            return new ImageOption(source);
        }

        @Override
        public ImageOption[] newArray(int size) {
            return new ImageOption[size];
        }
    };
}
