package by.dorrinix.catalog.core.backend.entity.cart.status_log

import com.google.gson.annotations.SerializedName as b_2

/**
 * Parceled by constant name and restored with valueOf in CartOrderActionLogNew.
 */
enum class ActionLogStatus {
    @b_2(value = "success")
    SUCCESS,

    @b_2(value = "pending")
    PENDING,

    @b_2(value = "warning")
    WARNING,

    @b_2(value = "failure")
    FAILURE
}
