/*
 * Holds the optional MasterCard balance block, read from the mastercard_free_delivery key.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionBalanceInfo(

  @Json(name = "mastercard_free_delivery")
  val masterCard: MasterCardBalanceInfo?
)
