/*
 * Converts PushTokenBody to and from a JSON object with five fields. Reading collects each known
 * field into a local, skips unknown names, and tracks in a bit mask whether "platform" was
 * present. When it was, the primary constructor is called. Otherwise a reflected constructor that
 * takes the mask is called so that the Kotlin default for platform applies. The reflected
 * constructor is looked up once and kept in a field for later calls. Writing always emits all five
 * names in a fixed order.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushTokenBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushTokenBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "uuid", "platform", "application",
      "token")

  /**
   * Uses the boxed Long type so that a JSON null for user_id gives a null userId instead of
   * failing.
   */
  private val userIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "userId")

  /**
   * Shared by uuid, platform and token, all of which are nullable, so a JSON null is passed
   * through unchanged.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * Used only for application, the one field whose null is rejected while reading.
   */
  private val applicationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "application")

  /**
   * Holds the constructor once it has been looked up; two threads may both do the lookup, and
   * either result works.
   */
  @Volatile
  private var constructorRef: Constructor<PushTokenBody>? = null

  override fun fromJson(reader: JsonReader): PushTokenBody {
    var userId: Long? = null
    var uuid: String? = null
    var platform: String? = null
    var application: String? = null
    var token: String? = null
    // Each set bit marks a constructor parameter whose default should be used. Starting at -1 sets
    // every bit, and only the bit for platform (parameter 2, value 4) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = userIdAdapter.fromJson(reader)
        1 -> uuid = stringAdapter.fromJson(reader)
        2 -> {
          // An explicit JSON null stays null here; "android" is used only when the field is
          // absent.
          platform = stringAdapter.fromJson(reader)
          // Clear the bit of the defaulted "platform" parameter
          mask0 = mask0 and 4.inv()
        }
        3 -> application = applicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "application", "application", reader)
        4 -> token = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when platform is present, -1 and not 4 gives -5, which is -0b101, so this
    // branch runs and the primary constructor is used. When platform is absent the mask stays -1,
    // and the else branch runs.
    return if (mask0 == -0b101) {
      @Suppress("UNCHECKED_CAST")
      PushTokenBody(
          userId = userId,
          uuid = uuid,
          platform = platform,
          application = application ?: throw Util.missingProperty("application", "application",
              reader),
          token = token
      )
    } else {
      @Suppress("DEPRECATION")
      var localConstructor: Constructor<PushTokenBody>? =
          this.constructorRef
      if (localConstructor == null) {
        // Asks for the five property types followed by an Int mask and a marker type; that
        // signature belongs to the constructor variant that fills in default arguments.
        localConstructor = PushTokenBody::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      // Passes mask0 with the platform bit still set, so the default "android" replaces the null
      // platform. The trailing null fills the marker parameter.
      localConstructor!!.newInstance(
        userId,
        uuid,
        platform,
        application ?: throw Util.missingProperty("application", "application", reader),
        token,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PushTokenBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    userIdAdapter.toJson(writer, value.userId)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("application")
    applicationAdapter.toJson(writer, value.application)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PushTokenBody").append(')') }
}
