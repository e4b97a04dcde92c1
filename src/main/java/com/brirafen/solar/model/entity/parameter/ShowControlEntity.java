/*
 * Holds a control type code and a display string, and moves them across Android Parcel boundaries.
 * writeToParcel writes the int and then the string, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.brirafen.solar.model.entity.parameter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description :展示控件类型-封装
 */
public class ShowControlEntity implements Parcelable {
    private int valueType; //控件类型
    private String value;  //展示参数

    public ShowControlEntity(Parcel in) {
        valueType = in.readInt();
        value = in.readString();
    }

    public static final Creator<ShowControlEntity> CREATOR = new Creator<ShowControlEntity>() {
        @Override
        public ShowControlEntity createFromParcel(Parcel in) {
            return new ShowControlEntity(in);
        }

        @Override
        public ShowControlEntity[] newArray(int size) {
            return new ShowControlEntity[size];
        }
    };

    public String getValue() {
        return value;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(valueType);
        parcel.writeString(value);
    }
}
