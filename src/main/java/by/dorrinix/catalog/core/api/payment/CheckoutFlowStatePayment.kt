package by.dorrinix.catalog.core.api.payment

import androidx.annotation.Keep
import by.dorrinix.catalog.core.api.tellenix.TellenixUse
import by.dorrinix.catalog.core.api.credit.MonthPaymentInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CheckoutFlowStatePayment(
    @Json(name = "type") val type: String? = null,
    @Json(name = "card_id") val cardId: String? = null,
    @Json(name = "verification_value_required") val verificationValueRequired: Boolean? = null,
    @Json(name = "tellenix") val tellenix: TellenixUse? = null,
    @Json(name = "by_parts") val byParts: MonthPaymentInfo? = null
) {
    /**
     * A null or unlisted type makes every check here false. "by_parts" counts as online and as
     * mini pay, but not as debit or raldavia.
     */
    fun isCashOrTerminal() = type == "terminal" || type == "cash"
    fun isOnlinePayment() = type == "online" || type == "raldavia" || type == "by_parts"
    fun isDebitOrRaldavia() = type == "online" || type == "raldavia"
    fun isMiniPay() = type == "by_parts"
}
