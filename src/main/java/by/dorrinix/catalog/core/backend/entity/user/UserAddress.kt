/*
 * Describes a user's delivery address as Gson reads it from JSON and as it travels between Android
 * components in a Parcel. writeToParcel and the Parcel constructor must match field by field.
 * Nullable number, boolean and object fields get a presence flag first. Strings are written
 * directly because Parcel strings already carry null. Nested address fields, coordinates and
 * contacts use their own Parcelable code.
 */
package by.dorrinix.catalog.core.backend.entity.user

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.pickup_points.PointCoordinates
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable. The defaults apply only when Kotlin builds the object, and type then
 * defaults to CART.
 */
data class UserAddress(
    @field:SerializedName("id")
    val id: Long? = null,
    @field:SerializedName("city")
    val city: String? = null,
    @field:SerializedName("address")
    val address: String? = null,
    @field:SerializedName("is_default")
    val isDefault: Boolean? = false,
    @field:SerializedName("type")
    val type: String? = CART,
    @field:SerializedName("geo_town_id")
    val geoTownId: Int? = null,
    @field:SerializedName("address_fields")
    val addressFields: DeliveryAddress? = null,
    @field:SerializedName("coordinates")
    val coordinates: PointCoordinates? = null,
    @field:SerializedName("contacts")
    val contacts: UserContacts? = null,
    @field:SerializedName("comment")
    val comment: String? = null,
    @field:SerializedName("is_user_review_required")
    val isUserReviewRequired: Boolean? = false
) : Parcelable {

    /**
     * Each flagged slot reads an int first: 0 gives null and skips the value, and any other value
     * means the value follows. Booleans come back from an int, where nonzero means true.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0)  null else source.readLong(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0)  null else source.readInt() != 0,
        source.readString(),
        if (source.readInt() == 0)  null else source.readInt(),
        if (source.readInt() == 0)  null else parcelableCreator<DeliveryAddress>().createFromParcel(source),
        if (source.readInt() == 0)  null else PointCoordinates.CREATOR.createFromParcel(source),
        if (source.readInt() == 0)  null else UserContacts.CREATOR.createFromParcel(source),
        source.readString(),
        if (source.readInt() == 0)  null else source.readInt() != 0
    )

    override fun describeContents() = 0

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With id = 42 this writes 1 and then 42. With id = null it writes only 0, so the reader
        // must not read a long.
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        // Strings need no flag because writeString records null and readString returns it.
        dest.writeString(city)
        dest.writeString(address)
        // When set, isDefault takes two ints: the flag 1, then 1 for true or 0 for false.
        if (isDefault == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isDefault) 1 else 0)
        }
        dest.writeString(type)
        if (geoTownId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(geoTownId)
        }
        // Each nested object writes its own fields after the flag, and flags is passed through
        // unchanged.
        if (addressFields == null) dest.writeInt(0) else {
            dest.writeInt(1)
            addressFields.writeToParcel(dest, flags)
        }
        if (coordinates == null) dest.writeInt(0) else {
            dest.writeInt(1)
            coordinates.writeToParcel(dest, flags)
        }
        if (contacts == null) dest.writeInt(0) else {
            dest.writeInt(1)
            contacts.writeToParcel(dest, flags)
        }
        dest.writeString(comment)
        if (isUserReviewRequired == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isUserReviewRequired) 1 else 0)
        }
    }

    companion object {
        /**
         * This is the type value given to addresses that are built without one.
         */
        const val CART = "cart_delivery"

        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = object :
            Parcelable.Creator<UserAddress> {
            override fun createFromParcel(source: Parcel): UserAddress = UserAddress(source)
            override fun newArray(size: Int): Array<UserAddress?> = arrayOfNulls(size)
        }
    }
}
