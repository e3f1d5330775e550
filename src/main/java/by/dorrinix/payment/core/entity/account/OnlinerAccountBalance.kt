/*
 * Holds an account balance read from the "balance" key; it stays null when the key is absent.
 */
package by.dorrinix.payment.core.entity.account

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinerAccountBalance(
    @Json(name = "balance"
    ) val balance: Price?
)
