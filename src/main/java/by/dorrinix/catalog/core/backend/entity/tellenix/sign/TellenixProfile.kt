package by.dorrinix.catalog.core.backend.entity.tellenix.sign

import com.google.gson.annotations.SerializedName as JsonField

data class TellenixProfile(
    @JsonField("birth_place") val birthPlace: TellenixBirthPlace?,
    @JsonField("registration_address") val registrationAddress: TellenixRegistrationAddress?
) {
    /**
     * Only null counts as empty here; a present but blank birth place or address still makes this
     * false.
     */
    val isEmpty: Boolean
        get() = birthPlace == null && registrationAddress == null
}
