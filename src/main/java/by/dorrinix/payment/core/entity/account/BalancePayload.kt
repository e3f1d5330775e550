/*
 * Moshi model of a payload whose nullable "balance" field holds a Price.
 */
package by.dorrinix.payment.core.entity.account

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalancePayload(@Json(name = "balance") val balance: Price?)
