/*
 * Lists the fields that offers can be sorted by, each with a key string, and parcels a constant by
 * its name.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
enum class OffersOrderField(val key: String) : Parcelable {
	DEFAULT("default"),
	PRICE("price"),
	SHOP_RATING("shop_rating");

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<OffersOrderField> = Creator()
	}

	class Creator : Parcelable.Creator<OffersOrderField> {
		/**
		 * Reads back the constant name, not the key, so "PRICE" gives PRICE; a null string throws
		 * NullPointerException and an unknown name throws IllegalArgumentException.
		 */
		override fun createFromParcel(source: Parcel): OffersOrderField = valueOf(source.readString()!!)
		override fun newArray(size: Int): Array<OffersOrderField?> = arrayOfNulls(size)
	}
}
