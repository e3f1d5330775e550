/*
 * Holds the text, city, date and time fields of one delivery option, plus a selected flag, and
 * carries them between Android components as a Parcelable. writeToParcel and the creator's
 * createFromParcel walk the fields in one fixed order, which is also the constructor's parameter
 * order, so the reads can be passed straight into the constructor. Adding, removing or reordering
 * a field must change both sides the same way, or every later read picks up the wrong value.
 */
package app.delivery.model2

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.Time
import java.util.Date

class DeliveryInfo2(
    var title: String? = null,
    var subtitle: String? = null,
    var note: String? = null,
    var address: String? = null,
    var phone: String? = null,
    var cityDelivery: CityDelivery? = null,
    var altCityDelivery: CityDelivery? = null,
    var comment: String? = null,
    var timeText: String? = null,
    var dateText: String? = null,
    var extraText: String? = null,
    var startDate: Date? = null,
    var time: Time? = null,
    var endDate: Date? = null,
    var code: String? = null,
    var selected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(note)
        out.writeString(address)
        out.writeString(phone)
        // Each nullable parcelable is preceded by a 1 or 0 presence flag; the reader checks that
        // int before it reads a nested object, so the flag has to be written even when the value
        // is null.
        if (cityDelivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cityDelivery!!.writeToParcel(out, flags)
        }
        if (altCityDelivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            altCityDelivery!!.writeToParcel(out, flags)
        }
        out.writeString(comment)
        out.writeString(timeText)
        out.writeString(dateText)
        out.writeString(extraText)
        // Dates go through Java serialization, and Parcel's serializable methods carry null
        // themselves, so no presence flag is needed.
        out.writeSerializable(startDate)
        if (time == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            time!!.writeToParcel(out, flags)
        }
        out.writeSerializable(endDate)
        out.writeString(code)
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        out.writeInt(if (selected) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInfo2> = DeliveryInfoCreator()
    }

    class DeliveryInfoCreator : Parcelable.Creator<DeliveryInfo2> {
        override fun createFromParcel(parcel: Parcel): DeliveryInfo2 {
            return DeliveryInfo2(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CityDelivery.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CityDelivery.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else Time.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeliveryInfo2?> {
            return arrayOfNulls(size)
        }
    }
}
