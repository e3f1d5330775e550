/*
 * Models a shop location: its city, address, working hours and contact channels, filled by Gson
 * from JSON and parcelled for handing between Android components. Nested city and workweek objects
 * go through their own writeToParcel and CREATOR behind 0/1 presence flags. Strings and the phone
 * list use the Parcel's built-in null handling. createFromParcel must read fields in exactly the
 * order writeToParcel writes them.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopPlace(
    @SerializedName("town")
    val city: ShopCity?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("work_time")
    val workweek: Workweek?,
    @SerializedName("phones")
    val phones: List<String>?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("skype")
    val skype: String?,
    @SerializedName("telegram")
    val telegram: String?,
    @SerializedName("viber")
    val viber: String?,
    @SerializedName("whats_app")
    val whatsapp: String?,
    @SerializedName("icq")
    val icq: String?
) : Parcelable {

    /**
     * True only when address, email, the phone list and every messenger handle are null or empty.
     * City and workweek are not checked, so a place holding only those still counts as empty.
     */
    val isEmpty: Boolean
        get() = phones.isNullOrEmpty() && email.isNullOrEmpty() && skype.isNullOrEmpty() && telegram.isNullOrEmpty()
                && viber.isNullOrEmpty() && whatsapp.isNullOrEmpty() && icq.isNullOrEmpty() && address.isNullOrEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (city == null) {
            writeInt(0)
        } else {
            writeInt(1)
            city.writeToParcel(dest, flags)
        }
        writeString(address)
        if (workweek == null) {
            writeInt(0)
        } else {
            writeInt(1)
            workweek.writeToParcel(dest, flags)
        }
        // The phone list sits between the workweek and the string contacts. Its position matches
        // the createStringArrayList call in createFromParcel.
        writeStringList(phones)
        writeString(email)
        writeString(skype)
        writeString(telegram)
        writeString(viber)
        writeString(whatsapp)
        writeString(icq)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopPlace> = object : Parcelable.Creator<ShopPlace> {
            override fun createFromParcel(source: Parcel): ShopPlace = ShopPlace(
                    if (source.readInt() == 0) null else ShopCity.CREATOR.createFromParcel(source),
                    source.readString(),
                    if (source.readInt() == 0) null else Workweek.CREATOR.createFromParcel(source),
                    source.createStringArrayList(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            override fun newArray(size: Int): Array<ShopPlace?> = arrayOfNulls(size)
        }
    }
}
