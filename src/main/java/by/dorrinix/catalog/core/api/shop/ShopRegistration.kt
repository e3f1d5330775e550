/*
 * Holds a shop's registration details from JSON and lets them travel in an Android Parcel.
 * writeToParcel writes the seven fields in declaration order. ParcelCreator, exposed as the static
 * CREATOR field that Android looks up, reads them back in that same order.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class ShopRegistration(
    @Json(name = "title")
    val name: String?,
    @Json(name = "address")
    val address: String?,
    @Json(name = "unp")
    val number: String?,
    @Json(name = "egr")
    val egr: String?,
    @Json(name = "registration_agency")
    val agency: String?,
    @Json(name = "registration_date")
    val date: Date?,
    @Json(name = "complaint_book")
    val complaintBook: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(address)
        out.writeString(number)
        out.writeString(egr)
        out.writeString(agency)
        // Date is Serializable, so it goes through writeSerializable. createFromParcel casts the
        // result back to Date?, which keeps a null date null.
        out.writeSerializable(date)
        out.writeString(complaintBook)
    }

    class ParcelCreator : Parcelable.Creator<ShopRegistration> {
        /** Reads the fields in the order writeToParcel writes them. */
        override fun createFromParcel(parcel: Parcel): ShopRegistration = ShopRegistration(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ShopRegistration?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopRegistration> = ParcelCreator()
    }
}
