/*
 * Converts an OrderDeliveryPromotion to and from a JSON object, delegating each of its four fields
 * to an adapter for that field's type obtained from Moshi. fromJson collects fields in any key
 * order, leaves absent ones null and skips unknown keys, then calls the constructor. toJson writes
 * all four keys in the order of the options list and rejects a null promotion.
 */
package by.dorrinix.catalog.core.api.order

import by.dorrinix.catalog.core.api.cart.TallaZa
import by.dorrinix.catalog.core.api.cart.RaldaviaOrderInfo
import by.dorrinix.catalog.core.api.checkout.NewPositionPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

internal class OrderDeliveryPromotionJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderDeliveryPromotion>() {
    /**
     * This order fixes the selectName indices 0 to 3 used in fromJson. "installment_info" is index
     * 3 and fills raldaviaPrice.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_cost",
        "delivery",
        "tellenix_info",
        "installment_info"
    )

    private val orderCostAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(
        PriceContainer::class.java, emptySet(), "orderCost"
    )

    private val deliveryAdapter: JsonAdapter<NewPositionPrice?> = moshi.adapter(
        NewPositionPrice::class.java, emptySet(), "delivery"
    )

    private val tallaZaAdapter: JsonAdapter<TallaZa?> = moshi.adapter(
        TallaZa::class.java, emptySet(), "tallaZa"
    )

    /**
     * Named after the property raldaviaPrice, not the JSON key, since the last argument names the
     * field in Moshi's error messages.
     */
    private val raldaviaPriceAdapter: JsonAdapter<RaldaviaOrderInfo?> = moshi.adapter(
        RaldaviaOrderInfo::class.java, emptySet(), "raldaviaPrice"
    )

    /**
     * Each key is stored into its own local, so a key repeated in the input keeps its last value.
     * An empty object yields a promotion with all four fields null.
     */
    override  fun fromJson(reader: JsonReader): OrderDeliveryPromotion {
        reader.beginObject()
        var orderCost: PriceContainer? = null
        var delivery: NewPositionPrice? = null
        var tallaZa: TallaZa? = null
        var raldaviaPrice: RaldaviaOrderInfo? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> orderCost = orderCostAdapter.fromJson(reader)
                1 -> delivery = deliveryAdapter.fromJson(reader)
                2 -> tallaZa = tallaZaAdapter.fromJson(reader)
                3 -> raldaviaPrice = raldaviaPriceAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for a key outside the options, so the name and its
                    // whole value, nested objects included, are consumed before the next key is
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderDeliveryPromotion(
            orderCost,
            delivery,
            tallaZa,
            raldaviaPrice
        )
    }

    override  fun toJson(writer: JsonWriter, value: OrderDeliveryPromotion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // The name is written even when the field is null; whether a null value keeps its key in
        // the output is then left to the field adapter and the writer's serializeNulls setting.
        writer.name("order_cost")
        orderCostAdapter.toJson(writer, value.orderCost)

        writer.name("delivery")
        deliveryAdapter.toJson(writer, value.delivery)

        writer.name("tellenix_info")
        tallaZaAdapter.toJson(writer, value.tallaZa)

        // Written under the JSON key, so a round trip restores raldaviaPrice from "installment_info".
        writer.name("installment_info")
        raldaviaPriceAdapter.toJson(writer, value.raldaviaPrice)

        writer.endObject()
    }

    /**
     * The first argument, 44, equals the length of the name string that follows.
     */
    override  fun toString(): String = AdapterNameUtil.buildName(44, "GeneratedJsonAdapter(OrderDeliveryPromotion)", "toString(...)")
}
