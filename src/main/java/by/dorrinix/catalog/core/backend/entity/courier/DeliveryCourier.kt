/*
 * Carries one courier's delivery terms. Gson fills it from snake_case JSON keys, and Android
 * components pass it between them as a Parcelable. writeToParcel writes each field as a presence
 * flag (1 or 0), followed by the value only when the field is present. The Parcel constructor
 * reads the same fields in the same order, so the two must change together.
 */
package by.dorrinix.catalog.core.backend.entity.courier

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

import com.google.gson.annotations.SerializedName

data class DeliveryCourier(
    @SerializedName("delivery_time_in_days") override val time: Int? = null,
    @SerializedName("delivery_price") val price: PriceContainer? = null,
    @SerializedName("is_all_positions_can_be_delivered") override val isAllPositionsCanBeDelivered: Boolean? = null,
    @SerializedName("is_error_retrieve_delivery_info") override val isErrorRetrieveDeliveryInfo: Boolean? = null,
    @SerializedName("payment_types") override val paymentTypes: PaymentTypes? = null,
) : Parcelable, Courier {

    /**
     * Exposes price under the Courier name, while price stays the serialized field for the key
     * delivery_price.
     */
    override val deliveryPrice: PriceContainer?
        get() = price

    /**
     * Each argument reads a flag first; a 0 yields null and skips the value. Kotlin evaluates
     * arguments left to right, which keeps these reads aligned with the order in writeToParcel.
     * Booleans travel as ints: true is written as 1 then 1, and is read back as 1 != 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else PaymentTypes.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        time?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        price?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        isAllPositionsCanBeDelivered?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        isErrorRetrieveDeliveryInfo?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        paymentTypes?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryCourier> {

            override fun createFromParcel(parcel: Parcel) = DeliveryCourier(parcel)

            override fun newArray(size: Int): Array<DeliveryCourier?> = arrayOfNulls(size)
        }
    }
}
