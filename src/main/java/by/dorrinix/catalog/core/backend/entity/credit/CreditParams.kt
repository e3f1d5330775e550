package by.dorrinix.catalog.core.backend.entity.credit

import com.google.gson.annotations.SerializedName as JsonField

/**
 * creditId is optional and defaults to null; orderId and status have no default.
 */
data class CreditParams(
        @JsonField("orderId")
        val orderId: String,
        @JsonField("status")
        val status: String,
        @JsonField("creditId")
        val creditId: String? = null
)
