/*
 * A latitude and longitude pair that Gson reads from JSON and that is passed between Android
 * components as a Parcelable. Either coordinate can be null, so each one is parcelled with a
 * presence flag.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PointCoordinates(
		@SerializedName("lat") val lat: Float?,
		@SerializedName("long") val long: Float?
) : Parcelable {
	override fun describeContents(): Int = 0

	/**
	 * A null coordinate is written as 0 alone, and a present one as 1 followed by the float. For
	 * example, lat 53.9 with a null long gives 1, 53.9, 0.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		val lat = this.lat
		if (lat == null) out.writeInt(0)
		else {
			out.writeInt(1)
			out.writeFloat(lat)
		}
		val long = this.long
		if (long == null) out.writeInt(0)
		else {
			out.writeInt(1)
			out.writeFloat(long)
		}
	}

	class Creator : Parcelable.Creator<PointCoordinates> {
		/**
		 * Reads lat and then long, the same order writeToParcel uses.
		 */
		override fun createFromParcel(source: Parcel): PointCoordinates = PointCoordinates(
				if (source.readInt() == 0) null else source.readFloat(),
				if (source.readInt() == 0) null else source.readFloat()
		)

		override fun newArray(size: Int): Array<PointCoordinates?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<PointCoordinates> = Creator()
	}
}
