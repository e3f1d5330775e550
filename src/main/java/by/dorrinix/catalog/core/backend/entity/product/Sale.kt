/*
 * Holds a product's sale state, which Gson fills from the snake_case keys below, and passes it
 * between Android components as a Parcelable. The parcel stores no field names, so writeToParcel
 * and the Parcel constructor must handle the five fields in the same order with the same flag
 * scheme. CREATOR is how the platform rebuilds an instance.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class Sale(
    @SerializedName("is_on_sale") val isOnSale: Boolean?,
    @SerializedName("discount") val discount: Int?,
    @SerializedName("min_prices_median") val minPricesMedian: PriceContainer?,
    @SerializedName("subscribed") val subscribed: Boolean?,
    @SerializedName("can_be_subscribed") val canBeSubscribed: Boolean?,
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    override fun describeContents(): Int = 0

    /**
     * Writes one flag int for each field, then the value if one is present; booleans go out as 1
     * or 0. Example: discount 15 with all other fields null writes 0, 1, 15, 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isOnSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOnSale) 1 else 0)
        }
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discount)
        }
        if (minPricesMedian == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested container writes itself inline, so the reader must call
            // PriceContainer.CREATOR right after this flag.
            minPricesMedian.writeToParcel(parcel, flags)
        }
        if (subscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (subscribed) 1 else 0)
        }
        if (canBeSubscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canBeSubscribed) 1 else 0)
        }
    }

    override fun toString() = "Sale(isOnSale=$isOnSale, discount=$discount, minPricesMedian=$minPricesMedian, " +
            "subscribed=$subscribed, canBeSubscribed=$canBeSubscribed)"

    /**
     * It is named CREATOR because Parcelable needs a static field of that name. newArray returns
     * an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Sale> {
        override fun createFromParcel(parcel: Parcel): Sale = Sale(parcel)
        override fun newArray(size: Int): Array<Sale?> = arrayOfNulls(size)
    }

}
