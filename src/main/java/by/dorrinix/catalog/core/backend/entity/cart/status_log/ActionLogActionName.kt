/*
 * Lists the action kinds an ActionLogAction can name; Gson maps each constant to the snake_case
 * key in its SerializedName.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import com.google.gson.annotations.SerializedName

enum class ActionLogActionName {
    @SerializedName(value = "fake_delivery")
    FAKE_DELIVERY,

    @SerializedName(value = "change_reason")
    CHANGE_REASON,

    @SerializedName(value = "change_payment")
    CHANGE_PAYMENT,

    @SerializedName(value = "replenish_card")
    REPLENISH_CARD,

    @SerializedName(value = "by_parts_init")
    BY_PARTS_INIT
}
