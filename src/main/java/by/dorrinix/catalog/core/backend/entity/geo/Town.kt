/*
 * Models a town that Gson reads from the JSON keys in the annotations, renders it for display, and
 * passes it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, because a parcel is read back by position. Nested
 * Type, District and Region values are written into the same parcel by their own writeToParcel and
 * read back by their own CREATOR.
 */
package by.dorrinix.catalog.core.backend.entity.geo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Town(
	@SerializedName("id") var id: Int = 0,
	@SerializedName("name") var name: String = "",
	@SerializedName("type") var type: Type? = null,
	@SerializedName("village_council") var villageCouncil: String? = null,
	@SerializedName("is_district_center") var isDistrictCenter: Boolean? = null,
	@SerializedName("is_region_center") var isRegionCenter: Boolean? = null,
	@SerializedName("district") var district: District? = null,
	@SerializedName("region") var region: Region? = null

) : Parcelable {
	override fun describeContents() = 0

	/**
	 * Appends the district and then the region to the name. For example, town T in district D with
	 * type short name r, inside region R with short name o, renders as "T, D r, R o".
	 */
	override fun toString(): String {
		var name = this.name
		// Only an explicit false adds the district; a null flag or a missing district leaves the
		// name unchanged. A null type short name prints as the text null through String.format.
		if (this.isDistrictCenter == false && district != null) {
			name = String.format(
				"%s, %s %s",
				name,
				district?.name,
				if (district != null && district?.type != null) district?.type?.shortName else null
			)
		}
		// This runs after the district step, so the region suffix always comes last.
		if (this.isRegionCenter == false && region != null) {
			name = String.format(
				"%s, %s %s",
				name,
				region?.name,
				region?.type?.shortName
			)
		}
		return name
	}

	/**
	 * Each nullable field is preceded by an int flag, 0 for null and 1 for present, which
	 * createFromParcel checks before reading the value.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(name)
		if (type == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			type!!.writeToParcel(dest, flags)
		}
		dest.writeString(villageCouncil)
		// A Boolean? takes two ints: the presence flag, then 1 for true or 0 for false.
		if (isDistrictCenter == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (isDistrictCenter!!) 1 else 0)
		}
		if (isRegionCenter == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (isRegionCenter!!) 1 else 0)
		}
		if (district == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			district!!.writeToParcel(dest, flags)
		}
		if (region == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			region!!.writeToParcel(dest, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Town> = object : Parcelable.Creator<Town> {
			override fun createFromParcel(`in`: Parcel): Town {
				val id = `in`.readInt()
				// name is written with writeString from a non-null String, so the read is asserted
				// non-null.
				val name = `in`.readString()!!
				val type: Type?
				type = if (`in`.readInt() == 0) {
					null
				} else {
					Type.CREATOR.createFromParcel(`in`)
				}
				val villageCouncil = `in`.readString()
				val isDistrictCenter: Boolean?
				isDistrictCenter = if (`in`.readInt() == 0) {
					null
				} else {
					// Any nonzero int reads back as true.
					`in`.readInt() != 0
				}
				val isRegionCenter: Boolean?
				isRegionCenter = if (`in`.readInt() == 0) {
					null
				} else {
					`in`.readInt() != 0
				}
				val district: District?
				district = if (`in`.readInt() == 0) {
					null
				} else {
					District.CREATOR.createFromParcel(`in`)
				}
				// region was written last, so it is read last.
				val region = if (`in`.readInt() == 0) null else Region.CREATOR.createFromParcel(`in`)
				return Town(
					id,
					name,
					type,
					villageCouncil,
					isDistrictCenter,
					isRegionCenter,
					district,
					region
				)
			}

			override fun newArray(size: Int): Array<Town?> {
				return arrayOfNulls(size)
			}
		}
	}
}
