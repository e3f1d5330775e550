/*
 * Describes a category with optional identifiers, flags, a product count, links and segments,
 * mapped from JSON keys by Gson, and writes every field to a Parcel in a fixed order. The group,
 * each nullable Boolean or Int and the segment list are each preceded by an int presence marker: 0
 * for null, 1 otherwise. The Uri fields rely on writeParcelable's own null handling instead.
 * createFromParcel repeats the write sequence step for step, so a field added, removed or moved
 * must be changed in both methods.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.facet.Segment
import by.dorrinix.catalog.core.backend.entity.second.Group
import com.google.gson.annotations.SerializedName

data class ProductCategory(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("group")
        val group: Group? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("group_products")
        val groupProducts: Boolean? = null,
        @SerializedName("without_icons")
        val withoutIcons: Boolean? = null,
        @SerializedName("products_count")
        val productsCount: Int? = null,
        @SerializedName("second_offers_url")
        val selviVexUrl: Uri? = null,
        @SerializedName("is_second_offer_available")
        val isEvlaDorAvailable: Boolean? = null,
        @SerializedName("is_delivery_available")
        val isDeliveryAvailable: Boolean? = null,
        @SerializedName("url")
        val url: Uri? = null,
        @SerializedName("products_url")
        val productsUrl: Uri? = null,
        @SerializedName("facets_url")
        val facetsUrl: Uri? = null,
        @SerializedName("segments")
        val segments: List<Segment>? = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(key)

            // Parcelable that might be null
            if (group == null)
                // For a null group only the 0 marker is written and no group bytes follow, so the
                // reader must not call Group's creator in that case.
                out.writeInt(0)
            else {
                out.writeInt(1)
                group.writeToParcel(out, flags)
            }

            writeString(name)

            // Nullable values: presence flag, then the value
            if (groupProducts == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                // Example: false is written as 1 then 0, and null as a single 0, so a null takes
                // one int and a value takes two.
                out.writeInt(if (groupProducts) 1 else 0)
            }
            if (withoutIcons == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (withoutIcons) 1 else 0)
            }
            if (productsCount == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                // A count of zero is written as 1, 0 and reads back as 0, which stays distinct
                // from a null count.
                out.writeInt(productsCount)
            }
            // writeParcelable stores the class name with the object, so a null Uri reads back as
            // null without an extra marker.
            out.writeParcelable(selviVexUrl, flags)
            if (isEvlaDorAvailable == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (isEvlaDorAvailable) 1 else 0)
            }
            if (isDeliveryAvailable == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (isDeliveryAvailable) 1 else 0)
            }
            out.writeParcelable(url, flags)
            out.writeParcelable(productsUrl, flags)
            out.writeParcelable(facetsUrl, flags)

            // List
            if (segments == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(segments.size)
                for (segment in segments) {
                    segment.writeToParcel(out, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<ProductCategory> {

        override fun createFromParcel(input: Parcel): ProductCategory {
            return input.run {
                val id = readString()
                val key = readString()
                // The marker is read inside the condition, which consumes it before any group
                // bytes. A 0 skips the payload and yields null.
                val group = if (readInt() == 0) null else Group.CREATOR.createFromParcel(this@run)
                val name = readString()
                // The first int is the presence marker; when it is non-zero, the second int gives
                // true for any non-zero value and false for 0.
                val groupProducts = if (readInt() == 0) null else readInt() != 0
                val withoutIcons = if (readInt() == 0) null else readInt() != 0
                val productsCount = if (readInt() == 0) null else readInt()
                // The ProductCategory class loader is used to resolve the Uri class recorded by
                // writeParcelable on the writing side.
                val selviVexUrl = this@run.readParcelable<Uri>(ProductCategory::class.java.classLoader)
                val isEvlaDorAvailable = if (readInt() == 0) null else readInt() != 0
                val isDeliveryAvailable = if (readInt() == 0) null else readInt() != 0
                val url = this@run.readParcelable<Uri>(ProductCategory::class.java.classLoader)
                val productsUrl = this@run.readParcelable<Uri?>(ProductCategory::class.java.classLoader)
                val facetsUrl = this@run.readParcelable<Uri>(ProductCategory::class.java.classLoader)
                val segments = if (readInt() == 0) null else {
                    // This size is the segment count written just after the marker; each Segment
                    // then reads its own bytes in turn.
                    val size = readInt()
                    val list = ArrayList<Segment>(size)
                    for (index in 0 until size) {
                        list.add(Segment.CREATOR.createFromParcel(this@run))
                    }
                    list
                }

                // The arguments are positional and follow the constructor's declaration order,
                // which differs from no field here; moving a property in the class would silently
                // shift these values.
                ProductCategory(
                        id, key, group, name, groupProducts, withoutIcons, productsCount, selviVexUrl, isEvlaDorAvailable,
                        isDeliveryAvailable, url, productsUrl, facetsUrl, segments)
            }
        }

        override fun newArray(size: Int): Array<ProductCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategory> = Creator()
    }
}
