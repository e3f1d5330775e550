/*
 * Reads and writes AccessoryShop as a five-field JSON object. fromJson matches names by index
 * against options, hands each value to a typed adapter and builds the shop once the object closes.
 * toJson writes the five names back in the same order. The JSON names is_prime and
 * official_dealer_status map to isPrime and official.
 */
package by.dorrinix.catalog.core.api.accessories

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccessoryShopJsonAdapter(moshi: Moshi) : JsonAdapter<AccessoryShop>() {
    /**
     * The order fixes the branch numbers in fromJson: "is_prime" is 3 and "official_dealer_status"
     * is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "image", "is_prime", "official_dealer_status")

    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val imageAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "image")

    /**
     * The boxed Boolean type lets JSON null be accepted, so isPrime can be null rather than false.
     */
    private val isPrimeAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPrime")

    private val officialAdapter: JsonAdapter<AccessoryShopOfficialDealer?> =
        moshi.adapter(AccessoryShopOfficialDealer::class.java, emptySet(), "official")

    override fun fromJson(reader: JsonReader): AccessoryShop {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var image: Uri? = null
        var isPrime: Boolean? = null
        var official: AccessoryShopOfficialDealer? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown fields are skipped, and fields that never appear stay null.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> image = imageAdapter.fromJson(reader)
                3 -> isPrime = isPrimeAdapter.fromJson(reader)
                4 -> official = officialAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The shop is built only after endObject succeeds, so malformed input fails before a shop
        // is returned.
        return AccessoryShop(id = id, name = name, image = image, isPrime = isPrime, official = official)
    }

    override fun toJson(writer: JsonWriter, value: AccessoryShop?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("is_prime")
        isPrimeAdapter.toJson(writer, value.isPrime)
        // The value is written under the JSON name rather than the property name, so the output
        // parses back through this adapter.
        writer.name("official_dealer_status")
        officialAdapter.toJson(writer, value.official)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AccessoryShop)"
}
