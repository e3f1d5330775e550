/*
 * Models a catalog product that Gson fills from JSON by the SerializedName keys and that Android
 * passes between components as a Parcelable. Parceling is written by hand: writeToParcel and
 * CREATOR.createFromParcel walk the fields in one fixed order, and each reader consumes exactly
 * what the matching writer produced. The private helpers at the end of the file put an int
 * presence flag before every nullable nested object, Boolean and list. The derived properties read
 * status, prices and schema, and equality and hashing use only id.
 */
package by.dorrinix.catalog.core.backend.entity.product

import kotlinx.parcelize.parcelableCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.backend.entity.prime.PrimeShortInfo
import com.google.gson.annotations.SerializedName

/**
 * The configurations and products lists hold nested Product instances, so writing and reading a
 * Product recurse through the same methods.
 */
data class Product(
    @SerializedName("id")                     val id: Long,
    @SerializedName("key")                    val key: String?,
    @SerializedName("name")                   val name: String?,
    @SerializedName("full_name")              val fullName: String?,
    @SerializedName("extended_name")          val extendedName: String?,
    @SerializedName("images")                 val images: ProductImages?,
    @SerializedName("description")            val description: String?,
    @SerializedName("micro_description")      val microDescription: String?,
    @SerializedName("html_url")               val htmlUrl: Uri?,
    @SerializedName("reviews")                val reviews: ProductReviews?,
    @SerializedName("certification_required") val certificationRequired: Boolean?,
    @SerializedName("url")                    val url: Uri?,
    @SerializedName("prices")                 val prices: ProductPrices?,
    @SerializedName("manufacturer")           val manufacturer: ProductManufacturer?,
    @SerializedName("second")                 val second: Second?,
    @SerializedName("gallery")                val gallery: List<ProductGalleryImage>?,
    @SerializedName("configurations")         val configurations: List<Product>?,
    @SerializedName("parameters")             val parameters: List<ProductParameterGroup>?,
    @SerializedName("schema")                 val schema: ProductCategory?,
    @SerializedName("switch_map")             val switchMap: SwitchMap?,
    @SerializedName("icon")                   val icon: Uri?,
    @SerializedName("status")                 val status: ProductStatus?,

    @SerializedName("children")    val products: List<Product>?,
    @SerializedName("advertise")   val advertise: Advertise?,
    @SerializedName("stickers")    val stickers: List<Sticker>?,
    @SerializedName("prime_info")  val primeInfo: PrimeShortInfo?,
    @SerializedName("sale")        val sale: Sale?,

    @SerializedName("max_installment_terms")  val maxInstallmentTerms: MaxInstallmentTerms?,
    @SerializedName("max_tellenix_cashback")   val maxTellenixCashback: MaxTellenixCashback?,
    @SerializedName("by_parts_info")          val byPartsInfo: MonthlyPaymentInfo?,
) : Parcelable {

    // Falls back to name only when microDescription is an empty string. A null microDescription
    // stays null, so "" gives name and null gives null.
    val briefDescription: String? get() = if (microDescription != null && microDescription.isEmpty()) name else microDescription

    // Gives 0 when either prices or its offers is null; otherwise it passes on the offers count
    // unchanged.
    val offersCount: Int
        get() = if (prices != null && prices.offers != null) {
            prices.offers.count
        } else {
            0
        }

    val isActive: Boolean
        get() = status == ProductStatus.ACTIVE

    val isNew: Boolean
        get() = status == ProductStatus.NEW

    val isDeprecated: Boolean
        get() = status == ProductStatus.DEPRECATED

    // A null schema or a null flag counts as unavailable, and a product with NEW status is
    // excluded even when the schema allows it.
    val isEvlaDorAvailable: Boolean
        get() = schema?.isEvlaDorAvailable == true && !isNew


    // Unlike isEvlaDorAvailable, status plays no part here; only the schema flag decides.
    val isDeliveryAvailable: Boolean
        get() = schema?.isDeliveryAvailable == true


    // Replaces the data class equality, so two Products with the same id are equal even if every
    // other field differs.
    override fun equals(other: Any?): Boolean {
        return other is Product && id == other.id
    }

    // Truncates id to its low 32 bits, so ids 1 and 4294967297 share hash 1; this still agrees
    // with equals because equal ids always give equal hashes.
    override fun hashCode(): Int {
        return id.toInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order here must match createFromParcel field for field, because a parcel carries
    // no field names. A new field has to go into the same position in both methods, or every later
    // field is read from the wrong offset.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(key)
        out.writeString(name)
        out.writeString(fullName)
        out.writeString(extendedName)

        writeNullable(out, images, flags)
        out.writeString(description)
        out.writeString(microDescription)
        // The Uri fields go through writeParcelable, which records null by itself, so they need no
        // presence flag from the helpers.
        out.writeParcelable(htmlUrl, flags)
        writeNullable(out, reviews, flags)
        writeNullableBoolean(out, certificationRequired)
        out.writeParcelable(url, flags)
        writeNullable(out, prices, flags)
        writeNullable(out, manufacturer, flags)
        writeNullable(out, second, flags)
        writeNullableList(out, gallery, flags)
        writeNullableList(out, configurations, flags)
        writeNullableList(out, parameters, flags)
        writeNullable(out, schema, flags)
        writeNullable(out, switchMap, flags)
        out.writeParcelable(icon, flags)

        // Status is stored as a flag followed by the enum constant name. Reading it back uses
        // valueOf, which throws for a name the ProductStatus enum no longer has.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }

        // This list holds the JSON "children" key, so the property name and the serialized name
        // differ.
        writeNullableList(out, products, flags)
        writeNullable(out, advertise, flags)
        writeNullableList(out, stickers, flags)
        writeNullable(out, primeInfo, flags)
        writeNullable(out, sale, flags)

        writeNullable(out, maxInstallmentTerms, flags)
        writeNullable(out, maxTellenixCashback, flags)
        writeNullable(out, byPartsInfo, flags)
    }

    // Written by hand to match the data class format; the nested products and configurations print
    // their own full toString output.
    override fun toString(): String {
        return "Product(id=$id, key=$key, name=$name, fullName=$fullName" +
            ", extendedName=$extendedName, images=$images, description=$description" +
            ", microDescription=$microDescription, htmlUrl=$htmlUrl, reviews=$reviews" +
            ", certificationRequired=$certificationRequired, url=$url, prices=$prices" +
            ", manufacturer=$manufacturer, second=$second, gallery=$gallery" +
            ", configurations=$configurations, parameters=$parameters, schema=$schema" +
            ", switchMap=$switchMap, icon=$icon, status=$status, products=$products" +
            ", advertise=$advertise, stickers=$stickers, primeInfo=$primeInfo" +
            ", sale=$sale, maxInstallmentTerms=$maxInstallmentTerms" +
            ", maxTellenixCashback=$maxTellenixCashback, byPartsInfo=$byPartsInfo)"
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. Prices gets its creator
         * through parcelableCreator instead of a CREATOR field, and the Uri fields read with this
         * class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): Product = Product(
            id                      = parcel.readLong(),
            key                     = parcel.readString(),
            name                    = parcel.readString(),
            fullName                = parcel.readString(),
            extendedName            = parcel.readString(),
            images                  = readNullable(parcel, ProductImages.CREATOR),
            description             = parcel.readString(),
            microDescription        = parcel.readString(),
            htmlUrl                 = parcel.readParcelable(Product::class.java.classLoader),
            reviews                 = readNullable(parcel, ProductReviews.CREATOR),
            certificationRequired   = readNullableBoolean(parcel),
            url                     = parcel.readParcelable(Product::class.java.classLoader),
            prices                  = readNullable(parcel, parcelableCreator<ProductPrices>()),
            manufacturer            = readNullable(parcel, ProductManufacturer.CREATOR),
            second                  = readNullable(parcel, Second.CREATOR),
            gallery                 = readNullableList(parcel, ProductGalleryImage.CREATOR),
            configurations          = readNullableList(parcel, Product.CREATOR),
            parameters              = readNullableList(parcel, ProductParameterGroup.CREATOR),
            schema                  = readNullable(parcel, ProductCategory.CREATOR),
            switchMap               = readNullable(parcel, SwitchMap.CREATOR),
            icon                    = parcel.readParcelable(Product::class.java.classLoader),

            status                  = if (parcel.readInt() == 0) null else ProductStatus.valueOf(parcel.readString()!!),

            products                = readNullableList(parcel, Product.CREATOR),
            advertise               = readNullable(parcel, Advertise.CREATOR),
            stickers                = readNullableList(parcel, Sticker.CREATOR),
            primeInfo          = readNullable(parcel, PrimeShortInfo.CREATOR),
            sale                    = readNullable(parcel, Sale.CREATOR),
            maxInstallmentTerms     = readNullable(parcel, MaxInstallmentTerms.CREATOR),
            maxTellenixCashback      = readNullable(parcel, MaxTellenixCashback.CREATOR),
            byPartsInfo             = readNullable(parcel, MonthlyPaymentInfo.CREATOR)
        )

        /**
         * Array slots start as null, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}

// Nullable values are written with a leading presence flag: 0 for null, 1 followed by the value.

private fun writeNullable(out: Parcel, value: Parcelable?, flags: Int) {
    // A null value costs only the single 0 int, and readNullable stops after reading it.
    if (value == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        // The value is written in place without its class name, so the reader must pass the
        // matching creator.
        value.writeToParcel(out, flags)
    }
}

/**
 * Takes two ints for a present value: true writes 1,1, false writes 1,0 and null writes just 0.
 */
private fun writeNullableBoolean(out: Parcel, value: Boolean?) {
    if (value == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        out.writeInt(if (value) 1 else 0)
    }
}

/**
 * Writes a flag, then the size, then each item with no per-item flag. A two-item list writes 1, 2,
 * item, item. The element type is non-null, so the items themselves can never be null.
 */
private fun writeNullableList(out: Parcel, list: List<Parcelable>?, flags: Int) {
    if (list == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        out.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(out, flags)
        }
    }
}

/**
 * Consumes the presence flag and then, only for a nonzero flag, lets the creator read the object's
 * own fields.
 */
private fun <T> readNullable(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
    if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)

/**
 * Any nonzero second int reads back as true, which matches the 1 that writeNullableBoolean writes.
 */
private fun readNullableBoolean(parcel: Parcel): Boolean? =
    if (parcel.readInt() == 0) null else parcel.readInt() != 0

/**
 * Reverses writeNullableList by reading the flag, then the size, then that many items through the
 * given creator.
 */
private fun <T> readNullableList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (parcel.readInt() == 0) {
        return null
    }
    // The size comes from the parcel, so it is only right if the flag and every earlier field were
    // read in step with the writer.
    val size = parcel.readInt()
    val list = ArrayList<T>(size)
    var index = 0
    // Counts up to the stored size; a size of 0 gives an empty list that is not null, which stays
    // distinct from a null list.
    while (index != size) {
        list.add(creator.createFromParcel(parcel))
        index++
    }
    return list
}
