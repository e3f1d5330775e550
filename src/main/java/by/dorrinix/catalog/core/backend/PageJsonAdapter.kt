/*
 * Reads and writes Page JSON with four nullable integer fields and a nullable string cursor. While
 * parsing, a bit mask records whether the cursor key appeared. If it did, the ordinary constructor
 * is called; otherwise a reflected defaults constructor builds the Page. That constructor is
 * looked up lazily and cached in a volatile field shared across calls. Writing emits all five keys
 * in fixed order.
 */
package by.dorrinix.catalog.core.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import reflection.ReflectionUtil

public class PageJsonAdapter : JsonAdapter<Page> {
    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing on the
     * first lookup can both resolve it, and either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<Page>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "last",
            "current",
            "limit",
            "items",
            "cursor",
        )

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableStringAdapter: JsonAdapter<String?>

    public constructor(moshi: Moshi) : super() {
        val types0: Set<Annotation> = emptySet()
        // One Int? adapter serves last, current, limit and items; javaObjectType requests boxed
        // Integer so JSON null can map to null.
        this.nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, types0, "last")
        this.nullableStringAdapter = moshi.adapter<String?>(String::class.java, types0, "cursor")
    }

    override fun fromJson(reader: JsonReader): Page {
        var last0: Int? = null
        var current1: Int? = null
        var limit2: Int? = null
        var items3: Int? = null
        var cursor4: String? = null
        // Starts with every bit set; a set bit marks a constructor parameter left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> last0 = nullableIntAdapter.fromJson(reader)
                1 -> current1 = nullableIntAdapter.fromJson(reader)
                2 -> limit2 = nullableIntAdapter.fromJson(reader)
                3 -> items3 = nullableIntAdapter.fromJson(reader)
                // -17 is -1 with the bit of value 16 cleared, bit position 4, which matches
                // cursor's parameter index.
                4 -> {
                    cursor4 = nullableStringAdapter.fromJson(reader)
                    // cursor was present, so its default must not be applied
                    mask0 = -17
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is -17 whenever the cursor key was seen, even with a JSON null value, so an
        // explicit null cursor stays null instead of taking the default.
        if (mask0 == -17) {
            return Page(
                last = last0,
                current = current1,
                limit = limit2,
                items = items3,
                cursor = cursor4,
            )
        }
        // cursor was absent: use the synthetic defaults constructor so Page's default value applies
        val localConstructor: Constructor<Page> = this.constructorRef
            ?: Page::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                ReflectionUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Passes the five parsed values, then the mask, then null in the marker slot; for example
        // {"last":3} passes (3, null, null, null, null, -1, null).
        return localConstructor.newInstance(last0, current1, limit2, items3, cursor4, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Page?) {
        // A null Page is rejected; nullSafe() is needed to write JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("last")
        nullableIntAdapter.toJson(writer, value_.last)
        writer.name("current")
        nullableIntAdapter.toJson(writer, value_.current)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("items")
        nullableIntAdapter.toJson(writer, value_.items)
        writer.name("cursor")
        nullableStringAdapter.toJson(writer, value_.cursor)
        writer.endObject()
    }

    public override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Page)") }
}
