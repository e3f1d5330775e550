/*
 * Models a geographic type with an id, a short name and a full name, parsed by Gson and passed
 * between components as a Parcelable. Town.toString shows its short name. writeToParcel and
 * CREATOR write and read the three strings in the same fixed order.
 */
package by.dorrinix.catalog.core.backend.entity.geo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Type(
	@SerializedName("id") var id: String = "",
	@SerializedName("short_name")var shortName: String = "",
	@SerializedName("full_name") var fullName: String = ""

) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(shortName)
		dest.writeString(fullName)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
			override fun createFromParcel(`in`: Parcel): Type {
				// All three fields are written from non-null Strings, so each read is asserted
				// non-null.
				val id = `in`.readString()!!
				val shortName = `in`.readString()!!
				val fullName = `in`.readString()!!
				return Type(id, shortName, fullName)
			}

			override fun newArray(size: Int): Array<Type?> {
				return arrayOfNulls(size)
			}
		}
	}
}
