/*
 * Holds a review author's id, name and avatar and makes them Parcelable. The nullable id and
 * avatar are each preceded by an int flag, 0 for null, and the avatar writes its own fields into
 * the same parcel. The CREATOR reads flag, id, name, flag and avatar in exactly that order.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import util.AdapterNameUtil
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class ShopReviewAuthor(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "avatar")
    val avatar: ShopReviewAuthorAvatar?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            AdapterNameUtil.writeFlaggedLong(out, 1, id)
        }
        out.writeString(name)
        if (avatar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            avatar.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopReviewAuthor> = object : Parcelable.Creator<ShopReviewAuthor> {
            // parcelableCreator looks up ShopReviewAuthorAvatar's CREATOR, so the avatar's
            // writeToParcel and its CREATOR must also agree.
            override fun createFromParcel(parcel: Parcel) = ShopReviewAuthor(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<ShopReviewAuthorAvatar>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<ShopReviewAuthor>(size)
        }
    }
}
