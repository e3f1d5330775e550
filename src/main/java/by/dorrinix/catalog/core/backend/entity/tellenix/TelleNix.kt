/*
 * Models a card record that Gson maps from JSON and that Android can pass between components
 * through a Parcel. writeToParcel and Creator.createFromParcel must handle the same fields in the
 * same order: id, status, card, then the two dates.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TelleNix(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("status") val status: TelleNixCardStatus?,
        @field:SerializedName("card") val card: CreditCard?,
        @field:SerializedName("created_at") val createdAt: Date?,
        @field:SerializedName("updated_at") val updatedAt: Date?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)

        // A nullable nested parcelable is preceded by a 0/1 flag so the reader knows whether to
        // call the nested creator; for example, a null status writes only 0.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }

        if (card == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            card.writeToParcel(out, flags)
        }

        // Dates use Java serialization, which stores null itself, so they need no flag.
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
    }

    class Creator : Parcelable.Creator<TelleNix> {
        override fun createFromParcel(parcel: Parcel): TelleNix = TelleNix(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else TelleNixCardStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CreditCard.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<TelleNix?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TelleNix> = Creator()
    }

}
