/*
 * Status levels an action-log entry can carry, read from JSON by the lowercase key on each
 * constant.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import com.google.gson.annotations.SerializedName

enum class ActionLogStatus {
    @SerializedName(value = "success")
    SUCCESS,

    @SerializedName(value = "pending")
    PENDING,

    @SerializedName(value = "warning")
    WARNING,

    @SerializedName(value = "failure")
    FAILURE
}
