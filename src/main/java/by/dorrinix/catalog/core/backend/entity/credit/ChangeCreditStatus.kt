/*
 * Request body that sends a command string together with the credit parameters it applies to.
 */
package by.dorrinix.catalog.core.backend.entity.credit

import com.google.gson.annotations.SerializedName

data class ChangeCreditStatus(
        @SerializedName("command")
        val command: String,
        @SerializedName("params")
        val params: CreditParams
)
