/*
 * Maps the order history event names that arrive in JSON to enum constants through Gson's
 * SerializedName, and is Parcelable so a value can be put into Android bundles and intents. The
 * companion's icon lookup does not use these constants at all: it takes an ActionLogStatus and an
 * isCurrent flag and returns a drawable resource id. So the icon of a history entry depends on its
 * log status, not on which event it is.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcelable
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogStatus
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class OrderActionLogStatus: Parcelable {
    /**
     * Each SerializedName is the exact string Gson matches when reading, so it must equal the
     * server's value character for character. Renaming a Kotlin constant leaves the JSON mapping
     * unchanged.
     */
    @SerializedName("history-shop_canceled")
    CANCELED_SHOP,

    @SerializedName("history-user_canceled")
    CANCELED_USER,

    @SerializedName("history-confirmed")
    CONFIRMED,

    @SerializedName("history-delivered")
    DELIVERED,

    @SerializedName("history-expired")
    EXPIRED,

    @SerializedName("history-created")
    NEW,

    @SerializedName("history-shipping")
    SHIPPING,

    @SerializedName("history-processing")
    PROCESSING,

    @SerializedName("history-system_canceled")
    SYSTEM_CANCELED,

    @SerializedName("history-moderator_canceled")
    MODERATOR_CANCELED,

    @SerializedName("history-delivery_service_canceled")
    DELIVERY_SERVICE_CANCELED,

    @SerializedName("history-auth_failed")
    PAYMENT_STATUS_AUTHORIZATION_FAILED,

    @SerializedName("history-authorized")
    PAYMENT_STATUS_AUTHORIZED,

    @SerializedName("history-payment_change_by_shop")
    PAYMENT_CHANGE_BY_SHOP,

    @SerializedName("history-payment_change_by_user")
    PAYMENT_CHANGE_BY_USER,

    @SerializedName("history-fake_delivery")
    FAKE_DELIVERY,

    @SerializedName("history-delivery_price_changed")
    HISTORY_DELIVERY_PRICE_CHANGED,

    @SerializedName("history-delivery_pup_confirmed")
    HISTORY_DELIVERY_PUP_CONFIRMED,

    @SerializedName("history-delivery_date_set")
    HISTORY_DELIVERY_DATE_SET,

    @SerializedName("history-prime_confirmed")
    HISTORY_PRIME_CONFIRMED,

    @SerializedName("history-prime_shipping")
    HISTORY_PRIME_SHIPPING,

    @SerializedName("history-prime_warehouse_canceled")
    HISTORY_PRIME_WAREHOUSE_CANCELED,

    /**
     * The by-parts names use hyphens after "history-" where the other names use underscores.
     */
    @SerializedName("history-by-parts-created")
    HISTORY_BY_PARTS_CREATED,

    @SerializedName("history-by-parts-pending")
    HISTORY_BY_PARTS_PENDING,

    @SerializedName("history-by-parts-rejected")
    HISTORY_BY_PARTS_REJECTED,

    @SerializedName("history-by-parts-approved")
    HISTORY_BY_PARTS_APPROVED,

    @SerializedName("history-by-parts-completed")
    HISTORY_BY_PARTS_COMPLETED,

    @SerializedName("history-by-parts-canceled")
    HISTORY_BY_PARTS_CANCELED,

    @SerializedName("history-by-parts-complete-failed")
    HISTORY_BY_PARTS_COMPLETE_FAILED;

    companion object {
        /**
         * Both parameters are nullable. A null isCurrent counts as false, and a null status falls
         * to the else branch, which gives the black check. For example, SUCCESS with isCurrent
         * true gives ic_check_green, while false or null gives ic_check_black.
         */
        fun getIcon(status: ActionLogStatus?, isCurrent: Boolean?): Int {
            return when (status) {
                ActionLogStatus.SUCCESS -> if (isCurrent == true) R.drawable.ic_check_green
                else R.drawable.ic_check_black

                // PENDING and FAILURE ignore isCurrent, so each always gives the same icon.
                ActionLogStatus.PENDING -> R.drawable.ic_circle_outer

                ActionLogStatus.FAILURE -> R.drawable.ic_close_red

                ActionLogStatus.WARNING -> if (isCurrent == true) R.drawable.ic_warning_red
                else R.drawable.ic_warning_black

                else -> R.drawable.ic_check_black
            }
        }
    }
}
