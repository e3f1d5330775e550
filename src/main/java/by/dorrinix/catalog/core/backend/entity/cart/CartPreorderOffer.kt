/*
 * Describes a single offer inside a cart preorder and makes it Parcelable. The secondary Parcel
 * constructor reads the eight properties in the same order that writeToParcel writes them, and
 * CREATOR builds instances through that constructor. CartPreorder calls this CREATOR for each of
 * its offers, so this layout is also part of CartPreorder's parcel.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.delivery.Delivery
import by.dorrinix.catalog.core.backend.entity.offer.StockStatus
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

data class CartPreorderOffer(
        val headerImageUrl: Uri?,
        val extendedName: String?,
        val article: String?,
        val warranty: Int?,
        val deliveries: Delivery?,
        val stockStatus: StockStatus?,
        val productAmount: Int?,
        val price: PriceContainer?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPreorderOffer> = object : Parcelable.Creator<CartPreorderOffer> {
            override fun createFromParcel(parcel: Parcel): CartPreorderOffer {
                return CartPreorderOffer(parcel)
            }

            override fun newArray(i: Int): Array<out CartPreorderOffer?> {
                return arrayOfNulls(i)
            }
        }
    }

    /**
     * Nullable Ints use readValue and writeValue, which store a type tag, so a null warranty or
     * amount survives the round trip. Plain readInt would turn it into a number.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<Uri?>(Uri::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readParcelable<Delivery?>(Delivery::class.java.classLoader),
            parcel.readParcelable<StockStatus?>(StockStatus::class.java.classLoader),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readParcelable<PriceContainer?>(PriceContainer::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Nested parcelables are written with flags 0, not with the flags i passed in by the
        // caller.
        parcel.writeParcelable(headerImageUrl, 0)
        parcel.writeString(extendedName)
        parcel.writeString(article)
        parcel.writeValue(warranty)
        parcel.writeParcelable(deliveries, 0)
        parcel.writeParcelable(stockStatus, 0)
        parcel.writeValue(productAmount)
        // Price is the last field, so CartPreorder's next offer starts right after it.
        parcel.writeParcelable(price, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
