/*
 * Converts LogResponse objects to and from JSON objects with nine keys, using Moshi adapters for
 * Int, String, Long and LogHeader-list properties. fromJson accepts the keys in any order and
 * ignores unknown ones. It clears one mask bit per key seen and then picks between the plain
 * constructor and a cached defaults constructor, depending on whether all nine appeared. toJson
 * writes all nine keys in a fixed order with nulls included. The lazily cached constructor is the
 * only state shared between calls.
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

class LogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LogResponse>() {
    /**
     * selectName returns each name's position here, which must match the branch index and bit used
     * in fromJson: code is 0 with bit 1, and charset is 8 with bit 256.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "code", "url", "byteBodySize",
            "contentLength", "message", "body",
            "tookMs", "headers", "charset"
    )
    /**
     * Only code uses this adapter, with a boxed Int so that a missing or null code can stay null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")
    /**
     * byteBodySize, contentLength and tookMs all share this one boxed Long adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "byteBodySize")
    private val mutableListOfLogHeaderAdapter: JsonAdapter<MutableList<LogHeader>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            LogHeader::class.java), emptySet(), "headers")

    /**
     * fromJson fills this on its first partial read and reuses it afterwards; it is volatile so
     * other threads see the stored value, and concurrent first calls at worst look it up twice.
     */
    @Volatile private var constructorRef: Constructor<LogResponse>? = null

    override fun toString(): String =
            AdapterNameUtil.buildString(33, "GeneratedJsonAdapter(LogResponse)", "toString(...)")

    override fun fromJson(reader: JsonReader): LogResponse {
        var code: Int? = null
        var url: String? = null
        var byteBodySize: Long? = null
        var contentLength: Long? = null
        var message: String? = null
        var body: String? = null
        var tookMs: Long? = null
        var headers: MutableList<LogHeader>? = null
        var charset: String? = null
        // All bits start set; reading a key clears its bit, so any bit left set among the low nine
        // marks a property that the defaults constructor fills.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values instead of causing an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    byteBodySize = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    contentLength = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    tookMs = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // A present headers key must hold a list: a JSON null throws, but an absent
                    // key falls through to the default.
                    headers = mutableListOfLogHeaderAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("headers", "headers", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    charset = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // -512 is -1 with bits 0 to 8 cleared, which means all nine keys were read. Example:
        // without tookMs, bit 64 remains and mask0 is -448; without charset, mask0 is -256.
        if (mask0 == -512) {
            // This cast always succeeds here, since the headers bit is cleared only after a
            // non-null list was stored.
            headers as MutableList<LogHeader>
            return LogResponse(code, url, byteBodySize,
                    contentLength, message, body,
                    tookMs, headers, charset
            )
        } else {
            // Fields that were not read fall back to the constructor's defaults.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // This constructor takes the nine properties, then the Int mask, then a marker,
                // matching the arguments passed below; a set bit selects that parameter's Kotlin
                // default.
                localConstructor = LogResponse::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                        Long::class.javaObjectType, String::class.java, String::class.java,
                        Long::class.javaObjectType, MutableList::class.java, String::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // A key given as JSON null clears its bit, so the null is passed through rather than
            // replaced by a default.
            return localConstructor!!.newInstance(code, url, byteBodySize,
                    contentLength, message, body,
                    tookMs, headers, charset,
                    mask0, null
            ) as LogResponse
        }
    }

    override fun toJson(writer: JsonWriter, value_: LogResponse?) {
        // Null values are refused here; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each property is written even when null, in the same order as the options list.
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("byteBodySize")
        nullableLongAdapter.toJson(writer, value_.byteBodySize)
        writer.name("contentLength")
        nullableLongAdapter.toJson(writer, value_.contentLength)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("tookMs")
        nullableLongAdapter.toJson(writer, value_.tookMs)
        writer.name("headers")
        mutableListOfLogHeaderAdapter.toJson(writer, value_.headers)
        writer.name("charset")
        nullableStringAdapter.toJson(writer, value_.charset)
        writer.endObject()
    }
}
