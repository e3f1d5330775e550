/*
 * Parcelable pair of a nullable installment term and a nullable monthly PriceContainer, read by
 * Gson from JSON. Each nullable field is parcelled behind a presence int. Both the write side and
 * the read side must keep term before payment.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

/**
 * Same parcel layout as RaldaviaOrderInfo, but the monthly payment comes from the per_month_payment
 * key.
 */
data class RaldaviaShortPriceContainer(
    @SerializedName("term")
    val term: Int?,
    @SerializedName("per_month_payment")
    val perMonthPayment: PriceContainer?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a marker: 0 for null, 1 for present
        if (term == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Term follows marker 1, so term 0 still writes 1 then 0 and stays distinct from null.
            parcel.writeInt(term)
        }
        if (perMonthPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // PriceContainer writes its own fields inline. createFromParcel passes the parcel to
            // PriceContainer.CREATOR at the same point to read them back.
            perMonthPayment.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<RaldaviaShortPriceContainer> {
        /**
         * Arguments are evaluated left to right, so the marker and value reads run in write order.
         */
        override fun createFromParcel(parcel: Parcel) =
            RaldaviaShortPriceContainer(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) PriceContainer.CREATOR.createFromParcel(parcel) else null
            )

        override fun newArray(size: Int) = arrayOfNulls<RaldaviaShortPriceContainer?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaldaviaShortPriceContainer> = Creator()
    }
}
