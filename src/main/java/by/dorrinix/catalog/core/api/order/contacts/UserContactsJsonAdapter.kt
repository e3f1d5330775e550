/*
 * Reads and writes UserContacts as a JSON object with five string keys, all handled by one shared
 * string adapter. fromJson records which keys it saw in a bit mask. When all five are present it
 * calls the constructor directly. Otherwise it calls the Kotlin defaults constructor through
 * reflection, so absent fields take the defaults declared in UserContacts. That constructor is
 * looked up once and kept in a volatile field, and toJson always writes all five keys, null or
 * not.
 */
package by.dorrinix.catalog.core.api.order.contacts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserContactsJsonAdapter(moshi: Moshi) : JsonAdapter<UserContacts>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_name",
        "last_name",
        "middle_name",
        "email",
        "phone"
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): UserContacts {
        var firstName: String? = null
        var secondName: String? = null
        var middleName: String? = null
        var email: String? = null
        var phone: String? = null
        // The mask starts as all ones (-1), and each key read clears its own bit, 0x01 through
        // 0x10, so a bit still set marks a parameter left to its default. A key given as JSON null
        // still counts as present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    secondName = stringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    middleName = stringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 is -1 with its low five bits cleared, which happens only when every key was
        // seen. If only first_name and email appear, the mask is -1 with bits 0x01 and 0x08
        // cleared, which is 0xFFFFFFF6, so the reflective branch runs.
        return if (mask == 0xFFFFFFE0.toInt()) {
            UserContacts(
                firstName = firstName,
                secondName = secondName,
                middleName = middleName,
                email = email,
                phone = phone,
            )
        } else {

            // The signature is the five String parameters, followed by the int mask and the
            // default constructor marker.
            @Suppress("UNCHECKED_CAST")
            val constructor = this.cachedConstructor ?: (UserContacts::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                // Stores the constructor so later calls skip the reflective lookup, and two
                // threads racing here each store a constructor for the same signature.
                this@UserContactsJsonAdapter.cachedConstructor = this
            } as Constructor<UserContacts>)
            // Each of the low five bits still set in the mask makes the constructor use the
            // declared default for that parameter, and the trailing null fills the marker slot.
            constructor.newInstance(
                firstName,
                secondName,
                middleName,
                email,
                phone,
                mask,
                null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: UserContacts?) {
        if (value == null) {
            // A null top-level value is refused here, and wrapping the adapter with nullSafe is
            // what allows null output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.secondName)
        writer.name("middle_name")
        stringAdapter.toJson(writer, value.middleName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(UserContacts)") }

    /**
     * Volatile makes a constructor stored by one thread visible to the others.
     */
    @Volatile
    private var cachedConstructor: Constructor<UserContacts>? = null

}
