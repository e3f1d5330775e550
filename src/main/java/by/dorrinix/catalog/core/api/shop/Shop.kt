/*
 * Maps a shop record from JSON through Moshi, renaming keys such as title and customer, and
 * carries it across Android Parcels. The Parcel path uses a hand-written writeToParcel and the
 * nested ParcelCreator, which reads the values back in the same order. Identity rests on id alone,
 * so two shops with the same id compare equal even when their other fields differ. The writer and
 * the reader must stay in lockstep: adding, removing or reordering a field in one without the
 * other shifts every later read onto the wrong bytes. Nested values use their own writeToParcel
 * and creators and are written inline, without class names.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import java.util.Date

@JsonClass(generateAdapter = true)
data class Shop(
        @Json(name = "id") val id: Long?,
        @Json(name = "url") val url: Uri?,
        @Json(name = "title") val name: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "logo") val logoUrl: Uri?,
        @Json(name = "addresses") val places: List<ShopPlace>?,
        @Json(name = "schema_phones") val categoryPhones: List<ShopPhone>?,
        @Json(name = "order_processing") val orderProcessing: ShopOrderProcessing?,
        @Json(name = "order_processing_schedule") val orderProcessingSchedule: Workweek?,
        @Json(name = "customer") val registration: ShopRegistration?,
        @Json(name = "registration_date") val registrationDate: Date?,
        @Json(name = "payment_methods") val payments: Map<String, String>?,
        @Json(name = "payment_confirmation_documents") val checks: List<ShopCheck>?,
        @Json(name = "reviews") val reviews: ShopReviews?,
        @Json(name = "success_rating") val shopSuccessRating: ShopSuccessRating?,
        @Json(name = "is_new_shop") val isNewShop: Boolean?,
        @Json(name = "warranty_contacts") val warrantyContacts: ShopContacts?,
        @Json(name = "contacts") val contacts: ShopContacts?
) : Parcelable {

    /**
     * Two shops are equal only when both are exactly Shop, not a subclass, and their ids match.
     * Two shops whose ids are both null are also equal, because null == null holds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && javaClass == other.javaClass && id == (other as Shop).id
    }

    /**
     * Matches equals by hashing only id. toInt keeps the low 32 bits, so ids 1 and 4294967297 both
     * hash to 1, and a null id hashes to 0.
     */
    override fun hashCode(): Int = id?.toInt() ?: 0

    @Suppress("SpellCheckingInspection")
    override fun toString(): String {
        // The text covers the fields up to shopSuccessRating but leaves out
        // orderProcessingSchedule, isNewShop and both contacts fields. Each '\''.toString() call
        // only turns a quote character into a string.
        return "Shop{" +
                "id='" + id + '\''.toString() +
                ", url=" + url +
                ", name='" + name + '\''.toString() +
                ", description='" + description + '\''.toString() +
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
    }

    /**
     * Writes the fields in constructor order. Each nullable list, map, nested object, boolean or
     * id is preceded by an int flag, 0 for null and 1 for present. Lists and the map then write
     * their size, followed by each element.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val id = this.id
        // writeLong cannot carry null, so the id gets a flag first: an id of 42 writes 1 and then
        // 42, while a null id writes only 0.
        if (id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(id)
        }
        // writeParcelable and writeString encode null themselves, so url, name, description and
        // logoUrl need no flag.
        out.writeParcelable(url, flags)
        out.writeString(name)
        out.writeString(description)
        out.writeParcelable(logoUrl, flags)

        val places = this.places
        if (places == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(places.size)
            // Elements are written inline without class names, so the reader must know their type.
            // For example, two places write 1, then 2, then each place's own fields.
            for (place in places) place.writeToParcel(out, flags)
        }

        val categoryPhones = this.categoryPhones
        if (categoryPhones == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(categoryPhones.size)
            for (phone in categoryPhones) phone.writeToParcel(out, flags)
        }

        val orderProcessing = this.orderProcessing
        if (orderProcessing == null) out.writeInt(0) else {
            out.writeInt(1)
            orderProcessing.writeToParcel(out, flags)
        }
        val orderProcessingSchedule = this.orderProcessingSchedule
        if (orderProcessingSchedule == null) out.writeInt(0) else {
            out.writeInt(1)
            orderProcessingSchedule.writeToParcel(out, flags)
        }

        val registration = this.registration
        if (registration == null) out.writeInt(0) else {
            out.writeInt(1)
            registration.writeToParcel(out, flags)
        }
        // writeSerializable accepts null, so the date needs no flag; the reader casts the result
        // of readSerializable back to Date?.
        out.writeSerializable(registrationDate)

        val payments = this.payments
        if (payments == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(payments.size)
            // Entries are written as key then value in the map's iteration order. The reader
            // rebuilds them into a LinkedHashMap, so that order is kept.
            for ((key, value) in payments.entries) {
                out.writeString(key)
                out.writeString(value)
            }
        }

        val checks = this.checks
        if (checks == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(checks.size)
            for (check in checks) check.writeToParcel(out, flags)
        }

        val reviews = this.reviews
        if (reviews == null) out.writeInt(0) else {
            out.writeInt(1)
            reviews.writeToParcel(out, flags)
        }
        val shopSuccessRating = this.shopSuccessRating
        if (shopSuccessRating == null) out.writeInt(0) else {
            out.writeInt(1)
            shopSuccessRating.writeToParcel(out, flags)
        }

        val isNewShop = this.isNewShop
        if (isNewShop == null) out.writeInt(0) else {
            out.writeInt(1)
            // A present flag uses two ints, the presence flag and then the value, so true writes
            // 1, 1 and false writes 1, 0.
            out.writeInt(if (isNewShop) 1 else 0)
        }

        // warrantyContacts is written before contacts. Both are ShopContacts, so swapping their
        // order would not fail, but it would silently exchange the two values on read.
        val warrantyContacts = this.warrantyContacts
        if (warrantyContacts == null) out.writeInt(0) else {
            out.writeInt(1)
            warrantyContacts.writeToParcel(out, flags)
        }

        val contacts = this.contacts
        if (contacts == null) out.writeInt(0) else {
            out.writeInt(1)
            contacts.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Reached through CREATOR. Its constructor arguments must follow both the Shop constructor
     * order and the write order in writeToParcel.
     */
    class ParcelCreator : Parcelable.Creator<Shop> {
        /**
         * Reads the fields in the order writeToParcel writes them: a 0/1 flag before each nullable
         * value, lists as their size and then each element inline.
         */
        override fun createFromParcel(parcel: Parcel): Shop {
            // This class loader is handed to readParcelable so that it can resolve the Uri class
            // while reading.
            val loader = Shop::class.java.classLoader
            return Shop(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable<Uri>(loader),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<Uri>(loader),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<ShopPlace>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<ShopPhone>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcelableCreator<ShopOrderProcessing>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Workweek>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShopRegistration.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else LinkedHashMap<String, String>().apply {
                    // Each pair is read key first, matching the writer. The !! holds because the
                    // map's type only allows non-null strings to have been written.
                    repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) }
                },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<ShopCheck>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else ShopReviews.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ShopSuccessRating>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<ShopContacts>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ShopContacts>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Shop?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Shop> =
            ParcelCreator()
    }
}
