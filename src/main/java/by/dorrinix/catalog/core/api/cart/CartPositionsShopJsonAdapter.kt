/*
 * Reads and writes CartPositionsShop as a JSON object, field by field. The constructor gets one
 * delegate adapter per value type from the Moshi instance. fromJson matches each key against a
 * fixed options table and hands its value to the matching delegate. toJson writes all seven keys
 * in a fixed order through the same delegates.
 */
package by.dorrinix.catalog.core.api.cart

import android.net.Uri
import by.dorrinix.catalog.core.api.shop.ShopReviews
import by.dorrinix.catalog.core.api.shop.Workweek
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CartPositionsShopJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartPositionsShop>() {
  /**
   * Each name's position here is the index selectName returns, so reordering this list means
   * renumbering the branches in fromJson.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("id", "url",
      "logo", "title", "schedule", "reviews", "is_new_shop")

  public val idAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  /**
   * Serves both the url and logo keys, since both hold Uri values.
   */
  public val urlAdapter: JsonAdapter<Uri?> =
      moshi.adapter(Uri::class.java, emptySet(), "url")

  public val nameAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  public val scheduleAdapter: JsonAdapter<Workweek?> =
      moshi.adapter(Workweek::class.java, emptySet(), "schedule")

  public val shopReviewsAdapter: JsonAdapter<ShopReviews?> =
      moshi.adapter(ShopReviews::class.java, emptySet(), "shopReviews")

  public val isNewShopAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewShop")

  public override fun fromJson(reader: JsonReader): CartPositionsShop {
    var id: Long? = null
    var url: Uri? = null
    var logoUrl: Uri? = null
    var name: String? = null
    var schedule: Workweek? = null
    var shopReviews: ShopReviews? = null
    var isNewShop: Boolean? = null
    reader.beginObject()
    // A key that appears twice is read twice, and the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> url = urlAdapter.fromJson(reader)
        2 -> logoUrl = urlAdapter.fromJson(reader)
        3 -> name = nameAdapter.fromJson(reader)
        4 -> schedule = scheduleAdapter.fromJson(reader)
        5 -> shopReviews = shopReviewsAdapter.fromJson(reader)
        6 -> isNewShop = isNewShopAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 for any name outside options. The name and its whole value,
          // nested objects included, are skipped so the loop can continue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartPositionsShop(
        id = id,
        url = url,
        logoUrl = logoUrl,
        name = name,
        schedule = schedule,
        shopReviews = shopReviews,
        isNewShop = isNewShop,
    )
  }

  public override fun toJson(writer: JsonWriter, value: CartPositionsShop?) {
    if (value == null) {
      // A null root value is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.name("logo")
    urlAdapter.toJson(writer, value.logoUrl)
    writer.name("title")
    nameAdapter.toJson(writer, value.name)
    writer.name("schedule")
    scheduleAdapter.toJson(writer, value.schedule)
    writer.name("reviews")
    shopReviewsAdapter.toJson(writer, value.shopReviews)
    writer.name("is_new_shop")
    isNewShopAdapter.toJson(writer, value.isNewShop)
    writer.endObject()
  }

  /**
   * Capacity 39 equals the length of the built text: 21 chars for the prefix, 17 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(
      capacity = 39,
  ) { append("GeneratedJsonAdapter(").append("CartPositionsShop").append(')') }
}
