/*
 * Keeps the mutable sort order and rating chosen for a shop's review list. It starts from TIME,
 * DESCENDING and rating 0, and it can be copied, compared with those defaults, and parcelled.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable

class ShopReviewsState(
        var order: ShopReviewsOrder = Defaults.ORDER,
        var rating: Int = Defaults.RATING
) : Parcelable {

    /**
     * Copies references only. Sharing order is harmless because ShopReviewsOrder has only val
     * fields.
     */
    constructor(state: ShopReviewsState) : this(order = state.order, rating = state.rating)

    object Defaults {

        val ORDER = ShopReviewsOrder(ShopReviewsOrderField.TIME, ShopReviewsOrderRule.DESCENDING)

        const val RATING = 0

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares field and rule one by one, so a freshly built equal order still counts as default.
     */
    fun isDefault(): Boolean = order.field == Defaults.ORDER.field &&
            order.rule == Defaults.ORDER.rule &&
            rating == Defaults.RATING

    /**
     * The parcel holds the order's two names followed by the rating int, the same layout
     * createFromParcel reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        order.writeToParcel(out, flags)
        out.writeInt(rating)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopReviewsState> = Creator()

    }

    class Creator : Parcelable.Creator<ShopReviewsState> {

        override fun createFromParcel(parcel: Parcel): ShopReviewsState {
            return ShopReviewsState(
                    order = ShopReviewsOrder.CREATOR.createFromParcel(parcel),
                    rating = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<out ShopReviewsState?> = kotlin.arrayOfNulls(size)

    }

}
