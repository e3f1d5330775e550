/*
 * Records one status change of an order with its date and an optional comment and reason,
 * parcelled field by field in a fixed order.
 */
package cart2

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import java.util.Date

data class CartOrderStatusEntity(
    val cartOrderStatus: CartOrderStatus,
    val date: Date,
    val comment: String?,
    val reason: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Status and date are non-null, so they are written with no presence flag.
        cartOrderStatus.writeToParcel(dest, flags)
        dest.writeSerializable(date)
        dest.writeString(comment)
        dest.writeString(reason)
    }

    companion object CREATOR : Parcelable.Creator<CartOrderStatusEntity> {
        /**
         * Reads in write order: status, date, comment, reason.
         */
        override fun createFromParcel(parcel: Parcel) = CartOrderStatusEntity(
            CartOrderStatus.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Date,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CartOrderStatusEntity?> = arrayOfNulls(size)
    }
}
