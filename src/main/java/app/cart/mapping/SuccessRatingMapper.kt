/*
 * Turns a shop success rating into a display entity with a comma decimal separator, a period and a
 * status color resource.
 */
package app.cart.mapping

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopSuccessRating
import by.dorrinix.catalog.core.backend.entity.shop.SuccessRatingStatus
import app.shop.model.SuccessRatingEntity

class SuccessRatingMapper {
        fun mapSuccessRating(
            successRating: ShopSuccessRating?,
        ): SuccessRatingEntity? {
            // A missing rating or value gives null, and a missing period defaults to 3. For
            // example, "4.5" becomes "4,5".
            val value = successRating?.value ?: return null
            val roundedValue = value.replace('.', ',')
            val periodValue = successRating.period ?: 3

            // Statuses other than HIGH and MEDIUM, including null, use the discount color.
            val color = when (successRating.status) {
                SuccessRatingStatus.HIGH -> R.color.green_a700
                SuccessRatingStatus.MEDIUM -> R.color.orange_700
                else -> R.color.discount_color
            }

            return SuccessRatingEntity(roundedValue, periodValue, color)
        }


}
