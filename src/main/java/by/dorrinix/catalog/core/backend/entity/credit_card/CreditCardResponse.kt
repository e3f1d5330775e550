package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the id is read from this response.
 */
data class CreditCardResponse(@b_2("id") val id: String)
