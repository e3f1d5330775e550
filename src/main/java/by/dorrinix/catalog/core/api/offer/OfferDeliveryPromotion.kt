/*
 * Carries two nullable booleans about free-delivery promotions, which the generated adapter reads
 * from JSON. A Parcel stores each one as a presence int followed, only when present, by a value
 * int of 1 or 0. The creator must therefore read them in the same order.
 */
package by.dorrinix.catalog.core.api.offer

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferDeliveryPromotion(
        @Json(name = "is_active_mastercard_free_delivery") val deliveryPromotion: Boolean?,
        @Json(name = "is_mastercard_free_delivery_available") val masterCardDeliveryAvailable: Boolean?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (deliveryPromotion == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // A present flag takes two ints, so true becomes 1, 1 and false becomes 1, 0, while
            // null takes a single 0. This keeps null distinct from false.
            out.writeInt(if (deliveryPromotion) 1 else 0)
        }

        if (masterCardDeliveryAvailable == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (masterCardDeliveryAvailable) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        // Shared creator; the index selects this type.
        @JvmField
        // Each flag is read behind its presence int, as writeToParcel writes it.
        val CREATOR: Parcelable.Creator<OfferDeliveryPromotion> = object : Parcelable.Creator<OfferDeliveryPromotion> {
            override fun createFromParcel(parcel: Parcel) = OfferDeliveryPromotion(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<OfferDeliveryPromotion>(size)
        }
    }
}
