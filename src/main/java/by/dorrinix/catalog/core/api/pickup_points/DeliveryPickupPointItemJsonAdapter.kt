/*
 * Converts DeliveryPickupPointItem to and from a JSON object with Moshi. At construction, each
 * property gets its own typed adapter from the Moshi instance, and both directions delegate to
 * those adapters. As a result, nested coordinates, price and payment objects follow their own
 * adapters' rules.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

internal class DeliveryPickupPointItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryPickupPointItem>() {
    /**
     * List positions are the indices selectName returns; for example, delivery_price is 3 and
     * feeds deliveryPrice. Reordering this list without the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
                      "coordinates",
                      "delivery_time_in_days",
                      "delivery_price",
                      "payment_types")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
                      emptySet(),
                      "id")

    private val nullablePointCoordinatesAdapter: JsonAdapter<PointCoordinates?> = moshi.adapter(PointCoordinates::class.java,
                      emptySet(),
                      "coordinates")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                      emptySet(),
                      "deliveryTimeInDays")

    private val nullablePriceContainerAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(PriceContainer::class.java,
                      emptySet(),
                      "deliveryPrice")

    private val nullablePaymentTypesAdapter: JsonAdapter<PaymentTypes?> = moshi.adapter(PaymentTypes::class.java,
                      emptySet(),
                      "paymentTypes")

    /**
     * Fields start null, so an absent key leaves its property null, and a repeated key overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): DeliveryPickupPointItem  {
        var id: Long? = null
        var coordinates: PointCoordinates? = null
        var deliveryTimeInDays: Int? = null
        var deliveryPrice: PriceContainer? = null
        var paymentTypes: PaymentTypes? = null
        reader.beginObject()

        do {
            var index: Int
            if (!reader.hasNext()) {
                reader.endObject()
                // This is the only exit from the loop; endObject runs first so the reader sits
                // after the closing brace.
                return DeliveryPickupPointItem(id, coordinates, deliveryTimeInDays, deliveryPrice, paymentTypes)
            }

            // selectName gives -1 for a name not in options without consuming it, so unknown keys
            // need skipName and then skipValue.
            index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A value of the wrong JSON type makes the adapter throw, which fails the
                    // whole item instead of skipping the field.
                    id = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    coordinates = nullablePointCoordinatesAdapter.fromJson(reader)
                }
                2 -> {
                    deliveryTimeInDays = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    deliveryPrice = nullablePriceContainerAdapter.fromJson(reader)
                }
                4 -> {
                    paymentTypes = nullablePaymentTypesAdapter.fromJson(reader)
                }
            }
        } while (true)
    }

    /**
     * Callers that need null must wrap with nullSafe(). Each name is written even for a null
     * value, and whether that pair appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryPickupPointItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            nullableLongAdapter.toJson(writer, value_.id)
            writer.name("coordinates")
            nullablePointCoordinatesAdapter.toJson(writer, value_.coordinates)
            writer.name("delivery_time_in_days")
            nullableIntAdapter.toJson(writer, value_.deliveryTimeInDays)
            writer.name("delivery_price")
            nullablePriceContainerAdapter.toJson(writer, value_.deliveryPrice)
            writer.name("payment_types")
            nullablePaymentTypesAdapter.toJson(writer, value_.paymentTypes)
            writer.endObject()
        }
    }

    override fun toString(): String  {
        // 45 equals the character count of the label passed with it.
        return AdapterNameUtil.buildString(45, "GeneratedJsonAdapter(DeliveryPickupPointItem)", "toString(...)")
    }
}
