/*
 * Carries two nullable Gson-mapped flags about a free-delivery promotion and makes them
 * parcelable. A Parcel has no nullable boolean, so each field is stored as two ints: a presence
 * flag, then 1 or 0 for the value. The Creator reads the pairs back in the order they were
 * written.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OfferDeliveryPromotion(
    @SerializedName("is_active_mastercard_free_delivery") val deliveryPromotion: Boolean?,
    @SerializedName("is_mastercard_free_delivery_available") val masterCardDeliveryAvailable: Boolean?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, null is written as 0 alone, true as 1 then 1, and false as 1 then 0.
        if (deliveryPromotion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (deliveryPromotion) 1 else 0)
        }

        if (masterCardDeliveryAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (masterCardDeliveryAvailable) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<OfferDeliveryPromotion> {
        override fun createFromParcel(parcel: Parcel): OfferDeliveryPromotion {
            // A zero flag gives null and skips the value; otherwise any nonzero second int becomes
            // true.
            return OfferDeliveryPromotion(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OfferDeliveryPromotion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDeliveryPromotion> = Creator()
    }
}
