/*
 * Pairs a City with its Region for Parcelable transfer and hands each half to that type's own
 * parceling.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import android.os.Parcel
import android.os.Parcelable

data class CityDelivery(val city: City, val region: Region) : Parcelable {
    override fun describeContents() = 0

    /**
     * City is written before region, and createFromParcel reads them in that order, so changing
     * either side breaks unparceling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        city.writeToParcel(out, flags)
        region.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<CityDelivery> {
        override fun createFromParcel(parcel: Parcel) = CityDelivery(
                city = City.CREATOR.createFromParcel(parcel),
                region = Region.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<CityDelivery>(size)
    }

}
