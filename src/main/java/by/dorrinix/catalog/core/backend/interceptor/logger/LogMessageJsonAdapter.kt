/*
 * Converts LogMessage, a required request plus an optional response, to and from a JSON object.
 * fromJson records in an int mask whether the response key appeared. If it did, fromJson calls the
 * ordinary constructor. If it did not, fromJson calls the Kotlin default-arguments constructor,
 * found by reflection, so that LogMessage's own default for response applies. The reflective
 * constructor is looked up the first time it is needed and cached in constructorRef.
 */
package by.dorrinix.catalog.core.backend.interceptor.logger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

import textutil.TextUtil

class LogMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "request",
        "response",
    )

    private val logRequestAdapter: JsonAdapter<LogRequest> = moshi.adapter<LogRequest>(
        LogRequest::class.java,
        emptySet(),
        "request",
    )

    private val nullableLogResponseAdapter: JsonAdapter<LogResponse?> = moshi.adapter<LogResponse?>(
        LogResponse::class.java,
        emptySet(),
        "response",
    )

    /**
     * Volatile, so a constructor cached by one thread is visible to others. Two threads racing on
     * an empty cache each look it up, and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LogMessage>? = null

    override fun toString(): String {
        return TextUtil.sizedString(32, "GeneratedJsonAdapter(LogMessage)", "toString(...)")
    }

    override fun fromJson(reader: JsonReader): LogMessage {
        reader.beginObject()
        var request: LogRequest? = null
        var response: LogResponse? = null
        // All bits start set, marking every parameter as not supplied. Reading response clears bit
        // 1 (value 2), which turns -1 into -3.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    request =
                        logRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "request",
                            "request",
                            reader,
                        )
                }

                // An explicit null still counts as present. For example,
                // {"request":{...},"response":null} passes null rather than the default.
                1 -> {
                    response = nullableLogResponseAdapter.fromJson(reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // Cleared bit 1 means "response" was read, so no default value is needed.
        if (mask == -3) {
            return LogMessage(
                request = request ?: throw Util.missingProperty(
                    "request",
                    "request",
                    reader,
                ),
                response = response,
            )
        } else {
            // Otherwise the synthetic default-arguments constructor fills in the missing value.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types mirror the default-arguments constructor: the two fields,
                // the int mask and a marker argument, which is passed as null below.
                localConstructor = LogMessage::class.java.getDeclaredConstructor(
                    LogRequest::class.java,
                    LogResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = localConstructor
            }
            // With only the request key present, mask is still -1, so bit 1 tells the constructor
            // to use the default response. A missing request throws missingProperty on this path
            // as well.
            val localInstance: LogMessage =
                localConstructor!!.newInstance(
                    request?.let { request } ?: throw Util.missingProperty(
                        "request",
                        "request",
                        reader,
                    ),
                    response,
                    mask,
                    null,
                )
            return localInstance
        }
    }

    /**
     * Always writes both keys, and a null response goes through the nullable adapter. Only a null
     * message is refused.
     */
    override fun toJson(writer: JsonWriter, value_: LogMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request")
        logRequestAdapter.toJson(writer, value_.request)
        writer.name("response")
        nullableLogResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
