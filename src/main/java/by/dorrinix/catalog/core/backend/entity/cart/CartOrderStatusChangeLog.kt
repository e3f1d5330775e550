/*
 * Holds one entry of an order's status history as parsed by Gson, and makes it Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order.
 * Each nullable Parcelable field is a 0/1 flag followed by the object when present, the text
 * fields are plain strings, and the Date comes last as a serialized object.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.second.StatusReason
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CartOrderStatusChangeLog(

        @SerializedName("status")
        val status: CartOrderStatus?,

        @SerializedName("status_text")
        val statusText: String?,

        @SerializedName("reason")
        val reason: StatusReason?,

        @SerializedName("alternate_reason")
        val alternateReason: StatusReason?,

        @SerializedName("fake_delivery")
        val fakeDelivery: String?,

        @SerializedName("created_at")
        val createdAt: Date?

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag lets the reader tell a null from a present status. Without it, the reader would
        // try to parse the next field as a status name.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
        out.writeString(statusText)
        if (reason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reason.writeToParcel(out, flags)
        }
        if (alternateReason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            alternateReason.writeToParcel(out, flags)
        }
        out.writeString(fakeDelivery)
        // Date is Serializable, and both a value and null round-trip through writeSerializable and
        // readSerializable.
        out.writeSerializable(createdAt)
    }

    class Creator : Parcelable.Creator<CartOrderStatusChangeLog> {

        /**
         * Kotlin evaluates named arguments in the order written, so reads happen as status flag,
         * status, text, reason flag, reason, alternate flag, alternate reason, fake delivery,
         * date, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CartOrderStatusChangeLog {
            return CartOrderStatusChangeLog(
                    status = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Delegates to the enum's Creator, which reads the name string written by
                        // CartOrderStatus.writeToParcel.
                        CartOrderStatus.CREATOR.createFromParcel(parcel)
                    },
                    statusText = parcel.readString(),
                    reason = if (parcel.readInt() == 0) {
                        null
                    } else {
                        StatusReason.CREATOR.createFromParcel(parcel)
                    },
                    alternateReason = if (parcel.readInt() == 0) {
                        null
                    } else {
                        StatusReason.CREATOR.createFromParcel(parcel)
                    },
                    fakeDelivery = parcel.readString(),
                    createdAt = parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<CartOrderStatusChangeLog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CartOrderStatusChangeLog> = Creator()
    }
}
