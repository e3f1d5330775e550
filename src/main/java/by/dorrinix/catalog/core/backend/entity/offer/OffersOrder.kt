/*
 * Pairs a sort field with a sort direction and carries the pair through an Android Parcel by
 * handing off to each enum's own parcel code.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcel
import android.os.Parcelable

data class OffersOrder(
	val field: OffersOrderField,
	val rule: OffersOrderRule
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The field must be written before the rule, because createFromParcel reads them back in
		// that same order.
		field.writeToParcel(dest, flags)
		rule.writeToParcel(dest, flags)
	}

	companion object {

		@JvmField val CREATOR: Parcelable.Creator<OffersOrder> = Creator()
	}

	class Creator : Parcelable.Creator<OffersOrder> {
		override fun createFromParcel(source: Parcel) = OffersOrder(
			OffersOrderField.CREATOR.createFromParcel(source),
			OffersOrderRule.CREATOR.createFromParcel(source)
		)

		override fun newArray(size: Int): Array<OffersOrder?> = arrayOfNulls(size)
	}
}
