/*
 * An amount and its currency as strings, bound to the same keys for Gson JSON and Firebase
 * Realtime Database.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.firebase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName

/**
 * All fields have defaults, giving Firebase a no-argument constructor; unknown keys are ignored.
 */
@IgnoreExtraProperties
@Keep
data class PriceFirebaseDB(
    @field:SerializedName("amount")
    @get:PropertyName("amount")
    @set:PropertyName("amount")
    var amount: String = "",

    @field:SerializedName("currency")
    @get:PropertyName("currency")
    @set:PropertyName("currency")
    var currency: String = ""
)
