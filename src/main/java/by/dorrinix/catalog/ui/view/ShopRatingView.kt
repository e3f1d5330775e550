/*
 * Shows a shop's rating as a star icon, a comma-decimal value and a review count in parentheses.
 * The init block inflates view_shop_rating into this view and looks up its three children by id,
 * failing fast if any is missing. bindRating then switches the star between full and grey and
 * hides the value when there is no positive rating.
 */
package by.dorrinix.catalog.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShopRatingViewBinding
import by.dorrinix.catalog.R
import ui.util.gone
import ui.util.show
import views.ViewFinder
import app.ui.LocaleHolder

class ShopRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private lateinit var ratingStarView: ImageView
    private lateinit var ratingValueView: TextView
    private lateinit var reviewCountView: TextView

    init {
        // Passing this as the root attaches the inflated children directly.
        LayoutInflater.from(getContext())
            .inflate(R.layout.view_shop_rating, this)
        // look up the inflated children, remembering the first one that is missing
        var missingId = R.id.shop_rating_star
        var binding: ShopRatingViewBinding? = null
        // missingId moves ahead only after each lookup succeeds; if the star and value are found
        // but the count is not, it ends as shop_review_count.
        val starView: ImageView? = ViewFinder.findChildViewById(this, R.id.shop_rating_star)
        if (starView != null) {
            missingId = R.id.shop_rating_value
            val valueView: TextView? = ViewFinder.findChildViewById(this, R.id.shop_rating_value)
            if (valueView != null) {
                missingId = R.id.shop_review_count
                val countView: TextView? = ViewFinder.findChildViewById(this, R.id.shop_review_count)
                if (countView != null) {
                    binding = ShopRatingViewBinding(this, starView, valueView, countView)
                }
            }
        }
        // Throws with the resource name of the first child that was not found.
        if (binding == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setUpBinding(binding)
    }

    private fun setUpBinding(binding: ShopRatingViewBinding) {
        ratingStarView = binding.shopRatingStar
        ratingValueView = binding.shopRatingValue
        reviewCountView = binding.shopReviewCount
    }

    fun bindRating(rating: Float?, reviewCount: Int?) {
        // A null, zero or negative rating counts as no rating: the star turns grey and the value
        // is hidden.
        if (rating != null && rating > 0) {
            ratingStarView.background = ViewFinder.getDrawable(context, R.drawable.ic_star_full)
            ratingValueView.show()
            // Shows the decimal with a comma, so 4.5f appears as "4,5".
            ratingValueView.text = rating.toString().replace('.', ',')
        } else {
            ratingStarView.background = ViewFinder.getDrawable(context, R.drawable.ic_star_grey)
            ratingValueView.gone()
        }
        // A null count leaves the previously bound text in place.
        if (reviewCount != null) {
            reviewCountView.text = String.format(
                LocaleHolder.BELARUS, "(%d)", reviewCount
            )
        }
    }
}
