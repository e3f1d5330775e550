/*
 * Lists review sort fields, each with a key string; a constant is parceled by its Kotlin name, not
 * its key.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable

enum class ProductReviewsOrderField(val key: String) : Parcelable {

    RATING("rating"),
    TIME("created_at");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<ProductReviewsOrderField> {
        override fun createFromParcel(parcel: Parcel): ProductReviewsOrderField =
            ProductReviewsOrderField.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ProductReviewsOrderField?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewsOrderField> = Creator()
    }
}
