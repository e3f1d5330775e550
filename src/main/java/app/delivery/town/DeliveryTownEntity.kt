/*
 * Parcelable town value holding an id and a display string, with a hand-written creator to read it
 * back.
 */
package app.delivery.town

import android.os.Parcel
import android.os.Parcelable

data class DeliveryTownEntity(
    val townId: Int,
    val townString: String
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The write order (int, then string) must match the read order in createFromParcel.
        out.apply {
            writeInt(townId)
            writeString(townString)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryTownEntity> = DeliveryTownEntityCreator()
    }

    class DeliveryTownEntityCreator : Parcelable.Creator<DeliveryTownEntity> {

        override fun createFromParcel(parcel: Parcel): DeliveryTownEntity {
            val townId = parcel.readInt()
            // A null string in the parcel throws here, since townString is non-null.
            val townString = parcel.readString()!!

            return DeliveryTownEntity(
                townId,
                townString
            )
        }

        override fun newArray(size: Int): Array<DeliveryTownEntity?> {
            return arrayOfNulls(size)
        }
    }
}
