/*
 * Holds the price summary of an order as preformatted strings plus a few counts, terms and a
 * delivery type, and passes it between Android components as a Parcelable. writeToParcel flattens
 * the fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two lists must change together whenever a field is added,
 * removed or moved. Nullable Ints and the enum carry a leading presence flag, while Strings rely
 * on Parcel's own null handling.
 */
package app.order.product

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType

data class OrderTotalPrice(
    val productsCount: Int,
    val productsCountFormatted: String,
    val productsPrice: String,
    val productsOldPrice: String? = null,
    val productsDeliveredCount: Int? = null,
    val productsDeliveredCountFormatted: String? = null,
    val productsDeliveredPrice: String? = null,
    val deliveryPrice: String? = null,
    val deliveryPriceFormatted: String? = null,
    val deliveryCurrency: String? = null,
    val deliveryOldPrice: String? = null,
    val deliveryTitle: String? = null,
    val orderTotalPrice: String? = null,
    val orderOldTotalPrice: String? = null,
    val deliveryType: DeliveryType? = null,
    val raldaviaTerm: Int? = null,
    val raldaviaTermFormatted: String? = null,
    val monthPayment: String? = null,
    val oldMonthPayment: String? = null,
    val tellenixBonusMoney: String? = null,
    val newTellenixPrice: String? = null
) : Parcelable {

    /**
     * Reads fields strictly in the order writeToParcel writes them. The two non-null strings are
     * asserted with !!, so a parcel holding null there throws. For a flagged value the first
     * readInt is the flag: a parcel holding 1, 5 yields productsDeliveredCount 5, while a single 0
     * yields null and consumes nothing more.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else DeliveryType.valueOf(source.readString()!!),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )


    /**
     * No file descriptors are written, so the content bitmask is 0.
     */
    override fun describeContents() = 0

    override fun toString(): String = "OrderTotalPriceEntity(productsCount=$productsCount, " +
                "productsCountFormatted=$productsCountFormatted, productsPrice=$productsPrice, " +
                "productsOldPrice=$productsOldPrice, productsDeliveredCount=$productsDeliveredCount, " +
                "productsDeliveredCountFormatted=$productsDeliveredCountFormatted, " +
                "productsDeliveredPrice=$productsDeliveredPrice, deliveryPrice=$deliveryPrice, " +
                "deliveryPriceFormatted=$deliveryPriceFormatted, deliveryCurrency=$deliveryCurrency, " +
                "deliveryOldPrice=$deliveryOldPrice, deliveryTitle=$deliveryTitle, " +
                "orderTotalPrice=$orderTotalPrice, orderOldTotalPrice=$orderOldTotalPrice, " +
                "deliveryType=$deliveryType, raldaviaTerm=$raldaviaTerm, raldaviaTermFormatted=$raldaviaTermFormatted, " +
                "monthPayment=$monthPayment, oldMonthPayment=$oldMonthPayment, " +
                "tellenixBonusMoney=$tellenixBonusMoney, newTellenixPrice=$newTellenixPrice)"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(productsCount)
        writeString(productsCountFormatted)
        writeString(productsPrice)
        // Nullable strings go straight through writeString, which records null itself, so they
        // need no flag.
        writeString(productsOldPrice)
        // Nullable values are preceded by a presence flag
        if (productsDeliveredCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(productsDeliveredCount)
        }
        writeString(productsDeliveredCountFormatted)
        writeString(productsDeliveredPrice)
        writeString(deliveryPrice)
        writeString(deliveryPriceFormatted)
        writeString(deliveryCurrency)
        writeString(deliveryOldPrice)
        writeString(deliveryTitle)
        writeString(orderTotalPrice)
        writeString(orderOldTotalPrice)
        // The enum is stored by its name and restored with valueOf, so a name with no matching
        // DeliveryType constant throws when the parcel is read.
        if (deliveryType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(deliveryType.name)
        }
        if (raldaviaTerm == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(raldaviaTerm)
        }
        writeString(raldaviaTermFormatted)
        writeString(monthPayment)
        writeString(oldMonthPayment)
        writeString(tellenixBonusMoney)
        writeString(newTellenixPrice)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderTotalPrice> {
            override fun createFromParcel(source: Parcel) = OrderTotalPrice(source)
            // newArray yields an array of nulls for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<OrderTotalPrice>(size)
        }
    }
}
