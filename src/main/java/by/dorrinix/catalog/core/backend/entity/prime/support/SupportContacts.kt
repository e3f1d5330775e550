package by.dorrinix.catalog.core.backend.entity.prime.support

import serialization.JsonField

/**
 * Holds only the email under the JSON key "email", never null.
 */
data class SupportContacts(@JsonField("email") val email: String)
