package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The number and expiry fields are required strings. Holder and phone may be null.
 */
data class TellenixCardInformation(
        @field:JsonField("number") val number: String,
        @field:JsonField("exp_month") val expMonth: String,
        @field:JsonField("exp_year") val expYear: String,
        @field:JsonField("holder") val holder: String?,
        @field:JsonField("phone") val phone: String?
)
