/*
 * Describes a PaymentItem whose JSON fields key holds a CreditCard, read into info; all six
 * properties are nullable, so missing or null keys still produce an instance.
 */
package by.dorrinix.payment.core.entity.payment

import by.dorrinix.payment.core.entity.card.CreditCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.payment.core.entity.payment.PaymentItem

@JsonClass(generateAdapter = true)
data class PaymentItemCard(
        @Json(name = "name")
        val name: PaymentMethodType?,

        @Json(name = "title")
        val title: String?,

        @Json(name = "description")
        val description: String?,

        @Json(name = "is_preferred")
        val isPreferred: Boolean?,

        @Json(name = "fields")
        val info: CreditCard?,

        @Json(name = "limits")
        val limits: Limits?
) : PaymentItem()
