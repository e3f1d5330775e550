/*
 * Holds an optional amount and currency as strings, read from JSON and passed between Android
 * components as a Parcelable.
 */
package by.dorrinix.payment.core.entity.payment

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "amount") val amount: String?,
    @Json(name = "currency") val currency: String?
) : Parcelable
