package by.dorrinix.catalog.core.api.product

import parcel.ParcelWriter
import creator.ParcelCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import money.Price

/**
 * There are no defaults, so missing keys become null.
 */
@JsonClass(generateAdapter = true)
public data class Second(
    @Json(name = "offers_count")
    public val offersCount: Int?,
    @Json(name = "min_price")
    public val minPrice: Price?,
    @Json(name = "max_price")
    public val maxPrice: Price?,
) : Parcelable {
    /**
     * The flag-then-value order here, with 0 for null, must match whatever reads the parcel.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        offersCount?.let {
            ParcelWriter.writeInt(out, 1, it)
        } ?: out.writeInt(0)

        minPrice?.let {
            // 1 marks a present price ahead of its nested data.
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
        public val CREATOR: Parcelable.Creator<Second> = ParcelCreator(12)
    }
}
