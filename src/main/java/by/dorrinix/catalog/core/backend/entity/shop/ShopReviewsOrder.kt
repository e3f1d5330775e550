/*
 * Pairs a sort field with a sort direction and parcels them by handing off to each enum's own
 * writer and CREATOR.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable

data class ShopReviewsOrder(val field: ShopReviewsOrderField, val rule: ShopReviewsOrderRule) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the field's constant name and then the rule's. createFromParcel reads them in that
     * same order, so swapping either side would feed a rule name to the field parser and throw.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        field.writeToParcel(out, flags)
        rule.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopReviewsOrder> = Creator()

    }

    class Creator : Parcelable.Creator<ShopReviewsOrder> {

        override fun createFromParcel(parcel: Parcel): ShopReviewsOrder {
            return ShopReviewsOrder(
                    ShopReviewsOrderField.CREATOR.createFromParcel(parcel),
                    ShopReviewsOrderRule.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<out ShopReviewsOrder?> = kotlin.arrayOfNulls(size)

    }

}
