/*
 * Holds one product line of an order and lets Android pass it between components as a Parcel.
 * writeToParcel flattens every property into the parcel in a fixed order.
 * ParcelCreator.createFromParcel reads the values back in that same order to rebuild the object.
 * The static CREATOR field is how Android finds that reader. Any change to the write order must be
 * matched in the read order, or later fields are read from the wrong bytes.
 */
package app.order.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.offer.OfferDelivery
import by.dorrinix.catalog.core.backend.entity.offer.StockStatusCode

data class OrderProductEntity(
    val entryId: Long?,
    val orderKey: String,
    val productId: Long,
    val productKey: String?,
    val productIcon: Uri?,
    val productName: String?,
    val productUrl: Uri?,
    val productFullName: String?,
    val warranty: Int,
    val article: String?,
    val productPrice: String?,
    val quantity: Int,
    val totalPrice: String,
    val serviceCentres: String?,
    val importer: String?,
    val orderStatus: CartOrderStatus?,
    val paymentStatus: PaymentStatus?,
    val paymentType: String?,
    val isNewFlow: Boolean,
    val cityDelivery: OfferDelivery?,
    val countryDelivery: OfferDelivery?,
    val oldProductPrice: String?,
    val oldTotalPrice: String?,
    val errorMessage: String?,
    val isDelivered: Boolean?,
    val canReorder: Boolean,
    val canAddReview: Boolean,
    val preAuthorized: Boolean,
    val stockStatusCode: StockStatusCode?,
    val stockStatusText: String?
) : Parcelable {
    /**
     * Each step here has a matching argument position in createFromParcel, so adding, removing or
     * reordering a property means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val entryId = entryId
        // A nullable Long is written as a presence flag and then the value. For example, entryId
        // 42 writes 1 and then 42L, while null writes only 0, and the reader skips readLong in
        // that case.
        if (entryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(entryId)
        }
        out.writeString(orderKey)
        out.writeLong(productId)
        out.writeString(productKey)
        // writeParcelable records null on its own, so the Uri fields need no separate flag.
        out.writeParcelable(productIcon, flags)
        out.writeString(productName)
        out.writeParcelable(productUrl, flags)
        out.writeString(productFullName)
        out.writeInt(warranty)
        out.writeString(article)
        out.writeString(productPrice)
        out.writeInt(quantity)
        out.writeString(totalPrice)
        out.writeString(serviceCentres)
        out.writeString(importer)
        val orderStatus = orderStatus
        if (orderStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested status writes its own fields after the flag, and CartOrderStatus.CREATOR
            // reads them back.
            orderStatus.writeToParcel(out, flags)
        }
        val paymentStatus = paymentStatus
        if (paymentStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by constant name and restored with valueOf, which throws if the
            // name read back matches no constant.
            out.writeString(paymentStatus.name)
        }
        out.writeString(paymentType)
        // A non-null Boolean is written as a single int, 1 or 0, and read back as readInt() != 0.
        out.writeInt(if (isNewFlow) 1 else 0)
        val cityDelivery = cityDelivery
        if (cityDelivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cityDelivery.writeToParcel(out, flags)
        }
        val countryDelivery = countryDelivery
        if (countryDelivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            countryDelivery.writeToParcel(out, flags)
        }
        out.writeString(oldProductPrice)
        out.writeString(oldTotalPrice)
        out.writeString(errorMessage)
        // A nullable Boolean takes two ints: a flag, then the value. So false writes 1, 0; true
        // writes 1, 1; and null writes just 0.
        val isDelivered = isDelivered
        if (isDelivered == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDelivered) 1 else 0)
        }
        out.writeInt(if (canReorder) 1 else 0)
        out.writeInt(if (canAddReview) 1 else 0)
        out.writeInt(if (preAuthorized) 1 else 0)
        val stockStatusCode = stockStatusCode
        if (stockStatusCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(stockStatusCode.name)
        }
        out.writeString(stockStatusText)
    }

    /**
     * Returns 0 because the object writes no file descriptors or other special contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<OrderProductEntity> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read consumes the next
         * value in write order. The !! on orderKey and totalPrice holds because those two
         * properties are non-null when written.
         */
        override fun createFromParcel(parcel: Parcel) = OrderProductEntity(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString(),
            parcel.readParcelable<Uri>(OrderProductEntity::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable<Uri>(OrderProductEntity::class.java.classLoader),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else CartOrderStatus.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PaymentStatus.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else OfferDelivery.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OfferDelivery.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else StockStatusCode.valueOf(parcel.readString()!!),
            parcel.readString()
        )

        /**
         * Returns an array of nulls of the requested size, which Parcel fills when reading typed
         * arrays.
         */
        override fun newArray(size: Int): Array<OrderProductEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductEntity> = ParcelCreator()
    }
}
