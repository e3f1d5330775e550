/*
 * Gson-mapped birth place made of three nullable strings: a country code, an area code and a
 * place.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.sign

import com.google.gson.annotations.SerializedName

data class TellenixBirthPlace(
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("area_code") val areaCode: String?,
    @SerializedName("place") val place: String?
) {

    /**
     * True only when all three fields are null or the empty string. A single non-empty value, such
     * as place = "X", makes it false.
     */
    val isEmpty: Boolean
        get() = countryCode.isNullOrEmpty() && areaCode.isNullOrEmpty() && place.isNullOrEmpty()

}
