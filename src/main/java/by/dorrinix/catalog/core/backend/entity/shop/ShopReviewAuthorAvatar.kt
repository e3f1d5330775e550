/*
 * Carries small and large avatar Uris for a review author, mapped by Gson and parcelled with
 * writeParcelable, which also records each value's class and accepts null.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopReviewAuthorAvatar(
        /** Маленький аватар. */
        @SerializedName("small")
        val smallAvatar: Uri?,

        /** Большой аватар. */
        @SerializedName("large")
        val largeAvatar: Uri?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(smallAvatar, flags)
        out.writeParcelable(largeAvatar, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<ShopReviewAuthorAvatar> {

            override fun newArray(size: Int): Array<ShopReviewAuthorAvatar?> = arrayOfNulls(size)

            // Reads the Uris in the order they were written and resolves each stored class through
            // this class's loader; a value written as null comes back as null.
            override fun createFromParcel(parcel: Parcel) = ShopReviewAuthorAvatar(
                    smallAvatar = parcel.readParcelable(ShopReviewAuthorAvatar::class.java.classLoader),
                    largeAvatar = parcel.readParcelable(ShopReviewAuthorAvatar::class.java.classLoader)
            )
        }
    }
}
