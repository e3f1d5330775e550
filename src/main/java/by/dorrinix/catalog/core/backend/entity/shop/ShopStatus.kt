/*
 * Lists the lifecycle states a shop can be in. The states are read from JSON through their
 * SerializedName values and moved between components as Parcels.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName names are used for JSON only. Parcels store the Kotlin constant name, so
 * "blocked_auto" never appears in a parcel.
 */
enum class ShopStatus : Parcelable {

    @SerializedName("new")
    NEW,

    @SerializedName("confirmed")
    CONFIRMED,

    @SerializedName("active")
    ACTIVE,

    @SerializedName("blocked_by_client")
    BLOCKED_BY_CLIENT,

    @SerializedName("blocked_by_operator")
    BLOCKED_BY_OPERATOR,

    @SerializedName("blocked_auto")
    BLOCKED_AUTO;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Renaming a constant stops reading of any parcel that still holds the old name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopStatus> = Creator()

    }

    class Creator : Parcelable.Creator<ShopStatus> {

        override fun createFromParcel(parcel: Parcel): ShopStatus {
            // Throws on a null string or on a name that is no constant, such as a lowercase JSON
            // value.
            return ShopStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out ShopStatus?> = kotlin.arrayOfNulls(size)

    }

}
