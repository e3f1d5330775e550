/*
 * Pairs a list of phone numbers with an id taken from the JSON key schema_id. Both are parcelled
 * as a string followed by a string list.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopPhone(
    @SerializedName("schema_id")
    val categoryId: String?,
    @SerializedName("phones")
    val phones: List<String>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(categoryId)
        // A null list is written so that createStringArrayList returns null on the read side
        // rather than an empty list.
        writeStringList(phones)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopPhone> = object : Parcelable.Creator<ShopPhone> {
            override fun createFromParcel(source: Parcel): ShopPhone =
                ShopPhone(source.readString(), source.createStringArrayList())
            override fun newArray(size: Int): Array<ShopPhone?> = arrayOfNulls(size)
        }
    }
}
