/*
 * Parcelable installment summary with a nullable term and a nullable monthly PriceContainer, read
 * by Gson from term and amount_per_month. writeToParcel and Creator.createFromParcel must stay in
 * step: each side handles a presence int and then the value, term first, then payment.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class RaldaviaOrderInfo(
    @SerializedName("term")
    val term: Int?,
    @SerializedName("amount_per_month")
    val perMonthPayment: PriceContainer?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a marker: 0 for null, 1 for present
        if (term == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written only after marker 1, so term 0 parcels as 1, 0 while null parcels as just 0.
            parcel.writeInt(term)
        }
        if (perMonthPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            perMonthPayment.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<RaldaviaOrderInfo> {
        /**
         * Constructor arguments are evaluated left to right, so the reads follow the write order
         * exactly.
         */
        override fun createFromParcel(parcel: Parcel) =
            RaldaviaOrderInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) PriceContainer.CREATOR.createFromParcel(parcel) else null
            )

        override fun newArray(size: Int) = arrayOfNulls<RaldaviaOrderInfo?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaldaviaOrderInfo> = Creator()
    }
}
