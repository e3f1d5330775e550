/*
 * Converts DeliveryInfoPrice to and from a JSON object with five snake_case keys. Each property
 * has its own Moshi adapter, created once in the constructor and reused on every call. fromJson
 * matches each key against options and passes the value to that property's adapter. toJson writes
 * the same five keys in a fixed order. The time_slots value is read through a List<CartTimeslot>
 * adapter, so it is expected to be a JSON array of slot objects.
 */
package by.dorrinix.catalog.core.api.delivery

import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.prime.CartTimeslot
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

class DeliveryInfoPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryInfoPrice>() {
    /**
     * selectName returns a position in this list, 0 to 4, and the when branches in fromJson switch
     * on that position, so inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery_time_in_days", "delivery_price", "payment_types", "total_installment_prices", "time_slots")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter rather than the primitive int one,
     * so the decoded value fits the Int? property.
     */
    private val deliveryTimeInDaysAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "deliveryTimeInDays")

    private val deliveryPriceAdapter: JsonAdapter<PriceContainer?> = moshi.adapter<PriceContainer?>(PriceContainer::class.java, emptySet(), "deliveryPrice")

    private val paymentTypesAdapter: JsonAdapter<PaymentTypes?> = moshi.adapter<PaymentTypes?>(PaymentTypes::class.java, emptySet(), "paymentTypes")

    private val totalInstallmentPricesAdapter: JsonAdapter<InstallmentPrice?> = moshi.adapter<InstallmentPrice?>(InstallmentPrice::class.java, emptySet(), "totalInstallmentPrices")

    // Parameterized type List<CartTimeslot>
    private val timeSlotsAdapter: JsonAdapter<List<CartTimeslot>?> =
        moshi.adapter<List<CartTimeslot>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                CartTimeslot::class.java
            ),
            emptySet(),
            "timeSlots"
        )
    override fun fromJson(reader: JsonReader): DeliveryInfoPrice? {
        // Every property starts null, so a key missing from the JSON leaves that property null in
        // the result; no key is required and a missing key raises no error.
        var deliveryTimeInDays: Int? = null
        var deliveryPrice: PriceContainer? = null
        var paymentTypes: PaymentTypes? = null
        var totalInstallmentPrices: InstallmentPrice? = null
        var timeSlots: List<CartTimeslot>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options; skipName and skipValue then consume
            // that name and its whole value, nested parts included, so unknown keys do not stop
            // parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice is decoded twice and the later value is kept, since
                // each branch simply overwrites its variable.
                0 -> deliveryTimeInDays = deliveryTimeInDaysAdapter.fromJson(reader)
                1 -> deliveryPrice = deliveryPriceAdapter.fromJson(reader)
                2 -> paymentTypes = paymentTypesAdapter.fromJson(reader)
                3 -> totalInstallmentPrices = totalInstallmentPricesAdapter.fromJson(reader)
                4 -> timeSlots = timeSlotsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DeliveryInfoPrice(
            deliveryTimeInDays = deliveryTimeInDays,
            deliveryPrice = deliveryPrice,
            paymentTypes = paymentTypes,
            totalInstallmentPrices = totalInstallmentPrices,
            timeSlots = timeSlots
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryInfoPrice?) {
        // A null top-level value throws NullPointerException; to accept null, callers must wrap
        // this adapter with nullSafe(), which handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys always come out in this order, whatever their order was on input, and each value
        // goes through the same adapter that reads it.
        writer.name("delivery_time_in_days")
        deliveryTimeInDaysAdapter.toJson(writer, value_.deliveryTimeInDays)
        writer.name("delivery_price")
        deliveryPriceAdapter.toJson(
            writer,
            value_.deliveryPrice
        )
        writer.name("payment_types")
        paymentTypesAdapter.toJson(writer, value_.paymentTypes)
        writer.name("total_installment_prices")
        totalInstallmentPricesAdapter.toJson(
            writer,
            value_.totalInstallmentPrices
        )
        writer.name("time_slots")
        timeSlotsAdapter.toJson(writer, value_.timeSlots)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.buildString(39, "GeneratedJsonAdapter(DeliveryInfoPrice)", "toString(...)")
}
