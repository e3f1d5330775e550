package ui.rating

import android.view.View

class RatingClickListener(private val ratingViewHolder: ShopRatingAdapter.RatingViewHolder, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 is the whole row, which also toggles the radio button
        when (index) {
            0 -> {
                ratingViewHolder.radioButton.toggle()
                ratingViewHolder.notifyRatingSelected()
            }
            else -> {
                ratingViewHolder.notifyRatingSelected()
            }
        }
    }
}
