/*
 * Carries an optional latitude and longitude pair that can travel in an Android Parcel, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.brirafen.solar.util.map

import android.os.Parcel
import android.os.Parcelable
import app.net.base.BaseEnergyEntity

data class ILatLng(
    var latitude: Double?,
    var longitude: Double?,
) : BaseEnergyEntity(), Parcelable {

    /**
     * readValue restores nulls written by writeValue, and as? turns any non-Double value into null
     * instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ILatLng> {
        override fun createFromParcel(parcel: Parcel): ILatLng {
            return ILatLng(parcel)
        }

        override fun newArray(size: Int): Array<ILatLng?> {
            return arrayOfNulls(size)
        }
    }
}
