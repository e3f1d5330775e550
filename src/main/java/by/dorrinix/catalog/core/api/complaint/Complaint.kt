/*
 * Holds a complaint's text and a flag for whether a comment is required. Moshi (through @Json) and
 * Firebase (through @PropertyName on the getter and setter) use the same keys. Every parameter has
 * a default, which gives Firebase the no-argument constructor it needs.
 */
package by.dorrinix.catalog.core.api.complaint

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.firebase.database.PropertyName
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
@JsonClass(generateAdapter = true)
public data class Complaint(
    @get:PropertyName("text")
    @set:PropertyName("text")
    @Json(name = "text")
    public var text: String = "",
    @get:PropertyName("comment_require")
    @set:PropertyName("comment_require")
    @Json(name = "comment_require")
    public var commentRequire: Boolean = false,
) {
}
