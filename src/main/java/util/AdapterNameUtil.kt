package util

import android.os.Parcel

/**
 * Small helpers of the generated JSON adapters and Parcelable writers.
 */
object AdapterNameUtil {

    /**
     * Builds text in a builder of the given capacity. message names the call in the
     * NullPointerException thrown if the builder gives no string.
     */
    fun build(capacity: Int, text: String, message: String): String {
        val result: String? = StringBuilder(capacity).append(text).toString()
        return result ?: throw NullPointerException("$message must not be null")
    }

    fun buildName(capacity: Int, text: String, message: String): String = build(capacity, text, message)

    fun buildString(capacity: Int, text: String, message: String): String = build(capacity, text, message)

    fun generatedToString(capacity: Int, text: String, message: String): String = build(capacity, text, message)

    fun sizedString(capacity: Int, text: String, message: String): String = build(capacity, text, message)

    fun toSizedString(capacity: Int, text: String, message: String): String = build(capacity, text, message)

    /**
     * Writes the presence marker, then the value as 1 or 0.
     */
    fun writeBoolean(out: Parcel, marker: Int, value: Boolean) {
        out.writeInt(marker)
        out.writeInt(if (value) 1 else 0)
    }

    fun writeBooleanWithFlag(out: Parcel, marker: Int, value: Boolean) = writeBoolean(out, marker, value)

    fun writeFlaggedBoolean(out: Parcel, marker: Int, value: Boolean) = writeBoolean(out, marker, value)

    /**
     * Writes the presence marker, then the value.
     */
    fun writeFlaggedLong(out: Parcel, marker: Int, value: Long) {
        out.writeInt(marker)
        out.writeLong(value)
    }

    fun writeMarkedLong(out: Parcel, marker: Int, value: Long) = writeFlaggedLong(out, marker, value)
}
