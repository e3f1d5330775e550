/*
 * Carries three required strings, user, timestamp and token, decoded through a Moshi-generated
 * adapter. Two instances are equal only when all three fields match.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TokenResponse(
    val user: String,
    val timestamp: String,
    val token: String
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenResponse) return false

        if (user != other.user) return false
        if (timestamp != other.timestamp) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines user, timestamp and token in order with multiplier 31, the same fields that
        // equals compares.
        var result = user.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "TokenResponse(user=$user, timestamp=$timestamp, token=$token)"
    }

}
