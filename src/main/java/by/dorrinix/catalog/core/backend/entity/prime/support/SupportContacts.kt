package by.dorrinix.catalog.core.backend.entity.prime.support

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Holds only the email under the JSON key "email", never null.
 */
data class SupportContacts(@JsonField("email") val email: String)
