/*
 * One order action entry: nullable status code, title and creation date, mapped from the JSON keys
 * code, title and created_at, and passable as a Parcelable.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
data class CartOrderActionLog(
    @Json(name = "code")
    val code: OrderActionLogStatus?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "created_at")
    val createdAt: Date?
) : Parcelable
