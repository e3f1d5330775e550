/*
 * Converts CatalogEvlaDor to and from a JSON object of nine named fields, with one child adapter
 * per field type taken from the given Moshi. fromJson gathers each field into a local. It then
 * builds the object through the primary constructor or, when photos was absent, through a
 * reflected defaults constructor kept in constructorCache. toJson writes the names in the order of
 * options.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.api.second.Photo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import by.dorrinix.catalog.core.api.price.PriceContainer
import util.AdapterNameUtil

public class CatalogEvlaDorJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogEvlaDor>() {
  /**
   * Each name's position here matches the branch number in fromJson that stores it (0 is id, 3 is
   * belpost_ems_delivery, 8 is photos), so the list and the branches must change together.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("id", "product", "location",
      "belpost_ems_delivery", "condition", "price", "description", "last_up_at", "photos")

  public val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  public val productAdapter: JsonAdapter<ProductEvlaDor?> =
      moshi.adapter(ProductEvlaDor::class.java, emptySet(), "product")

  public val locationAdapter: JsonAdapter<LocationEvlaDor?> =
      moshi.adapter(LocationEvlaDor::class.java, emptySet(), "location")

  public val deliveryAdapter: JsonAdapter<BelpostEvlaDor?> =
      moshi.adapter(BelpostEvlaDor::class.java, emptySet(), "delivery")

  public val priceAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(PriceContainer::class.java, emptySet(),
      "price")

  public val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  public val lastUpAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "lastUpAt")

  public val photosAdapter: JsonAdapter<List<Photo>?> =
      moshi.adapter(b_2.l1(List::class.java, Photo::class.java), emptySet(), "photos")

  /**
   * Set on the first fromJson call that needs defaults; concurrent first calls may each look it
   * up, and each then uses its own result.
   */
  @Volatile
  public var constructorCache: Constructor<CatalogEvlaDor>? = null

  override fun fromJson(reader: JsonReader): CatalogEvlaDor {
    reader.f()
    var id: Int? = null
    var product: ProductEvlaDor? = null
    var location: LocationEvlaDor? = null
    var delivery: BelpostEvlaDor? = null
    var condition: Int? = null
    var price: PriceContainer? = null
    var description: String? = null
    var lastUpAt: Date? = null
    var photos: List<Photo>? = null
    // One bit per constructor parameter, all set at the start, where a cleared bit means the value
    // was read; only bit 8, for photos, is ever cleared here.
    var mask0: Int = -1
    while (reader.w()) {
      when (reader.J0(options)) {
        -1 -> {
          // A result of -1 matches no name in options, and this branch assigns none of the locals,
          // so they keep their values.
          reader.L0()
          reader.M0()
        }
        0 -> id = idAdapter.fromJson(reader)
        1 -> product = productAdapter.fromJson(reader)
        2 -> location = locationAdapter.fromJson(reader)
        3 -> delivery = deliveryAdapter.fromJson(reader)
        // condition shares idAdapter with id, both being nullable Int; keys absent from the input
        // leave their locals null.
        4 -> condition = idAdapter.fromJson(reader)
        5 -> price = priceAdapter.fromJson(reader)
        6 -> description = descriptionAdapter.fromJson(reader)
        7 -> lastUpAt = lastUpAtAdapter.fromJson(reader)
        8 -> {
          photos = photosAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, so an explicit null photos list is kept
          // rather than replaced by the default.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        else -> Unit
      }
    }
    reader.p()
    // Example: with photos present, -1 and 0xfffffeff gives 0xfffffeff, so the primary constructor
    // runs; with photos absent the mask stays -1, this test fails and the defaults constructor is
    // used.
    if (mask0 == 0xfffffeff.toInt()) {
      // Every parameter with a default was read, so the primary constructor is enough
      return CatalogEvlaDor(id, product, location,
          delivery, condition, price,
          description, lastUpAt, photos)
    }
    // Missing values are filled in by the synthetic defaults constructor
    val localConstructor: Constructor<CatalogEvlaDor>? = constructorCache
    return if (localConstructor == null) {
      // The nine field types come first, then an int for the mask and then the marker type;
      // newInstance below passes mask0 into the int slot and null for the marker.
      val newConstructor: Constructor<CatalogEvlaDor> =
          CatalogEvlaDor::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              ProductEvlaDor::class.java, LocationEvlaDor::class.java,
              BelpostEvlaDor::class.java, Int::class.javaObjectType, PriceContainer::class.java,
              String::class.java, Date::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorCache = newConstructor
      newConstructor
    } else {
      localConstructor
    }.newInstance(id, product, location,
        delivery, condition, price,
        description, lastUpAt, photos,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CatalogEvlaDor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("id")
    idAdapter.toJson(writer, value_.id)

    writer.x0("product")
    productAdapter.toJson(writer, value_.product)

    writer.x0("location")
    locationAdapter.toJson(writer, value_.location)

    writer.x0("belpost_ems_delivery")
    deliveryAdapter.toJson(writer, value_.delivery)

    writer.x0("condition")
    idAdapter.toJson(writer, value_.condition)

    writer.x0("price")
    priceAdapter.toJson(writer, value_.price)

    writer.x0("description")
    descriptionAdapter.toJson(writer, value_.description)

    writer.x0("last_up_at")
    lastUpAtAdapter.toJson(writer, value_.lastUpAt)

    writer.x0("photos")
    photosAdapter.toJson(writer, value_.photos)

    writer.u()
  }

  public override fun toString(): String = AdapterNameUtil.build(40, "GeneratedJsonAdapter(CatalogEvlaDor)", "toString(...)")
}
