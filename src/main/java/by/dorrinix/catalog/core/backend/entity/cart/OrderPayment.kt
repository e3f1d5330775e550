/*
 * Holds an order's payment details as read by Gson from JSON, and is Parcelable for passing
 * between Android components. Every field is nullable.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderPayment(
    @SerializedName("type")
    val type: String?,

    @SerializedName("status")
    val status: PaymentStatus?,

    @SerializedName("card_id")
    val cardId: String?,

    @SerializedName("custom_bepaid_terminal_id")
    val terminalId: Long?,

    @SerializedName("preauthorized")
    val preAuthorized: Boolean?,

    @SerializedName("by_tellenix")
    val byTellenix: Boolean?
) : Parcelable {
    /**
     * Computed on each read rather than stored, so it is outside Parcelize and data-class
     * equality. A null status gives false.
     */
    val isAuthFailed: Boolean
        get() = status == PaymentStatus.AUTH_FAILED
}
