package by.dorrinix.catalog.core.backend.entity.tellenix.sign

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, so an address can be partly filled.
 */
data class TellenixRegistrationAddress(
    @JsonField("country_code") val countryCode: String?,
    @JsonField("area_code") val areaCode: String?,
    @JsonField("place") val place: String?,
    @JsonField("street_type_code") val streetTypeCode: String?,
    @JsonField("street") val street: String?,
    @JsonField("house") val house: String?,
    @JsonField("building") val building: String?,
    @JsonField("flat") val flat: String?
) {

    /**
     * True only when all eight fields are null or empty strings. A single filled field, even one
     * holding only whitespace, makes this false.
     */
    val isEmpty: Boolean
        get() = countryCode.isNullOrEmpty() &&
            areaCode.isNullOrEmpty() &&
            place.isNullOrEmpty() &&
            streetTypeCode.isNullOrEmpty() &&
            street.isNullOrEmpty() &&
            house.isNullOrEmpty() &&
            building.isNullOrEmpty() &&
            flat.isNullOrEmpty()
}
