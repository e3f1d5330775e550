/*
 * Gson-mapped term number and label, made parcelable by writing and reading the fields in the same
 * order.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllInstallTerms(
	@SerializedName("term") val term: Int?,
	@SerializedName("label") val label: String?
) : Parcelable {
	/**
	 * Mirrors writeToParcel: a 0 marker yields a null term, while a 1 marker is followed by the
	 * term itself, so a term of 0 survives the round trip.
	 */
	constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readString())

	override fun writeToParcel(dest: Parcel, p1: Int) {
		if (term == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(term)
		}
		dest.writeString(label)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AllInstallTerms> {
		override fun createFromParcel(parcel: Parcel): AllInstallTerms {
			return AllInstallTerms(parcel)
		}

		override fun newArray(size: Int): Array<AllInstallTerms?> {
			return arrayOfNulls(size)
		}
	}
}
