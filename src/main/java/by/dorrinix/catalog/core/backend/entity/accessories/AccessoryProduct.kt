/*
 * Carries one accessory product decoded by Gson, where SerializedName maps each JSON key, and
 * flattens it into an Android Parcel. writeToParcel emits fields in a fixed order and
 * createFromParcel reads them back in that same order, so the two must change together. The
 * nullable id, manufacturer and schema are each preceded by an int flag, 0 for null and 1 for
 * present.
 */
package by.dorrinix.catalog.core.backend.entity.accessories

import kotlinx.parcelize.parcelableCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccessoryProduct(
    @[SerializedName("id")] val id: Long?,
    @[SerializedName("key")] val key: String,
    @[SerializedName("full_name")] val fullName: String,
    @[SerializedName("extended_name")] val extendedName: String,
    @[SerializedName("image")] val image: Uri?,
    @[SerializedName("html_url")] val htmlUrl: String?,
    @[SerializedName("manufacturer")] val manufacturer: AccessoryManufacturer?,
    @[SerializedName("schema")] val schema: AccessorySchema?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(key)
        out.writeString(fullName)
        out.writeString(extendedName)
        out.writeParcelable(image, flags)
        out.writeString(htmlUrl)
        // Nested objects are written inline through their own writeToParcel with no class name, so
        // the reader must call the matching creator at this same position.
        if (manufacturer == null) out.writeInt(0) else {
            out.writeInt(1)
            manufacturer.writeToParcel(out, flags)
        }
        if (schema == null) out.writeInt(0) else {
            out.writeInt(1)
            schema.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccessoryProduct> {
        /**
         * Any nonzero flag counts as present, and a null where key, fullName or extendedName
         * belongs makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = AccessoryProduct(
            id = if (parcel.readInt() == 0) null else parcel.readLong(),
            key = parcel.readString()!!,
            fullName = parcel.readString()!!,
            extendedName = parcel.readString()!!,
            image = parcel.readParcelable(AccessoryProduct::class.java.classLoader),
            htmlUrl = parcel.readString(),
            manufacturer = if (parcel.readInt() == 0) null
            else parcelableCreator<AccessoryManufacturer>().createFromParcel(parcel),
            schema = if (parcel.readInt() == 0) null else AccessorySchema.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<AccessoryProduct>(size)
    }
}
