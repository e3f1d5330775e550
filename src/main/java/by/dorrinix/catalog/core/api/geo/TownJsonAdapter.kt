/*
 * Reads and writes Town as a JSON object with snake_case keys, with one nested adapter per value
 * type, shared among the fields of that type. fromJson records in a bitmask which of the eight
 * keys appeared, so absent keys fall back to Town's constructor defaults rather than to null. When
 * every key is present it calls the constructor directly; otherwise it looks up, caches and
 * invokes the Kotlin defaults constructor through reflection. toJson writes all eight keys in a
 * fixed order.
 */
package by.dorrinix.catalog.core.api.geo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class TownJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Town>() {
    /**
     * Each index in this list is the number selectName returns, and it maps to one when branch and
     * one bit in mask0.
     */
    private val townOptions: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "village_council",
        "is_district_center", "is_region_center", "district", "region")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    /**
     * This adapter is shared by name and village_council, just as booleanAdapter is shared by both
     * center flags.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * This is filled on the first fromJson call that lacks a key and reused afterwards; Volatile
     * makes the stored reference visible to other threads.
     */
    @Volatile
    private var defaultsConstructor: Constructor<Town>? = null

    private val typeAdapter: JsonAdapter<Type?> = moshi.adapter(Type::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isDistrictCenter")

    private val districtAdapter: JsonAdapter<District?> = moshi.adapter(District::class.java, emptySet(),
        "district")

    private val regionAdapter: JsonAdapter<Region?> = moshi.adapter(Region::class.java, emptySet(),
        "region")

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Town)") }

    override fun fromJson(reader: JsonReader): Town {
        var id: Int? = null
        var name: String? = null
        var type: Type? = null
        var villageCouncil: String? = null
        var isDistrictCenter: Boolean? = null
        var isRegionCenter: Boolean? = null
        var district: District? = null
        var region: Region? = null
        // The mask starts with all bits set. Bit i is cleared when the key at option index i is
        // read, so a bit still set means the key was absent and the default is used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(townOptions)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so {"id": null} yields null,
                    // while a missing id yields the default 0.
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    villageCouncil = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    isDistrictCenter = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isRegionCenter = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    district = districtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    region = regionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all eight keys read, the low eight bits are clear, which gives 0xffffff00. For
        // {"id": 5, "name": "X"} the mask is -1 and ~1 and ~2, that is 0xfffffffc, so the
        // reflective path runs instead.
        return if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Town(
                id = id,
                name = name,
                type = type,
                villageCouncil = villageCouncil,
                isDistrictCenter = isDistrictCenter,
                isRegionCenter = isRegionCenter,
                district = district,
                region = region
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Town> = this.defaultsConstructor ?:
                    Town::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                        Type::class.java, String::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, District::class.java, Region::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.defaultsConstructor = it }
            // The trailing mask tells Kotlin which parameters to replace with defaults, and the
            // null fills the marker slot. For 0xfffffffc, id and name keep the values read, while
            // type and the rest take their null defaults.
            localConstructor.newInstance(
                id,
                name,
                type,
                villageCouncil,
                isDistrictCenter,
                isRegionCenter,
                district,
                region,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Town?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; Moshi's writer drops such pairs unless
        // serializeNulls is on.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("village_council")
        stringAdapter.toJson(writer, value.villageCouncil)
        writer.name("is_district_center")
        booleanAdapter.toJson(writer, value.isDistrictCenter)
        writer.name("is_region_center")
        booleanAdapter.toJson(writer, value.isRegionCenter)
        writer.name("district")
        districtAdapter.toJson(writer, value.district)
        writer.name("region")
        regionAdapter.toJson(writer, value.region)
        writer.endObject()
    }
}
