/*
 * Represents one accessory entry: target, product, stickers, shop id, position id, prices, sale
 * and offers, each optional. Moshi builds it through the generated AccessoryJsonAdapter, and it is
 * written to a Parcel by hand so it can sit inside the Accessories list. The Parcel layout is
 * positional. Nested objects and shopId get a 0/1 int marker before the payload, stickers gets a
 * flag and a count, and positionId relies on writeString's own null handling.
 */
package by.dorrinix.catalog.core.api.accessories

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.product.ProductPriceOffers
import by.dorrinix.catalog.core.api.product.ProductPrices
import by.dorrinix.catalog.core.api.product.Sale
import by.dorrinix.catalog.core.api.product.Sticker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelutils.ParcelWriter
import util.AdapterNameUtil
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Accessory(
    @Json(name = "target") val target: AccessoryTarget?,
    @Json(name = "product") val product: AccessoryProduct?,
    @Json(name = "stickers") val stickers: List<Sticker>?,
    @Json(name = "shop_id") val shopId: Long?,
    @Json(name = "position_id") val positionId: String?,
    @Json(name = "prices") val prices: ProductPrices?,
    @Json(name = "sale") val sale: Sale?,
    @Json(name = "offers") val offers: ProductPriceOffers?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Every branch here has a matching read in CREATOR at the same position, so a new field must
     * be added to both at the same index.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (target == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            target.writeToParcel(dest, flags)
        }
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product.writeToParcel(dest, flags)
        }
        if (stickers == null) {
            dest.writeInt(0)
        } else {
            // The reader expects a non-zero flag, then the list size, then each Sticker, so the
            // header must supply the first two.
            val iterator = ParcelWriter.writeListHeader(dest, 1, stickers)
            while (iterator.hasNext()) {
                (iterator.next() as Sticker).writeToParcel(dest, flags)
            }
        }
        if (shopId == null) {
            dest.writeInt(0)
        } else {
            // CREATOR reads an int flag and, if it is non-zero, a long, so this call must write
            // the flag 1 and then shopId.
            AdapterNameUtil.writeFlaggedLong(dest, 1, shopId)
        }
        dest.writeString(positionId)
        if (prices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prices.writeToParcel(dest, flags)
        }
        if (sale == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sale.writeToParcel(dest, flags)
        }
        if (offers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            offers.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<Accessory> = object : Parcelable.Creator<Accessory> {
            // Constructor arguments are evaluated left to right, which keeps these reads in the
            // same order as writeToParcel. For example, a null target and a non-null product read
            // 0, then 1 followed by the product's data.
            override fun createFromParcel(parcel: Parcel) = Accessory(
                if (parcel.readInt() == 0) null else parcelableCreator<AccessoryTarget>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<AccessoryProduct>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Sticker>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<ProductPrices>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Sale>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ProductPriceOffers>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<Accessory>(size)
        }
    }
}
