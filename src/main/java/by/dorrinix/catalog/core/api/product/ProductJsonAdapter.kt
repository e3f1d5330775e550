/*
 * Converts Product objects to and from JSON objects with Moshi, mapping 33 snake_case keys onto
 * Product's constructor parameters. Each key has a nested adapter obtained from the Moshi instance
 * when this adapter is built. fromJson walks the object once and dispatches on the key's index in
 * options into local variables. in_bookmarks is the only key tracked in a bit mask: when it was
 * read, the primary constructor is called directly; otherwise a reflectively found constructor,
 * cached in constructorRef, is invoked so Product's own default for that parameter applies. toJson
 * writes all 33 keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.backend.entity.product.ProductStatus
import android.net.Uri
import by.dorrinix.catalog.core.api.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.api.prime.PrimeShortInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import com.squareup.moshi.internal.Util
import credit.Credit
import util.AdapterNameUtil
import java.lang.reflect.Constructor

internal class ProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Product>() {
  @Volatile
  private var constructorRef: Constructor<Product>? = null

  /**
   * selectName returns a key's position in this list, so this order must match the indices in
   * fromJson's when. Reordering or inserting a name without renumbering the branches assigns
   * values to the wrong variables; for example, "status" sits at index 22 and is read into status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "name", "full_name", "extended_name",
      "images", "description", "micro_description", "html_url", "reviews",
      "certification_required", "url", "prices", "manufacturer", "second", "gallery", "video",
      "configurations", "parameters", "schema", "switch_map", "icon", "status", "children",
      "advertise", "stickers", "prime_info", "sale", "credits", "max_installment_terms",
      "max_tellenix_cashback", "by_parts_info", "in_bookmarks")

  /**
   * This adapter is requested for the boxed Long type, so a JSON null id is accepted and yields a
   * null productId.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      kotlin.collections.emptySet(), "id")

  /**
   * Serves every String-typed key (key, name, full_name, extended_name, description,
   * micro_description), not just "key"; a JSON null yields a null String.
   */
  private val keyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "key")

  private val imagesAdapter: JsonAdapter<ProductImages?> =
      moshi.adapter(ProductImages::class.java, kotlin.collections.emptySet(), "images")

  /**
   * Shared by html_url, url and icon in both directions, so all three Uri values follow the same
   * conversion.
   */
  private val htmlUrlAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java,
      kotlin.collections.emptySet(), "htmlUrl")

  private val reviewsAdapter: JsonAdapter<ProductReviews?> =
      moshi.adapter(ProductReviews::class.java, kotlin.collections.emptySet(), "reviews")

  private val certificationRequiredAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(),
      "certificationRequired")

  private val pricesAdapter: JsonAdapter<ProductPrices?> =
      moshi.adapter(ProductPrices::class.java, kotlin.collections.emptySet(), "prices")

  private val manufacturerAdapter: JsonAdapter<ProductManufacturer?> =
      moshi.adapter(ProductManufacturer::class.java, kotlin.collections.emptySet(), "manufacturer")

  private val secondAdapter: JsonAdapter<Second?> = moshi.adapter(Second::class.java,
      kotlin.collections.emptySet(), "second")

  private val galleryAdapter: JsonAdapter<List<ProductGalleryImage>?> =
      moshi.adapter(b_2.l1(List::class.java, ProductGalleryImage::class.java),
      kotlin.collections.emptySet(), "gallery")

  private val videoAdapter: JsonAdapter<List<ProductVideo>?> =
      moshi.adapter(b_2.l1(List::class.java, ProductVideo::class.java),
      kotlin.collections.emptySet(), "video")

  /**
   * Elements of this list and of children are handled by whatever adapter the Moshi instance
   * resolves for Product.
   */
  private val configurationsAdapter: JsonAdapter<List<Product>?> =
      moshi.adapter(b_2.l1(List::class.java, Product::class.java),
      kotlin.collections.emptySet(), "configurations")

  private val parametersAdapter: JsonAdapter<List<ProductParameterGroup>?> =
      moshi.adapter(b_2.l1(List::class.java, ProductParameterGroup::class.java),
      kotlin.collections.emptySet(), "parameters")

  private val schemaAdapter: JsonAdapter<ProductCategory?> =
      moshi.adapter(ProductCategory::class.java, kotlin.collections.emptySet(), "schema")

  private val switchMapAdapter: JsonAdapter<SwitchMap?> = moshi.adapter(SwitchMap::class.java,
      kotlin.collections.emptySet(), "switchMap")

  private val statusAdapter: JsonAdapter<ProductStatus?> = moshi.adapter(ProductStatus::class.java,
      kotlin.collections.emptySet(), "status")

  private val childrenAdapter: JsonAdapter<List<Product>?> =
      moshi.adapter(b_2.l1(List::class.java, Product::class.java),
      kotlin.collections.emptySet(), "products")

  private val advertiseAdapter: JsonAdapter<Advertise?> = moshi.adapter(Advertise::class.java,
      kotlin.collections.emptySet(), "advertise")

  private val stickersAdapter: JsonAdapter<List<Sticker>?> =
      moshi.adapter(b_2.l1(List::class.java, Sticker::class.java),
      kotlin.collections.emptySet(), "stickers")

  private val primeInfoAdapter: JsonAdapter<PrimeShortInfo?> =
      moshi.adapter(PrimeShortInfo::class.java, kotlin.collections.emptySet(), "primeInfo")

  private val saleAdapter: JsonAdapter<Sale?> = moshi.adapter(Sale::class.java,
      kotlin.collections.emptySet(), "sale")

  private val creditsAdapter: JsonAdapter<List<Credit>?> =
      moshi.adapter(b_2.l1(List::class.java, Credit::class.java),
      kotlin.collections.emptySet(), "credits")

  private val maxInstallmentTermsAdapter: JsonAdapter<MaxInstallmentTerms?> =
      moshi.adapter(MaxInstallmentTerms::class.java, kotlin.collections.emptySet(),
      "maxInstallmentTerms")

  private val maxTellenixCashbackAdapter: JsonAdapter<MaxTellenixCashback?> =
      moshi.adapter(MaxTellenixCashback::class.java, kotlin.collections.emptySet(),
      "maxTellenixCashback")

  private val byPartsInfoAdapter: JsonAdapter<MonthlyPaymentInfo?> =
      moshi.adapter(MonthlyPaymentInfo::class.java, kotlin.collections.emptySet(), "byPartsInfo")

  private val inBookmarksAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      kotlin.collections.emptySet(), "inBookmarks")

  /**
   * Unknown keys are skipped, missing keys leave their locals null, and a key that appears twice
   * overwrites the earlier value. Reading starts with beginObject, so input that is not a JSON
   * object fails there with Moshi's exception.
   */
  override fun fromJson(reader: JsonReader): Product {
    reader.beginObject()
    // If in_bookmarks never appears, this false is still passed at the end, but bit 0 of mask1
    // stays set, so the reflective constructor applies Product's own default for that parameter.
    var inBookmarks: Boolean? = false
    var productId: Long? = null
    var productKey: String? = null
    var productName: String? = null
    var fullName: String? = null
    var extendedName: String? = null
    var images: ProductImages? = null
    var description: String? = null
    var microDescription: String? = null
    var htmlUrl: Uri? = null
    var reviews: ProductReviews? = null
    var certificationRequired: Boolean? = null
    var url: Uri? = null
    var prices: ProductPrices? = null
    var manufacturer: ProductManufacturer? = null
    var second: Second? = null
    var gallery: List<ProductGalleryImage>? = null
    var video: List<ProductVideo>? = null
    var configurations: List<Product>? = null
    var parameters: List<ProductParameterGroup>? = null
    var schema: ProductCategory? = null
    var switchMap: SwitchMap? = null
    var icon: Uri? = null
    var status: ProductStatus? = null
    var children: List<Product>? = null
    var advertise: Advertise? = null
    var stickers: List<Sticker>? = null
    var primeInfo: PrimeShortInfo? = null
    var sale: Sale? = null
    var credits: List<Credit>? = null
    var maxInstallmentTerms: MaxInstallmentTerms? = null
    var maxTellenixCashback: MaxTellenixCashback? = null
    var byPartsInfo: MonthlyPaymentInfo? = null
    // All 32 bits start set, and only bit 0 is ever cleared, when in_bookmarks is read, giving
    // 0xfffffffe. The value goes to the reflective constructor as the mask for Product's 33rd
    // parameter, where a set bit 0 requests that parameter's default.
    var mask1: Int = 0xffffffff.toInt()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options; that branch skips both the name and its
      // value so the reader stays aligned on the next key.
      when (reader.selectName(this.options)) {
        0 -> {
          productId = this.idAdapter.fromJson(reader)
        }
        1 -> {
          productKey = this.keyAdapter.fromJson(reader)
        }
        2 -> {
          productName = this.keyAdapter.fromJson(reader)
        }
        3 -> {
          fullName = this.keyAdapter.fromJson(reader)
        }
        4 -> {
          extendedName = this.keyAdapter.fromJson(reader)
        }
        5 -> {
          images = this.imagesAdapter.fromJson(reader)
        }
        6 -> {
          description = this.keyAdapter.fromJson(reader)
        }
        7 -> {
          microDescription = this.keyAdapter.fromJson(reader)
        }
        8 -> {
          htmlUrl = this.htmlUrlAdapter.fromJson(reader)
        }
        9 -> {
          reviews = this.reviewsAdapter.fromJson(reader)
        }
        10 -> {
          certificationRequired = this.certificationRequiredAdapter.fromJson(reader)
        }
        11 -> {
          url = this.htmlUrlAdapter.fromJson(reader)
        }
        12 -> {
          prices = this.pricesAdapter.fromJson(reader)
        }
        13 -> {
          manufacturer = this.manufacturerAdapter.fromJson(reader)
        }
        14 -> {
          second = this.secondAdapter.fromJson(reader)
        }
        15 -> {
          gallery = this.galleryAdapter.fromJson(reader)
        }
        16 -> {
          video = this.videoAdapter.fromJson(reader)
        }
        17 -> {
          configurations = this.configurationsAdapter.fromJson(reader)
        }
        18 -> {
          parameters = this.parametersAdapter.fromJson(reader)
        }
        19 -> {
          schema = this.schemaAdapter.fromJson(reader)
        }
        20 -> {
          switchMap = this.switchMapAdapter.fromJson(reader)
        }
        21 -> {
          icon = this.htmlUrlAdapter.fromJson(reader)
        }
        22 -> {
          status = this.statusAdapter.fromJson(reader)
        }
        23 -> {
          children = this.childrenAdapter.fromJson(reader)
        }
        24 -> {
          advertise = this.advertiseAdapter.fromJson(reader)
        }
        25 -> {
          stickers = this.stickersAdapter.fromJson(reader)
        }
        26 -> {
          primeInfo = this.primeInfoAdapter.fromJson(reader)
        }
        27 -> {
          sale = this.saleAdapter.fromJson(reader)
        }
        28 -> {
          credits = this.creditsAdapter.fromJson(reader)
        }
        29 -> {
          maxInstallmentTerms = this.maxInstallmentTermsAdapter.fromJson(reader)
        }
        30 -> {
          maxTellenixCashback = this.maxTellenixCashbackAdapter.fromJson(reader)
        }
        31 -> {
          byPartsInfo = this.byPartsInfoAdapter.fromJson(reader)
        }
        32 -> {
          inBookmarks = this.inBookmarksAdapter.fromJson(reader)

          // A JSON null for in_bookmarks is rejected with Moshi's unexpected-null error naming
          // both the property and the JSON key, whereas an explicit null for any other key is
          // simply stored.
          if (inBookmarks == null) {
            throw Util.unexpectedNull("inBookmarks", "in_bookmarks", reader)
          }

          // Clearing bit 0 records that in_bookmarks was present; for example, mask1 goes from
          // 0xffffffff to 0xfffffffe, the value tested after the loop.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when in_bookmarks was read, so the primary constructor is called without
    // reflection; inBookmarks cannot be null here because that case threw inside the loop.
    if (mask1 == 0xfffffffe.toInt()) {
      return Product(
          productId = productId,
          productKey = productKey,
          productName = productName,
          fullName = fullName,
          extendedName = extendedName,
          images = images,
          description = description,
          microDescription = microDescription,
          htmlUrl = htmlUrl,
          reviews = reviews,
          certificationRequired = certificationRequired,
          url = url,
          prices = prices,
          manufacturer = manufacturer,
          second = second,
          gallery = gallery,
          video = video,
          configurations = configurations,
          parameters = parameters,
          schema = schema,
          switchMap = switchMap,
          icon = icon,
          status = status,
          children = children,
          advertise = advertise,
          stickers = stickers,
          primeInfo = primeInfo,
          sale = sale,
          credits = credits,
          maxInstallmentTerms = maxInstallmentTerms,
          maxTellenixCashback = maxTellenixCashback,
          byPartsInfo = byPartsInfo,
          inBookmarks = inBookmarks!!,
          )
    }
    // The parameter types must list Product's constructor parameters in declaration order,
    // followed by two Int masks (33 parameters need two 32-bit masks) and the default-constructor
    // marker class. If Product's parameters change without this list, getDeclaredConstructor
    // throws NoSuchMethodException.
    val localConstructor: Constructor<Product> = this.constructorRef ?: Product::class.java.getDeclaredConstructor(
        Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, ProductImages::class.java, String::class.java, String::class.java,
        Uri::class.java, ProductReviews::class.java, Boolean::class.javaObjectType, Uri::class.java,
        ProductPrices::class.java, ProductManufacturer::class.java, Second::class.java,
        List::class.java, List::class.java, List::class.java, List::class.java,
        ProductCategory::class.java, SwitchMap::class.java, Uri::class.java,
        ProductStatus::class.java, List::class.java, Advertise::class.java, List::class.java,
        PrimeShortInfo::class.java, Sale::class.java, List::class.java,
        MaxInstallmentTerms::class.java, MaxTellenixCashback::class.java,
        MonthlyPaymentInfo::class.java, Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
        Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The first mask is passed as -1 for parameters 0 to 31, and the second is mask1, whose bit 0
    // covers inBookmarks; the trailing null fills the marker slot. Exceptions thrown inside
    // Product's constructor reach the caller wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        productId,
        productKey,
        productName,
        fullName,
        extendedName,
        images,
        description,
        microDescription,
        htmlUrl,
        reviews,
        certificationRequired,
        url,
        prices,
        manufacturer,
        second,
        gallery,
        video,
        configurations,
        parameters,
        schema,
        switchMap,
        icon,
        status,
        children,
        advertise,
        stickers,
        primeInfo,
        sale,
        credits,
        maxInstallmentTerms,
        maxTellenixCashback,
        byPartsInfo,
        inBookmarks as Boolean,
        -1,
        mask1,
        null
    )
  }

  /**
   * A null Product is refused rather than written as JSON null; callers needing nulls wrap this
   * adapter with nullSafe(). Keys are written in the same order as options, and null property
   * values are passed on to the nested adapters, so how they appear depends on those adapters and
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: Product?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.idAdapter.toJson(writer, value.productId)
    writer.name("key")
    this.keyAdapter.toJson(writer, value.productKey)
    writer.name("name")
    this.keyAdapter.toJson(writer, value.productName)
    writer.name("full_name")
    this.keyAdapter.toJson(writer, value.fullName)
    writer.name("extended_name")
    this.keyAdapter.toJson(writer, value.extendedName)
    writer.name("images")
    this.imagesAdapter.toJson(writer, value.images)
    writer.name("description")
    this.keyAdapter.toJson(writer, value.description)
    writer.name("micro_description")
    this.keyAdapter.toJson(writer, value.microDescription)
    writer.name("html_url")
    this.htmlUrlAdapter.toJson(writer, value.htmlUrl)
    writer.name("reviews")
    this.reviewsAdapter.toJson(writer, value.reviews)
    writer.name("certification_required")
    this.certificationRequiredAdapter.toJson(writer, value.certificationRequired)
    writer.name("url")
    this.htmlUrlAdapter.toJson(writer, value.url)
    writer.name("prices")
    this.pricesAdapter.toJson(writer, value.prices)
    writer.name("manufacturer")
    this.manufacturerAdapter.toJson(writer, value.manufacturer)
    writer.name("second")
    this.secondAdapter.toJson(writer, value.second)
    writer.name("gallery")
    this.galleryAdapter.toJson(writer, value.gallery)
    writer.name("video")
    this.videoAdapter.toJson(writer, value.video)
    writer.name("configurations")
    this.configurationsAdapter.toJson(writer, value.configurations)
    writer.name("parameters")
    this.parametersAdapter.toJson(writer, value.parameters)
    writer.name("schema")
    this.schemaAdapter.toJson(writer, value.schema)
    writer.name("switch_map")
    this.switchMapAdapter.toJson(writer, value.switchMap)
    writer.name("icon")
    this.htmlUrlAdapter.toJson(writer, value.icon)
    writer.name("status")
    this.statusAdapter.toJson(writer, value.status)
    writer.name("children")
    this.childrenAdapter.toJson(writer, value.children)
    writer.name("advertise")
    this.advertiseAdapter.toJson(writer, value.advertise)
    writer.name("stickers")
    this.stickersAdapter.toJson(writer, value.stickers)
    writer.name("prime_info")
    this.primeInfoAdapter.toJson(writer, value.primeInfo)
    writer.name("sale")
    this.saleAdapter.toJson(writer, value.sale)
    writer.name("credits")
    this.creditsAdapter.toJson(writer, value.credits)
    writer.name("max_installment_terms")
    this.maxInstallmentTermsAdapter.toJson(writer, value.maxInstallmentTerms)
    writer.name("max_tellenix_cashback")
    this.maxTellenixCashbackAdapter.toJson(writer, value.maxTellenixCashback)
    writer.name("by_parts_info")
    this.byPartsInfoAdapter.toJson(writer, value.byPartsInfo)
    writer.name("in_bookmarks")
    this.inBookmarksAdapter.toJson(writer, value.inBookmarks)
    writer.endObject()
  }

  /**
   * The number 29 equals the character count of the literal "GeneratedJsonAdapter(Product)" passed
   * with it.
   */
  override fun toString(): String = (AdapterNameUtil.buildString(29, "GeneratedJsonAdapter(Product)",
      "toString(...)"))
}
