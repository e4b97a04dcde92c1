/*
 * Holds one key and value pair used as a drop-down option: ChooseWheelDialog shows the key as the
 * label and uses the value as the item value. The pair is Parcelable, so it can travel inside
 * RangeCommEntity.
 */
package com.brirafen.solar.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools.textNull

/**
 * 协议下拉数据item
 */
data class RangeCommItemEntity(val key: String?, val value: String?) :
    ChooseWheelDialog.ItemEntity, Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    override fun itemValue(): String {
        return textNull(value)
    }

    override fun label(): String? {
        return textNull(key)
    }

    /**
     * The key is written before the value, the same order the Parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<RangeCommItemEntity> {
        override fun createFromParcel(parcel: Parcel): RangeCommItemEntity {
            return RangeCommItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<RangeCommItemEntity?> {
            return arrayOfNulls(size)
        }
    }
}
