package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable

/**
 * Direction of an [Order]. DEFAULT has an empty key and comes last, like OrderField.DEFAULT.
 */
enum class OrderRule(val key: String) : Parcelable {

    ASCENDING("asc"),
    DESCENDING("desc"),
    DEFAULT("");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<OrderRule> {
        override fun createFromParcel(parcel: Parcel): OrderRule = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<OrderRule?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRule> = Creator()

        /** An unknown key gives DEFAULT. */
        @JvmStatic
        fun fromKey(key: String?): OrderRule = values().firstOrNull { it.key == key } ?: DEFAULT
    }
}
