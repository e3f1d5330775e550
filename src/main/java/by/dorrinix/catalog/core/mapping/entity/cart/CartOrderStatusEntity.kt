/*
 * Records one status change of a cart order, with its status, the time it happened and an optional
 * comment and reason, and passes it through a Parcel. writeToParcel and createFromParcel handle
 * the four fields in the same order: status name, serialized date, comment, reason.
 */
package by.dorrinix.catalog.core.mapping.entity.cart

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
        // The status is written by name and restored with valueOf, which throws if the name
        // matches no CartOrderStatus constant.
        dest.writeString(cartOrderStatus.name)
        dest.writeSerializable(date)
        dest.writeString(comment)
        dest.writeString(reason)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CartOrderStatusEntity> =
            object : Parcelable.Creator<CartOrderStatusEntity> {
                // Reads must follow the write order; comment and reason may come back null.
                override fun createFromParcel(source: Parcel): CartOrderStatusEntity =
                    CartOrderStatusEntity(
                        cartOrderStatus = CartOrderStatus.valueOf(source.readString()!!),
                        date = source.readSerializable() as Date,
                        comment = source.readString(),
                        reason = source.readString()
                    )

                override fun newArray(size: Int): Array<CartOrderStatusEntity?> = kotlin.arrayOfNulls(size)
            }
    }
}
