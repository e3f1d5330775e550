/*
 * Pairs a sort field with a direction; each enum writes its own constant name to the Parcel, field
 * first, then rule.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable

data class ProductReviewsOrder(
    val field: ProductReviewsOrderField,
    val rule: ProductReviewsOrderRule
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // For RATING and DESCENDING the parcel holds the strings "RATING" then "DESCENDING".
            field.writeToParcel(this, flags)
            rule.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<ProductReviewsOrder> {
        override fun createFromParcel(parcel: Parcel): ProductReviewsOrder =
            ProductReviewsOrder(
                ProductReviewsOrderField.CREATOR.createFromParcel(parcel),
                ProductReviewsOrderRule.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<ProductReviewsOrder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewsOrder> = Creator()
    }
}
