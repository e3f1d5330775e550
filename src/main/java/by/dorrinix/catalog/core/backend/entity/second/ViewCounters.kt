/*
 * Holds three optional counters that Gson fills from JSON and that pass between Android components
 * as a Parcelable. writeToParcel writes the values in a fixed order and the Parcel constructor
 * reads them back in that same order, so both sides must change together.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
data class ViewCounters(
	@field:SerializedName("show_contacts") val showContacts: Long?,
	@field:SerializedName("gallery_clicks") val galleryClicks: Long?,
	@field:SerializedName("show_offer") val showOffer: Long?
) : Parcelable {
	
	/**
	 * readValue returns whatever writeValue stored, either a boxed Long or null, so a missing
	 * counter stays null after the round trip.
	 */
	constructor(source: Parcel) : this(
		source.readValue(Int::class.java.classLoader) as Long?,
		source.readValue(Int::class.java.classLoader) as Long?,
		source.readValue(Int::class.java.classLoader) as Long?
	)
	
	override fun describeContents() = 0
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The order here (contacts, gallery, offer) must match the three reads in the Parcel
		// constructor.
		dest.writeValue(showContacts)
		dest.writeValue(galleryClicks)
		dest.writeValue(showOffer)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ViewCounters> = object : Parcelable.Creator<ViewCounters> {
			override fun createFromParcel(source: Parcel): ViewCounters = ViewCounters(source)
			
			override fun newArray(size: Int): Array<ViewCounters?> = arrayOfNulls(size)
		}
	}
}
