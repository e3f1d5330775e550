/*
 * Describes the position that an accessories list belongs to: product, shop, price and a position
 * identifier. JSON goes through the generated AccessoriesPositionJsonAdapter. Parcel encoding
 * writes three nested Parcelables, each as a 0/1 marker plus payload, then positionId as a plain
 * string, and CREATOR reads them back in that same order.
 */
package by.dorrinix.catalog.core.api.accessories

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class AccessoriesPosition(
    @Json(name = "product") val product: AccessoryProduct?,
    @Json(name = "shop") val shop: AccessoryShop?,
    @Json(name = "price") val price: PriceContainer?,
    val positionId: String?
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order product, shop, price, positionId is the wire format, so reordering here without
     * reordering CREATOR shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product.writeToParcel(dest, flags)
        }
        if (shop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shop.writeToParcel(dest, flags)
        }
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
        // No marker is needed here because writeString carries null itself and readString returns
        // it.
        dest.writeString(positionId)
    }

    companion object {
        @JvmField @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<AccessoriesPosition> = object : Parcelable.Creator<AccessoriesPosition> {
            override fun createFromParcel(parcel: Parcel) = AccessoriesPosition(
                if (parcel.readInt() == 0) null else parcelableCreator<AccessoryProduct>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<AccessoryShop>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<AccessoriesPosition>(size)
        }
    }
}
