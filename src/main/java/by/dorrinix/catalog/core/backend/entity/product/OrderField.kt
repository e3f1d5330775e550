package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable

/**
 * Sort field of an [Order]. Callers pick a field by testing whether an order string contains its
 * key, so a key that holds another key comes first, and DEFAULT, whose key is empty, comes last.
 */
enum class OrderField(val key: String) : Parcelable {

    REVIEWS_RATING("reviews_rating"),
    RATING("rating"),
    PRICE("price"),
    DATE("date"),
    CREATED_AT("created_at"),
    CREATED("created"),
    LAST_UP("last_up"),
    DEFAULT("");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant name, not the key, because the creator restores it with valueOf.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<OrderField> {
        override fun createFromParcel(parcel: Parcel): OrderField = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<OrderField?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderField> = Creator()

        /** An unknown key gives DEFAULT. */
        @JvmStatic
        fun fromKey(key: String?): OrderField = values().firstOrNull { it.key == key } ?: DEFAULT
    }
}
