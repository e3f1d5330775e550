/*
 * Converts an OffersContainer to and from a JSON object with the keys positions and shops,
 * delegating each value to nested Moshi adapters. fromJson records in a bitmask which keys were
 * present and uses the plain constructor when both were seen, otherwise a reflective constructor
 * that lets the class apply its own defaults for the missing ones. toJson writes both keys in a
 * fixed order, and null input is rejected.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.api.offer.OffersContainer
import by.dorrinix.catalog.core.api.offer.OffersHolder
import by.dorrinix.catalog.core.api.shop.Shop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OffersContainerConverter(moshi: Moshi) : JsonAdapter<OffersContainer>() {
    /**
     * Looked up lazily on the first read that lacks a key, then reused; concurrent first reads may
     * each do the lookup before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<OffersContainer>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("positions", "shops")
    private val nullableOffersHolderAdapter: JsonAdapter<OffersHolder?> =
        moshi.adapter(OffersHolder::class.java, emptySet(), "positions")
    private val nullableMapOfLongShopAdapter: JsonAdapter<Map<Long, Shop>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                Long::class.javaObjectType, Shop::class.java
            ), emptySet(), "shops"
        )

    override fun fromJson(reader: JsonReader): OffersContainer {
        reader.beginObject()
        var positions: OffersHolder? = null
        var shops: Map<Long, Shop>? = null
        // A bit is cleared for each property read; the synthetic constructor fills in defaults for the set ones.
        var _mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    positions = nullableOffersHolderAdapter.fromJson(reader)
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> {
                    // A non-object shops value is skipped and stored as null, yet its bit is still
                    // cleared, so the result holds null rather than the class default.
                    shops = if (reader.peek() === JsonReader.Token.BEGIN_OBJECT) {
                        nullableMapOfLongShopAdapter.fromJson(reader)
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask0 = _mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and not 1 and not 2, which is -4; if only positions was read
        // the mask is -2, bit 1 is still set, so the reflective branch runs.
        return if (_mask0 == -4) {
            OffersContainer(
                positions = positions,
                shops = shops
            )
        } else {
            // The parameter list is the two properties, then the int mask and the
            // default-constructor marker type, matching the four arguments passed to newInstance
            // below.
            val _constructorCache: Constructor<OffersContainer> = this.constructorRef ?: OffersContainer::class.java.getDeclaredConstructor(OffersHolder::class.java, Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            _constructorCache.newInstance(positions, shops, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OffersContainer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positions")
        nullableOffersHolderAdapter.toJson(writer, value_.positions)
        writer.name("shops")
        nullableMapOfLongShopAdapter.toJson(writer, value_.shops)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OffersContainer").append(')')
    }
}
