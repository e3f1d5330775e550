/*
 * Maps the backend's status strings to enum values in two ways: Gson uses each constant's
 * SerializedName when parsing JSON, while fromValue matches a plain string against Keys. toString
 * returns the same lowercase string, so printing a constant gives the string the backend uses.
 */
package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName

/**
 * Describes status of [EvlaDor].
 */
enum class Status(val value: String) {
    @SerializedName("pending") PENDING("pending"),
    @SerializedName("approved") APPROVED("approved"),
    @SerializedName("correction") CORRECTION("correction"),
    @SerializedName("rejected") REJECTED("rejected"),
    @SerializedName("closed") CLOSED("closed");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Create an instance of [Status] from a given [status].
         */
        fun fromValue(status: String): Status? {
            // Case is ignored, so "Approved" and "APPROVED" both give APPROVED; any other string,
            // including an empty one, gives null.
            return when {
                status.equals(Keys.PENDING, ignoreCase = true) -> PENDING
                status.equals(Keys.APPROVED, ignoreCase = true) -> APPROVED
                status.equals(Keys.CORRECTION, ignoreCase = true) -> CORRECTION
                status.equals(Keys.REJECTED, ignoreCase = true) -> REJECTED
                status.equals(Keys.CLOSED, ignoreCase = true) -> CLOSED
                else -> null
            }
        }
    }

    /**
     * String keys of [Status] values.
     */
    object Keys {
        /**
         * These must stay equal to the constructor values and SerializedName names, or fromValue
         * and Gson parsing will disagree.
         */
        const val PENDING = "pending"
        const val APPROVED = "approved"
        const val CORRECTION = "correction"
        const val REJECTED = "rejected"
        const val CLOSED = "closed"
    }
}
