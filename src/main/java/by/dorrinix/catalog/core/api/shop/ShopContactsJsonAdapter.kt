/*
 * Converts ShopContacts to and from a JSON object with seven known keys, each matching its
 * property name. The phones list goes through a List<String> adapter, and all six string fields
 * share one String adapter. Reading fills local variables in any key order and builds the object
 * once the JSON object ends; writing emits all seven keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ShopContactsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopContacts>() {
    /**
     * Order matters here: each name's position is the index that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phones", "email", "skype", "viber", "telegram", "whatsApp", "text")

    /**
     * The parameterized type keeps the String element type, so Moshi can pick an element adapter
     * for the list.
     */
    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "phones")
    /**
     * Labelled "email", but also reused for skype, viber, telegram, whatsApp and text.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): ShopContacts {
        var phones: List<String>? = null
        var email: String? = null
        var skype: String? = null
        var viber: String? = null
        var telegram: String? = null
        var whatsApp: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value. Any key absent from the input
            // leaves its property null, since every variable starts as null.
            when (reader.selectName(options)) {
                0 -> phones = listAdapter.fromJson(reader)
                1 -> email = stringAdapter.fromJson(reader)
                2 -> skype = stringAdapter.fromJson(reader)
                3 -> viber = stringAdapter.fromJson(reader)
                4 -> telegram = stringAdapter.fromJson(reader)
                5 -> whatsApp = stringAdapter.fromJson(reader)
                6 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopContacts(
            phones = phones,
            email = email,
            skype = skype,
            viber = viber,
            telegram = telegram,
            whatsApp = whatsApp,
            text = text,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopContacts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("phones")
        listAdapter.toJson(writer, value.phones)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("skype")
        stringAdapter.toJson(writer, value.skype)
        writer.name("viber")
        stringAdapter.toJson(writer, value.viber)
        writer.name("telegram")
        stringAdapter.toJson(writer, value.telegram)
        writer.name("whatsApp")
        stringAdapter.toJson(writer, value.whatsApp)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 34 = 21 + 12 + 1, the exact length of the label.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ShopContacts").append(')')
    }
}
