/*
 * Models a balance-change event holding an optional balance payload under the JSON key payload.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.account.BalancePayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BalanceChangedEvent(
    @Json(name = "payload") val payload: BalancePayload?
) : Event
