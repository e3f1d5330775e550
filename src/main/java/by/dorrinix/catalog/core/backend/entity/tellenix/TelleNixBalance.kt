package by.dorrinix.catalog.core.backend.entity.tellenix

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both amounts are nullable, so either may be absent.
 */
data class TelleNixBalance(
        @field:JsonField("balance") val balance: PriceContainer?,
        @field:JsonField("loyalty") val loyalty: PriceContainer?
)
