/*
 * Describes a shop decoded from JSON and writes it to a Parcel in a fixed field order that
 * createFromParcel mirrors. The nullable id and official dealer each get a leading 0 or 1 presence
 * flag, and the dealer is written inline through its own writeToParcel.
 */
package by.dorrinix.catalog.core.backend.entity.accessories

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccessoryShop(
    @[SerializedName("id")] val id: Long?,
    @[SerializedName("name")] val name: String,
    @[SerializedName("image")] val image: Uri?,
    @[SerializedName("is_prime")] val isPrime: Boolean,
    @[SerializedName("official_dealer_status")] val official: AccessoryShopOfficialDealer?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(name)
        out.writeParcelable(image, flags)
        // The Boolean is stored as an int, 1 for true and 0 for false; on reading, any nonzero int
        // gives true.
        out.writeInt(if (isPrime) 1 else 0)
        if (official == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            official.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccessoryShop> {
        /**
         * A null where name belongs makes !! throw, so the writer must always put a non-null
         * string at that position.
         */
        override fun createFromParcel(parcel: Parcel) = AccessoryShop(
            id = if (parcel.readInt() == 0) null else parcel.readLong(),
            name = parcel.readString()!!,
            image = parcel.readParcelable(AccessoryShop::class.java.classLoader),
            isPrime = parcel.readInt() != 0,
            official = if (parcel.readInt() == 0) null
            else AccessoryShopOfficialDealer.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<AccessoryShop>(size)
    }
}
