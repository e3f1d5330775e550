/*
 * Gson maps a status key and text, both nullable; the companion holds the accepted, rejected and
 * processing key strings.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

data class Status(@SerializedName("key") val key: String?, @SerializedName("text") val text: String?) {

    companion object {
        const val ACCEPTED = "accepted"
        const val REJECTED = "rejected"
        const val PROCESSING = "processing"
    }
}
