package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstallmentPrice(
    @SerializedName("raldavia_price")
    val raldaviaPrice: RaldaviaPriceContainer
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the nested container's fields with no null marker, since raldaviaPrice is never null.
     * Reading therefore delegates straight back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        raldaviaPrice.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<InstallmentPrice> {
        override fun createFromParcel(parcel: Parcel) =
            InstallmentPrice(RaldaviaPriceContainer.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<InstallmentPrice?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentPrice> = Creator()
    }
}
