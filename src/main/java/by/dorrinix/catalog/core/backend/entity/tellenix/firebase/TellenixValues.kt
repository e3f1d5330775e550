package by.dorrinix.catalog.core.backend.entity.tellenix.firebase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.firebase.database.IgnoreExtraProperties as g_2
import com.google.firebase.database.PropertyName as h_2

/**
 * Every property has a default, so a no-argument constructor exists. Each is var, so values can be
 * set after construction. The defaults are empty or zero, not the DEFAULT_ constants.
 */
@g_2
@Keep
data class TellenixValues(
    @field:SerializedName("cashback")
    @get:h_2("cashback")
    @set:h_2("cashback")
    var cashback: String = "",

    @field:SerializedName("loyalty_percent")
    @get:h_2("loyalty_percent")
    @set:h_2("loyalty_percent")
    var loyaltyPercent: String = "",

    @field:SerializedName("maxTransferPrice")
    @get:h_2("maxTransferPrice")
    @set:h_2("maxTransferPrice")
    var maxTransferPrice: PriceFirebaseDB = PriceFirebaseDB(),

    @field:SerializedName("minTransferPrice")
    @get:h_2("minTransferPrice")
    @set:h_2("minTransferPrice")
    var minTransferPrice: PriceFirebaseDB = PriceFirebaseDB(),

    @field:SerializedName("loyalty_percent_value")
    @get:h_2("loyalty_percent_value")
    @set:h_2("loyalty_percent_value")
    var loyaltyPercentValue: Float = 0.0f
)
