/*
 * Cashback, loyalty and transfer price limits, read from Gson JSON or Firebase Realtime Database
 * under identical keys. Each price limit nests a PriceFirebaseDB, so it carries its own currency;
 * loyaltyPercentValue is the only numeric field.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.firebase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName

/**
 * Every property is a var with a default, so Firebase can build an empty instance, fill it through
 * the annotated setters and skip extra keys.
 */
@IgnoreExtraProperties
@Keep
data class TellenixValues(
    @field:SerializedName("cashback")
    @get:PropertyName("cashback")
    @set:PropertyName("cashback")
    var cashback: String = "",

    @field:SerializedName("loyalty_percent")
    @get:PropertyName("loyalty_percent")
    @set:PropertyName("loyalty_percent")
    var loyaltyPercent: String = "",

    @field:SerializedName("maxTransferPrice")
    @get:PropertyName("maxTransferPrice")
    @set:PropertyName("maxTransferPrice")
    var maxTransferPrice: PriceFirebaseDB = PriceFirebaseDB(),

    @field:SerializedName("minTransferPrice")
    @get:PropertyName("minTransferPrice")
    @set:PropertyName("minTransferPrice")
    var minTransferPrice: PriceFirebaseDB = PriceFirebaseDB(),

    @field:SerializedName("loyalty_percent_value")
    @get:PropertyName("loyalty_percent_value")
    @set:PropertyName("loyalty_percent_value")
    var loyaltyPercentValue: Float = 0.0f
)
