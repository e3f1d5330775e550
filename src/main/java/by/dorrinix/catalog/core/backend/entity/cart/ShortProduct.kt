/*
 * Holds a slim product record that Gson parses from backend JSON and that Android passes between
 * components as a Parcelable. Instances come from Gson, from the parcel Creator, or from a cart
 * position's product through mapFromCartPosition. writeToParcel and createFromParcel share one
 * field order, and each nullable nested object carries a 0/1 marker int before it.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductImages
import by.dorrinix.catalog.core.backend.entity.product.ProductManufacturer
import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from its SerializedName key. id is the only non-nullable property.
 */
data class ShortProduct(@SerializedName("id") val id: Long,
                        @SerializedName("key") val key: String?,
                        @SerializedName("name") val name: String?,
                        @SerializedName("extended_name") val extendedName: String?,
                        @SerializedName("images") val images: ProductImages?,
                        @SerializedName("description") val description: String?,
                        @SerializedName("micro_description") val microDescription: String?,
                        @SerializedName("url") val url: Uri?,
                        @SerializedName("html_url") val htmlUrl: Uri?,
                        @SerializedName("schema") val schema: ProductCategory?,
                        @SerializedName("manufacturer") val manufacturer: ProductManufacturer?) : Parcelable {

    /** The product's full name, which the backend sends as extended_name. */
    val fullName: String? get() = extendedName

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the parcel format, and createFromParcel reads in exactly this
     * order. Adding, removing or moving a field needs the same change in both, or every later
     * field is read from the wrong offset.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(key)
        out.writeString(name)
        out.writeString(extendedName)
        // A marker int comes before each nullable nested object. For example, a null images writes
        // only 0, while a present one writes 1 followed by its own fields.
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            images.writeToParcel(out, flags)
        }
        out.writeString(description)
        out.writeString(microDescription)
        // writeParcelable records a null Uri by itself, so these fields need no marker.
        out.writeParcelable(url, flags)
        out.writeParcelable(htmlUrl, flags)
        if (schema == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            schema.writeToParcel(out, flags)
        }
        if (manufacturer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            manufacturer.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ShortProduct> {
        override fun createFromParcel(parcel: Parcel): ShortProduct {
            // Each readInt marker decides whether to build the nested object from the following
            // bytes or to leave it null.
            return ShortProduct(
                    id = parcel.readLong(),
                    key = parcel.readString(),
                    name = parcel.readString(),
                    extendedName = parcel.readString(),
                    images = if (parcel.readInt() == 0) null else ProductImages.CREATOR.createFromParcel(parcel),
                    description = parcel.readString(),
                    microDescription = parcel.readString(),
                    url = parcel.readParcelable(ShortProduct::class.java.classLoader),
                    htmlUrl = parcel.readParcelable(ShortProduct::class.java.classLoader),
                    schema = if (parcel.readInt() == 0) null else ProductCategory.CREATOR.createFromParcel(parcel),
                    manufacturer = if (parcel.readInt() == 0) null else ProductManufacturer.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ShortProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShortProduct> = Creator()

        /**
         * Returns null when the position has no product. Otherwise it copies every field, filling
         * extendedName from the product's fullName.
         */
        fun mapFromCartPosition(position: CartPosition): ShortProduct? {
            return position.product?.let {
                ShortProduct(
                        id = it.id,
                        key = it.key,
                        name = it.name,
                        extendedName = it.fullName,
                        images = it.images,
                        description = it.description,
                        microDescription = it.microDescription,
                        url = it.url,
                        htmlUrl = it.htmlUrl,
                        schema = it.schema,
                        manufacturer = it.manufacturer
                )
            }
        }
    }
}
