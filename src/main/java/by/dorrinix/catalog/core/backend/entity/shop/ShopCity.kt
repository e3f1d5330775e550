/*
 * Describes a shop city with a key and a display title, and parcels both as strings, key first and
 * name second. Identity rests on the key alone, and a companion factory builds the fixed default
 * city.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopCity constructor(
    @SerializedName("key") val key: String?,
    @SerializedName("title") val name: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(name)
    }

    // Cities are identified by their key only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // The name plays no part here, so two cities with the same key are equal whatever their
        // titles.
        return key == (other as ShopCity).key
    }

    override fun hashCode(): Int {
        // A null key hashes to 0, which stays consistent with equals, where two null keys compare
        // equal.
        return key?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopCity> {
            override fun createFromParcel(parcel: Parcel) = ShopCity(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<ShopCity?> = arrayOfNulls(size)
        }

        private const val DEFAULT_KEY = "minsk"
        private const val DEFAULT_NAME = "Минск"

        fun default(): ShopCity {
            return ShopCity(DEFAULT_KEY, DEFAULT_NAME)
        }
    }

    fun isDefault(): Boolean {
        // Unlike equals, this also checks the name, so ShopCity("minsk", "Other") equals default()
        // yet returns false. String?.equals makes a null key give false rather than throw.
        return key.equals(DEFAULT_KEY) && name.equals(DEFAULT_NAME)
    }
}
