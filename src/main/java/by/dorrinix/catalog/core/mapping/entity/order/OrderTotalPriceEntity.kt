/*
 * Holds an order's price summary (product counts and prices, delivery costs, instalment terms,
 * bonus money) so it can be passed between Android components as a Parcel. writeToParcel writes
 * the fields in declaration order, and CREATOR.createFromParcel reads them back in exactly that
 * order, so the two must always change together. Nullable strings go straight through writeString
 * and readString, while nullable Int, enum and nested Parcelable values are each preceded by a
 * presence flag.
 */
package by.dorrinix.catalog.core.mapping.entity.order

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType

data class OrderTotalPriceEntity(
    val productsCount: Int,
    val productsPrice: String,
    val productsOldPrice: String? = null,
    val productsDeliveredCount: Int? = null,
    val productsDeliveredPrice: String? = null,
    val deliveryPrice: String? = null,
    val promotionDeliveryPrice: String? = null,
    val deliveryCurrency: String? = null,
    val deliveryOldPrice: String? = null,
    val orderTotalPrice: String? = null,
    val orderOldTotalPrice: String? = null,
    val deliveryType: DeliveryType? = null,
    val raldaviaTerm: Int? = null,
    val raldaviaMonthPayment: String? = null,
    val oldRaldaviaMonthPayment: String? = null,
    val tellenixBonusMoney: TellenixBonusMoney? = null,
    val newTellenixPrice: String? = null
) : Parcelable {

    /**
     * Every write here lines up one-for-one with a read in createFromParcel, so inserting,
     * removing or reordering a write shifts every later read and corrupts the rebuilt object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productsCount)
        parcel.writeString(productsPrice)
        parcel.writeString(productsOldPrice)
        if (productsDeliveredCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(productsDeliveredCount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(productsDeliveredPrice)
        parcel.writeString(deliveryPrice)
        parcel.writeString(promotionDeliveryPrice)
        parcel.writeString(deliveryCurrency)
        parcel.writeString(deliveryOldPrice)
        parcel.writeString(orderTotalPrice)
        parcel.writeString(orderOldTotalPrice)
        if (deliveryType != null) {
            parcel.writeInt(1)
            // The enum travels as its constant name and is rebuilt with DeliveryType.valueOf, so a
            // name that matches no constant makes the reader throw IllegalArgumentException.
            parcel.writeString(deliveryType.name)
        } else {
            parcel.writeInt(0)
        }
        // A nullable Int is preceded by a presence flag. For example, raldaviaTerm = 12 writes 1 then
        // 12, while null writes only 0. The reader checks the flag before reading a value.
        if (raldaviaTerm != null) {
            parcel.writeInt(1)
            parcel.writeInt(raldaviaTerm)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(raldaviaMonthPayment)
        parcel.writeString(oldRaldaviaMonthPayment)
        if (tellenixBonusMoney != null) {
            parcel.writeInt(1)
            // Written inline without a class name, so the reader must call
            // TellenixBonusMoney.CREATOR directly rather than readParcelable.
            tellenixBonusMoney.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(newTellenixPrice)
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks up a static CREATOR field to rebuild Parcelables, which is why the companion
     * object has this name.
     */
    companion object CREATOR : Parcelable.Creator<OrderTotalPriceEntity> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read consumes the parcel
         * in write order, and each flag is read before its value. For example, if deliveryType was
         * null, the flag read gives 0, no string is read, and the next readInt is already the
         * raldaviaTerm flag. The !! on productsPrice holds because the writer always writes that
         * non-null field.
         */
        override fun createFromParcel(parcel: Parcel): OrderTotalPriceEntity = OrderTotalPriceEntity(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else DeliveryType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else TellenixBonusMoney.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        /**
         * Used by Parcel when it reads arrays of this type; each slot starts as null.
         */
        override fun newArray(size: Int): Array<OrderTotalPriceEntity?> = arrayOfNulls(size)
    }
}
