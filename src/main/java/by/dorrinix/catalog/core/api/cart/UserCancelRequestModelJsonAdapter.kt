/*
 * Converts UserCancelRequestModel to and from a JSON object with the keys id and comment, handing
 * each value to a Moshi adapter for its type. fromJson records in a bit mask whether comment
 * appeared, then picks either the plain constructor or Kotlin's synthetic defaults constructor.
 * That constructor is found by reflection once and then cached. toJson always writes both keys and
 * rejects a null model.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserCancelRequestModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserCancelRequestModel>() {
    /**
     * These positions are the indexes selectName returns: 0 for id and 1 for comment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "comment")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment")

    /**
     * The reflective lookup of the defaults constructor is reused across calls. If two threads
     * race, each may look it up and store the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<UserCancelRequestModel>? = null

    public override fun fromJson(reader: JsonReader): UserCancelRequestModel? {
        // Each cleared bit marks a parameter read from JSON; the rest take their defaults
        var mask0 = -1
        var id: Int? = null
        var comment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> {
                    comment = commentAdapter.fromJson(reader)
                    // Clears bit 1 (value 2), which is the bit for comment, the second constructor
                    // parameter. id has no default, so reading it leaves the mask unchanged.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5,"comment":"x"} clears bit 1 of -1, giving 0xfffffffd, so the plain
        // constructor runs. {"id":5} keeps the mask at -1 and takes the other branch, so comment
        // gets its declared default of null.
        return if (mask0 == 0xfffffffd.toInt()) {
            UserCancelRequestModel(
                id = id,
                comment = comment,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserCancelRequestModel> =
                this.cachedConstructor ?: UserCancelRequestModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // The synthetic constructor takes the parameters, then the mask telling it which ones
            // to default, then a marker argument passed as null.
            localConstructor.newInstance(
                id,
                comment,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UserCancelRequestModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    /**
     * Capacity 44 matches the built text: 21 characters of "GeneratedJsonAdapter(", 22 of the
     * class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UserCancelRequestModel").append(')')
    }
}
