/*
 * Converts ShopPlace to and from a JSON object by hand, matching its ten keys through a fixed
 * option table. Reading walks the object once and sends each key, by its index in that table, to a
 * delegate adapter. It then builds ShopPlace from the collected locals. Writing emits the same ten
 * keys in table order. The four delegate adapters are created once from the Moshi instance and
 * reused, and every plain string field shares the one String adapter.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopPlaceJsonAdapter(moshi: Moshi) : JsonAdapter<ShopPlace>() {
    /**
     * The order here sets the indices matched in fromJson's when branches, with "town" at 0 and
     * "icq" at 9, so inserting or reordering a key requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("town", "address", "work_time", "phones", "email", "skype", "telegram", "viber", "whats_app", "icq")

    private val cityAdapter: JsonAdapter<ShopCity?> = moshi.adapter(ShopCity::class.java, emptySet(), "city")

    private val addressAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")

    private val workweekAdapter: JsonAdapter<Workweek?> = moshi.adapter(Workweek::class.java, emptySet(), "workweek")

    /**
     * A parameterized List<String> type is built because List::class.java alone would lose the
     * element type.
     */
    private val phonesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "phones")

    override fun fromJson(reader: JsonReader): ShopPlace {
        // Each local starts as null, so a key missing from the JSON leaves that property null, and
        // a key repeated in the object keeps the last value read.
        var city: ShopCity? = null
        var address: String? = null
        var workweek: Workweek? = null
        var phones: List<String>? = null
        var email: String? = null
        var skype: String? = null
        var telegram: String? = null
        var viber: String? = null
        var whatsapp: String? = null
        var icq: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> city = cityAdapter.fromJson(reader)
                1 -> address = addressAdapter.fromJson(reader)
                2 -> workweek = workweekAdapter.fromJson(reader)
                3 -> phones = phonesAdapter.fromJson(reader)
                // Email and the messenger handles are plain strings, so they reuse the String
                // adapter created for address.
                4 -> email = addressAdapter.fromJson(reader)
                5 -> skype = addressAdapter.fromJson(reader)
                6 -> telegram = addressAdapter.fromJson(reader)
                7 -> viber = addressAdapter.fromJson(reader)
                8 -> whatsapp = addressAdapter.fromJson(reader)
                9 -> icq = addressAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopPlace(
            city = city,
            address = address,
            workweek = workweek,
            phones = phones,
            email = email,
            skype = skype,
            telegram = telegram,
            viber = viber,
            whatsapp = whatsapp,
            icq = icq
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopPlace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("town")
        cityAdapter.toJson(writer, value_.city)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("work_time")
        workweekAdapter.toJson(writer, value_.workweek)
        writer.name("phones")
        phonesAdapter.toJson(writer, value_.phones)
        writer.name("email")
        addressAdapter.toJson(writer, value_.email)
        writer.name("skype")
        addressAdapter.toJson(writer, value_.skype)
        writer.name("telegram")
        addressAdapter.toJson(writer, value_.telegram)
        writer.name("viber")
        addressAdapter.toJson(writer, value_.viber)
        writer.name("whats_app")
        addressAdapter.toJson(writer, value_.whatsapp)
        writer.name("icq")
        addressAdapter.toJson(writer, value_.icq)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopPlace)"
}
