package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The longest installment term offered for a product. If "all" is absent or null, all stays null.
 */
data class MaxInstallmentTerms(
	@SerializedName("all") val all: AllInstallTerms?
) : Parcelable {
	constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else AllInstallTerms.CREATOR.createFromParcel(parcel))

	override fun writeToParcel(dest: Parcel, p1: Int) {
		// A presence flag goes before all; the parcel constructor reads it first.
		if (all == null) dest.writeInt(0) else {
			dest.writeInt(1)
			all.writeToParcel(dest, p1)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<MaxInstallmentTerms> {
		override fun createFromParcel(parcel: Parcel): MaxInstallmentTerms {
			return MaxInstallmentTerms(parcel)
		}

		override fun newArray(size: Int): Array<MaxInstallmentTerms?> {
			return arrayOfNulls(size)
		}
	}
}
