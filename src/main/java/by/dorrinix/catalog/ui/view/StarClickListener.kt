package by.dorrinix.catalog.ui.view

import android.view.View

/**
 * A star's tap in RatingBar's tap mode (case 21 of the merged three-argument action click listener):
 * the star's 1-based tag becomes the rating, which is then committed as a drag's release is.
 */
class StarClickListener(private val ratingBar: RatingBar) : View.OnClickListener {

    override fun onClick(v: View) {
        ratingBar.updateRating(v.tag as Int)
        ratingBar.listener?.onRatingCommitted(ratingBar.rating)
    }
}
