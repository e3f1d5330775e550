/*
 * Gson-mapped profile that pairs an optional birth place with an optional registration address.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.sign

import com.google.gson.annotations.SerializedName

data class TellenixProfile(
    @SerializedName("birth_place") val birthPlace: TellenixBirthPlace?,
    @SerializedName("registration_address") val registrationAddress: TellenixRegistrationAddress?
) {
    /**
     * Checks only for null references and not their contents, so a profile holding an empty
     * TellenixBirthPlace still counts as non-empty.
     */
    val isEmpty: Boolean
        get() = birthPlace == null && registrationAddress == null
}
