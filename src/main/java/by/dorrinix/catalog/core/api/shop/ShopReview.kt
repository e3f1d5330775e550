/*
 * Holds one shop review parsed from JSON and makes it Parcelable. writeToParcel and the CREATOR in
 * the companion must stay in step field by field. Nullable numbers, the boolean and nested objects
 * are each preceded by an int flag, 0 for null, while strings and the date are written directly.
 * author and comment are written by their own writeToParcel and read back through
 * parcelableCreator.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelutils.ParcelWriter
import util.AdapterNameUtil
import java.util.Date
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class ShopReview(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "author")
    val author: ShopReviewAuthor?,
    @Json(name = "created_at")
    val time: Date?,
    @Json(name = "created_at_relative")
    val createdAtRelative: String?,
    @Json(name = "rating")
    val fullRating: Int?,
    @Json(name = "summary")
    val summary: String?,
    @Json(name = "text")
    val body: String?,
    @Json(name = "shop")
    val comment: ShopReviewComment?,
    @Json(name = "order_is_prime")
    val orderIsPrime: Boolean?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            // createFromParcel reads an int here and, if it is not 0, a long, so this helper must
            // write exactly that layout.
            AdapterNameUtil.writeFlaggedLong(out, 1, id)
        }

        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The author's fields follow its flag in the same parcel, so nothing else may be
            // written between them.
            author.writeToParcel(out, flags)
        }
        out.writeSerializable(time)
        out.writeString(createdAtRelative)

        if (fullRating == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(out, 1, fullRating)
        }
        out.writeString(summary)
        out.writeString(body)

        if (comment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            comment.writeToParcel(out, flags)
        }

        if (orderIsPrime == null) {
            out.writeInt(0)
        } else {
            // Read back as an int, with any nonzero value becoming true.
            AdapterNameUtil.writeFlaggedBoolean(out, 1, orderIsPrime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopReview> = object : Parcelable.Creator<ShopReview> {
            // Each if reads the flag int first and only then the value, in the order writeToParcel
            // wrote them.
            override fun createFromParcel(parcel: Parcel) = ShopReview(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcelableCreator<ShopReviewAuthor>().createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<ShopReviewComment>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<ShopReview>(size)
        }
    }
}
