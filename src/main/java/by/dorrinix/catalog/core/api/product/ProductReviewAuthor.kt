/*
 * Holds a review author's name and optional avatar, read from JSON by the generated adapter and
 * passed between Android components as a Parcelable. The parcel holds the name, then a 0/1 flag,
 * then the avatar's own fields inline. createFromParcel reads them back in that same order, so
 * both sides must change together.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ProductReviewAuthor(
    @Json(name = "name") val name: String?,
    @Json(name = "avatar") val avatar: ProductReviewAuthorAvatar?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewAuthor> = object : Parcelable.Creator<ProductReviewAuthor> {
            override fun createFromParcel(parcel: Parcel) = ProductReviewAuthor(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<ProductReviewAuthorAvatar>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<ProductReviewAuthor>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        if (avatar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The avatar is written inline rather than through writeParcelable, so no class name
            // comes before it, and the reader calls the avatar's creator directly after seeing
            // flag 1.
            avatar.writeToParcel(out, flags)
        }
    }
}
