/*
 * Describes a PaymentItem in which name, title, description and isPreferred are required non-null
 * values, while fields is kept as an untyped value and limits may be null.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.payment.core.entity.payment.PaymentItem

@JsonClass(generateAdapter = true)
data class PaymentItemDefault(
        @Json(name = "name")
        val name: PaymentMethodType,

        @Json(name = "title")
        val title: String,

        @Json(name = "description")
        val description: String,

        @Json(name = "is_preferred")
        val isPreferred: Boolean,

        @Json(name = "fields")
        val info: Any?,

        @Json(name = "limits")
        val limits: Limits?
) : PaymentItem()
