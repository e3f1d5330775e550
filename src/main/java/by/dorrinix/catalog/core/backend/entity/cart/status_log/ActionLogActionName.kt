package by.dorrinix.catalog.core.backend.entity.cart.status_log

import com.google.gson.annotations.SerializedName as b_2

/**
 * Parceled by constant name and restored with valueOf in ActionLogAction.
 */
enum class ActionLogActionName {
    @b_2(value = "fake_delivery")
    FAKE_DELIVERY,

    @b_2(value = "change_reason")
    CHANGE_REASON,

    @b_2(value = "change_payment")
    CHANGE_PAYMENT,

    @b_2(value = "replenish_card")
    REPLENISH_CARD,

    @b_2(value = "by_parts_init")
    BY_PARTS_INIT
}
