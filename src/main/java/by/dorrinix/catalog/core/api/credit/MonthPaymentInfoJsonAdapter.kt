/*
 * Converts MonthPaymentInfo to and from a JSON object with the keys monthly_payment and term. It
 * tracks whether monthly_payment was present, so the constructor default can apply when it was
 * not. When the key is present, the constructor is called directly. When it is absent, the
 * defaults-taking constructor is looked up by reflection once and cached. Writing emits both keys
 * through the nested adapters.
 */
package by.dorrinix.catalog.core.api.credit

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonthPaymentInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MonthPaymentInfo>() {
    @Volatile
    @JvmField
    var constructorRef: Constructor<MonthPaymentInfo>? = null

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("monthly_payment", "term")

    @JvmField
    val monthlyPaymentAdapter: JsonAdapter<PriceContainer> =
            moshi.adapter(PriceContainer::class.java, emptySet(), "monthlyPayment")

    @JvmField
    val termAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "term")

    override fun fromJson(reader: JsonReader): MonthPaymentInfo {
        var monthlyPayment: PriceContainer? = null
        var term: Int? = null
        // Bit 0 of mask0 stands for monthlyPayment. It starts set, since every bit of -1 is set,
        // and is cleared once the key is read, even if its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    monthlyPayment = monthlyPaymentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> term = termAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so the one defaulted parameter received a value and
        // the plain constructor can be used. For {"term": 12} the mask stays -1 and the else
        // branch runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            MonthPaymentInfo(
                monthlyPayment = monthlyPayment,
                term = term
            )
        } else {
            // The parameter types are the two fields, an int mask naming which parameters take
            // their defaults, and a marker argument. They must match the class's constructor
            // parameters in order, or getDeclaredConstructor throws.
            val localConstructor: Constructor<MonthPaymentInfo> = this.constructorRef ?:
                    MonthPaymentInfo::class.java.getDeclaredConstructor(PriceContainer::class.java,
                        Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Bit 0 is still set, so the constructor ignores the null passed for monthlyPayment
            // and uses its declared default. Term has no default, so it has no bit to track.
            localConstructor.newInstance(monthlyPayment, term, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MonthPaymentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monthly_payment")
        monthlyPaymentAdapter.toJson(writer, value_.monthlyPayment)
        writer.name("term")
        termAdapter.toJson(writer, value_.term)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MonthPaymentInfo").append(')')
    }
}
