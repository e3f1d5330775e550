/*
 * Holds a reply's title and comment, both nullable, read from JSON keys of the same names and
 * passable as a Parcelable.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ActionLogReply(
    @Json(name = "title")
    val title: String?,
    @Json(name = "comment")
    val comment: String?
) : Parcelable
