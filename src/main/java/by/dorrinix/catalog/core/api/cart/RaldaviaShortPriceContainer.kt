/*
 * Pairs a nullable term with a nullable PriceContainer for the monthly payment, mapped from JSON
 * and writable to a Parcel through Parcelize.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RaldaviaShortPriceContainer(
    @Json(name = "term")
    val term: Int?,
    @Json(name = "per_month_payment")
    val perMonthPayment: PriceContainer?
) : Parcelable
