/*
 * Gson model for a reply that carries only a card id.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

data class CreditCardResponse(@SerializedName("id") val id: String)
