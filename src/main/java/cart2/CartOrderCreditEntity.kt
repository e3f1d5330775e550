/*
 * Carries an order's credit-payment details and parcels them manually; every field is optional and
 * defaults to null. writeToParcel and createFromParcel must keep exactly the same field order, or
 * values land in the wrong fields.
 */
package cart2

import android.os.Parcel
import android.os.Parcelable
import app.credit3.CreditInfoEntity
import by.dorrinix.catalog.core.backend.entity.cart.CreditStatus
import java.util.Date

data class CartOrderCreditEntity(
    val creditPaymentStatusFormatted: String? = null,
    val creditPaymentStatus: CreditStatus? = null,
    val creditInfo: CreditInfoEntity? = null,
    val creditRedirectUrl: String? = null,
    val processTime: Date? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(creditPaymentStatusFormatted)
        // The enum is stored by its name behind a presence flag; renaming a constant breaks
        // reading parcels that hold the old name.
        creditPaymentStatus.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        // Same 0/1 scheme: the nested credit info is written only when present.
        creditInfo.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(creditRedirectUrl)
        dest.writeSerializable(processTime)
    }

    companion object CREATOR : Parcelable.Creator<CartOrderCreditEntity> {
        override fun createFromParcel(parcel: Parcel) = CartOrderCreditEntity(
            parcel.readString(),
            parcel.readInt().let {
                // valueOf throws if the stored name matches no constant.
                if (it == 0) null else CreditStatus.valueOf(parcel.readString()!!)
            },
            parcel.readInt().let {
                if (it == 0) null else CreditInfoEntity.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<CartOrderCreditEntity?> = arrayOfNulls(size)
    }
}
