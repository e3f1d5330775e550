/*
 * Holds a remaining quantity, payment types and delivery details, all nullable, decoded by
 * PrimeInfoJsonAdapter and passable as a Parcelable.
 */
package by.dorrinix.catalog.core.api.prime

import android.os.Parcelable
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PrimeInfo(
    @Json(name = "quantity_left") val quantityLeft: Int?,
    @Json(name = "payment_types") val paymentTypes: PaymentTypes?,
    @Json(name = "delivery") val delivery: PrimeDelivery?
) : Parcelable
