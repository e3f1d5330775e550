/*
 * Lists sort directions with the keys "asc" and "desc". Parcels carry the Kotlin name, such as
 * DESCENDING, not the key.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable

enum class ShopReviewsOrderRule(val key: String) : Parcelable {

    ASCENDING("asc"), DESCENDING("desc");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopReviewsOrderRule> = Creator()

    }

    class Creator : Parcelable.Creator<ShopReviewsOrderRule> {

        override fun createFromParcel(parcel: Parcel): ShopReviewsOrderRule {
            // A null name, or one that matches no constant, makes this throw instead of falling
            // back to a default.
            return ShopReviewsOrderRule.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out ShopReviewsOrderRule?> = kotlin.arrayOfNulls(size)

    }

}
