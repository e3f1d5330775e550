/*
 * Gson-mapped reply carrying an id, a commission as a PriceContainer, and a
 * recipient_name_required flag. All three are nullable.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.p2p

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class P2pResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("commission") val commission: PriceContainer?,
    @SerializedName("recipient_name_required") val recipientNameRequired: Boolean?
)
