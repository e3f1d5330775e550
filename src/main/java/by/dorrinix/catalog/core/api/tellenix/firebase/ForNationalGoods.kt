/*
 * Holds a rate and a term under the keys rate and term for both Firebase and JSON, and its
 * defaults ("4" and 36) also give Kotlin a no-argument constructor.
 */
package by.dorrinix.catalog.core.api.tellenix.firebase

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName

@IgnoreExtraProperties
@JsonClass(generateAdapter = true)
@Keep
@kotlinx.parcelize.Parcelize
data class ForNationalGoods(
    @Json(name = "rate")
    @get:PropertyName("rate")
    @set:PropertyName("rate")
    var rate: String = "4",
    @Json(name = "term")
    @get:PropertyName("term")
    @set:PropertyName("term")
    var termValue: Int = 36
) : Parcelable {
    companion object
}
