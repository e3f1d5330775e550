/*
 * Reads and writes CartPositionsGroupRestriction as a JSON object with the keys path, message,
 * hint and messageRes, and skips any other key on input. One nullable String adapter serves all
 * three text keys. A nullable Int adapter serves messageRes. Both adapters come from the Moshi
 * instance at construction. When messageRes is absent from the input, the object is built through
 * Kotlin's default-argument constructor, so the class's own default for that property applies;
 * that constructor is found by reflection once and then cached.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CartPositionsGroupRestrictionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartPositionsGroupRestriction>() {
    private val options = JsonReader.Options.of(
        "path",
        "message",
        "hint",
        "messageRes"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "path"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "messageRes"
    )

    @Volatile
    private var constructorCache: Constructor<CartPositionsGroupRestriction>? =
        null

    override fun fromJson(reader: JsonReader): CartPositionsGroupRestriction? {
        var path: String? = null
        var message: String? = null
        var hint: String? = null
        var messageRes: Int? = null
        // A set bit marks a parameter whose declared default should be used. Only bit 3 (value 8,
        // the fourth parameter, messageRes) is ever cleared, and that happens whenever the key
        // appears, even with a JSON null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> path = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> hint = stringAdapter.fromJson(reader)
                3 -> {
                    messageRes = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"path":"a","messageRes":5} leaves mask0 at -9 and takes this direct call.
        // {"path":"a"} leaves it at -1, so the reflective branch fills messageRes with its
        // default.
        return if (mask0 == 0xfffffff7.toInt()) {
            CartPositionsGroupRestriction(
                path = path,
                message = message,
                hint = hint,
                messageRes = messageRes
            )
        } else {
            // The lookup matches Kotlin's synthetic constructor: the four properties, then the Int
            // mask, then the marker. The result is kept in the @Volatile field so later calls skip
            // reflection.
            val localConstructor = constructorCache ?: CartPositionsGroupRestriction::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorCache = it }
            localConstructor.newInstance(path,
                message,
                hint,
                messageRes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartPositionsGroupRestriction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("hint")
        stringAdapter.toJson(writer, value_.hint)
        writer.name("messageRes")
        integerAdapter.toJson(writer, value_.messageRes)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CartPositionsGroupRestriction)"
}
