/*
 * Reads and writes ShippingTierInfo as a JSON object with the keys type and pup_id. fromJson
 * records in a bit mask which defaulted parameters appeared. When one is missing, it builds the
 * value through the Kotlin default-argument constructor, found by reflection and cached in
 * constructorRef. toJson writes type and then pup_id.
 */
package by.dorrinix.catalog.analytics.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ShippingTierInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingTierInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "pup_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "pupId")

    @Volatile
    private var constructorRef: Constructor<ShippingTierInfo>? = null

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ShippingTierInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): ShippingTierInfo {
        var type: String? = null
        var pupId: Long? = null
        // Each set bit marks a defaulted parameter that has not been seen yet; bit 1 (value 2)
        // stands for pupId, and -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> {
                    pupId = nullableLongAdapter.fromJson(reader)
                    // Seeing pup_id clears bit 1: -1 and 0xfffffffd gives 0xfffffffd, even when
                    // the value is JSON null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: {"type":"a","pup_id":7} leaves mask0 at 0xfffffffd and calls the primary
        // constructor, while {"type":"a"} leaves mask0 at -1 and takes the reflective path.
        return if (mask0 == 0xfffffffd.toInt()) {
            ShippingTierInfo(
                type = type,
                pupId = pupId,
                )
        } else {
            // pupId was absent: go through the synthetic constructor so its default value applies
            val localConstructorRef = this.constructorRef
            val constructorRef = localConstructorRef
                ?: ShippingTierInfo::class.java.getDeclaredConstructor(String::class.java,
                Long::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also {
                this.constructorRef = it
            }
            // Passes the field values, then the mask that tells Kotlin which defaults to apply,
            // then null for the marker parameter.
            constructorRef.newInstance(
                type,
                pupId,
                mask0,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ShippingTierInfo?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("pup_id")
        nullableLongAdapter.toJson(writer, value_.pupId)
        writer.endObject()
    }
}
