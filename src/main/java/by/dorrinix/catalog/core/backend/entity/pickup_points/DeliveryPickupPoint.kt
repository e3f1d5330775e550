/*
 * Pickup-point delivery option that Gson parses and that Android passes between components through
 * a hand-written Parcelable format. It reports the minimum price and days as its PickupPoint
 * delivery figures and works out online payment from its items. writeToParcel and
 * Creator.createFromParcel must stay in the same field order.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DeliveryPickupPoint(
    @SerializedName("min_delivery_price") val minDeliveryPrice: PriceContainer?,
    @SerializedName("min_delivery_time_in_days") val minDeliveryTimeInDays: Int?,
    @SerializedName("items") override val pickupPoints: List<DeliveryPickupPointItem>
) : Parcelable, PickupPoint {

    override val deliveryPrice get() = minDeliveryPrice
    override val deliveryTime get() = minDeliveryTimeInDays

    /**
     * True if at least one item has paymentTypes.online set to true. Items with null paymentTypes
     * count as false, and an empty list gives false.
     */
    override val onlinePayment get() = pickupPoints.find { it.paymentTypes?.online == true } != null
    /**
     * This type holds no part-payment or cashless data, so both of these report null.
     */
    override val byPartsPayment: Boolean? get() = null
    override val cashlessPayment: Boolean? get() = null

    override fun describeContents() = 0

    /**
     * Layout is a presence flag then the price, a presence flag then the days, then the item count
     * followed by each item. A flag of 0 means null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            (minDeliveryPrice?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: run { writeInt(0) })
            (minDeliveryTimeInDays?.let {
                writeInt(1)
                writeInt(it)
            } ?: run { writeInt(0) })

            writeInt(pickupPoints.size)
            pickupPoints.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<DeliveryPickupPoint> {
        /**
         * Arguments are evaluated left to right, so each flag readInt runs before its value is
         * read, in the same order as writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            DeliveryPickupPoint(
                (readInt().takeIf { it != 0 })?.let { PriceContainer.CREATOR.createFromParcel(this) },
                if (readInt() != 0) readInt() else null,
                ArrayList<DeliveryPickupPointItem>().also {
                    val size = readInt()
                    repeat(size) { _ -> it += parcelableCreator<DeliveryPickupPointItem>().createFromParcel(this) }
                }
            )
        }

        override fun newArray(size: Int) = Array<DeliveryPickupPoint?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPickupPoint> = Creator()
    }
}
