/*
 * One entry of the newer action log: a status type, title, placeholder list, comment, nested
 * ActionLogReply, current flag and occurrence date. All are nullable and mapped from the JSON keys
 * named beside them.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogStatus
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
data class CartOrderActionLogNew(
    @Json(name = "type")
    val type: ActionLogStatus?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "placeholders")
    val placeholders: List<ActionLogPlaceholder>?,
    @Json(name = "comment")
    val comment: String?,
    @Json(name = "reply")
    val reply: ActionLogReply?,
    @Json(name = "current")
    val current: Boolean?,
    @Json(name = "occurred")
    val occurred: Date?
) : Parcelable
