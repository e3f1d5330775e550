/*
 * Describes one product position from one shop, with its offer, stock, price, amount, warranty and
 * delivery, and lets it travel between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must keep the same field order and the same null handling, because a
 * Parcel is read strictly in sequence; CREATOR is what the platform calls to rebuild an instance.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import kotlinx.parcelize.parcelableCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.delivery.Delivery
import by.dorrinix.catalog.core.backend.entity.offer.StockStatus
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

data class CartOrderPositionCreation(

    val shopId: Long,

    val shopName: String?,

    val shopLogo: Uri?,

    val productId: Long,

    val offerId: String?,

    val headerImageUrl: Uri?,

    val extendedName: String?,

    val stockStatus: StockStatus?,

    val article: String?,

    val price: PriceContainer?,

    val productAmount: Int?,

    val warrantyPeriod: Int,

    val deliveries: Delivery?

) : Parcelable {

    /**
     * Nullable objects and productAmount are preceded by a flag int, where 0 means null and
     * nothing follows, so the flag must be read before the value.
     */
    private constructor(parcel: Parcel) : this(
        shopId = parcel.readLong(),
        shopName = parcel.readString(),
        shopLogo = parcel.readParcelable(CartOrderPositionCreation::class.java.classLoader),
        productId = parcel.readLong(),
        offerId = parcel.readString(),
        headerImageUrl = parcel.readParcelable<Uri>(CartOrderPositionCreation::class.java.classLoader),
        extendedName = parcel.readString(),
        stockStatus = if (parcel.readInt() == 0) null else parcelableCreator<StockStatus>().createFromParcel(parcel),
        article = parcel.readString(),
        price = if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
        productAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
        warrantyPeriod = parcel.readInt(),
        deliveries = if (parcel.readInt() == 0) null else Delivery.CREATOR.createFromParcel(parcel)
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CartOrderPositionCreation> = object : Parcelable.Creator<CartOrderPositionCreation> {
            override fun createFromParcel(parcel: Parcel): CartOrderPositionCreation = CartOrderPositionCreation(parcel)
            override fun newArray(size: Int): Array<CartOrderPositionCreation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeLong(shopId)
        writeString(shopName)
        // Uris go through writeParcelable, which records null itself, so they need no separate
        // flag.
        writeParcelable(shopLogo, flags)
        writeLong(productId)
        writeString(offerId)
        writeParcelable(headerImageUrl, flags)
        writeString(extendedName)
        if (stockStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            stockStatus.writeToParcel(out, flags)
        }
        writeString(article)
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            price.writeToParcel(out, flags)
        }
        // For example, a productAmount of 3 writes 1 and then 3, while null writes only 0, which
        // the constructor reads back as null without a second int.
        if (productAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(productAmount)
        }
        // warrantyPeriod cannot be null, so it is written without a flag.
        writeInt(warrantyPeriod)
        if (deliveries == null) {
            writeInt(0)
        } else {
            writeInt(1)
            deliveries.writeToParcel(out, flags)
        }
    }
}
