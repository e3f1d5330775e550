/*
 * Describes a shop that Gson builds from JSON, and carries it between Android components as a
 * Parcelable. Equality and hashing use only the id, not the generated data-class versions.
 * Creator.createFromParcel and writeToParcel must handle the same fields in the same order with
 * the same flags, or every field after a mismatch is read wrong.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

@Suppress("MemberVisibilityCanBePrivate")
data class Shop(
	@field:SerializedName("id") val id: Long,
	@field:SerializedName("url") val url: Uri?,
	@field:SerializedName("title") val name: String?,
	@field:SerializedName("description") val description: String?,
	@field:SerializedName("logo") val logoUrl: Uri?,
	@field:SerializedName("addresses") val places: List<ShopPlace>?,
	@field:SerializedName("schema_phones") val categoryPhones: List<ShopPhone>?,
	@field:SerializedName("order_processing") val orderProcessing: ShopOrderProcessing?,
	@field:SerializedName("order_processing_schedule") val orderProcessingSchedule: Workweek?,
	@field:SerializedName("customer") val registration: ShopRegistration?,
	@field:SerializedName("registration_date") val registrationDate: Date?,
	@field:SerializedName("payment_methods") val payments: Map<String, String>?,
	@field:SerializedName("payment_confirmation_documents") val checks: List<ShopCheck>?,
	@field:SerializedName("reviews") val reviews: ShopReviews?,
	@field:SerializedName("success_rating") val shopSuccessRating: ShopSuccessRating?,
	@field:SerializedName("is_new_shop") val isNewShop: Boolean?,
	@field:SerializedName("warranty_contacts") val warrantyContacts: ShopContacts?,
	@field:SerializedName("contacts") val contacts: ShopContacts?
) : Parcelable {
	
	/**
	 * Returns false when the JSON had no new-shop flag.
	 */
	fun isNew(): Boolean = isNewShop ?: false
	
	/**
	 * Only the id counts, so copy() with other fields changed still equals the original.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || javaClass != other.javaClass) return false
		
		val shop: Shop = other as Shop
		return id == shop.id
	}
	
	/**
	 * Narrows the Long id to Int, which matches equals because equal ids hash alike; ids 1 and
	 * 4294967297 both give 1.
	 */
	override fun hashCode() = id.toInt()
	
	/**
	 * Prints the fields up to shopSuccessRating; the schedule, the new-shop flag and both contact
	 * blocks are not included.
	 */
	override fun toString() =
		"Shop{" + "id='" + id + '\''.toString() + ", url=" + url +
			", name='" + name + '\''.toString() + ", description='" + description + '\''.toString() +
			", logoUrl=" + logoUrl +
			", places=" + places +
			", categoryPhones=" + categoryPhones +
			", orderProcessing=" + orderProcessing +
			", registration=" + registration +
			", registrationDate=" + registrationDate +
			", payments=" + payments +
			", checks=" + checks +
			", reviews=" + reviews +
			", shopSuccessRating=" + shopSuccessRating +
			'}'.toString()
	
	/**
	 * Keeps only the map values and drops the keys; a null map gives an empty list.
	 */
	fun getPaymentsList(): List<String> = payments?.values?.toList().orEmpty()
	
	@Suppress("DuplicatedCode")
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Shop> = Creator()
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them.
	 */
	class Creator : Parcelable.Creator<Shop> {
		// Nullable values are prefixed with a 0/1 presence flag, collections also with their size
		@Suppress("UNCHECKED_CAST")
		override fun createFromParcel(parcel: Parcel): Shop {
			// The id is not nullable, so it has no presence flag.
			val id = parcel.readLong()
			// readParcelable returns null when writeParcelable was given null, so url needs no
			// separate flag.
			val url: Uri? = parcel.readParcelable(Shop::class.java.classLoader)
			val name: String? = parcel.readString()
			val description: String? = parcel.readString()
			val logoUrl: Uri? = parcel.readParcelable(Shop::class.java.classLoader)
			// For two places the parcel holds 1, 2, then two ShopPlace bodies; a null list is a
			// single 0.
			val places: MutableList<ShopPlace>? = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				ArrayList<ShopPlace>(size).apply {
					repeat(size) { add(ShopPlace.CREATOR.createFromParcel(parcel)) }
				}
			}
			// Uses the same flag, size and elements layout as places.
			val categoryPhones: MutableList<ShopPhone>? = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				ArrayList<ShopPhone>(size).apply {
					repeat(size) { add(ShopPhone.CREATOR.createFromParcel(parcel)) }
				}
			}
			// Single nested objects have a flag and then their body, with no size.
			val orderProcessing: ShopOrderProcessing? =
				if (parcel.readInt() == 0) null else ShopOrderProcessing.CREATOR.createFromParcel(parcel)
			val orderProcessingWeekdaysSchedule: Workweek? =
				if (parcel.readInt() == 0) null else Workweek.CREATOR.createFromParcel(parcel)
			val registration: ShopRegistration? =
				if (parcel.readInt() == 0) null else ShopRegistration.CREATOR.createFromParcel(parcel)
			// The Serializable path stores null itself, so there is no presence flag here.
			val registrationDate: Date? = parcel.readSerializable() as Date?
			val payments: MutableMap<String?, String?>? = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				LinkedHashMap<String?, String?>(size).apply {
					repeat(size) {
						val key = parcel.readString()
						val value = parcel.readString()
						put(key, value)
					}
				}
			}
			val checks: MutableList<ShopCheck>? = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				ArrayList<ShopCheck>(size).apply {
					repeat(size) { add(ShopCheck.CREATOR.createFromParcel(parcel)) }
				}
			}
			val reviews: ShopReviews? = if (parcel.readInt() == 0) null else ShopReviews.CREATOR.createFromParcel(parcel)
			val shopSuccessRating: ShopSuccessRating? =
				if (parcel.readInt() == 0) null else ShopSuccessRating.CREATOR.createFromParcel(parcel)
			// Takes two ints, a flag and then the value: true is 1,1; false is 1,0; null is 0.
			val isNewShop: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val warrantyContacts: ShopContacts? =
				if (parcel.readInt() == 0) null else ShopContacts.CREATOR.createFromParcel(parcel)
			val contacts: ShopContacts? = if (parcel.readInt() == 0) null else ShopContacts.CREATOR.createFromParcel(parcel)
			return Shop(
				id,
				url,
				name,
				description,
				logoUrl,
				places,
				categoryPhones,
				orderProcessing,
				orderProcessingWeekdaysSchedule,
				registration,
				registrationDate,
				payments as Map<String, String>?,
				checks,
				reviews,
				shopSuccessRating,
				isNewShop,
				warrantyContacts,
				contacts
			)
		}
		
		/**
		 * Gives an array of nulls of the requested size.
		 */
		override fun newArray(i: Int): Array<Shop?> = Array(i) { null }
	}
	
	override fun describeContents() = 0
	
	/**
	 * Each nullable value gets a 0 or 1 flag first; createFromParcel depends on this exact
	 * sequence.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeLong(id)
			// writeParcelable records null itself and otherwise writes the class name and the
			// body, which readParcelable needs.
			writeParcelable(url, flags)
			writeString(name)
			writeString(description)
			writeParcelable(logoUrl, flags)
			// Elements are written inline with writeToParcel and no class name, so the reader must
			// call ShopPlace.CREATOR directly.
			if (places == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(places.size)
				for (place in places) place.writeToParcel(out, flags)
			}
			if (categoryPhones == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(categoryPhones.size)
				for (phone in categoryPhones) phone.writeToParcel(out, flags)
			}
			if (orderProcessing == null) {
				writeInt(0)
			} else {
				writeInt(1)
				orderProcessing.writeToParcel(out, flags)
			}
			if (orderProcessingSchedule == null) {
				writeInt(0)
			} else {
				writeInt(1)
				orderProcessingSchedule.writeToParcel(out, flags)
			}
			if (registration == null) {
				writeInt(0)
			} else {
				writeInt(1)
				registration.writeToParcel(out, flags)
			}
			// Written without a flag; the serializable encoding handles null.
			writeSerializable(registrationDate)
			if (payments == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(payments.size)
				// Each entry becomes a key string followed by its value string.
				for ((key, value) in payments) {
					writeString(key)
					writeString(value)
				}
			}
			if (checks == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(checks.size)
				for (check in checks) check.writeToParcel(out, flags)
			}
			if (reviews == null) {
				writeInt(0)
			} else {
				writeInt(1)
				reviews.writeToParcel(out, flags)
			}
			if (shopSuccessRating == null) {
				writeInt(0)
			} else {
				writeInt(1)
				shopSuccessRating.writeToParcel(out, flags)
			}
			if (isNewShop == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// Parcel has no nullable boolean here, so it is stored as an int after its flag.
				writeInt(if (isNewShop) 1 else 0)
			}
			if (warrantyContacts == null) {
				writeInt(0)
			} else {
				writeInt(1)
				warrantyContacts.writeToParcel(out, flags)
			}
			// contacts comes last, matching the final read in createFromParcel.
			if (contacts == null) {
				writeInt(0)
			} else {
				writeInt(1)
				contacts.writeToParcel(out, flags)
			}
		}
	}
}
