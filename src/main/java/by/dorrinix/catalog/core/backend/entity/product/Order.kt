package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable

/**
 * Sort order of a product, second-offer or shop listing: a field and a direction, sent as
 * "field:rule". A DEFAULT field or rule has an empty key, so no order parameter is sent.
 */
data class Order(
    val field: OrderField,
    val rule: OrderRule
) : Parcelable {

    /** Only the popularity order keeps a category's products grouped into their model groups. */
    val isGrouped: Boolean
        get() = this.field == OrderField.RATING

    override fun describeContents(): Int = 0

    /**
     * Field and rule are written as two consecutive strings, read back by their creators in the
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        field.writeToParcel(dest, flags)
        rule.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order =
            Order(
                OrderField.CREATOR.createFromParcel(parcel),
                OrderRule.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }
}
