/*
 * A log placeholder that pairs a key string and a type string with an optional ActionLogItem
 * value, read from JSON and passed as a Parcelable. The value is nested with writeParcelable, so
 * the value's own class decides how it is written.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import actionlog.ActionLogItem
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionLogPlaceholder(
    @Json(name = "key") val key: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "value") val value: ActionLogItem?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(type)
        // The flags are passed through so the nested value is written under the same conditions as
        // this object.
        parcel.writeParcelable(value, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionLogPlaceholder> = object : Parcelable.Creator<ActionLogPlaceholder> {
            // Reads key, type and then the nested value, in the order they were written.
            // readParcelable needs a class loader that can find the value's class, here the one
            // that loaded ActionLogItem, and the result is cast to ActionLogItem.
            override fun createFromParcel(parcel: Parcel) = ActionLogPlaceholder(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<Parcelable>(ActionLogItem::class.java.classLoader) as ActionLogItem?
            )
            override fun newArray(size: Int) = arrayOfNulls<ActionLogPlaceholder>(size)
        }
    }
}
