/*
 * Gson-mapped flag and text that also travel through Android Parcels, with writeToParcel and the
 * Parcel constructor sharing one field order.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Advertise(
	@SerializedName("enabled") val enabled: Boolean?,
	@SerializedName("text") val text: String?
) : Parcelable {
	/**
	 * A leading 0 means enabled was null and no second int follows; otherwise the next int,
	 * nonzero meaning true, is the value.
	 */
	constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else parcel.readInt() != 0,
			parcel.readString())

	override fun writeToParcel(dest: Parcel, p1: Int) {
		if (enabled == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(if (enabled) 1 else 0)
		}
		dest.writeString(text)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Advertise> {
		override fun createFromParcel(parcel: Parcel): Advertise {
			return Advertise(parcel)
		}

		override fun newArray(size: Int): Array<Advertise?> {
			return arrayOfNulls(size)
		}
	}
}
