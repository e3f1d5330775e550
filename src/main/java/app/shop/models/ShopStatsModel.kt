/*
 * Epoxy row that shows a shop's success rating, its average star rating and per-rating statistics.
 * bind handles the success-rating bar first and hides it when there is no rating. It then shows or
 * hides the stars bar and the statistics view together, so either block can appear without the
 * other.
 */
package app.shop.models

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviews
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats
import by.dorrinix.catalog.core.backend.entity.shop.ShopSuccessRating
import by.dorrinix.catalog.core.backend.entity.shop.SuccessRatingStatus
import by.dorrinix.catalog.ui.view.rating.ProgressRatingBar
import by.dorrinix.catalog.ui.view.rating.ShopReviewsRating
import by.dorrinix.catalog.ui.view.rating.StarsBar
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class ShopStatsModel : EpoxyModelWithHolder<ShopStatsModel.ShopStatsHolder>() {

    @EpoxyAttribute
    @JvmField
    var successRating: ShopSuccessRating? = null

    @EpoxyAttribute
    @JvmField
    var reviews: ShopReviews? = null

    @EpoxyAttribute
    @JvmField
    var stats: ShopStats? = null

    class ShopStatsHolder : ViewHolderModel() {

        val successRatingView by viewById<ProgressRatingBar>(R.id.success_rating)
        val starsBar by viewById<StarsBar>(R.id.average_rating)
        val statsView by viewById<ShopReviewsRating>(R.id.shop_review_stats)
    }

    override fun bind(holder: ShopStatsHolder) {
        val rating = successRating
        val review = reviews
        val statistics = stats

        val radixSplitter = ','
        val parts = emptyList<String>()

        holder.successRatingView.run {
            if (rating == null) {
                gone()
            } else {
                show()

                val ratingString = rating.value
                val status = rating.status
                // A null period falls back to 3.
                val period = rating.period ?: 3
                // A null value gives an empty list, which leaves units and subunits as the view
                // last had them. Example: "87,5" gives units "87" and subunits ",5%", and "90"
                // gives "90" and ",0%".
                val ratingSplit = ratingString?.split(radixSplitter) ?: parts

                if (ratingSplit.isNotEmpty()) {
                    units = ratingSplit.first()
                    subunits = if (ratingSplit.size > 1) {
                        StringBuilder().append(radixSplitter).append(ratingSplit[1]).append('%').toString()
                    } else {
                        "${radixSplitter}0%"
                    }
                }
                // The comma becomes a dot before parsing, so "87,5" gives 87.5; a null value, or
                // text that does not parse, gives 0.
                progress = try {
                    ratingString?.replace(radixSplitter, '.')?.toFloat() ?: 0F
                } catch (ex: NumberFormatException) {
                    0F
                }
                // Any status other than HIGH, MEDIUM or LOW maps to UNDEFINED.
                level = when (status) {
                    SuccessRatingStatus.HIGH -> ProgressRatingBar.RatingLevel.GOOD
                    SuccessRatingStatus.MEDIUM -> ProgressRatingBar.RatingLevel.NORMAL
                    SuccessRatingStatus.LOW -> ProgressRatingBar.RatingLevel.WORSE
                    else -> ProgressRatingBar.RatingLevel.UNDEFINED
                }
                this.period = period
                // The paints are set up again only after level, progress and period are assigned,
                // and invalidate() then asks the view to redraw.
                initProgressPaint()
                initLightningPaint()
                invalidate()
            }
        }

        // Stars and statistics hide together when reviews or stats are missing, the average is
        // exactly 0, or the stats are empty; the return skips the setters below.
        if (review == null || review.rat == 0F || statistics == null || statistics.isEmpty()) {
            holder.starsBar.gone()
            holder.statsView.gone()

            return
        }

        holder.starsBar.show()
        holder.statsView.show()
        holder.starsBar.setRating(review.rat)
        holder.statsView.setRating(statistics.ratings ?: emptyList())
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_statistics
}
