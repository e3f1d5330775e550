/*
 * Converts OffersHolder to and from a JSON object with the single key primary, which holds a list
 * of Offer. fromJson records in a bit mask whether the key appeared. It then calls the constructor
 * directly, or reflectively calls the one that applies the declared default.
 */
package by.dorrinix.catalog.core.api.offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class OffersHolderJsonAdapter(moshi: Moshi) : JsonAdapter<OffersHolder>() {
  /**
   * Filled the first time defaults are needed and reused afterwards. Two threads racing here only
   * repeat the same lookup.
   */
  @Volatile
  public var constructorCache: Constructor<OffersHolder>? = null

  public val options: JsonReader.Options = JsonReader.Options.of("primary")

  public val primaryOffersAdapter: JsonAdapter<List<Offer>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,Offer::class.java), emptySet(), "primaryOffers")

  public override fun fromJson(reader: JsonReader): OffersHolder {
    var _primaryOffers: List<Offer>? = null
    // A set bit 0 means primaryOffers uses its default; the mask starts with all bits set. {}
    // leaves -1, so the list becomes emptyList(). {"primary": null} clears the bit and keeps null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> { _primaryOffers = primaryOffersAdapter.fromJson(reader) // primary
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with default values were present, construct directly.
      OffersHolder(
     _primaryOffers
    )} else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorCache ?: OffersHolder::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorCache = it}
      localConstructor!!.newInstance(
         _primaryOffers
     , mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: OffersHolder?) {
    val value_: OffersHolder = `value` ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("primary")
    primaryOffersAdapter.toJson(writer, value_.primaryOffers)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(OffersHolder)"
}
