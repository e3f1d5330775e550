/*
 * Carries a courier's price, time and payment types, which Gson reads from the keys price, time
 * and payment_types. It is passed as a Parcelable. It uses the same flag-then-value layout as
 * DeliveryCourier, but writes only three fields, in the order price, time, payment types. The
 * Parcel constructor mirrors that order.
 */
package by.dorrinix.catalog.core.backend.entity.courier

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

import com.google.gson.annotations.SerializedName

data class ShortPositionCourier(
    @SerializedName("price") val price: PriceContainer?,
    @SerializedName("time") override val time: Int?,
    @SerializedName("payment_types") override val paymentTypes: PaymentTypes?,
) : Parcelable, Courier {

    override val deliveryPrice: PriceContainer?
        get() = price

    /**
     * Always null here, since this type has no field for it. The same holds for
     * isErrorRetrieveDeliveryInfo below, and neither is written to the parcel.
     */
    override val isAllPositionsCanBeDelivered: Boolean?
        get() = null

    override val isErrorRetrieveDeliveryInfo: Boolean?
        get() = null

    /**
     * Reads price, then time, then payment types. A flag of 0 gives null without consuming a
     * value, so this order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else PaymentTypes.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        price?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        time?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        paymentTypes?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShortPositionCourier> {

            override fun createFromParcel(parcel: Parcel) = ShortPositionCourier(parcel)

            override fun newArray(size: Int): Array<ShortPositionCourier?> = arrayOfNulls(size)
        }
    }
}
