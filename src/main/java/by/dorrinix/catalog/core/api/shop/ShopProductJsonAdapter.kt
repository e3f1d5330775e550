/*
 * Converts ShopProduct to and from a 22-key JSON object with Moshi. Each key has a slot in the
 * options table. fromJson reads matching values into nullable locals through adapters shared per
 * value type, while an int mask records whether is_lowest_price was seen. When that key is
 * present, the constructor is called directly. When it is absent, a reflective call to the Kotlin
 * defaults constructor lets ShopProduct apply its own default for that field, and that constructor
 * is looked up once and cached. toJson writes all 22 keys in the table's order.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.product.ProductCategory
import by.dorrinix.catalog.core.api.product.ProductManufacturer
import by.dorrinix.catalog.core.api.product.Sticker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

import com.squareup.moshi.internal.Util

import credit.Credit

import java.lang.reflect.Constructor

public class ShopProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopProduct>() {
  /**
   * Caches the reflective constructor, which is filled on the first read that lacks
   * is_lowest_price. Volatile makes a constructor stored by one thread visible to the others;
   * threads that reach the lookup together each perform it and store an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<ShopProduct>? = null

  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * must follow this order exactly. For example, tellenix_info is slot 15 and fills tallaZa.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shop_id", "position_id", "product_id",
      "product_key", "name", "images", "description", "in_bookmarks", "is_prime", "reviews",
      "price", "installment_prices", "stickers", "delivery", "prime_delivery", "tellenix_info",
      "by_parts_info", "sale", "is_lowest_price", "manufacturer", "schema", "credits")

  /**
   * Moshi adapters are chosen per value type, so this Long adapter also reads and writes
   * product_id.
   */
  private val shopIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "shopId")

  /**
   * Shared by every String field: position_id, product_key and name.
   */
  private val positionIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "positionId")

  private val imagesAdapter: JsonAdapter<ShopProductImage?> = moshi.adapter(
      ShopProductImage::class.java, emptySet(), "images")

  private val descriptionAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      b_2.l1(List::class.java, String::class.java),
      emptySet(), "description")

  /**
   * Shared by in_bookmarks, is_prime and is_lowest_price.
   */
  private val inBookmarksAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "inBookmarks")

  private val reviewsAdapter: JsonAdapter<ShopProductReviews?> = moshi.adapter(
      ShopProductReviews::class.java, emptySet(), "reviews")

  private val priceAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(
      PriceContainer::class.java, emptySet(), "price")

  private val installmentPricesAdapter: JsonAdapter<InstallmentPrice?> = moshi.adapter(
      InstallmentPrice::class.java, emptySet(), "installmentPrices")

  private val stickersAdapter: JsonAdapter<List<Sticker>?> = moshi.adapter(
      b_2.l1(List::class.java, Sticker::class.java),
      emptySet(), "stickers")

  private val deliveryAdapter: JsonAdapter<ShopProductDelivery?> = moshi.adapter(
      ShopProductDelivery::class.java, emptySet(), "delivery")

  private val primeDeliveryAdapter: JsonAdapter<ShopProductPrimeDelivery?> = moshi.adapter(
      ShopProductPrimeDelivery::class.java, emptySet(), "primeDelivery")

  private val tallaZaAdapter: JsonAdapter<ShopProductTallaZa?> = moshi.adapter(
      ShopProductTallaZa::class.java, emptySet(), "tallaZa")

  private val byPartsInfoAdapter: JsonAdapter<MonthlyPaymentInfo?> = moshi.adapter(
      MonthlyPaymentInfo::class.java, emptySet(), "byPartsInfo")

  private val saleAdapter: JsonAdapter<ShopProductSale?> = moshi.adapter(
      ShopProductSale::class.java, emptySet(), "sale")

  private val manufacturerAdapter: JsonAdapter<ProductManufacturer?> = moshi.adapter(
      ProductManufacturer::class.java, emptySet(), "manufacturer")

  private val schemaAdapter: JsonAdapter<ProductCategory?> = moshi.adapter(
      ProductCategory::class.java, emptySet(), "schema")

  private val creditsAdapter: JsonAdapter<List<Credit>?> = moshi.adapter(
      b_2.l1(List::class.java, Credit::class.java), emptySet(), "credits")

  override fun fromJson(reader: JsonReader): ShopProduct {
    reader.beginObject()

    var shopId: Long? = null
    var positionId: String? = null
    var productId: Long? = null
    var productKey: String? = null
    var name: String? = null
    var images: ShopProductImage? = null
    var description: List<String>? = null
    var inBookmarks: Boolean? = null
    var isPrime: Boolean? = null
    var reviews: ShopProductReviews? = null
    var price: PriceContainer? = null
    var installmentPrices: InstallmentPrice? = null
    var stickers: List<Sticker>? = null
    var delivery: ShopProductDelivery? = null
    var primeDelivery: ShopProductPrimeDelivery? = null
    var tallaZa: ShopProductTallaZa? = null
    var byPartsInfo: MonthlyPaymentInfo? = null
    var sale: ShopProductSale? = null
    var isLowestPrice: Boolean? = null
    var manufacturer: ProductManufacturer? = null
    var schema: ProductCategory? = null
    var credits: List<Credit>? = null
    // Starts with all 32 bits set. In the Kotlin defaults constructor, a set bit asks for that
    // parameter's default value, and only bit 18, the isLowestPrice parameter, is ever cleared
    // here.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key absent from the JSON leaves its local null, and a key given twice keeps the last
        // value read.
        0 -> shopId = shopIdAdapter.fromJson(reader)
        1 -> positionId = positionIdAdapter.fromJson(reader)
        2 -> productId = shopIdAdapter.fromJson(reader)
        3 -> productKey = positionIdAdapter.fromJson(reader)
        4 -> name = positionIdAdapter.fromJson(reader)
        5 -> images = imagesAdapter.fromJson(reader)
        6 -> description = descriptionAdapter.fromJson(reader)
        7 -> inBookmarks = inBookmarksAdapter.fromJson(reader)
        8 -> isPrime = inBookmarksAdapter.fromJson(reader)
        9 -> reviews = reviewsAdapter.fromJson(reader)
        10 -> price = priceAdapter.fromJson(reader)
        11 -> installmentPrices = installmentPricesAdapter.fromJson(reader)
        12 -> stickers = stickersAdapter.fromJson(reader)
        13 -> delivery = deliveryAdapter.fromJson(reader)
        14 -> primeDelivery = primeDeliveryAdapter.fromJson(reader)
        15 -> tallaZa = tallaZaAdapter.fromJson(reader)
        16 -> byPartsInfo = byPartsInfoAdapter.fromJson(reader)
        17 -> sale = saleAdapter.fromJson(reader)
        18 -> {
          isLowestPrice = inBookmarksAdapter.fromJson(reader)
          // 0xfffbffff is -1 with bit 18 (0x40000) cleared. This marks isLowestPrice as supplied
          // even when the JSON value is null, so ShopProduct's default is not used for it.
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> manufacturer = manufacturerAdapter.fromJson(reader)
        20 -> schema = schemaAdapter.fromJson(reader)
        21 -> credits = creditsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // The two values are equal only if branch 18 ran. For example, a body without is_lowest_price
    // leaves mask0 at -1 (0xffffffff), so the reflective path runs and ShopProduct supplies
    // isLowestPrice itself.
    return if (mask0 == 0xfffbffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ShopProduct(
          shopId = shopId,
          positionId = positionId,
          productId = productId,
          productKey = productKey,
          name = name,
          images = images,
          description = description,
          inBookmarks = inBookmarks,
          isPrime = isPrime,
          reviews = reviews,
          price = price,
          installmentPrices = installmentPrices,
          stickers = stickers,
          delivery = delivery,
          primeDelivery = primeDelivery,
          tallaZa = tallaZa,
          byPartsInfo = byPartsInfo,
          sale = sale,
          isLowestPrice = isLowestPrice,
          manufacturer = manufacturer,
          schema = schema,
          credits = credits
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ShopProduct::class.java.getDeclaredConstructor(
          Long::class.javaObjectType,
          String::class.java,
          Long::class.javaObjectType,
          String::class.java,
          String::class.java,
          ShopProductImage::class.java,
          List::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          ShopProductReviews::class.java,
          PriceContainer::class.java,
          InstallmentPrice::class.java,
          List::class.java,
          ShopProductDelivery::class.java,
          ShopProductPrimeDelivery::class.java,
          ShopProductTallaZa::class.java,
          MonthlyPaymentInfo::class.java,
          ShopProductSale::class.java,
          Boolean::class.javaObjectType,
          ProductManufacturer::class.java,
          ProductCategory::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the 22 constructor parameters in order, then the mask, then null for
      // the marker parameter. The parameter types in getDeclaredConstructor must match
      // ShopProduct's parameters one for one, or the lookup throws NoSuchMethodException. The
      // defaults constructor ignores mask bits for parameters without defaults, so leaving those
      // bits set changes nothing.
      localConstructor.newInstance(
          shopId,
          positionId,
          productId,
          productKey,
          name,
          images,
          description,
          inBookmarks,
          isPrime,
          reviews,
          price,
          installmentPrices,
          stickers,
          delivery,
          primeDelivery,
          tallaZa,
          byPartsInfo,
          sale,
          isLowestPrice,
          manufacturer,
          schema,
          credits,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShopProduct?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written even when its value is null. The writer's serializeNulls setting
    // decides whether null entries appear in the output.
    writer.beginObject()
    writer.name("shop_id")
    shopIdAdapter.toJson(writer, value.shopId)
    writer.name("position_id")
    positionIdAdapter.toJson(writer, value.positionId)
    writer.name("product_id")
    shopIdAdapter.toJson(writer, value.productId)
    writer.name("product_key")
    positionIdAdapter.toJson(writer, value.productKey)
    writer.name("name")
    positionIdAdapter.toJson(writer, value.name)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("in_bookmarks")
    inBookmarksAdapter.toJson(writer, value.inBookmarks)
    writer.name("is_prime")
    inBookmarksAdapter.toJson(writer, value.isPrime)
    writer.name("reviews")
    reviewsAdapter.toJson(writer, value.reviews)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("installment_prices")
    installmentPricesAdapter.toJson(writer, value.installmentPrices)
    writer.name("stickers")
    stickersAdapter.toJson(writer, value.stickers)
    writer.name("delivery")
    deliveryAdapter.toJson(writer, value.delivery)
    writer.name("prime_delivery")
    primeDeliveryAdapter.toJson(writer, value.primeDelivery)
    writer.name("tellenix_info")
    // tallaZa is written under tellenix_info, matching slot 15 on the read side.
    tallaZaAdapter.toJson(writer, value.tallaZa)
    writer.name("by_parts_info")
    byPartsInfoAdapter.toJson(writer, value.byPartsInfo)
    writer.name("sale")
    saleAdapter.toJson(writer, value.sale)
    writer.name("is_lowest_price")
    // If isLowestPrice is null and the writer drops nulls, this key is absent from the output.
    // Reading that output back then takes the reflective path, and ShopProduct's default replaces
    // the null.
    inBookmarksAdapter.toJson(writer, value.isLowestPrice)
    writer.name("manufacturer")
    manufacturerAdapter.toJson(writer, value.manufacturer)
    writer.name("schema")
    schemaAdapter.toJson(writer, value.schema)
    writer.name("credits")
    creditsAdapter.toJson(writer, value.credits)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(ShopProduct)") }
}
