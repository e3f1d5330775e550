/*
 * Converts ForNationalGoods to and from a JSON object with a string key rate and an int key term.
 * fromJson clears one bit of mask0 for each key it reads. If both keys arrived it calls the
 * constructor directly, and otherwise it passes the mask to the reflective default-argument
 * constructor cached in constructorRef, which fills in the class defaults. toJson always writes
 * rate and then term.
 */
package by.dorrinix.catalog.core.api.tellenix.firebase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [ForNationalGoods].
 */
class ForNationalGoodsJsonAdapter(moshi: Moshi) : JsonAdapter<ForNationalGoods>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rate", "term")
    private val rateAdapter = moshi.adapter<String>(String::class.java, emptySet(), "rate")
    private val termAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "termValue")

    @Volatile
    private var constructorRef: Constructor<ForNationalGoods>? = null

    override fun fromJson(reader: JsonReader): ForNationalGoods {
        var rate: String? = null
        // It starts at 0 rather than null because it is still passed to the constructor's
        // primitive int parameter when term is missing, and null cannot be unboxed there, so the
        // mask makes the constructor ignore this value.
        var termValue: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rate = rateAdapter.fromJson(reader)
                    if (rate == null) {
                        throw Util.unexpectedNull(
                            "rate", "rate",
                            reader
                        )
                    }
                    // This clears bit 0, and if term is also read (clearing bit 1 with -3) the
                    // mask ends at -4.
                    mask0 = mask0 and -2
                }
                1 -> {
                    termValue = termAdapter.fromJson(reader)
                    if (termValue == null) {
                        throw Util.unexpectedNull(
                            "termValue", "term",
                            reader
                        )
                    }
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"rate":"5"} leaves mask0 at -2 with bit 1 still set, so the else branch
        // builds rate "5" with the default term of 36.
        return if (mask0 == -4) {
            ForNationalGoods(
                rate as String,
                termValue!!
            )
        } else {
            val localConstructor: Constructor<ForNationalGoods> =
                this.constructorRef ?: ForNationalGoods::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                rate,
                termValue,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ForNationalGoods?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rate")
        rateAdapter.toJson(writer, value.rate)
        writer.name("term")
        termAdapter.toJson(writer, value.termValue)
        writer.endObject()
    }

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(")
            append("ForNationalGoods")
            append(")")
        }
}
