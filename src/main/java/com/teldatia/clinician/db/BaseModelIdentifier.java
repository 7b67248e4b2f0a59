/*
 * Identifies a stored model by its rrid plus its numeric data type, and can be passed inside an
 * Android Parcel. The data type is kept as an int and converted to a BaseModel.ModelType on demand
 * through fromInt, which also supplies assocType. equals and hashCode both use exactly rrid and
 * data type, so identifiers work as hash keys.
 */
package com.teldatia.clinician.db;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModelIdentifier implements Parcelable {

    public static final Creator<BaseModelIdentifier> CREATOR
            = new Creator<BaseModelIdentifier>() {
        public BaseModelIdentifier createFromParcel(Parcel in) {
            return new BaseModelIdentifier(in);
        }

        public BaseModelIdentifier[] newArray(int size) {
            return new BaseModelIdentifier[size];
        }
    };
    private int mDataType;
    private int mRrid;

    public BaseModelIdentifier(int rrid, int dataType) {
        mRrid = rrid;
        mDataType = dataType;
    }

    public String assocType() {
        return modelType().assocType();
    }

    public int dataType() {
        return mDataType;
    }

    /**
     * Compares against a raw rrid and a ModelType, converting the stored int through fromInt
     * before comparing with ==.
     */
    public boolean equals(int rrid, BaseModel.ModelType modelType) {
        return rrid == rrId() && modelType == modelType();
    }

    @Override
    public int hashCode() {
        int result = 17;

        result = result * 31 + rrId();
        result = result * 31 + dataType();
        return result;
    }

    public BaseModel.ModelType modelType() {
        return BaseModel.ModelType.fromInt(mDataType);
    }

    public int rrId() {
        return mRrid;
    }

    @Override
    public String toString() {
        return "rrId: " + rrId() + ", modelType: " + modelType();
    }

    /**
     * Writes rrid then data type; the Parcel constructor must read them back in this same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mRrid);
        parcel.writeInt(mDataType);
    }

    @Override
    public boolean equals(Object e) {
        if (this == e) {
            return true;
        }

        if (!(e instanceof BaseModelIdentifier)) {
            return false;
        }

        BaseModelIdentifier id = (BaseModelIdentifier) e;

        if (id.rrId() != rrId() || id.dataType() != dataType()) {
            return false;
        }

        return true;
    }

    public BaseModelIdentifier(int rrid, BaseModel.ModelType modelType) {
        this(rrid, modelType.intValue());
    }

    protected BaseModelIdentifier(Parcel in) {
        mRrid = in.readInt();
        mDataType = in.readInt();
    }

    /**
     * 0 signals that the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
