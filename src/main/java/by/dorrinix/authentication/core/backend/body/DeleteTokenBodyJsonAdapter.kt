/*
 * Reads and writes DeleteTokenBody as JSON with uuid, platform and application. fromJson records
 * in a bit mask whether platform appeared. If it did, the data class constructor is called
 * directly. If not, Kotlin's default-argument constructor is found by reflection and cached, so
 * platform takes its declared default. A null or missing application throws.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteTokenBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTokenBody>() {
    @Volatile
    private var constructorRef: Constructor<DeleteTokenBody>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "platform", "application")

    private val uuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val applicationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "application")

    override fun fromJson(reader: JsonReader): DeleteTokenBody {
        var uuid: String? = null
        var platform: String? = null
        var application: String? = null
        // Starts with all bits set; bit 1 (value 2) stands for platform, the only parameter with a
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = uuidAdapter.fromJson(reader)
                1 -> {
                    // Read with the nullable uuidAdapter, so an explicit JSON null stays null
                    // instead of becoming "android".
                    platform = uuidAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into 0xfffffffd, which is -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> application = applicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application", "application", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "platform":"ios" present, mask0 is -3 and this branch runs. With platform
        // absent, mask0 stays -1 and the else branch runs.
        return if (mask0 == 0xfffffffd.toInt()) {
            DeleteTokenBody(
                uuid = uuid ,
                platform = platform ,
                application = application ?: throw Util.missingProperty("application", "application", reader),
            )
        } else {
            // The mask passed along keeps bit 1 set, which makes the constructor use "android" in
            // place of the null platform.
            val localConstructor: Constructor<DeleteTokenBody> = this.constructorRef ?:
            DeleteTokenBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                uuid,
                platform,
                (application ?: throw Util.missingProperty("application", "application", reader)),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteTokenBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value_.uuid)
        writer.name("platform")
        uuidAdapter.toJson(writer, value_.platform)
        writer.name("application")
        applicationAdapter.toJson(writer, value_.application)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DeleteTokenBody").append(')')
    }
}
