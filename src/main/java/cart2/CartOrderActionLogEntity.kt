/*
 * Holds one order action-log record, a status code and a timestamp, and flattens it into an
 * Android parcel by hand. writeToParcel and createFromParcel handle the fields in the same order.
 */
package cart2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import java.util.Date

data class CartOrderActionLogEntity(
    val code: OrderActionLogStatus?,
    val createdAt: Date?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 or 1 flag marks null, so the reader knows whether a status follows.
        code.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // The date goes as Serializable; null is written as a null marker.
        dest.writeSerializable(createdAt)
    }

    companion object CREATOR : Parcelable.Creator<CartOrderActionLogEntity> {
        override fun createFromParcel(parcel: Parcel) = CartOrderActionLogEntity(
            parcel.readInt().let {
                // The flag is read first; 0 means nothing else was written for the status.
                if (it == 0) null else parcelableCreator<OrderActionLogStatus>().createFromParcel(parcel)
            },
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<CartOrderActionLogEntity?> = arrayOfNulls(size)
    }
}
