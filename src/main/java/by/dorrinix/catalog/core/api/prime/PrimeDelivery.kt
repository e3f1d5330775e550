/*
 * Wraps the courier delivery option so PrimeDeliveryJsonAdapter can read it from a JSON object's
 * courier key.
 */
package by.dorrinix.catalog.core.api.prime

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PrimeDelivery(
    @Json(name="courier") val courier: PrimeDeliveryCourier?
) : Parcelable
