package by.dorrinix.catalog.core.backend.entity.tellenix.p2p

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only the verification value lacks a default and is non-null; the rest may be omitted.
 */
data class SenderCard(
    @JsonField("id") val id: String? = null,
    @JsonField("number") val number: String? = null,
    @JsonField("exp_month") val expMonth: String? = null,
    @JsonField("exp_year") val expYear: String? = null,
    @JsonField("verification_value") val cvv: String
)
