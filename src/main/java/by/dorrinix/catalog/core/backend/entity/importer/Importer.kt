/*
 * Holds an importer's numeric id and title, filled from JSON by the serialized names and passed
 * between Android components as a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.importer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Importer(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("title")
    val title: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Importer> {
            override fun newArray(size: Int): Array<Importer?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): Importer {
                // Reads in the order writeToParcel writes, id then title; a null title in the
                // parcel fails here.
                return Importer(source.readInt(), source.readString()!!)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
    }
}
