/*
 * Holds cashback, loyalty and transfer-price settings under key names that Moshi JSON and Firebase
 * Realtime Database share, and the Firebase mapping ignores unknown properties. Loyalty keys use
 * snake_case while the price keys use camelCase, so each key string must stay as it is.
 */
package by.dorrinix.catalog.core.api.tellenix.firebase

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName

/**
 * Every parameter has a default, which gives Firebase a no-argument constructor and gives Moshi
 * the values for missing keys.
 */
@Keep
@JsonClass(generateAdapter = true)
@IgnoreExtraProperties
data class TellenixValues(
    @Json(name = "cashback")
    @get:PropertyName("cashback") @set:PropertyName("cashback")
    var cashback: String = "",
    @Json(name = "loyalty_percent")
    @get:PropertyName("loyalty_percent") @set:PropertyName("loyalty_percent")
    var loyaltyPercent: String = "",
    @Json(name = "maxTransferPrice")
    @get:PropertyName("maxTransferPrice") @set:PropertyName("maxTransferPrice")
    var maxTransferPrice: PriceFirebaseDB = PriceFirebaseDB(),
    @Json(name = "minTransferPrice")
    @get:PropertyName("minTransferPrice") @set:PropertyName("minTransferPrice")
    var minTransferPrice: PriceFirebaseDB = PriceFirebaseDB(),
    @Json(name = "loyalty_percent_value")
    @get:PropertyName("loyalty_percent_value") @set:PropertyName("loyalty_percent_value")
    var loyaltyPercentValue: Float = 0f
)
