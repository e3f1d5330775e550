/*
 * Wraps one nullable price, read from the JSON key "price", and can travel between Android
 * components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.checkout

import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NewPositionPrice(
    @Json(name = "price")
    val price: PriceContainer?
) : Parcelable
