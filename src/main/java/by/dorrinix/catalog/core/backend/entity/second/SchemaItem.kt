/*
 * Pairs an optional name with a display value and parcels both as nullable strings. The companion
 * exposes a Creator instance as a JvmField named CREATOR, so the Parcelable machinery can find it
 * as a static field.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.R

import com.google.gson.annotations.SerializedName

data class SchemaItem(
    @SerializedName("name") val name: String?,
    val value: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<SchemaItem> {
        override fun createFromParcel(parcel: Parcel): SchemaItem =
            SchemaItem(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<SchemaItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchemaItem> = Creator()

        /**
         * Builds an entry whose name is null and whose value is a localized resource string. Value
         * has no SerializedName, so Gson maps it by its field name.
         */
        fun general(context: Context) = SchemaItem(null,
            context.getString(R.string.label_filter_second_offers_my_all_schemas))
    }

}
