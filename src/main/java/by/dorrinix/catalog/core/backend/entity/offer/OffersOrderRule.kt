/*
 * Lists the two sort directions, each with a short key such as "asc", and parcels a constant by
 * its name.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
enum class OffersOrderRule(val key: String) : Parcelable {
	ASCENDING("asc"),
	DESCENDING("desc");

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Writes "DESCENDING" rather than "desc", because the Creator restores the constant with
		// valueOf.
		dest.writeString(name)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<OffersOrderRule> = Creator()
	}

	class Creator : Parcelable.Creator<OffersOrderRule> {
		override fun createFromParcel(source: Parcel): OffersOrderRule = valueOf(source.readString()!!)
		override fun newArray(size: Int): Array<OffersOrderRule?> = arrayOfNulls(size)
	}
}
