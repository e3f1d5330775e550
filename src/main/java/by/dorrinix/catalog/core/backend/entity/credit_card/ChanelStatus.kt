package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, so a partial status object still maps.
 */
data class ChanelStatus(
    @JsonField("info") val info: String?,
    @JsonField("sign") val sign: String?,
    @JsonField("status") val status: Int?
)
