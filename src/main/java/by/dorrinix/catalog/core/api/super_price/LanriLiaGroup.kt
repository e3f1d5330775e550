/*
 * Carries one category group and moves it through an Android Parcel. writeToParcel writes the
 * three strings and then the discount, and CREATOR reads them back in the same order, so both
 * sides must change together.
 */
package by.dorrinix.catalog.core.api.super_price

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelutils.ParcelWriter

@JsonClass(generateAdapter = true)
data class LanriLiaGroup(
  @Json(name = "name") val name: String?,
  @Json(name = "slug") val slug: String?,
  @Json(name = "image") val image: String?,
  @Json(name = "max_discount_percentage") val maxDiscountPercentage: Int?
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
    writeString(name)
    writeString(slug)
    writeString(image)
    // 0 marks a missing value, 1 is followed by the value
    if (maxDiscountPercentage == null) {
      writeInt(0)
    } else {
      // createFromParcel reads a nonzero flag followed by one more int, so this call must leave
      // exactly that layout.
      ParcelWriter.writeNullableInt(out, 1, maxDiscountPercentage)
    }
  }

  /**
   * Zero means the parcel holds no file descriptors.
   */
  override fun describeContents(): Int = 0

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<LanriLiaGroup> = object : Parcelable.Creator<LanriLiaGroup> {
        override fun createFromParcel(parcel: Parcel) = LanriLiaGroup(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<LanriLiaGroup>(size)
    }
  }
}
