/*
 * A rating dialog whose views are inflated and bound in onCreate; a show listener then restores
 * any saved rating and wires the rating bar and buttons. Rating changes swap the sticker image,
 * and a committed rating is stored in rating and passed to updateRating. updateRating passes 4 or
 * 5 to setMinimumRating, optionally animates the layout change, and fills the title and message
 * for that score.
 */
package rateus

import a2.a0
import a2.a_2
import a2.i_2
import a2.m_2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.s_2

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.RatingBar

import app.dispatch.p_2

import ui.util.show

import android.view.ViewGroup

internal class RateUsDialog(context: s_2, val listener: RatingListener?) : p_2(context, 0) {

    /**
     * -1 means no rating has been committed yet; RateUsShowListener replays the value only when it
     * differs from -1.
     */
    var rating = -1
    /**
     * These lateinit views are assigned in onCreate; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ratingBar: RatingBar
    lateinit var rateUsImageView: ImageView

    lateinit var positiveButton: TextView
    lateinit var negativeButton: TextView

    private lateinit var rootContainer: ConstraintLayout
    private lateinit var rateusText: TextView
    private lateinit var rateusTitle: TextView
    private lateinit var buttonsContainer: ConstraintLayout

    /**
     * onRatingChanged only previews the sticker, while onRatingCommitted stores the value and
     * rebuilds the text.
     */
    class RatingBarListener(private val dialog: RateUsDialog) : RatingBar.OnRatingChangeListener {
        override fun onRatingChanged(rating: Int) {
            dialog.rateUsImageView.setImageResource(getStickerResource(rating))
        }

        override fun onRatingCommitted(rating: Int) {
            dialog.rating = rating
            // Passes the bar's current rating rather than the callback argument, so the text
            // follows whatever the bar reports.
            dialog.updateRating(dialog.ratingBar.rating, true)
        }
    }

    fun updateRating(rating: Int, needAnimation: Boolean) {
        ratingBar.updateRating(rating)

        // Only 4 and 5 reach setMinimumRating; lower ratings leave it untouched.
        when (rating) {
            4 -> ratingBar.setMinimumRating(4)
            5 -> ratingBar.setMinimumRating(5)
        }

        // Callback b disables the bar and c re-enables it, so input is blocked while the
        // transition runs.
        if (needAnimation) {
            val autoTransition = a_2().apply {
                H(object : i_2.d_2 {
                    override fun a(transition: i_2) {}
                    override fun d(transition: i_2) {}
                    override fun b(transition: i_2) {
                        ratingBar.isEnabled = false
                    }

                    override fun c(transition: i_2) {
                        ratingBar.isEnabled = true
                    }

                    override fun e(transition: a0) {}
                })
            }
            // The transition is started on the root container's parent, so the root's own layout
            // changes are covered.
            m_2.a(rootContainer.parent as ViewGroup, autoTransition)
        }

        // The bar is shown only for ratings below 4; for 4 or 5 its visibility is left unchanged.
        if (rating < 4) {
            ratingBar.show()
        }
        // Any value outside 1 to 5, including -1, falls back to the general error string, and the
        // same holds for the message below.
        @StringRes val title = when (rating) {
            1 -> R.string.text_rate_us_title_1
            2 -> R.string.text_rate_us_title_2
            3 -> R.string.text_rate_us_title_3
            4 -> R.string.text_rate_us_title_4
            5 -> R.string.text_rate_us_title_5
            else -> R.string.message_error_general
        }

        rateusTitle.setText(title)
        rateusTitle.show()

        @StringRes val message = when (rating) {
            1 -> R.string.text_rate_us_message_1
            2 -> R.string.text_rate_us_message_2
            3 -> R.string.text_rate_us_message_3
            4 -> R.string.text_rate_us_message_4
            5 -> R.string.text_rate_us_message_5
            else -> R.string.message_error_general
        }

        rateusText.setText(message)
        buttonsContainer.show()
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val contentView = layoutInflater.inflate(R.layout.view_rate_us, null, false)
        // Each required view is looked up by ID, and a missing one throws NullPointerException
        // naming that ID.
        val laterView = ju.s_2.u(contentView, R.id.laterView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.laterView))
        val nowView = ju.s_2.u(contentView, R.id.nowView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.nowView))
        val imageView = ju.s_2.u(contentView, R.id.rateUsImageView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.rateUsImageView))
        val ratingBar = ju.s_2.u(contentView, R.id.ratebarView) as RatingBar?
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.ratebarView))
        val container = ju.s_2.u(contentView, R.id.rateusButtonsContainer) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.rateusButtonsContainer))
        val rateusTextView = ju.s_2.u(contentView, R.id.rateusTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.rateusTextView))
        val rateusTitleView = ju.s_2.u(contentView, R.id.rateusTitleView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.rateusTitleView))

        setContentView(contentView)

        this.ratingBar = ratingBar
        this.rateUsImageView = imageView
        this.positiveButton = nowView
        this.negativeButton = laterView
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.rootContainer = contentView as ConstraintLayout
        this.rateusText = rateusTextView
        this.rateusTitle = rateusTitleView
        this.buttonsContainer = container

        setCancelable(true)
        // A transparent window background lets the layout's own background and shape show through.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Listeners are attached at show time, when every lateinit view has already been assigned.
        setOnShowListener(RateUsShowListener(this))
    }

    companion object {
        /**
         * Maps ratings 1 to 5 to their stickers; any other value, such as -1, gives sticker 0.
         */
        fun getStickerResource(rating: Int): Int {
            return when (rating) {
                1 -> R.drawable.grumpy_sticker_1
                2 -> R.drawable.grumpy_sticker_2
                3 -> R.drawable.grumpy_sticker_3
                4 -> R.drawable.grumpy_sticker_4
                5 -> R.drawable.grumpy_sticker_5
                else -> R.drawable.grumpy_sticker_0
            }
        }
    }
}
