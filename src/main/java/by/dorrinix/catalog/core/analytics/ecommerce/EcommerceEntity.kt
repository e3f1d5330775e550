/*
 * Holds one product's analytics fields, can be passed through a Parcel, and turns them into
 * Bundles of item parameters. Instances come from the constructor or from fromProduct, which
 * copies fields from a backend Product. toBundle maps each set field to an item key. toItemsBundle
 * wraps one item, and buildItemListBundle wraps a whole list under "items". writeToParcel and
 * CREATOR must agree on field order, because the Parcel stores values by position and has no
 * names.
 */
package by.dorrinix.catalog.core.analytics.ecommerce

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.product.Product

data class EcommerceEntity(
    val productKey: String?,
    val productName: String?,
    val productDesc: String?,
    val productBrand: String? = null,
    val productCategory: String? = null,
    val productPrice: String? = null,
    val productCurrency: String? = null,
    val quantity: Int? = null,
    val shopId: Long? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceEntity> = object : Parcelable.Creator<EcommerceEntity> {
            override fun createFromParcel(parcel: Parcel): EcommerceEntity {
                return EcommerceEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<EcommerceEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Quantity and shopId are never set here, so they stay null. With skipPrices, price and
         * currency are both null, and toBundle then reports price 0.0 with no currency.
         */
        fun fromProduct(
            product: Product,
            category: String? = null,
            skipPrices: Boolean = false
        ): EcommerceEntity {
            return EcommerceEntity(
                product.key,
                product.fullName,
                product.microDescription,
                product.manufacturer?.key,
                category,
                if (skipPrices) null else product.prices?.priceMin?.amount,
                if (skipPrices) null else product.prices?.priceMin?.currency
            )
        }

        /**
         * A null list still produces an empty "items" array. The affiliation comes only from the
         * first entity's shopId, so other entities' shops are ignored.
         */
        fun buildItemListBundle(
            products: List<EcommerceEntity>?,
            itemListName: String? = null,
            includeShopId: Boolean = true
        ): Bundle {
            val entities = products?.map { it.toBundle() }
            val affiliation = products?.firstOrNull()?.shopId
            return Bundle().apply {
                putParcelableArrayList("items", ArrayList<Bundle>().apply { entities?.let { addAll(it) } })
                itemListName?.let {
                    putString("item_list_name", it)
                }
                if (includeShopId) {
                    affiliation?.let {
                        putString("affiliation", it.toString())
                    }
                }
            }
        }
    }

    /**
     * Wraps this single item as a one-element "items" list.
     */
    fun toItemsBundle(): Bundle {
        return Bundle().apply {
            putParcelableArrayList("items", arrayListOf(toBundle()))
        }
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            productKey?.let {
                putString("item_id", it)
            }
            productName?.let {
                putString("item_name", it)
            }
            productDesc?.let {
                putString("item_variant", it)
            }
            productBrand?.let {
                putString("item_brand", it)
            }
            productCategory?.let {
                putString("item_category", it)
            }
            // The price is always written, even when missing: "12.50" becomes 12.5, while null or
            // "abc" becomes 0.0.
            val price = productPrice?.toDoubleOrNull() ?: 0.0
            putDouble("price", price)
            productCurrency?.let {
                putString("currency", it)
            }
            quantity?.let {
                // The quantity is widened to Long, so 3 is stored as 3L.
                putLong("quantity", it.toLong())
            }
            shopId?.let {
                putString("affiliation", it.toString())
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel. Reordering or adding a field here
     * without doing the same there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productKey)
        parcel.writeString(productName)
        parcel.writeString(productDesc)
        parcel.writeString(productBrand)
        parcel.writeString(productCategory)
        parcel.writeString(productPrice)
        parcel.writeString(productCurrency)
        // The flag 1 is written before the value and 0 is written alone, which mirrors the check
        // in createFromParcel.
        if (quantity !== null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        } else {
            parcel.writeInt(0)
        }

        if (shopId !== null) {
            parcel.writeInt(1)
            parcel.writeLong(shopId)
        } else {
            parcel.writeInt(0)
        }
    }
}
