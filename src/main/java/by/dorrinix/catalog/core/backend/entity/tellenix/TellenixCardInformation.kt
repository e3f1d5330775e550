/*
 * Card details exchanged through Gson; number and expiry fields are non-null Kotlin types, while
 * holder and phone may be null.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName

data class TellenixCardInformation(
        @field:SerializedName("number") val number: String,
        @field:SerializedName("exp_month") val expMonth: String,
        @field:SerializedName("exp_year") val expYear: String,
        @field:SerializedName("holder") val holder: String?,
        @field:SerializedName("phone") val phone: String?
)
