package by.dorrinix.catalog.core.api.tellenix.firebase

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.firebase.database.IgnoreExtraProperties as DbModel
import com.google.firebase.database.PropertyName as DbPropertyName

/**
 * Keys absent from JSON become empty strings. An explicit null is rejected by the adapter instead.
 */
@DbModel
@JsonClass(generateAdapter = true)
@Keep
data class PriceFirebaseDB(
    @Json(name = "amount")
    @get:DbPropertyName("amount")
    @set:DbPropertyName("amount")
    var amount: String = "",
    @Json(name = "currency")
    @get:DbPropertyName("currency")
    @set:DbPropertyName("currency")
    var currency: String = ""
)
