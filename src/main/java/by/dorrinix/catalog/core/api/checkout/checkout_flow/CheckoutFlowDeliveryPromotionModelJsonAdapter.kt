/*
 * Converts CheckoutFlowDeliveryPromotionModel to and from a JSON object with five keys, using one
 * nested Moshi adapter per field type. fromJson records in a bit mask which keys were seen. When
 * all five arrived it calls the plain constructor; otherwise it reaches the class's defaults-aware
 * constructor through reflection, which fills the missing fields with their declared defaults.
 * That constructor is looked up once and cached in constructorRef. toJson always writes all five
 * keys in the same order.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_flow

import by.dorrinix.catalog.core.api.cart.TallaZa
import by.dorrinix.catalog.core.api.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CheckoutFlowDeliveryPromotionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutFlowDeliveryPromotionModel>() {
    /**
     * Order matters: selectName returns positions in this list, and both the when branches and the
     * mask bits in fromJson follow it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total_cost", "delivery_price", "installment_info",
            "total_installment_prices", "tellenix_info")

    /**
     * Shared by totalCost and deliveryPrice, since both fields have the same type.
     */
    private val nullablePriceContainerAdapter: JsonAdapter<PriceContainer?>
        = moshi.adapter(PriceContainer::class.java, emptySet(), "totalCost")

    private val nullableRaldaviaShortPriceContainerAdapter:
            JsonAdapter<RaldaviaShortPriceContainer?> =
        moshi.adapter(RaldaviaShortPriceContainer::class.java, emptySet(), "installmentInfo")

    private val nullableInstallmentPriceAdapter: JsonAdapter<InstallmentPrice?>
        = moshi.adapter(InstallmentPrice::class.java, emptySet(), "totalInstallmentPrices")

    private val nullableTallaZaAdapter: JsonAdapter<TallaZa?> =
        moshi.adapter(TallaZa::class.java, emptySet(), "tallaZa")

    /**
     * Volatile so that a constructor stored by one thread is seen by others. Two threads may both
     * look it up, and whichever stores last leaves an equivalent constructor.
     */
    @Volatile
    private var constructorRef:
            Constructor<CheckoutFlowDeliveryPromotionModel>? = null

    override fun fromJson(reader: JsonReader): CheckoutFlowDeliveryPromotionModel {
        // Expects an object token; a root JSON null is not handled inside this method.
        reader.beginObject()
        var totalCost: PriceContainer? = null
        var deliveryPrice: PriceContainer? = null
        var installmentInfo: RaldaviaShortPriceContainer? = null
        var totalInstallmentPrices: InstallmentPrice? = null
        var tallaZa: TallaZa? = null
        // Each bit starts set and is cleared when its key is read: bit 0 is total_cost through bit
        // 4 is tellenix_info. Keys that arrive with a null value still clear their bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalCost = nullablePriceContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    deliveryPrice = nullablePriceContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    installmentInfo =
                        nullableRaldaviaShortPriceContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    totalInstallmentPrices =
                        nullableInstallmentPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    tallaZa = nullableTallaZaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped and leave the mask untouched.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is the mask with only the low five bits cleared, meaning every key was read.
        // A duplicate key just clears the same bit again, and its later value wins.
        return if (mask0 == 0xffffffe0.toInt()) {
            CheckoutFlowDeliveryPromotionModel(totalCost, deliveryPrice, installmentInfo,
                    totalInstallmentPrices, tallaZa)
        } else {
            // On this path at least one key was missing. The extra Int parameter receives the
            // mask, the DEFAULT_CONSTRUCTOR_MARKER type selects Kotlin's synthetic defaults
            // constructor, and the trailing null passed to newInstance fills that marker slot.
            val localConstructor: Constructor<CheckoutFlowDeliveryPromotionModel> =
                constructorRef ?:
                CheckoutFlowDeliveryPromotionModel::class.java.getDeclaredConstructor(
                    PriceContainer::class.java,
                    PriceContainer::class.java,
                    RaldaviaShortPriceContainer::class.java,
                    InstallmentPrice::class.java,
                    TallaZa::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Example: only total_cost and tellenix_info present gives mask 0xffffffee, so bits 1
            // to 3 select the defaults for the other three fields.
            localConstructor.newInstance(
                totalCost,
                deliveryPrice,
                installmentInfo,
                totalInstallmentPrices,
                tallaZa,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutFlowDeliveryPromotionModel?) {
        // A null value is refused rather than written, so nullSafe wrapping is needed to emit JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are still passed to their adapters. Whether the key and its null value then
        // appear in the output depends on the writer's serializeNulls setting.
        writer.name("total_cost")
        nullablePriceContainerAdapter.toJson(writer, value_.totalCost)
        writer.name("delivery_price")
        nullablePriceContainerAdapter.toJson(writer, value_.deliveryPrice)
        writer.name("installment_info")
        nullableRaldaviaShortPriceContainerAdapter.toJson(writer,
                value_.installmentInfo)
        writer.name("total_installment_prices")
        nullableInstallmentPriceAdapter.toJson(writer,
                value_.totalInstallmentPrices)
        writer.name("tellenix_info")
        nullableTallaZaAdapter.toJson(writer, value_.tallaZa)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(${"CheckoutFlowDeliveryPromotionModel"})"
}
