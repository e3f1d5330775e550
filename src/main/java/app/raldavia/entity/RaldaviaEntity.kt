/*
 * Parcelable holder for a monthly price, a term and a total price. Fields are written and read in
 * the same fixed order, and the nullable term is preceded by an int flag.
 */
package app.raldavia.entity

import android.os.Parcel
import android.os.Parcelable

data class RaldaviaEntity(
    val pricePerMonth: String?,
    val term: Int?,
    val totalPrice: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(pricePerMonth)
            // A presence flag precedes the nullable term
            if (term == null) {
                // For example, a term of 12 is written as 1 followed by 12, while null is written
                // as just 0.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(term)
            }
            writeString(totalPrice)
        }
    }

    companion object CREATOR : Parcelable.Creator<RaldaviaEntity> {

        override fun createFromParcel(parcel: Parcel): RaldaviaEntity =
            RaldaviaEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<RaldaviaEntity?> = arrayOfNulls(size)
    }
}
