/*
 * Lists the fields reviews can be sorted by, each with a key string. A constant is parcelled as
 * its Kotlin name, not its key.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable

enum class ShopReviewsOrderField(val key: String) : Parcelable {

    TIME("created");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopReviewsOrderField> = Creator()

    }

    class Creator : Parcelable.Creator<ShopReviewsOrderField> {

        override fun createFromParcel(parcel: Parcel): ShopReviewsOrderField {
            // valueOf throws if the stored name matches no constant, for example after a rename.
            // The !! throws on a null string.
            return ShopReviewsOrderField.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out ShopReviewsOrderField?> = kotlin.arrayOfNulls(size)

    }

}
