/*
 * Shows a read-only row of five stars for a rating on a 0..50 scale, where every 10 units fill one
 * star. setRating splits the value into whole stars and a tenths remainder. The remainder picks
 * one of the partially filled drawables, and any stars left over are shown empty. The star size
 * comes from the view's styled attributes.
 */
package by.dorrinix.catalog.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Dimension
import by.dorrinix.catalog.R
import by.dorrinix.catalog.R.styleable

class RatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Starts at -1 so that the first setRating call always paints, even for 0.
     */
    private var currentRating = -1

    private val starViews = ArrayList<ImageView>(5)

    @Dimension
    private val starSize: Int

    init {
        val array = context.theme.obtainStyledAttributes(attrs, styleable.RatingView, 0, 0)
        try {
            // Reads the star size from attribute index 0 of the RatingView styleable and defaults
            // to 0.
            this.starSize = array.getDimensionPixelSize(0, 0)
        } finally {
            array.recycle()
        }
        setUpView(context)

        if (isInEditMode) {
            // The layout preview shows 50, which is five full stars.
            setRating(50)
        }
    }

    private fun setUpView(context: Context) {
        this.orientation = HORIZONTAL
        var i = 0
        while (i < 5) {
            starViews.add(ImageView(context))
            i++
        }
        for (view in starViews) {
            addView(view, this.starSize, this.starSize)
        }
    }

    fun getRating(): Int = currentRating

    fun setRating(value: Int) {
        // Setting the same value again skips the repaint.
        if (currentRating == value) {
            return
        }
        this.currentRating = value
        val starResIds = SparseIntArray(5)
        // A value of 37 gives 3 full stars, then ic_star_0_7 for the fourth star and one empty
        // star.
        val fullStarCount = value / 10
        val partialStarPercent = value % 10
        var i = 0
        (1..fullStarCount).forEach {
            starResIds.append(i++, R.drawable.ic_star_1_0)
        }
        // At exactly 50 all five slots are already full, so no partial star is added.
        if (i < 5) {
            starResIds.append(
                i++, when (partialStarPercent) {
                    1 -> R.drawable.ic_star_0_1
                    2 -> R.drawable.ic_star_0_2
                    3 -> R.drawable.ic_star_0_3
                    4 -> R.drawable.ic_star_0_4
                    5 -> R.drawable.ic_star_0_5
                    6 -> R.drawable.ic_star_0_6
                    7 -> R.drawable.ic_star_0_7
                    8 -> R.drawable.ic_star_0_8
                    9 -> R.drawable.ic_star_0_9
                    else -> R.drawable.ic_star_0_0
                }
            )
        }
        (i until 5).forEach {
            starResIds.append(i++, R.drawable.ic_star_0_0)
        }
        // Applies the collected drawables to the stars in index order.
        var idx = 0
        val size = starResIds.size()
        while (idx < size) {
            starViews[idx].setImageResource(starResIds[idx])
            idx++
        }
    }
}
