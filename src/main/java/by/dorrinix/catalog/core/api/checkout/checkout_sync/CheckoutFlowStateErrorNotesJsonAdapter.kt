/*
 * Reads and writes CheckoutFlowStateErrorNotes as one JSON object with eleven fixed keys. fromJson
 * takes the keys in whatever order they arrive and matches each one by index against options. It
 * hands each value to one of three child adapters, all built once from the constructor's Moshi
 * instance: a map adapter for positions, one shared List<String> adapter for nine fields, and a
 * List<Any> adapter for payment. toJson emits all eleven keys in a fixed order and leaves null
 * values to the child adapters.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CheckoutFlowStateErrorNotesJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutFlowStateErrorNotes>() {
    public override fun fromJson(reader: JsonReader): CheckoutFlowStateErrorNotes {
        // Every local starts as null, so a key absent from the input yields null in the result
        // rather than an error.
        var positions: Map<String, List<String>>? = null
        var deliveryPrice: List<String>? = null
        var deliveryTerm: List<String>? = null
        var payment: List<Any>? = null
        var address: List<String>? = null
        var pickupPoint: List<String>? = null
        var installmentTerm: List<String>? = null
        var installment: List<String>? = null
        var deliveryType: List<String>? = null
        var timeSlot: List<String>? = null
        var contacts: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 10 follow the order in options; if a key repeats, the later value
            // replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> positions = positionsAdapter.fromJson(reader)
                1 -> deliveryPrice = listAdapter.fromJson(reader)
                2 -> deliveryTerm = listAdapter.fromJson(reader)
                // Elements come through Moshi's Object adapter, so a JSON number such as 5 arrives
                // as the Double 5.0 and nested objects arrive as maps.
                3 -> payment = paymentAdapter.fromJson(reader)
                4 -> address = listAdapter.fromJson(reader)
                5 -> pickupPoint = listAdapter.fromJson(reader)
                6 -> installmentTerm = listAdapter.fromJson(reader)
                7 -> installment = listAdapter.fromJson(reader)
                8 -> deliveryType = listAdapter.fromJson(reader)
                9 -> timeSlot = listAdapter.fromJson(reader)
                10 -> contacts = listAdapter.fromJson(reader)
                -1 -> {
                    // The unknown key and its whole value, even a nested object, are consumed so
                    // the loop stays in step; for {"address":["a"],"extra":{}} the result has
                    // address = [a] and every other field null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CheckoutFlowStateErrorNotes(
            positions = positions,
            deliveryPrice = deliveryPrice,
            deliveryTerm = deliveryTerm,
            payment = payment,
            address = address,
            pickupPoint = pickupPoint,
            installmentTerm = installmentTerm,
            installment = installment,
            deliveryType = deliveryType,
            timeSlot = timeSlot,
            contacts = contacts,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CheckoutFlowStateErrorNotes?) {
        // A null root value is refused here; callers that need null support wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its field is null, so the output always carries all
        // eleven names.
        writer.beginObject()
        writer.name("positions")
        positionsAdapter.toJson(writer, value_.positions)
        writer.name("delivery_price")
        listAdapter.toJson(writer, value_.deliveryPrice)
        writer.name("delivery_term")
        listAdapter.toJson(writer, value_.deliveryTerm)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("address")
        listAdapter.toJson(writer, value_.address)
        writer.name("pickup_point")
        listAdapter.toJson(writer, value_.pickupPoint)
        writer.name("installment_term")
        listAdapter.toJson(writer, value_.installmentTerm)
        writer.name("installment")
        listAdapter.toJson(writer, value_.installment)
        writer.name("delivery_type")
        listAdapter.toJson(writer, value_.deliveryType)
        writer.name("time_slot")
        listAdapter.toJson(writer, value_.timeSlot)
        writer.name("contacts")
        listAdapter.toJson(writer, value_.contacts)
        writer.endObject()
    }

    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("CheckoutFlowStateErrorNotes")
        append(')')
    }

    /**
     * Positions in this list are the indices matched in fromJson, so adding or reordering a key
     * means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "positions",
        "delivery_price",
        "delivery_term",
        "payment",
        "address",
        "pickup_point",
        "installment_term",
        "installment",
        "delivery_type",
        "time_slot",
        "contacts"
    )

    /**
     * Types builds the full generic type so the map values keep their List<String> element type
     * instead of falling back to raw collections.
     */
    private val positionsAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter<Map<String, List<String>>?>(
        Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
        emptySet(),
        "positions"
    )

    /**
     * One adapter instance serves all nine List<String> fields, since they share the same element
     * type.
     */
    private val listAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "deliveryPrice")

    private val paymentAdapter = moshi.adapter<List<Any>?>(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "payment")
}
