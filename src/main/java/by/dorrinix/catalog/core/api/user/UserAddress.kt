/*
 * Holds one saved user address and carries it both as JSON and as an Android parcel. For JSON,
 * Moshi maps each property to the snake_case key named in its @Json annotation. For parcels,
 * writeToParcel and CREATOR.createFromParcel encode the same eleven properties by hand and share
 * one fixed field order, so adding, removing or reordering a property means changing both methods
 * together, or every later value is read from the wrong offset.
 */
package by.dorrinix.catalog.core.api.user

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.delivery.DeliveryAddress
import by.dorrinix.catalog.core.api.order.contacts.UserContacts
import by.dorrinix.catalog.core.api.pickup_points.PointCoordinates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * The defaults apply only when a constructor argument is omitted. The JSON adapter omits an
 * argument only for a missing key, so an explicit null in the JSON stays null rather than becoming
 * false or cart_delivery.
 */
@JsonClass(generateAdapter = true)
data class UserAddress(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "is_default") val isDefault: Boolean? = false,
    @Json(name = "type") val type: String? = "cart_delivery",
    @Json(name = "geo_town_id") val geoTownId: Int? = null,
    @Json(name = "address_fields") val addressFields: DeliveryAddress? = null,
    @Json(name = "coordinates") val coordinates: PointCoordinates? = null,
    @Json(name = "contacts") val contacts: UserContacts? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "is_user_review_required") val isUserReviewRequired: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Properties are written in declaration order; strings go through writeString, which records
     * null itself, so only the non-string values get a presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            writeString(city)
            writeString(address)
            if (isDefault == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A present Boolean takes two ints: false is written as 1 then 0, while null is a
                // lone 0.
                writeInt(if (isDefault) 1 else 0)
            }
            writeString(type)
            if (geoTownId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(geoTownId)
            }
            if (addressFields == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Nested values are written inline by their own writeToParcel with no length
                // prefix, so the reader must consume exactly what they wrote.
                addressFields.writeToParcel(this, flags)
            }
            if (coordinates == null) {
                writeInt(0)
            } else {
                writeInt(1)
                coordinates.writeToParcel(this, flags)
            }
            if (contacts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                contacts.writeToParcel(this, flags)
            }
            writeString(comment)
            if (isUserReviewRequired == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isUserReviewRequired) 1 else 0)
            }
        }
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = object : Parcelable.Creator<UserAddress> {
            // Kotlin evaluates arguments left to right, which makes this argument list the read
            // order; each flag that is read decides whether the following value is read at all.
            override fun createFromParcel(parcel: Parcel) = UserAddress(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<DeliveryAddress>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<PointCoordinates>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<UserContacts>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            // Parcel calls this to allocate typed arrays, whose slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<UserAddress>(size)
        }
    }
}
