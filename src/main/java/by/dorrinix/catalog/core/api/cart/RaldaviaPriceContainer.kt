/*
 * Carries amount, currency, term and monthly amount, all nullable, and can be read from JSON by
 * its adapter and written to a Parcel through Parcelize.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RaldaviaPriceContainer(
    @Json(name = "amount")
    val amount: String?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "term")
    val term: Int?,
    @Json(name = "amount_per_month")
    val amountPerMonth: String?
) : Parcelable
