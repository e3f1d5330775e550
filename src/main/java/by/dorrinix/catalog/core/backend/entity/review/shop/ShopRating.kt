/*
 * Pairs star counts one to five with review text resources and turns an integer rating into that
 * localized text, optionally prefixed with a dash.
 */
package by.dorrinix.catalog.core.backend.entity.review.shop

import android.content.Context
import by.dorrinix.catalog.R

enum class ShopRating(@Suppress("unused") val starCount: Int, val text: Int) {

    FIVE_STARS(5, R.string.shop_review_five_star),
    FOUR_STARS(4, R.string.shop_review_four_stars),
    THREE_STARS(3, R.string.shop_review_three_stars),
    TWO_STARS(2, R.string.shop_review_two_stars),
    ONE_STAR(1, R.string.shop_review_one_star);

    companion object {
        /**
         * Prefixes the text from getReviewText with an em dash and a space, so a rating of 4 gives
         * the dash followed by the four-star string.
         */
        fun formatReviewRating(context: Context, rating: Int): String {
            return "\u2014 ${getReviewText(context, rating)}"
        }

        fun getReviewText(context: Context, rating: Int): String {
            // Out-of-range ratings are clamped: 0 or below yields the one-star text, and anything
            // above 4, such as 7, yields the five-star text.
            return if (rating <= 1) {
                context.getString(R.string.shop_review_one_star)
            } else if (rating == 2) {
                context.getString(R.string.shop_review_two_stars)
            } else if (rating == 3) {
                context.getString(R.string.shop_review_three_stars)
            } else if (rating == 4) {
                context.getString(R.string.shop_review_four_stars)
            } else {
                context.getString(R.string.shop_review_five_star)
            }
        }
    }
}
