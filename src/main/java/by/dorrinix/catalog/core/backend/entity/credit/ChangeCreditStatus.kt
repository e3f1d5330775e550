package by.dorrinix.catalog.core.backend.entity.credit

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Request body pairing a command name with the order and status it applies to.
 */
data class ChangeCreditStatus(
        @JsonField("command")
        val command: String,
        @JsonField("params")
        val params: CreditParams
)
