package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

/** Response on updating a payment card */
data class UpdateCreditCardResponse(@SerializedName("request_id") val requestId: String)
