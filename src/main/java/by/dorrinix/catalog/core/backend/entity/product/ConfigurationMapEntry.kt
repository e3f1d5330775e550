/*
 * Gson-mapped map entry with a name, product key and mutable state, plus an image Uri that Gson
 * skips as transient; the entry, image included, travels through Android Parcels in one fixed
 * field order.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class ConfigurationMapEntry(
	@SerializedName("name") val name: String?,
	@SerializedName("state") var state: State?,
	@SerializedName("product_key") val productKey: String?,
	@Transient var image: Uri?
) : Parcelable {
	enum class State {
		@SerializedName("active")
		ACTIVE,
		@SerializedName("inactive")
		INACTIVE,
		@SerializedName("selected")
		SELECTED,
		/**
		 * It has no SerializedName, so Gson maps it by its constant name; parcelling also stores
		 * every state by its enum name.
		 */
		SELECTED_PROCESS
	}

	constructor(parcel: Parcel) : this(
			parcel.readString(),
			if (parcel.readInt() == 0) null else State.valueOf(parcel.readString()!!),
			parcel.readString(),
			parcel.readParcelable(ConfigurationMapEntry::class.java.classLoader))

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeInt(if (state == null) 0 else 1)
		if (state != null) {
			dest.writeString(state?.name)
		}
		dest.writeString(productKey)
		dest.writeParcelable(image, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ConfigurationMapEntry> {
		override fun createFromParcel(parcel: Parcel): ConfigurationMapEntry {
			return ConfigurationMapEntry(parcel)
		}

		override fun newArray(size: Int): Array<ConfigurationMapEntry?> {
			return arrayOfNulls(size)
		}
	}
}
