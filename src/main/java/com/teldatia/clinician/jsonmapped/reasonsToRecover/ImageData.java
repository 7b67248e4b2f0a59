/*
 * Holds an image entry mapped from JSON: a type, a pixel size, a url and a jpeg_data string. It is
 * Parcelable, and writeToParcel and the Parcel constructor must keep the same order: type, width,
 * height, url, jpegData.
 */
package com.teldatia.clinician.jsonmapped.reasonsToRecover;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ImageData implements Parcelable {

    public String type;
    /**
     * width and height are primitive ints, so missing JSON keys leave them 0, and they are
     * parcelled without a presence byte.
     */
    public int width;
    public int height;
    public String url;

    @JsonProperty("jpeg_data")
    public String jpegData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.url);
        dest.writeString(this.jpegData);
    }

    public ImageData() {
    }

    protected ImageData(Parcel in) {
        this.type = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.url = in.readString();
        this.jpegData = in.readString();
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel source) {
            return new ImageData(source);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
