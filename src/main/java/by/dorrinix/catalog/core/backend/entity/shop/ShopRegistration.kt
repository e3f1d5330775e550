/*
 * Holds a shop's registration details, which Gson fills from JSON and which pass between Android
 * components as a Parcelable. writeToParcel writes the six fields in a fixed order, and CREATOR
 * reads them back in that same order. Any added or removed field must therefore change both
 * places.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class ShopRegistration(
        @SerializedName("title")
        val name: String?,

        @SerializedName("address")
        val address: String?,

        @SerializedName("unp")
        val number: String?,

        @SerializedName("egr")
        val egr: String?,

        @SerializedName("registration_agency")
        val agency: String?,

        @SerializedName("registration_date")
        val date: Date?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(address)
        out.writeString(number)
        out.writeString(egr)
        out.writeString(agency)
        // Parcel has no Date writer, so the date goes as a Serializable; a null date is written
        // and read back as null.
        out.writeSerializable(date)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<ShopRegistration> {

            override fun newArray(size: Int): Array<ShopRegistration?> = arrayOfNulls(size)

            // Reads in exactly the order writeToParcel wrote; any mismatch would shift every later
            // field.
            override fun createFromParcel(parcel: Parcel): ShopRegistration =
                    ShopRegistration(
                            name = parcel.readString(),
                            address = parcel.readString(),
                            number = parcel.readString(),
                            egr = parcel.readString(),
                            agency = parcel.readString(),
                            date = parcel.readSerializable() as Date?
                    )
        }
    }
}
