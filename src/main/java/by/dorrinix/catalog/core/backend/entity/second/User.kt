/*
 * Describes a user with an optional shop, parsed by Gson and passed between Android components as
 * a Parcelable. writeToParcel writes id, type and name, then a 0 or 1 marker, then the shop's own
 * parcel data only when a shop exists. The Parcel constructor reads the same sequence and hands
 * the rest of the parcel to Shop.CREATOR when the marker is nonzero.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import com.google.gson.annotations.SerializedName

class User(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("shop")
    val shop: Shop?
): Parcelable {

    constructor(parcel: Parcel): this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        when(parcel.readInt()) {
            0 -> null
            else -> Shop.CREATOR.createFromParcel(parcel)
        })

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(type)
            writeString(name)

            // The marker must come before the shop data so the reader can tell an absent shop from
            // shop fields.
            when (shop) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // Writes into this same parcel, so the shop's fields follow directly after the
                    // marker.
                    shop.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
