/*
 * Describes a PaymentItem whose JSON fields key holds an OnlinerAccountBalance, read into info;
 * every property is nullable, so any key may be absent or null and parsing still yields an
 * instance.
 */
package by.dorrinix.payment.core.entity.payment

import by.dorrinix.payment.core.entity.account.OnlinerAccountBalance
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.payment.core.entity.payment.PaymentItem

@JsonClass(generateAdapter = true)
data class PaymentItemAccount(
        @Json(name = "name")
        val name: PaymentMethodType?,

        @Json(name = "title")
        val title: String?,

        @Json(name = "description")
        val description: String?,

        @Json(name = "is_preferred")
        val isPreferred: Boolean?,

        @Json(name = "fields")
        val info: OnlinerAccountBalance?,

        @Json(name = "limits")
        val limits: Limits?
) : PaymentItem()
