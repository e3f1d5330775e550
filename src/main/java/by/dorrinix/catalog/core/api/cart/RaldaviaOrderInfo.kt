/*
 * Parcelable order info with an optional term and per-month payment, read from the term and
 * amount_per_month JSON keys.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RaldaviaOrderInfo(
    @Json(name = "term")
    val term: Int?,
    @Json(name = "amount_per_month")
    val perMonthPayment: PriceContainer?
) : Parcelable
