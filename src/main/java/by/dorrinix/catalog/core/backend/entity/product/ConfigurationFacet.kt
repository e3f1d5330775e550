/*
 * Gson-mapped facet with three non-null strings, parcelled by writing parameterKey, name and type
 * and reading them back in that order.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConfigurationFacet(
	@SerializedName("parameter_key") val parameterKey: String,
	@SerializedName("name") val name: String,
	@SerializedName("type") val type: String
) : Parcelable {
	/**
	 * Each read is forced non-null with !!, so a parcel holding a null string here throws instead
	 * of building a facet.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!)

	override fun writeToParcel(dest: Parcel, p1: Int) {
		dest.writeString(parameterKey)
		dest.writeString(name)
		dest.writeString(type)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ConfigurationFacet> {
		override fun createFromParcel(parcel: Parcel): ConfigurationFacet {
			return ConfigurationFacet(parcel)
		}

		override fun newArray(size: Int): Array<ConfigurationFacet?> {
			return arrayOfNulls(size)
		}
	}
}
