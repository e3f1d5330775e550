/*
 * Converts FirebaseCredits to and from a JSON object whose only key, for_national_goods, holds a
 * value read and written by the adapter Moshi supplies for ForNationalGoods. fromJson walks the
 * keys and clears a bit in mask0 when that field is read. It then calls the constructor directly,
 * or, if the key was absent, uses Kotlin's default-argument constructor, which it finds by
 * reflection once and caches in constructorRef. toJson always writes the single key.
 */
package by.dorrinix.catalog.core.api.tellenix.firebase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [FirebaseCredits].
 */
class FirebaseCreditsJsonAdapter(moshi: Moshi) : JsonAdapter<FirebaseCredits>() {

    private val options: JsonReader.Options = JsonReader.Options.of("for_national_goods")
    private val forNationalGoodsAdapter = moshi.adapter<ForNationalGoods>(
        ForNationalGoods::class.java,
        emptySet(),
        "forNationalGoods"
    )

    @Volatile
    private var constructorRef: Constructor<FirebaseCredits>? = null

    override fun fromJson(reader: JsonReader): FirebaseCredits {
        var forNationalGoods: ForNationalGoods? = null
        // All bits set means every parameter still takes its default, and reading the field clears
        // bit 0, so -1 becomes -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    forNationalGoods = forNationalGoodsAdapter.fromJson(reader)
                    if (forNationalGoods == null) {
                        // A JSON null is rejected with a JsonDataException, while a missing key
                        // goes to the default path below.
                        throw Util.unexpectedNull(
                            "forNationalGoods", "for_national_goods",
                            reader
                        )
                    }
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // the value are skipped, and unknown keys are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            FirebaseCredits(
                forNationalGoods as ForNationalGoods
            )
        } else {
            // When the key was absent mask0 stays -1, so bit 0 tells the synthetic constructor to
            // use the declared default for forNationalGoods. The volatile cache makes a
            // constructor found on one thread visible to the others.
            val localConstructor: Constructor<FirebaseCredits> =
                this.constructorRef ?: FirebaseCredits::class.java.getDeclaredConstructor(
                    ForNationalGoods::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                forNationalGoods,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FirebaseCredits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("for_national_goods")
        forNationalGoodsAdapter.toJson(writer, value.forNationalGoods)
        writer.endObject()
    }

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(")
            append("FirebaseCredits")
            append(")")
        }
}
