/*
 * Payment section of the checkout state, filled by Gson from the JSON keys named in each
 * SerializedName. The derived flags sort the raw type string into payment groups by comparing it
 * with the constants in the companion object. @Keep stops the shrinker from renaming the class or
 * stripping it, which Gson's reflection needs.
 */
package by.dorrinix.catalog.screen.checkout.chechout_sync

import androidx.annotation.Keep
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixUse
import by.dorrinix.catalog.core.backend.entity.credit.MonthPaymentInfo
import com.google.gson.annotations.SerializedName

@Keep
data class CheckoutFlowStatePayment(
    @SerializedName("type") val type: String? = null,
    @SerializedName("card_id") val cardId: String? = null,
    @SerializedName("verification_value_required") val verificationValueRequired: Boolean? = null,
    @SerializedName("tellenix") val tellenix: TellenixUse? = null,
    @SerializedName("by_parts") val byParts: MonthPaymentInfo? = null
) {
    /**
     * Online covers online, raldavia and by_parts; a null or unknown type makes every flag here
     * false.
     */
    val isOnlinePayment: Boolean
        get() = type == TYPE_ONLINE || type == TYPE_RALDAVIA || type == TYPE_BY_PARTS
    /**
     * Same as isOnlinePayment without by_parts, so isOnlinePayment equals isDebitOrRaldavia or
     * isMiniPay.
     */
    val isDebitOrRaldavia: Boolean
        get() = type == TYPE_ONLINE || type == TYPE_RALDAVIA
    /**
     * True only for the by_parts type, the case where byParts carries the month payment details.
     */
    val isMiniPay: Boolean
        get() = type == TYPE_BY_PARTS
    /**
     * Covers terminal and cash, so no type sets both this flag and isOnlinePayment.
     */
    val isCashOrTerminal: Boolean
        get() = type == TYPE_TERMINAL || type == TYPE_CASH

    companion object {
        const val TYPE_TERMINAL = "terminal"
        const val TYPE_ONLINE = "online"
        const val TYPE_CASH = "cash"
        /**
         * By_parts and raldavia are private, so outside code can test for them only through the
         * flags above.
         */
        private const val TYPE_BY_PARTS = "by_parts"
        private const val TYPE_RALDAVIA = "raldavia"
    }
}
