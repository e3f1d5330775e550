/*
 * Maps enum constants to and from JSON integers by parsing each constant's @Json name, or its
 * declared name when unannotated, as an Int. For each enum type the factory builds two lookup
 * maps: fromJson reads an int and looks it up in one, and toJson looks the constant up in the
 * other. If any constant's id is not an integer, the factory hands the type to the next adapter.
 * Such enums keep Moshi's usual handling.
 */
package app.moshi.enums

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class EnumIntJsonAdapter<T : Enum<*>>(
    val intToEnum: Map<Int, T>,
    val enumToInt: Map<T, Int>
) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T {
        val integer = reader.nextInt()
        val result = intToEnum[integer]
        if (result == null) {
            val keys = intToEnum.keys
            // For example, with ids 1 and 2, reading 3 fails with "Expected one of [1, 2] but was
            // 3" plus the reader path.
            throw JsonDataException("Expected one of ${keys} but was $integer at path ${reader.path}")
        } else {
            return result
        }
    }

    /**
     * Null never arrives here because the factory wraps this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: T?) {
        val path = enumToInt[value]
        writer.value(path)
    }

    companion object {
        val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {

            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                val rawType = Types.getRawType(type)
                // Returning null lets Moshi try its other factories for non-enum types.
                if (!rawType.isEnum) return null

                val enumConstants = rawType.enumConstants as Array<Enum<*>>
                val intToEnum = LinkedHashMap<Int, Enum<*>>(enumConstants.size)
                val enumToInt = LinkedHashMap<Enum<*>, Int>(enumConstants.size)

                enumConstants.forEach {

                    val name = it.name

                    var json: Json? = null
                    try {
                        // getField finds the public static field backing the constant, which is
                        // where @Json is attached.
                        val field = rawType.getField(name)
                        json = field.getAnnotation(Json::class.java)
                    } catch (e: NoSuchFieldException) {
                        throw RuntimeException("Missing field in " + rawType.name, e)
                    }

                    // For example, a constant annotated @Json(name = "7") maps to 7, while an
                    // unannotated constant named ONE fails parsing below.
                    val id = json?.name ?: name

                    try {
                        val integer = Integer.parseInt(id)
                        // A repeated id overwrites the earlier entry, so the later constant wins
                        // when reading.
                        intToEnum[integer] = it
                        enumToInt[it] = integer
                    } catch (e: NumberFormatException) {
                        // Not an integer-named enum: defer to the next adapter
                        return moshi.nextAdapter<Any>(this, type, annotations)
                    }

                }

                return EnumIntJsonAdapter(intToEnum, enumToInt).nullSafe()
            }
        }
    }

}
