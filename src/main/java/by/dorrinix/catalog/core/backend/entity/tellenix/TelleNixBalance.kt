/*
 * Gson-mapped pair of balance and loyalty amounts; either stays null when its key is absent.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class TelleNixBalance(
        @field:SerializedName("balance") val balance: PriceContainer?,
        @field:SerializedName("loyalty") val loyalty: PriceContainer?
)
