/*
 * Bundles a list of products with two counts, a Page and a ShareLink, and makes the bundle
 * Parcelable. writeToParcel and CREATOR must handle the five fields in the same order. Each field
 * is preceded by an int flag, where 0 means null, because position is the only way the reader can
 * tell the fields apart. Moshi builds it from JSON through its generated adapter, which applies
 * the declared defaults for absent keys.
 */
package by.dorrinix.catalog.core.api.product

import parcelutils.ParcelWriter
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.share.ShareLink
import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * These defaults apply only when a caller leaves an argument out. The parcel reader always passes
 * all five, so a null that was written stays null.
 */
@JsonClass(generateAdapter = true)
public data class ProductsResult(
    @Json(name = "products") public val products: List<Product>? = ArrayList<Product>(),
    @Json(name = "total_ungrouped") public val productsUngroupedCount: Int? = 0,
    @Json(name = "total") public val productsCount: Int? = 0,
    @Json(name = "page") public val page: Page? = Page.empty(),
    @Json(name = "meta") public val meta: ShareLink? = null,
) : Parcelable {
    public override fun writeToParcel(out: Parcel, flags: Int) {
        // For two products, total 7 and the rest null, the reader expects 1, 2, both product
        // parcels, 0, 1, 7, 0, 0.
        if (products == null) {
            out.writeInt(0)
        } else {
            // Writes the presence flag and size, then hands back the items to write.
            val iterator = ParcelWriter.writeListHeader(out, 1, products)
            while (iterator.hasNext()) {
                (iterator.next() as Product).writeToParcel(out, flags)
            }
        }

        if (productsUngroupedCount == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(out, 1, productsUngroupedCount)
        }

        if (productsCount == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(out, 1, productsCount)
        }

        if (page == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            page.writeToParcel(out, flags)
        }

        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta.writeToParcel(out, flags)
        }
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    public override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ProductsResult> = object : Parcelable.Creator<ProductsResult> {
            // The products come as a presence flag, the size, then each product's own parcel.
            override fun createFromParcel(parcel: Parcel) = ProductsResult(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Product>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<Page>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ShareLink>().createFromParcel(parcel),
            )
            override fun newArray(size: Int) = arrayOfNulls<ProductsResult>(size)
        }
    }
}
