package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName as b_2

/** Response on updating a payment card */
data class UpdateCreditCardResponse(@b_2("request_id") val requestId: String)
