/*
 * Describes one product line of an order with its prices, statuses, delivery options and action
 * flags, and lets it travel through a Parcel. The CREATOR reads fields in the exact order
 * writeToParcel writes them, so any change to a field must be mirrored in both. Nullable values
 * that a plain slot cannot show get a leading 1/0 presence flag, enums are stored by name, and
 * both OfferDelivery fields nest through OfferDelivery's own parceling.
 */
package by.dorrinix.catalog.core.mapping.entity.order

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType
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
    val orderStatus: CartOrderStatus?,
    val paymentStatus: PaymentStatus?,
    // One of PaymentType's names.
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
    val stockStatusText: String?,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductEntity> =
            object : Parcelable.Creator<OrderProductEntity> {

                override fun createFromParcel(parcel: Parcel): OrderProductEntity =
                    OrderProductEntity(
                        entryId = if (parcel.readInt() != 0) parcel.readLong() else null,
                        orderKey = parcel.readString()!!,
                        productId = parcel.readLong(),
                        productKey = parcel.readString(),
                        productIcon = parcel.readParcelable(
                            OrderProductEntity::class.java.classLoader
                        ),
                        productName = parcel.readString(),
                        productUrl = parcel.readParcelable(
                            OrderProductEntity::class.java.classLoader
                        ),
                        productFullName = parcel.readString(),
                        warranty = parcel.readInt(),
                        article = parcel.readString(),
                        productPrice = parcel.readString(),
                        quantity = parcel.readInt(),
                        totalPrice = parcel.readString()!!,
                        serviceCentres = parcel.readString(),
                        orderStatus = if (parcel.readInt() != 0) {
                            // valueOf throws IllegalArgumentException if the stored name matches
                            // no constant, so renaming an enum constant breaks reading of parcels
                            // written with the old name.
                            CartOrderStatus.valueOf(parcel.readString()!!)
                        } else null,
                        paymentStatus = if (parcel.readInt() != 0) {
                            PaymentStatus.valueOf(parcel.readString()!!)
                        } else null,
                        paymentType = if (parcel.readInt() != 0) {
                            // paymentType stays a plain string and is not checked against
                            // PaymentType here.
                            parcel.readString()
                        } else null,
                        isNewFlow = parcel.readInt() != 0,
                        cityDelivery = if (parcel.readInt() != 0) {
                            // The nested delivery is read in place from the same parcel and
                            // consumes exactly what OfferDelivery wrote, so the next readString
                            // lands on oldProductPrice.
                            OfferDelivery.CREATOR.createFromParcel(parcel)
                        } else null,
                        countryDelivery = if (parcel.readInt() != 0) {
                            OfferDelivery.CREATOR.createFromParcel(parcel)
                        } else null,
                        oldProductPrice = parcel.readString(),
                        oldTotalPrice = parcel.readString(),
                        errorMessage = parcel.readString(),
                        isDelivered = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        canReorder = parcel.readInt() != 0,
                        canAddReview = parcel.readInt() != 0,
                        preAuthorized = parcel.readInt() != 0,
                        stockStatusCode = if (parcel.readInt() != 0) {
                            StockStatusCode.valueOf(parcel.readString()!!)
                        } else null,
                        stockStatusText = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<OrderProductEntity?> =
                    arrayOfNulls(size)

            }
    }

    override fun writeToParcel(parcelable: Parcel, flags: Int) {
        parcelable.apply {
            // Writes 1 and then the long when entryId is set, or a single 0 when it is null,
            // mirroring the flag checked on read.
            entryId?.run {
                parcelable.writeInt(1)
                writeLong(this)
            } ?: parcelable.writeInt(0)
            writeString(orderKey)
            writeLong(productId)
            writeString(productKey)
            writeParcelable(productIcon, flags)
            writeString(productName)
            writeParcelable(productUrl, flags)
            writeString(productFullName)
            writeInt(warranty)
            writeString(article)
            writeString(productPrice)
            writeInt(quantity)
            writeString(totalPrice)
            writeString(serviceCentres)
            // Enums are written by name rather than ordinal, so reordering constants does not
            // change what is read back.
            orderStatus?.run {
                writeInt(1)
                writeString(name)
            } ?: writeInt(0)
            paymentStatus?.run {
                writeInt(1)
                writeString(name)
            } ?: writeInt(0)
            paymentType?.run {
                writeInt(1)
                writeString(this)
            } ?: writeInt(0)
            writeInt(if (isNewFlow) 1 else 0)
            cityDelivery?.run {
                writeInt(1)
                // Delegates to OfferDelivery's own writeToParcel into the same parcel with flags
                // 0, and its output must be exactly what OfferDelivery.CREATOR.createFromParcel
                // reads.
                writeToParcel(parcelable, 0)
            } ?: writeInt(0)
            countryDelivery?.run {
                writeInt(1)
                writeToParcel(parcelable, 0)
            } ?: writeInt(0)
            writeString(oldProductPrice)
            writeString(oldTotalPrice)
            writeString(errorMessage)
            isDelivered?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)
            writeInt(if (canReorder) 1 else 0)
            writeInt(if (canAddReview) 1 else 0)
            writeInt(if (preAuthorized) 1 else 0)
            stockStatusCode?.run {
                writeInt(1)
                writeString(name)
            } ?: writeInt(0)
            writeString(stockStatusText)
        }
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int =
        0
}
