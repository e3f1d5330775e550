package by.dorrinix.catalog.core.backend.entity.tellenix.firebase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.firebase.database.IgnoreExtraProperties as g_2
import com.google.firebase.database.PropertyName as h_2

/**
 * Both default to empty. The amount is a decimal string such as "0.10".
 */
@g_2
@Keep
data class PriceFirebaseDB(
    @field:SerializedName("amount")
    @get:h_2("amount")
    @set:h_2("amount")
    var amount: String = "",

    @field:SerializedName("currency")
    @get:h_2("currency")
    @set:h_2("currency")
    var currency: String = ""
)
