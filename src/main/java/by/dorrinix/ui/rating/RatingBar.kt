/*
 * Shows five star images in a row as a rating control, set either by tapping a star or by dragging
 * across the row. init reads the star size, spacing, drawables and drag mode from attributes,
 * builds the stars, then draws the initial rating of 0. setRating stores the value, redraws every
 * star and updates the review listener's icon, and both touch handling and state restore go
 * through it. The rating is saved in a Bundle next to the parent state.
 */
package by.dorrinix.ui.rating

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout

import by.dorrinix.catalog.R
import by.dorrinix.ui.review.ReviewListener
import by.dorrinix.ui.review.ReviewRatingController

import clicklisteners.StarClickListener

import com.facebook.appevents.cloudbridge.d_2

import ratingstyle.RatingBarStyleable

class RatingBar constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Stars 1 to rating are drawn full. It starts at 0, so every star starts empty.
     */
    private var rating: Int = 0
    var reviewListener: ReviewListener? = null
    /**
     * setRating ignores any value below this, which defaults to 0.
     */
    private var minimumRating: Int = 0

    private var fullStarRes: Int = R.drawable.ic_star_rating_full
    private var emptyStarRes: Int = R.drawable.ic_star_rating_empty

    private val starViews: ArrayList<ImageView> = ArrayList(5)

    private val starSize: Int
    private val starSpacing: Int
    private val dragToRate: Boolean

    init {
        val a = context.theme.obtainStyledAttributes(attrs, RatingBarStyleable.attrs, 0, 0)

        try {
            starSize = a.getDimensionPixelSize(1, 0)
            starSpacing = a.getDimensionPixelSize(2, 0)
            fullStarRes = a.getResourceId(3, R.drawable.ic_star_rating_full)
            emptyStarRes = a.getResourceId(4, R.drawable.ic_star_rating_empty)
            dragToRate = a.getBoolean(0, false)
        } finally {
            a.recycle()
        }

        setUpView(context)
        setRating(rating)
    }

    private fun setUpView(context: Context) {
        orientation = LinearLayout.HORIZONTAL
        for (i in 0 until 5) {
            val starView: ImageView =
                LayoutInflater.from(context).inflate(R.layout.view_star, null) as ImageView
            // The 1-based position stored as the tag is what setRating compares against the
            // rating.
            starView.tag = i + 1
            starView.isAdjustViewBounds = true
            starViews.add(starView)
        }
        // In drag mode there are no click listeners, and onTouchEvent sets the rating instead.
        if (!dragToRate) {
            starViews.forEach { it.setOnClickListener(StarClickListener(4, it, this)) }
        }
        for (starView: ImageView in starViews) {
            // The width includes the spacing on both sides, while the height is starSize only.
            addView(starView, starSize + 2 * starSpacing, starSize)
        }
    }

    /**
     * For example, setRating(3) fills the stars tagged 1 to 3 and empties 4 and 5. Values above 5
     * are stored and fill every star.
     */
    fun setRating(newRating: Int) {
        if (newRating < minimumRating) {
            return
        }
        rating = newRating

        for (view: ImageView in starViews) {
            val starNum: Int = view.tag as Int
            view.setImageResource(
                if (rating >= starNum) fullStarRes else emptyStarRes
            )
        }
        reviewListener?.run {
            controller.rateUsImageView.setImageResource(ReviewRatingController.rateUsIconFor(newRating))
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !isEnabled || super.onInterceptTouchEvent(ev)
    }

    fun getRating(): Int {
        return rating;
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Together with onInterceptTouchEvent, this makes a disabled bar swallow taps and drags
        // without changing the rating.
        if (!isEnabled) return true
        if (dragToRate) {
            var dragPosition: Float = event.x
            if (dragPosition < 1.0f) dragPosition = 1.0f     //Select at least one star
            if (dragPosition > measuredWidth) dragPosition = measuredWidth.toFloat()

            val w: Float = measuredWidth.toFloat()
            // Scales the clamped x into five bands and rounds up. With width 500 and x 220 this
            // gives ceil(2.2) = 3, and x clamped to 1 gives 1.
            setRating(Math.ceil((dragPosition * 5 / w).toDouble()).toInt())
            // Only the position on release is handed to the listener's controller. Moves before
            // that only redraw the stars.
            if (event.action == MotionEvent.ACTION_UP) {
                reviewListener?.run { // drag done
                    controller.run {
                        rating = this@RatingBar.rating
                        updateRating(ratingBar.getRating(), true)
                    }
                }
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        var parentState: Parcelable? = state
        // A Bundle is what onSaveInstanceState returns. Any other state goes straight to the
        // superclass, and the current rating is kept.
        if (parentState is Bundle) {
            val b: Bundle = parentState
            parentState = d_2.Y(b, "parent", Parcelable::class.java) as Parcelable?
            rating = b.getInt("rating")
            super.onRestoreInstanceState(parentState)
        } else {
            super.onRestoreInstanceState(state)
        }
        // Redraws the stars from the restored value. If that value is below minimumRating, the
        // stars are left as they were.
        setRating(rating)
    }

    public override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("parent", super.onSaveInstanceState())
        bundle.putInt("rating", rating)
        return bundle
    }

    /**
     * Affects only later setRating calls, and the current rating is not rechecked.
     */
    fun setMinimumRating(minimumRating: Int) {
        this.minimumRating = minimumRating
    }
}
