/*
 * Converts Address to and from a JSON object. fromJson walks the object's keys and matches each
 * one against options. It passes each matched value to the shared string adapter, then builds the
 * Address once the object closes. toJson writes the four keys in a fixed order. Both methods rely
 * on the same key list, so options indices and the when branches must stay aligned.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {

    /**
     * The position of each name is the index selectName returns, so 0 to 3 here must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "street",
            "house",
            "building",
            "apartment"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "street"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Address)"

    /**
     * Keys absent from the input leave their property null, and a repeated key keeps its last
     * value. For {"street":"A","floor":2}, street matches index 0 and floor returns -1 and is
     * skipped. The result is Address(street="A", house=null, building=null, apartment=null).
     */
    override fun fromJson(reader: JsonReader): Address {
        reader.beginObject()
        var street: String? = null
        var house: String? = null
        var building: String? = null
        var apartment: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    street = this.stringAdapter.fromJson(reader)
                }
                1 -> {
                    house = this.stringAdapter.fromJson(reader)
                }
                2 -> {
                    building = this.stringAdapter.fromJson(reader)
                }
                3 -> {
                    apartment = this.stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Address(
                street = street,
                house = house,
                building = building,
                apartment = apartment
        )
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street")
        this.stringAdapter.toJson(writer, value.street)
        writer.name("house")
        this.stringAdapter.toJson(writer, value.house)
        writer.name("building")
        this.stringAdapter.toJson(writer, value.building)
        writer.name("apartment")
        this.stringAdapter.toJson(writer, value.apartment)
        writer.endObject()
    }
}
