package by.dorrinix.catalog.core.api.complaint

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.firebase.database.PropertyName as JsonName
import com.google.firebase.database.IgnoreExtraProperties as Marker

/**
 * The defaults of empty text and false let an object missing either key still be built, through
 * the adapter's mask constructor.
 */
@Marker
@Keep
@JsonClass(generateAdapter = true)
public data class Complaint(
    @get:JsonName("text")
    @set:JsonName("text")
    @Json(name = "text")
    public var text: String = "",
    @get:JsonName("comment_require")
    @set:JsonName("comment_require")
    @Json(name = "comment_require")
    public var commentRequire: Boolean = false,
) {
}
