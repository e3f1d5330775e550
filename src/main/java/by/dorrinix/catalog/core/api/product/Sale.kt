/*
 * Holds five nullable sale fields, three of them Booleans, as a Moshi-mapped Parcelable data
 * class. Each field is parcelled as an int flag, 0 for null, followed by its value. CREATOR reads
 * them back in the same order, so writeToParcel and CREATOR must change together. withSubscribed
 * returns a copy that differs only in subscribed.
 */
package by.dorrinix.catalog.core.api.product

import parcelutils.ParcelWriter
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import util.AdapterNameUtil

@JsonClass(generateAdapter = true)
public data class Sale(
    @Json(name = "is_on_sale")
    public val isOnSale: Boolean?,
    @Json(name = "discount")
    public val discount: Int?,
    @Json(name = "min_prices_median")
    public val minPricesMedian: PriceContainer?,
    @Json(name = "subscribed")
    public val subscribed: Boolean?,
    @Json(name = "can_be_subscribed")
    public val canBeSubscribed: Boolean?,
) : Parcelable {
    /**
     * Each Boolean is read back as a flag followed by an int, where any non-zero int means true,
     * so AdapterNameUtil.writeBoolean must produce that pair.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        isOnSale?.let {
            AdapterNameUtil.writeBoolean(out, 1, it)
        } ?: out.writeInt(0)

        discount?.let {
            ParcelWriter.writeNullableInt(out, 1, it)
        } ?: out.writeInt(0)

        minPricesMedian?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        subscribed?.let {
            AdapterNameUtil.writeBoolean(out, 1, it)
        } ?: out.writeInt(0)

        canBeSubscribed?.let {
            AdapterNameUtil.writeBoolean(out, 1, it)
        } ?: out.writeInt(0)
    }

    public override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Sale> = object : Parcelable.Creator<Sale> {
            // For discount 15 with every other field null, the reader expects 0, 1, 15, 0, 0, 0.
            override fun createFromParcel(parcel: Parcel) = Sale(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
            override fun newArray(size: Int) = arrayOfNulls<Sale>(size)
        }

        @JvmStatic
        public fun Sale.withSubscribed(isSubscribed: Boolean?): Sale =
            copy(
                isOnSale = isOnSale,
                discount = discount,
                minPricesMedian = minPricesMedian,
                subscribed = isSubscribed,
                canBeSubscribed = canBeSubscribed,
            )
    }
}
