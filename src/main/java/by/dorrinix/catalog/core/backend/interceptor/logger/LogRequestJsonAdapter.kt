/*
 * Converts LogRequest objects to and from JSON objects with seven keys, using Moshi adapters for
 * the String, Long and LogHeader-list property types. fromJson accepts the keys in any order and
 * records in a bit mask which ones appeared. If all seven appeared it calls the plain constructor;
 * otherwise it calls a cached defaults constructor. toJson writes all seven keys in a fixed order,
 * nulls included, so its output read back takes the plain-constructor path. The cached constructor
 * is the only state kept between calls.
 */
package by.dorrinix.catalog.core.backend.interceptor.logger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.AdapterNameUtil

class LogRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LogRequest>() {
    /**
     * selectName returns each name's position in this list, and that index picks the branch and
     * mask bit in fromJson, so reordering the list needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "method", "url", "protocol",
            "contentType", "contentLength", "headers",
            "body"
    )
    /**
     * One adapter serves all five String properties; the last argument names the property it is
     * requested for.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "method")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "contentLength")
    private val mutableListOfLogHeaderAdapter: JsonAdapter<MutableList<LogHeader>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            LogHeader::class.java), emptySet(), "headers")

    /**
     * fromJson looks this up on first use and reuses it; it is volatile so other threads see the
     * stored value, and a race only repeats the lookup.
     */
    @Volatile private var constructorRef: Constructor<LogRequest>? = null

    override fun toString(): String =
            AdapterNameUtil.buildString(32, "GeneratedJsonAdapter(LogRequest)", "toString(...)")

    override fun fromJson(reader: JsonReader): LogRequest {
        var method: String? = null
        var url: String? = null
        var protocol: String? = null
        var contentType: String? = null
        var contentLength: Long? = null
        var headers: MutableList<LogHeader>? = null
        var body: String? = null
        // Starts with every bit set, and each key read clears its own bit (method is bit 0 and
        // body is bit 6), so bits still set mark properties that take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their values, so extra
                    // fields don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    protocol = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    contentLength = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // A JSON null for headers is rejected, while a missing key leaves headers null
                    // for the default to fill.
                    headers = mutableListOfLogHeaderAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("headers", "headers", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, so every key was present. Example: if only
        // body is missing, bit 6 stays set, mask0 is -64 and the else path runs.
        if (mask0 == -128) {
            // This cast cannot fail, because the headers bit is only cleared after a non-null list
            // was read.
            headers as MutableList<LogHeader>
            return LogRequest(method, url, protocol,
                    contentType, contentLength, headers,
                    body
            )
        } else {
            // Fields that were not read fall back to the constructor's defaults.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The Kotlin defaults constructor takes the seven properties plus an Int mask and
                // a marker argument; each set bit makes it use that parameter's default instead of
                // the passed value.
                localConstructor = LogRequest::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Long::class.javaObjectType, MutableList::class.java,
                        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            return localConstructor!!.newInstance(method, url, protocol,
                    contentType, contentLength, headers,
                    body, mask0, null
            ) as LogRequest
        }
    }

    override fun toJson(writer: JsonWriter, value_: LogRequest?) {
        // Null input is refused; callers that want null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are written as JSON null rather than skipped, so every key always
        // appears.
        writer.beginObject()
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("protocol")
        nullableStringAdapter.toJson(writer, value_.protocol)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("contentLength")
        nullableLongAdapter.toJson(writer, value_.contentLength)
        writer.name("headers")
        mutableListOfLogHeaderAdapter.toJson(writer, value_.headers)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
