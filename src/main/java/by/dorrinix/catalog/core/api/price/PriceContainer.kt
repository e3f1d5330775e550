/*
 * Price with the amount kept as text plus a currency, both nullable, read from JSON and passed
 * between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.price

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PriceContainer(
    @Json(name = "amount") val amount: String?,
    @Json(name = "currency") val currency: String?,
) : Parcelable
