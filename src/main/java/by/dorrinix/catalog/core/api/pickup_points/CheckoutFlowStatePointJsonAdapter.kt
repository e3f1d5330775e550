/*
 * Reads and writes CheckoutFlowStatePoint as a JSON object with seven keys, using delegate
 * adapters built once from the given Moshi. fromJson stores each known key in a local and clears
 * that parameter's bit in a mask. It then calls the plain constructor when every defaulted key
 * appeared. Otherwise it uses the Kotlin default-arguments constructor, which it finds by
 * reflection and caches. toJson writes all seven keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.checkout.checkout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.core.api.shop.Workweek

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.jvm.internal.DefaultConstructorMarker

import java.lang.reflect.Constructor

class CheckoutFlowStatePointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutFlowStatePoint>() {
    @Volatile
    private var cachedConstructor: Constructor<CheckoutFlowStatePoint>? = null
    /**
     * Indexes 0 to 6 here match the branches in fromJson, and indexes 1 to 6 also match mask bits
     * 2, 4, 8, 16, 32 and 64.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "address", "comment", "contacts", "store_term", "schedule"
    )
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "id"
    )
    /**
     * Used for both name and comment.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    private val addressAdapter: JsonAdapter<CheckoutFlowStateAddress?> = moshi.adapter(
        CheckoutFlowStateAddress::class.java, emptySet(), "address"
    )
    private val contactsAdapter: JsonAdapter<PickupPointContacts?> = moshi.adapter(
        PickupPointContacts::class.java, emptySet(), "contacts"
    )
    private val storeTermAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "storeTerm"
    )
    private val scheduleAdapter: JsonAdapter<Workweek?> = moshi.adapter(
        Workweek::class.java, emptySet(), "schedule"
    )

    override fun fromJson(reader: JsonReader): CheckoutFlowStatePoint {
        var id: Long? = null
        var name: String? = null
        var address: CheckoutFlowStateAddress? = null
        var comment: String? = null
        var contacts: PickupPointContacts? = null
        var storeTerm: Int? = null
        var schedule: Workweek? = null
        // A set bit marks a parameter that was absent and takes its default value.
        var localMask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // id has no default value, so reading it clears no mask bit, and an absent id key
                // is passed on as null.
                0 -> id = this.longAdapter.fromJson(reader)
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    // Bit value 2 belongs to name, 4 to address, and so on up to 64 for schedule.
                    localMask = localMask and 2.inv()
                }

                2 -> {
                    address = this.addressAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }

                3 -> {
                    comment = this.stringAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }

                4 -> {
                    contacts = this.contactsAdapter.fromJson(reader)
                    localMask = localMask and 16.inv()
                }

                5 -> {
                    storeTerm = this.storeTermAdapter.fromJson(reader)
                    localMask = localMask and 32.inv()
                }

                6 -> {
                    schedule = this.scheduleAdapter.fromJson(reader)
                    localMask = localMask and 64.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters present: call the primary constructor directly.
        return if (localMask == -127) {
            // -1 with bits 2 through 64 cleared (126 in total) is -127, which is reached only when
            // all six defaulted keys appeared; if only schedule is missing, the mask ends at -63
            // and the else branch runs.
            CheckoutFlowStatePoint(
                id = id, name = name, address = address, comment = comment,
                contacts = contacts, storeTerm = storeTerm, schedule = schedule
            )
        } else {
            // The lookup runs only while nothing is cached, so two threads may each perform it and
            // store an equivalent constructor.
            var ctor: Constructor<CheckoutFlowStatePoint>? = this.cachedConstructor
            if (ctor == null) {
                // The parameter list is the seven property types followed by the int mask and
                // DefaultConstructorMarker, the shape Kotlin gives a constructor with default
                // arguments; any change to the properties must be mirrored here or the lookup
                // throws NoSuchMethodException.
                ctor = CheckoutFlowStatePoint::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType, String::class.java,
                    CheckoutFlowStateAddress::class.java, String::class.java,
                    PickupPointContacts::class.java, Int::class.javaObjectType,
                    Workweek::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                )
                this.cachedConstructor = ctor
            }
            // Each parameter whose mask bit is still set receives its declared default instead of
            // the passed null; the trailing null fills the marker slot.
            ctor!!.newInstance(id, name, address, comment, contacts, storeTerm, schedule, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckoutFlowStatePoint?) {
        // A null object is refused rather than written; a nullSafe wrapper is needed for nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Keys are written in the options table order, with null properties still passed to
            // their delegates.
            writer.name("id")
            this.longAdapter.toJson(writer, value.id)
            writer.name("name")
            this.stringAdapter.toJson(writer, value.name)
            writer.name("address")
            this.addressAdapter.toJson(writer, value.address)
            writer.name("comment")
            this.stringAdapter.toJson(writer, value.comment)
            writer.name("contacts")
            this.contactsAdapter.toJson(writer, value.contacts)
            writer.name("store_term")
            this.storeTermAdapter.toJson(writer, value.storeTerm)
            writer.name("schedule")
            this.scheduleAdapter.toJson(writer, value.schedule)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(").append("CheckoutFlowStatePoint").append(')') }
}
