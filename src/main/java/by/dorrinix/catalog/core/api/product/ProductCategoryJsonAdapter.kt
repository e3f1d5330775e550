/*
 * Converts ProductCategory to and from JSON by hand, using one typed delegate adapter per value
 * kind, resolved from Moshi at construction. fromJson matches each key against options and reads
 * the value with the matching delegate. It records which of the fourteen properties appeared in a
 * bitmask. If all appeared it calls the plain constructor; otherwise it calls the Kotlin defaults
 * constructor, which is found by reflection once and then cached. toJson writes all fourteen
 * properties in the same key order.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import by.dorrinix.catalog.core.api.facet.Segment
import by.dorrinix.catalog.core.api.second.Group
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.AdapterNameUtil

/**
 * The moshi instance is only used to resolve the delegate adapters below and is not kept as a
 * field.
 */
class ProductCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductCategory>() {
    @Volatile
    private var constructorCache: Constructor<ProductCategory>? = null

    /**
     * selectName returns the position in this list, so the order must stay aligned with the when
     * branches, the bit each branch clears, and the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "key",
        "group",
        "name",
        "group_products",
        "without_icons",
        "products_count",
        "second_offers_url",
        "is_second_offer_available",
        "is_delivery_available",
        "url",
        "products_url",
        "facets_url",
        "segments"
    )

    /**
     * Shared by id, key and name, even though its lookup is labelled "id".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "id"
    )

    private val groupAdapter: JsonAdapter<Group?> = moshi.adapter(Group::class.java, setOf(),
        "group")

    /**
     * javaObjectType requests the boxed java.lang.Boolean adapter, which matches the nullable
     * Boolean? properties; this one instance serves all four flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        setOf(), "groupProducts")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
        "productsCount")

    /**
     * One Uri adapter serves all four URL keys. Uri has no built-in Moshi adapter, so the Moshi
     * instance passed in must be able to supply one.
     */
    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, setOf(),
        "selviVexUrl")

    /**
     * Builds the List<Segment> type so that Moshi resolves a list adapter that decodes each
     * element as a Segment.
     */
    private val segmentsAdapter: JsonAdapter<List<Segment>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Segment::class.java), setOf(), "segments")

    override fun fromJson(reader: JsonReader): ProductCategory {
        var _v0: String? = null
        var _v1: String? = null
        var _v2: Group? = null
        var _v3: String? = null
        var _v4: Boolean? = null
        var _v5: Boolean? = null
        var _v6: Int? = null
        var _v7: Uri? = null
        var _v8: Boolean? = null
        var _v9: Boolean? = null
        var _v10: Uri? = null
        var _v11: Uri? = null
        var _v12: Uri? = null
        var _v13: List<Segment>? = null
        // Each property read clears its bit; bits left set mark parameters that take their defaults.
        var _mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            -1 -> {
                // Drops the unknown key together with its whole value, nested structures included,
                // so reading resumes at the next key.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                _v0 = stringAdapter.fromJson(reader)
                // Clearing bit 0 marks id as supplied, even if its JSON value was null, so the
                // defaults constructor keeps the read value.
                _mask0 = _mask0 and 0b1.inv()
            }
            1 -> {
                _v1 = stringAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b10.inv()
            }
            2 -> {
                _v2 = groupAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b100.inv()
            }
            3 -> {
                _v3 = stringAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b1000.inv()
            }
            4 -> {
                _v4 = booleanAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b10000.inv()
            }
            5 -> {
                _v5 = booleanAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b100000.inv()
            }
            6 -> {
                _v6 = integerAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b1000000.inv()
            }
            7 -> {
                _v7 = uriAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b10000000.inv()
            }
            8 -> {
                _v8 = booleanAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b100000000.inv()
            }
            9 -> {
                _v9 = booleanAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b1000000000.inv()
            }
            10 -> {
                _v10 = uriAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b10000000000.inv()
            }
            11 -> {
                _v11 = uriAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b100000000000.inv()
            }
            12 -> {
                _v12 = uriAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b1000000000000.inv()
            }
            13 -> {
                _v13 = segmentsAdapter.fromJson(reader)
                _mask0 = _mask0 and 0b10000000000000.inv()
            }
            }
        }
        reader.endObject()

        // The literal is -1 with its low fourteen bits cleared, the state after every key was
        // seen. Example: JSON holding only id and name clears bits 0 and 3, so the mask differs
        // and the else path runs. There segments becomes emptyList() instead of the null left in
        // _v13.
        return if (_mask0 == 0b11111111111111111100000000000000L.toInt()) {
            ProductCategory(
                _v0, _v1, _v2, _v3, _v4, _v5, _v6, _v7, _v8, _v9, _v10, _v11, _v12, _v13
            )
        } else {
            // The synthetic defaults constructor takes the fourteen properties, then an Int mask
            // and a DefaultConstructorMarker.
            val localConstructor: Constructor<ProductCategory> = this.constructorCache ?:
            ProductCategory::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Group::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Uri::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Uri::class.java,
                Uri::class.java,
                Uri::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }
            // Values whose bit is still set are replaced by the declared defaults; null fills the
            // marker parameter.
            localConstructor.newInstance(
                _v0,
                _v1,
                _v2,
                _v3,
                _v4,
                _v5,
                _v6,
                _v7,
                _v8,
                _v9,
                _v10,
                _v11,
                _v12,
                _v13,
                _mask0,
                null
            )
        }
    }

    /**
     * Hands null properties to the delegates instead of skipping them, so whether null-valued keys
     * appear depends on the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value_: ProductCategory?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("key")
            stringAdapter.toJson(writer, value_.key)
            writer.name("group")
            groupAdapter.toJson(writer, value_.group)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.name("group_products")
            booleanAdapter.toJson(writer, value_.groupProducts)
            writer.name("without_icons")
            booleanAdapter.toJson(writer, value_.withoutIcons)
            writer.name("products_count")
            integerAdapter.toJson(writer, value_.productsCount)
            writer.name("second_offers_url")
            uriAdapter.toJson(writer, value_.selviVexUrl)
            writer.name("is_second_offer_available")
            booleanAdapter.toJson(writer, value_.isEvlaDorAvailable)
            writer.name("is_delivery_available")
            booleanAdapter.toJson(writer, value_.isDeliveryAvailable)
            writer.name("url")
            uriAdapter.toJson(writer, value_.url)
            writer.name("products_url")
            uriAdapter.toJson(writer, value_.productsUrl)
            writer.name("facets_url")
            uriAdapter.toJson(writer, value_.facetsUrl)
            writer.name("segments")
            segmentsAdapter.toJson(writer, value_.segments)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 37 matches the character count of the name string passed with it.
        return AdapterNameUtil.buildString(37, "GeneratedJsonAdapter(ProductCategory)", "toString(...)")
    }
}
