/*
 * Gson-mapped registration address of eight nullable strings, running from the country and area
 * codes down to the street, house, building and flat.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.sign

import com.google.gson.annotations.SerializedName

data class TellenixRegistrationAddress(
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("area_code") val areaCode: String?,
    @SerializedName("place") val place: String?,
    @SerializedName("street_type_code") val streetTypeCode: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("house") val house: String?,
    @SerializedName("building") val building: String?,
    @SerializedName("flat") val flat: String?
) {

    /**
     * Applies the TellenixBirthPlace rule to all eight fields. For example, an address with only
     * flat = "12" and the rest null or "" returns false. A string of spaces counts as non-empty,
     * since isNullOrEmpty does not trim.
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
