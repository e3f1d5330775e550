/*
 * Models a price as the strings amount and currency, using the same key names in Firebase and
 * JSON, and its defaults give Kotlin a no-argument constructor.
 */
package by.dorrinix.catalog.core.api.tellenix.firebase

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName

@IgnoreExtraProperties
@JsonClass(generateAdapter = true)
@Keep
data class PriceFirebaseDB(
    @Json(name = "amount")
    @get:PropertyName("amount")
    @set:PropertyName("amount")
    var amount: String = "",
    @Json(name = "currency")
    @get:PropertyName("currency")
    @set:PropertyName("currency")
    var currency: String = ""
)
