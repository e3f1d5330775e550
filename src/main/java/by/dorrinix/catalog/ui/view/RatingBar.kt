/*
 * Shows a horizontal row of five star images for an integer rating, filling every star whose value
 * is at or below that rating. The init block reads the styled attributes and the theme's item
 * background before it builds the stars, because setUpView uses all of them. Every change goes
 * through updateRating, which repaints the stars and fires onRatingChanged. Without allowDrag,
 * each star gets a click listener. With allowDrag, onTouchEvent maps the touch's x position to
 * 1..5 and fires onRatingCommitted when the finger lifts. The rating survives recreation in a
 * Bundle that also wraps the parent state under "parent".
 */
package by.dorrinix.catalog.ui.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import by.dorrinix.catalog.R

class RatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    interface RatingListener {
        fun onRatingChanged(rating: Int)

        fun onRatingCommitted(rating: Int)
    }

    /**
     * Stars in left-to-right order; each tag holds that star's value, 1 to 5.
     */
    private val starViews = ArrayList<ImageView>(5)

    @Dimension
    private val starSize: Int

    @Dimension
    private val starMargin: Int

    @DrawableRes
    private val filledStarRes: Int

    @DrawableRes
    private val emptyStarRes: Int

    private val allowDrag: Boolean

    @DrawableRes
    private val itemBackgroundRes: Int

    var listener: RatingListener? = null

    /**
     * Set from outside only through updateRating, or through restored state.
     */
    var rating = NO_RATING
        private set

    /**
     * updateRating ignores any value below this; the default of 0 already rejects negative
     * ratings.
     */
    private var minRating = NO_RATING

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.RatingBar, 0, 0)
        try {
            this.starSize = array.getDimensionPixelSize(R.styleable.RatingBar_starSize, 0)
            this.starMargin = array.getDimensionPixelSize(R.styleable.RatingBar_starMargin, 0)
            // default filled and empty star drawables
            this.filledStarRes =
                array.getResourceId(R.styleable.RatingBar_filledStar, R.drawable.ic_star_rating_full)
            this.emptyStarRes =
                array.getResourceId(R.styleable.RatingBar_emptyStar, R.drawable.ic_star_rating_empty)
            this.allowDrag = array.getBoolean(R.styleable.RatingBar_allowDrag, false)
        } finally {
            array.recycle()
        }
        val typedValue = TypedValue()
        // Looks up the theme's borderless selectable background so each star shows press feedback.
        getContext().theme.resolveAttribute(
            R.attr.selectableItemBackgroundBorderless, typedValue, true
        )
        this.itemBackgroundRes = typedValue.resourceId
        setUpView(context)
        // Paints all stars empty for NO_RATING; no listener can be attached yet, so no callback
        // fires.
        updateRating(rating)
    }

    private fun setUpView(context: Context) {
        this.orientation = HORIZONTAL


        val views = this.starViews
        val minStars = 5
        run {
            var i = 0
            while (i < minStars) {
                val imageView = ImageView(context)
                // updateRating compares against this tag: a star is filled when rating >= tag.
                imageView.tag = i + 1
                imageView.adjustViewBounds = true
                imageView.setBackgroundResource(this.itemBackgroundRes)
                views.add(imageView)
                i++
            }
        }
        // In drag mode the stars get no click listeners, and onTouchEvent handles the input
        // instead.
        if (!this.allowDrag) {
            for (view in views) {
                view.setOnClickListener(StarClickListener(this))
            }
        }
        for (i in 0 until minStars) {
            // Each star is starSize + 2 * starMargin wide and starSize high; a size of 24 with a
            // margin of 4 gives a 32 × 24 slot.
            addView(
                views[i], this.starSize + this.starMargin * 2, this.starSize
            )
        }
    }

    fun updateRating(rating: Int) {
        // A rejected value changes nothing: the rating, the images and the listener are all left
        // alone.
        if (rating < this.minRating) {
            return
        }
        this.rating = rating
        for (view in this.starViews) {
            val tag = view.tag as Int
            view.setImageResource(
                if (this.rating >= tag) {
                    filledStarRes
                } else {
                    emptyStarRes
                }
            )
        }
        val listener = this.listener
        // Fires on every accepted call, even when the value is unchanged, so a drag reports many
        // times.
        listener?.onRatingChanged(rating)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While disabled, the bar intercepts every touch so that the stars' click listeners never
        // receive it.
        return !isEnabled || super.onInterceptTouchEvent(ev)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            var parcel: Parcelable? = null
            val bundle = state
            parcel = bundle.getParcelable("parent")
            this.rating = bundle.getInt("rating")
            super.onRestoreInstanceState(parcel)
        } else {
            super.onRestoreInstanceState(state)
        }
        // Repaints the stars for the restored value and reports it to the listener.
        updateRating(this.rating)
    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("parent", parcelable)
        bundle.putInt("rating", this.rating)
        return bundle
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Disabled bars consume touches without changing the rating.
        if (!isEnabled) {
            return true
        }
        if (!this.allowDrag) {
            return super.onTouchEvent(event)
        }
        val x = event.x
        // Clamps x to the range 1..measuredWidth, so a touch at or left of the edge still counts
        // as the first star.
        val minX = if (x < 1F) 1F else x
        val maxX = if (minX > measuredWidth) measuredWidth.toFloat() else minX
        // The width is split into five equal bands and rounded up; with a width of 500 and x =
        // 230, 5 * 230 / 500 = 2.3 gives 3 stars.
        val rating = Math.ceil((5 * maxX / measuredWidth).toDouble()).toInt()
        updateRating(rating)
        // Moves only change the rating, while lifting the finger commits it.
        if (event.action == MotionEvent.ACTION_UP) {
            val listener = this.listener
            listener?.onRatingCommitted(this.rating)
        }
        return true
    }

    /**
     * Leaves the current rating as it is and only limits later updateRating calls.
     */
    fun setMinimumRating(@IntRange(from = 0L) min: Int) {
        this.minRating = min
    }

    companion object {
        const val NO_RATING = 0
    }
}
