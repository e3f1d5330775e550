/*
 * Builds Credentials from a token response by reading the access and refresh tokens and turning a
 * lifetime given in seconds into an absolute expiry Date, counted from the moment of parsing. A
 * missing field falls back to an empty string or a zero lifetime instead of failing.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.user.Credentials
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

class CredentialsConverter : JsonDeserializer<Credentials> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Credentials {
        val accessToken =
            if (json.asJsonObject.get("access_token") != null) {
                json.asJsonObject.get("access_token").asString
            } else {
                ""
            }
        val refreshToken =
            if (json.asJsonObject.get("refresh_token") != null) {
                json.asJsonObject.get("refresh_token").asString
            } else {
                ""
            }
        val expiresIn =
            if (json.asJsonObject.get("expires_in") != null) {
                // For example, expires_in 3600 leaves 3480 seconds. A value under 120 gives a
                // negative lifetime, which puts the expiry before the parse time.
                json.asJsonObject.get("expires_in").asLong - 120  // Expire two minutes earlier than reported
            } else {
                // With no expires_in, the expiry Date equals the parse time.
                0L
            }
        val expiresAt = Date().apply {
            time += expiresIn * 1000
        }
        return Credentials(
            accessToken = accessToken,
            refreshToken = refreshToken,
            expiresIn = expiresAt
        )
    }
}
