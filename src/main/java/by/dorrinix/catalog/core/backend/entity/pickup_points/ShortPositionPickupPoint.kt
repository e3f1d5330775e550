/*
 * Summary of pickup delivery for a position: the minimum price and time, which kinds of payment
 * are accepted, and the list of pickup point items. Gson fills it from JSON, and it moves between
 * Android components as a Parcelable. The minimum price and time back the PickupPoint interface's
 * deliveryPrice and deliveryTime. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order: price, time, the four payment flags, then the counted item list.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import android.os.Parcel
import android.os.Parcelable
import parcelutils.ParcelWriter
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class ShortPositionPickupPoint(
		@SerializedName("min_price") val minDeliveryPrice: PriceContainer?,
		@SerializedName("time") val minDeliveryTime: Int?,
		@SerializedName("online_payment") override val onlinePayment: Boolean?,
		@SerializedName("raldavia_payment") val raldaviaPayment: Boolean?,
		@SerializedName("cashless_payment") override val cashlessPayment: Boolean?,
		@SerializedName("by_parts_payment") override val byPartsPayment: Boolean?,
		@SerializedName("items") override val pickupPoints: List<ShortPositionPickupPointItem>
) : Parcelable, PickupPoint {

	/**
	 * Exposes the minimum price under the interface's name, so callers that read deliveryPrice get
	 * min_price from the JSON.
	 */
	override val deliveryPrice: PriceContainer?
		get() = minDeliveryPrice
	override val deliveryTime: Int?
		get() = minDeliveryTime

	override fun describeContents(): Int = 0

	// Each nullable field is written as a presence flag followed by its value
	override fun writeToParcel(out: Parcel, flags: Int) {
		val minDeliveryPrice = this.minDeliveryPrice
		if (minDeliveryPrice == null) out.writeInt(0)
		else {
			out.writeInt(1)
			// The price's own parcel data follows the flag, and the reader passes it to
			// PriceContainer.CREATOR.
			minDeliveryPrice.writeToParcel(out, flags)
		}

		val _minDeliveryTime = this.minDeliveryTime
		if (_minDeliveryTime == null) out.writeInt(0)
		else ParcelWriter.writeNullableInt(out, 1, _minDeliveryTime)

		val onlinePayment = this.onlinePayment
		if (onlinePayment == null) out.writeInt(0)
		else ParcelWriter.writeNullableBoolean(out, 1, onlinePayment)

		// raldaviaPayment is not part of the interface but still takes its slot here, between
		// online and cashless payment, and the reader expects it there.
		val raldaviaPayment = this.raldaviaPayment
		if (raldaviaPayment == null) out.writeInt(0)
		else ParcelWriter.writeNullableBoolean(out, 1, raldaviaPayment)

		val cashlessPayment = this.cashlessPayment
		if (cashlessPayment == null) out.writeInt(0)
		else ParcelWriter.writeNullableBoolean(out, 1, cashlessPayment)

		val byPartsPayment = this.byPartsPayment
		if (byPartsPayment == null) out.writeInt(0)
		else ParcelWriter.writeNullableBoolean(out, 1, byPartsPayment)

		// The item count is written before the items, and each item then writes itself. The reader
		// rebuilds them with ShortPositionPickupPointItem.CREATOR.
		for (pickupPoint in ParcelWriter.writeListSize(pickupPoints, out)) (pickupPoint as ShortPositionPickupPointItem).writeToParcel(out, flags)
	}

	class Creator : Parcelable.Creator<ShortPositionPickupPoint> {
		override fun createFromParcel(source: Parcel): ShortPositionPickupPoint {
			val minDeliveryPrice = if (source.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(source)
			val minDeliveryTime = if (source.readInt() == 0) null else source.readInt()
			// A Boolean comes back as a flag and then an int, where any nonzero value means true.
			// A flag of 0 yields null without reading a value.
			val onlinePayment = if (source.readInt() == 0) null else source.readInt() != 0
			val raldaviaPayment = if (source.readInt() == 0) null else source.readInt() != 0
			val cashlessPayment = if (source.readInt() == 0) null else source.readInt() != 0
			val byPartsPayment = if (source.readInt() == 0) null else source.readInt() != 0

			// The item count precedes the items themselves
			val size = source.readInt()
			// The capacity comes from the count. A count of 0 gives an empty list, and the loop
			// below does not run.
			val pickupPoints = ArrayList<ShortPositionPickupPointItem>(size)
			var index = 0
			// The loop ends only when addFromParcel returns an index equal to size, so it depends
			// on that call adding items and returning the next index.
			while (index != size) index = ParcelWriter.addFromParcel(ShortPositionPickupPointItem.CREATOR, source, pickupPoints, index, 1)

			return ShortPositionPickupPoint(
					minDeliveryPrice,
					minDeliveryTime,
					onlinePayment,
					raldaviaPayment,
					cashlessPayment,
					byPartsPayment,
					pickupPoints
			)
		}

		override fun newArray(size: Int): Array<ShortPositionPickupPoint?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ShortPositionPickupPoint> = Creator()
	}
}
