/*
 * Holds one product's analytics fields, filled from several product models by the companion
 * factories, and turns them into Bundles under keys such as item_id, item_name, price and
 * affiliation. toItemBundle builds one item, toItemsBundle wraps it in a one-element items list,
 * and createListBundle wraps many and adds list-level keys. Affiliation is the shop id and prime
 * flag written as JSON by Gson. The class is also Parcelable: writeToParcel and
 * EcommerceEntityCreator must read and write the fields in one fixed order. equals, hashCode and
 * toString are written out over all thirteen properties.
 */
package ecommerce

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcelutils.ParcelWriter
import app.cart.position.CartPositionEntity
import app.widget.model.ProductWidgetEntity
import by.dorrinix.catalog.core.backend.entity.accessories.Accessory
import by.dorrinix.catalog.core.backend.entity.product.Product
import catalog.product.offer.ProductEntity

class EcommerceEntity(
    val productKey: String?,
    val productName: String? = null,
    val productDesc: String? = null,
    val productBrand: String? = null,
    val productCategory: String? = null,
    val productPrice: String? = null,
    val productCurrency: String? = null,
    val quantity: Int? = null,
    val shopId: Long? = null,
    val isPrime: Boolean? = null,
    val position: Int? = null,
    val sale: Int? = null,
    val listName: String? = null
): Parcelable {
    companion object EcommerceEntityFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceEntity> = EcommerceEntityCreator()

        /**
         * truncate applies this cap in toItemBundle to the id, name, variant, brand and category
         * strings. For example, a 130-character name is sent as its first 100 characters.
         */
        private const val MAX_LENGTH = 100

        /**
         * Leaves productDesc, quantity, shopId and listName null, so toItemBundle omits those
         * keys. Affiliation is written only when isPrimeAvailable is non-null.
         */
        @JvmStatic
        fun fromProductEntity(entity: ProductWidgetEntity, position: Int?): EcommerceEntity {
            return EcommerceEntity(
                productKey = entity.key,
                productName = entity.fullName,
                productBrand = entity.manufacturer,
                productCategory = entity.schema,
                productPrice = entity.priceMin?.amount,
                productCurrency = entity.priceMin?.currency,
                isPrime = entity.isPrimeAvailable,
                position = position,
                sale = entity.sale?.discount
            )
        }

        /**
         * Brand is the manufacturer's key and price is priceMin. Position and quantity stay null,
         * so no index or quantity key is sent.
         */
        @JvmStatic
        fun fromProduct(product: Product, category: String? = null, listName: String? = null): EcommerceEntity {
            return EcommerceEntity(
                productKey = product.key,
                productName = product.fullName,
                productDesc = product.microDescription,
                productBrand = product.manufacturer?.key,
                productCategory = category,
                productPrice = product.prices?.priceMin?.amount,
                productCurrency = product.prices?.priceMin?.currency,
                isPrime = product.primeInfo?.available,
                sale = product.sale?.discount,
                listName = listName
            )
        }

        /**
         * Uses the cart position's own price and quantity. isPrime is never set here, so
         * affiliation appears only when shopId is non-null, with is_prime 0.
         */
        @JvmStatic
        fun fromCartPosition(shopId: Long?, position: CartPositionEntity, ): EcommerceEntity {
            return EcommerceEntity(
                productKey = position.productKey,
                productName = position.product?.extendedName,
                productDesc = position.product?.microDescription,
                productPrice = position.productPrice?.amount,
                productCurrency = position.productPrice?.currency,
                productCategory = position.product?.schema?.key,
                productBrand = position.product?.manufacturer?.key,
                quantity = position.quantity,
                shopId = shopId
            )
        }

        /**
         * Same mapping as fromProduct, but read from a catalog ProductEntity and with an optional
         * list position.
         */
        @JvmStatic
        fun fromCatalogProduct(product: ProductEntity, category: String? = null, position: Int? = null, listName: String? = null): EcommerceEntity {
            return EcommerceEntity(
                productKey = product.key,
                productName = product.name,
                productDesc = product.description,
                productBrand = product.productManufacturerKey,
                productCategory = category,
                productPrice = product.minPrice?.amount,
                productCurrency = product.minPrice?.currency,
                isPrime = product.isPrimeAvailable,
                sale = product.onSaleDiscount,
                position = position,
                listName = listName
            )
        }

        /**
         * isPrime defaults to false rather than null, so every accessory item gets an affiliation
         * key. productDesc is non-null, so item_variant is always written.
         */
        @JvmStatic
        fun fromAccessory(
            accessory: Accessory,
            quantity: Int = 1,
            position: Int? = null,
            isPrime: Boolean = false,
            shopId: Long? = null,
            listName: String? = null): EcommerceEntity {
            return EcommerceEntity(
                productKey = accessory.product.key,
                productName = accessory.product.fullName,
                productDesc = "",
                productBrand = accessory.product.manufacturer?.key,
                productCategory = accessory.product.schema?.key,
                productPrice = accessory.prices?.priceMin?.amount,
                productCurrency = accessory.prices?.priceMin?.currency,
                quantity = quantity,
                position = position,
                isPrime = isPrime,
                shopId = shopId,
                listName = listName
            )
        }

        /**
         * Each element becomes an item through toItemBundle(null), so the list id goes only on the
         * outer bundle. A null or empty list still puts an empty items array.
         */
        fun createListBundle(
            pageType: String?,
            list: ArrayList<EcommerceEntity>?,
            listName: String? = null,
            listId: String? = null,
            withAffiliation: Boolean = true
        ): Bundle {
            val bundle = Bundle()

            bundle.putParcelableArrayList("items",
                ArrayList<Bundle>().also { arr -> list?.forEach { e -> arr.add(e.toItemBundle(null)) } })
            pageType?.also { bundle.putString("page_type", it) }
            listName?.also { bundle.putString("item_list_name", it) }
            listId?.also { bundle.putString("item_list_id", it) }

            // Affiliation for the whole list comes from the list's first element. The
            // emptiness checks run first, so first() never gets an empty list. withAffiliation=false
            // drops only the shop id, not prime.
            val id  = if (withAffiliation && list != null && list.isNotEmpty()) list.first().shopId else null
            // Example: a first element with shopId=7 and isPrime=null gives
            // {"shop_id":7,"is_prime":0}. With withAffiliation=false and isPrime=true the result
            // is {"shop_id":null,"is_prime":1}.
            val prime = if (list != null && list.isNotEmpty()) list.first().isPrime else null
            if ((id != null) || (prime != null)) {
                bundle.putString("affiliation", Affiliation(if (prime == true) 1 else 0, id).toString() )
            }

            return bundle
        }
    }

    /**
     * Compares all thirteen properties. Any property added to the class must be added here and in
     * hashCode alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EcommerceEntity) return false

        return this.productKey == other.productKey &&
            this.productName == other.productName &&
            this.productDesc == other.productDesc &&
            this.productBrand == other.productBrand &&
            this.productCategory == other.productCategory &&
            this.productPrice == other.productPrice &&
            this.productCurrency == other.productCurrency &&
            this.quantity == other.quantity &&
            this.shopId == other.shopId &&
            this.isPrime == other.isPrime &&
            this.position == other.position &&
            this.sale == other.sale &&
            this.listName == other.listName
    }

    /**
     * Combines the same fields as equals with the usual multiplier of 31 and 0 for null, so equal
     * entities hash alike.
     */
    override fun hashCode(): Int {
        var result = this.productKey?.hashCode() ?: 0
        result = 31 * result + (this.productName?.hashCode() ?: 0)
        result = 31 * result + (this.productDesc?.hashCode() ?: 0)
        result = 31 * result + (this.productBrand?.hashCode() ?: 0)
        result = 31 * result + (this.productCategory?.hashCode() ?: 0)
        result = 31 * result + (this.productPrice?.hashCode() ?: 0)
        result = 31 * result + (this.productCurrency?.hashCode() ?: 0)
        result = 31 * result + (this.quantity?.hashCode() ?: 0)
        result = 31 * result + (this.shopId?.hashCode() ?: 0)
        result = 31 * result + (this.isPrime?.hashCode() ?: 0)
        result = 31 * result + (this.position?.hashCode() ?: 0)
        result = 31 * result + (this.sale?.hashCode() ?: 0)
        result = 31 * result + (this.listName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder: StringBuilder = StringBuilder("EcommerceEntity(")

        builder.append("productKey=").append(this.productKey)
            .append(", productName=").append(this.productName)
            .append(", productDesc=").append(this.productDesc)
            .append(", productBrand=").append(this.productBrand)
            .append(", productCategory=").append(this.productCategory)
            .append(", productPrice=").append(this.productPrice)
            .append(", productCurrency=").append(this.productCurrency)
            .append(", quantity=").append(this.quantity)
            .append(", shopId=").append(this.shopId)
            .append(", isPrime=").append(this.isPrime)
            .append(", position=").append(this.position)
            .append(", sale=").append(this.sale)
            .append(", listName=").append(this.listName)
        builder.append(')')

        return builder.toString()
    }

    /**
     * Returns the receiver unchanged when it has at most value characters, otherwise its first
     * value characters.
     */
    private fun String.truncate(value: Int): String {
        return if (this.length > value) take(value) else this
    }

    /**
     * Wraps a single item in an items list, the same shape that createListBundle produces for many
     * items.
     */
    fun toItemsBundle(listId: String?): Bundle {
        return Bundle().also { bundle ->
            bundle.putParcelableArrayList("items", arrayListOf(toItemBundle(listId)))
        }
    }

    /**
     * Only non-null properties are written. price is the exception and is always present.
     */
    fun toItemBundle(listId: String?): Bundle {
        return Bundle().also { bundle ->
            productKey?.also { bundle.putString("item_id", it.truncate(MAX_LENGTH)) }
            productName?.also { bundle.putString("item_name", it.truncate(MAX_LENGTH)) }
            productDesc?.also { bundle.putString("item_variant", it.truncate(MAX_LENGTH)) }
            productBrand?.also { bundle.putString("item_brand", it.truncate(MAX_LENGTH)) }
            productCategory?.also { bundle.putString("item_category", it.truncate(MAX_LENGTH)) }
            bundle.putDouble("price", productPrice?.toDoubleOrNull() ?: 0.0)
            // Currency, list name and list id are not truncated.
            productCurrency?.also { bundle.putString("currency", it) }
            quantity?.also { bundle.putLong("quantity", it.toLong()) }
            // Same rule as createListBundle, but per item: affiliation is written when either part
            // is set, and a null isPrime is sent as 0.
            if ((shopId != null) || (isPrime != null)) {
                bundle.putString("affiliation", Affiliation(if (isPrime == true) 1 else 0, shopId).toString() )
            }
            sale?.also { bundle.putInt("discount", it) }
            position?.also { bundle.putInt("index", it) }
            listName?.also { bundle.putString("item_list_name", it) }
            listId?.also { bundle.putString("item_list_id", it) }
        }
    }

    /**
     * The constructor takes isPrime first and shopId second, the reverse of the JSON field order,
     * so callers must pass the prime flag first.
     */
    class Affiliation constructor(
        isPrime: Int?,
        shopId: Long?
    ) {
        // Declared in this order so that the JSON lists shop_id before is_prime.
        @com.google.gson.annotations.SerializedName("shop_id")
        private val shopId: Long? = shopId

        @com.google.gson.annotations.SerializedName("is_prime")
        private val isPrime: Int? = isPrime

        /**
         * Value equality over both fields, in step with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Affiliation) return false

            return this.shopId == other.shopId &&
                    this.isPrime == other.isPrime
        }

        override fun hashCode(): Int {
            var result = this.shopId?.hashCode() ?: 0
            result = 31 * result + (this.isPrime?.hashCode() ?: 0)
            return result
        }

        /**
         * This string becomes the affiliation value, so SerializedName names and field order change the
         * tracked text.
         */
        override fun toString(): String {
            // serializeNulls keeps an unset part as an explicit null instead of dropping the key.
            return com.google.gson.GsonBuilder().serializeNulls().create().toJson(this)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads seven strings, then a presence int for each of quantity, shopId,
     * isPrime, position and sale (0 meaning null, with the value read only otherwise), then
     * listName. Any change here must be mirrored there in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productKey)
        out.writeString(productName)
        out.writeString(productDesc)
        out.writeString(productBrand)
        out.writeString(productCategory)
        out.writeString(productPrice)
        out.writeString(productCurrency)
        // A null is written as a lone 0, so the reader skips reading a value.
        if (quantity == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(out, 1, quantity)
        }
        if (shopId == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableLong(out, 1, shopId)
        }
        if (isPrime == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableBoolean(out, 1, isPrime)
        }
        if (position == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(out, 1, position)
        }
        if (sale == null) {
            out.writeInt(0)
        } else {
            // sale is written inline as flag 1 and then the int, the pair the reader expects.
            out.writeInt(1)
            out.writeInt(sale)
        }
        out.writeString(listName)
    }

    class EcommerceEntityCreator : Parcelable.Creator<EcommerceEntity> {
        override fun createFromParcel(`in`: Parcel): EcommerceEntity {
            val productKey = `in`.readString()
            val productName = `in`.readString()
            val productDesc = `in`.readString()
            val productBrand = `in`.readString()
            val productCategory = `in`.readString()
            val productPrice = `in`.readString()
            val productCurrency = `in`.readString()
            // Each nullable field is read as a flag: 0 gives null, and any other value triggers
            // the value read.
            val quantity = if (`in`.readInt() == 0) null else `in`.readInt()
            val shopId = if (`in`.readInt() == 0) null else `in`.readLong()
            // isPrime comes back from an int, and any non-zero value counts as true.
            val isPrime = if (`in`.readInt() == 0) null else `in`.readInt() != 0
            val position = if (`in`.readInt() == 0) null else `in`.readInt()
            val sale = if (`in`.readInt() == 0) null else `in`.readInt()
            val listName = `in`.readString()
            return EcommerceEntity(
                productKey,
                productName,
                productDesc,
                productBrand,
                productCategory,
                productPrice,
                productCurrency,
                quantity,
                shopId,
                isPrime,
                position,
                sale,
                listName,
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays. Every slot starts null.
         */
        override fun newArray(size: Int): Array<EcommerceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
