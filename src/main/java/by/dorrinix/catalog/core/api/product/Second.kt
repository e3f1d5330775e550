/*
 * Holds an offer count and a minimum and a maximum price as a Moshi-mapped Parcelable data class.
 * Each field is parcelled as an int flag, 0 for null, followed by its value, and CREATOR reads
 * them back in the order they were written.
 */
package by.dorrinix.catalog.core.api.product

import parcelutils.ParcelWriter
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.api.price.PriceContainer

@JsonClass(generateAdapter = true)
public data class Second(
    @Json(name = "offers_count")
    public val offersCount: Int?,
    @Json(name = "min_price")
    public val minPrice: PriceContainer?,
    @Json(name = "max_price")
    public val maxPrice: PriceContainer?,
) : Parcelable {
    public override fun writeToParcel(out: Parcel, flags: Int) {
        offersCount?.let {
            ParcelWriter.writeNullableInt(out, 1, it)
        } ?: out.writeInt(0)

        // minPrice must stay before maxPrice: both are PriceContainers, so the reader tells them
        // apart only by position.
        minPrice?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        maxPrice?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    public override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Second> = object : Parcelable.Creator<Second> {
            // Any non-zero flag counts as present. For a count of 3 with no prices, the reader
            // expects 1, 3, 0, 0.
            override fun createFromParcel(parcel: Parcel) = Second(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
            )
            override fun newArray(size: Int) = arrayOfNulls<Second>(size)
        }
    }
}
