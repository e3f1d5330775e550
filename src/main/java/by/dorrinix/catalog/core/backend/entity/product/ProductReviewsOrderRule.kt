/*
 * Lists the two sort directions, each with a key string; a constant is parceled by its Kotlin
 * name, not its key.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable

enum class ProductReviewsOrderRule(val key: String) : Parcelable {

    ASCENDING("asc"),
    DESCENDING("desc");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<ProductReviewsOrderRule> {
        override fun createFromParcel(parcel: Parcel): ProductReviewsOrderRule =
            ProductReviewsOrderRule.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ProductReviewsOrderRule?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewsOrderRule> = Creator()
    }
}
