/*
 * Converts between the JSON body for creating an offer and EvlaDorCreate. fromJson reads up to
 * eight keys in any order and records in a bit mask which defaulted ones appeared. It then builds
 * the object either through the primary constructor or through Kotlin's synthetic defaults
 * constructor, which is found by reflection and cached. toJson writes all eight keys in a fixed
 * order. Nested values go through adapters that are looked up once from the Moshi instance when
 * this adapter is constructed.
 */
package by.dorrinix.catalog.core.api.second

import by.dorrinix.catalog.core.api.upload.PhotoUploadImages
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.AdapterNameUtil
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.BelpostDelivery
import java.lang.reflect.Constructor

class EvlaDorCreateJsonAdapter(moshi: Moshi) : JsonAdapter<EvlaDorCreate>() {
    /**
     * selectName returns each name's index in this list, so the numbered when branches in fromJson
     * depend on this exact order, and an unknown name yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("product_key", "condition", "description", "price", "photos", "location", "contact", "belpost_ems_delivery")

    /**
     * Also used for the description key, since both values are nullable strings.
     */
    private val productKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productKey")

    /**
     * Boxed Integer type, so condition can hold null.
     */
    private val conditionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "condition")

    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(), "price")

    private val photosAdapter: JsonAdapter<MutableList<PhotoUploadImages>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PhotoUploadImages::class.java), emptySet(), "photos")

    private val locationAdapter: JsonAdapter<TownLocation> = moshi.adapter(TownLocation::class.java, emptySet(), "location")

    private val contactAdapter: JsonAdapter<Contact> = moshi.adapter(Contact::class.java, emptySet(), "contact")

    private val belpostDeliveryAdapter: JsonAdapter<BelpostDelivery> = moshi.adapter(BelpostDelivery::class.java, emptySet(), "belpostDelivery")

    @Volatile
    private var cachedConstructor: Constructor<EvlaDorCreate>? = null

    override fun fromJson(reader: JsonReader): EvlaDorCreate {
        var productKey: String? = null
        var condition: Int? = null
        var description: String? = null
        var price: Price? = null
        var photos: MutableList<PhotoUploadImages>? = null
        var location: TownLocation? = null
        var contact: Contact? = null
        var belpostDelivery: BelpostDelivery? = null

        // Starts with every bit set. Reading product_key, condition, description, photos, location
        // or contact clears that parameter's bit (1, 2, 4, 16, 32 or 64). Any bit still set later
        // tells the defaults constructor to use that parameter's default.
        var bitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and clearing the same bit again
                // changes nothing.
                0 -> {
                    productKey = productKeyAdapter.fromJson(reader)
                    bitMask = bitMask and 1.inv()
                }
                1 -> {
                    condition = conditionAdapter.fromJson(reader)
                    bitMask = bitMask and 2.inv()
                }
                2 -> {
                    description = productKeyAdapter.fromJson(reader)
                    bitMask = bitMask and 4.inv()
                }
                3 -> price = priceAdapter.fromJson(reader)

                4 -> {
                    photos = photosAdapter.fromJson(reader)
                    bitMask = bitMask and 16.inv()
                }
                5 -> {
                    location = locationAdapter.fromJson(reader)
                    bitMask = bitMask and 32.inv()
                }
                6 -> {
                    contact = contactAdapter.fromJson(reader)
                    bitMask = bitMask and 64.inv()
                }
                7 -> belpostDelivery = belpostDeliveryAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is consumed together with its value, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted fields were present: the primary constructor can be used directly
        if (bitMask == -120)
            // Subtracting 1+2+4+16+32+64 = 119 from -1 gives -120. Bits 3 and 7 are never cleared,
            // so they stay set in this value.
            return EvlaDorCreate(productKey, condition, description, price, photos, location, contact, belpostDelivery)

        // Otherwise the synthetic defaults constructor fills in the missing fields
        val secondsCreateCasted = cachedConstructor ?: EvlaDorCreate::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaObjectType, String::class.java, Price::class.java,
            List::class.java, TownLocation::class.java, Contact::class.java, BelpostDelivery::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            cachedConstructor = it
        }
        // Arguments follow the synthetic constructor's layout: the eight values, then the mask,
        // then null for the marker. For example, input without contact keeps bit 64 set, so the
        // mask is -120 + 64 = -56 and contact gets its declared default.
        return secondsCreateCasted.newInstance(
            productKey, condition, description, price, photos, location, contact, belpostDelivery, bitMask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: EvlaDorCreate?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Writes all eight keys in a fixed order. description goes through the same string adapter
        // as product_key.
        writer.beginObject()
        writer.name("product_key")
        productKeyAdapter.toJson(writer, value.productKey)
        writer.name("condition")
        conditionAdapter.toJson(writer, value.condition)
        writer.name("description")
        productKeyAdapter.toJson(writer, value.description)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("photos")
        photosAdapter.toJson(writer, value.photos)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("contact")
        contactAdapter.toJson(writer, value.contact)
        writer.name("belpost_ems_delivery")
        belpostDeliveryAdapter.toJson(writer, value.belpostDelivery)
        writer.endObject()
    }

    override fun toString(): String =
        AdapterNameUtil.toSizedString(39, "GeneratedJsonAdapter(EvlaDorCreate)", "toString(...)")
}
