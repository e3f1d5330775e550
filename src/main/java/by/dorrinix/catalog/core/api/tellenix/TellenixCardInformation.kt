/*
 * Holds the card number, expiry month and year, holder and phone as nullable strings, bound to
 * JSON keys by the @Json names.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellenixCardInformation(
    @Json(name = "number")
    val number: String?,

    @Json(name = "exp_month")
    val expMonth: String?,

    @Json(name = "exp_year")
    val expYear: String?,

    @Json(name = "holder")
    val holder: String?,

    @Json(name = "phone")
    val phone: String?,
)
