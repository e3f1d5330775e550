/*
 * Wraps the contact email that Gson maps from the email key.
 */
package by.dorrinix.catalog.core.backend.entity.prime.support

import com.google.gson.annotations.SerializedName

data class SupportContacts(@SerializedName("email") val email: String)
