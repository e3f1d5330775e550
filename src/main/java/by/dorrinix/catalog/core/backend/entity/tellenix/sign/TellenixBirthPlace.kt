package by.dorrinix.catalog.core.backend.entity.tellenix.sign

import com.google.gson.annotations.SerializedName as JsonField

data class TellenixBirthPlace(
    @JsonField("country_code") val countryCode: String?,
    @JsonField("area_code") val areaCode: String?,
    @JsonField("place") val place: String?
) {

    /**
     * True when all three fields are null or empty; whitespace still counts as content.
     */
    val isEmpty: Boolean
        get() = countryCode.isNullOrEmpty() && areaCode.isNullOrEmpty() && place.isNullOrEmpty()

}
