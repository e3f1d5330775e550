package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The highest co-brand card cashback for a product. Both fields are nullable, so either key may be
 * missing or null in the JSON.
 */
data class MaxTellenixCashback(
	@SerializedName("percentage") val percentage: Int?,
	@SerializedName("label") val label: String?
) : Parcelable {
	constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readString())

	override fun writeToParcel(dest: Parcel, p1: Int) {
		// A presence flag goes before percentage so that null and 0 stay distinct.
		if (percentage == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(percentage)
		}
		dest.writeString(label)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<MaxTellenixCashback> {
		override fun createFromParcel(parcel: Parcel): MaxTellenixCashback {
			return MaxTellenixCashback(parcel)
		}

		override fun newArray(size: Int): Array<MaxTellenixCashback?> {
			return arrayOfNulls(size)
		}
	}
}
