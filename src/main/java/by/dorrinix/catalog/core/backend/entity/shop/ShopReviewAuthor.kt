/*
 * Holds a review author's optional id, name and avatar, and parcels them in the order id, name,
 * avatar, which createFromParcel reads back identically.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopReviewAuthor(
        @SerializedName("id")
        val id: Long?,

        @SerializedName("name")
        val name: String,

        /** Аватар. */
        @SerializedName("avatar")
        val avatar: ShopReviewAuthorAvatar
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nullable Long is preceded by a 0/1 flag, so the reader knows whether a long follows.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }

        out.writeString(name)
        avatar.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<ShopReviewAuthor> {

            override fun newArray(size: Int): Array<ShopReviewAuthor?> = arrayOfNulls(size)

            // name is read with !!, so a parcel carrying a null name throws. The avatar is always
            // present and is read inline through its CREATOR.
            override fun createFromParcel(parcel: Parcel) = ShopReviewAuthor(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),

                    name = parcel.readString()!!,
                    avatar = ShopReviewAuthorAvatar.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
