/*
 * Maps payment state names in JSON to enum constants and turns a state into what the UI shows: a
 * label and a color. getPaymentColor relies on isError, which combines the payment state with the
 * order's CartOrderStatus and two flags. Because of that, the same payment state can be shown in
 * the error color for one order and not for another. getPaymentText looks only at the payment
 * state.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.content.Context
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import com.google.gson.annotations.SerializedName

enum class PaymentStatus {
    @SerializedName("unknown") UNKNOWN,
    @SerializedName("authorizing") AUTHORIZING,
    @SerializedName("auth_failed") AUTH_FAILED,
    @SerializedName("not_paid") NOT_PAID,
    @SerializedName("authorized") AUTHORIZED,
    @SerializedName("auth_cancelling") AUTH_CANCELLING,
    @SerializedName("auth_cancelling_failed") AUTH_CANCELLING_FAILED,
    @SerializedName("auth_canceled") AUTH_CANCELED,
    @SerializedName("capturing") CAPTURING,
    @SerializedName("captured") CAPTURED,
    @SerializedName("capture_failed") CAPTURE_FAILED,
    @SerializedName("by_parts_approved") BY_PARTS_APPROVED,
    @SerializedName("by_parts_canceled") BY_PARTS_CANCELED,
    @SerializedName("by_parts_completed") BY_PARTS_COMPLETED,
    @SerializedName("by_parts_rejected") BY_PARTS_REJECTED,
    @SerializedName("by_parts_completing") BY_PARTS_COMPLETING;

    companion object {

        fun getPaymentColor(
            context: Context,
            paymentStatus: PaymentStatus?,
            orderStatus: CartOrderStatus?,
            isRedScenario: Boolean,
            isPrime: Boolean
        ): Int {
            return if (isError(paymentStatus, orderStatus, isRedScenario, isPrime)) {
                ContextCompat.getColor(context, R.color.payment_error)
            } else ContextCompat.getColor(context, R.color.black_primary)
        }

        /**
         * Only AUTH_FAILED, AUTHORIZED, AUTHORIZING and NOT_PAID get text. Every other status, and
         * null, gives an empty string, so the label is blank rather than missing.
         */
        fun getPaymentText(context: Context, paymentStatus: PaymentStatus?): String {
            return when (paymentStatus) {
                AUTH_FAILED -> context.getString(R.string.payment_failed)
                AUTHORIZED -> context.getString(R.string.payment_authorized)
                AUTHORIZING, NOT_PAID -> context.getString(R.string.payment_wait)
                else -> ""
            }
        }

        /**
         * True in two cases. The first is a CONFIRMED order whose payment is AUTHORIZING or
         * AUTH_FAILED, whatever the flags. The second is a NEW order in one of those same payment
         * states when isRedScenario or isPrime is set. Example: NEW with AUTHORIZING and both
         * flags false gives false, and setting isPrime makes it true. Any other order status, null
         * included, gives false.
         */
        fun isError(
            paymentStatus: PaymentStatus?,
            orderStatus: CartOrderStatus?,
            isRedScenario: Boolean,
            isPrime: Boolean
        ): Boolean =
            orderStatus == CartOrderStatus.CONFIRMED &&
                (paymentStatus == AUTHORIZING || paymentStatus == AUTH_FAILED) ||
                orderStatus == CartOrderStatus.NEW &&
                (paymentStatus == AUTHORIZING && (isRedScenario || isPrime) ||
                    paymentStatus == PaymentStatus.AUTH_FAILED && (isRedScenario || isPrime))

    }
}
