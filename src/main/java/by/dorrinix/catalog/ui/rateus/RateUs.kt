/*
 * Shows a rate-the-app dialog. The user picks one to five stars, and the sticker image follows the
 * rating as it changes. Committing a rating reveals a matching title, message and button row.
 * RateUsDialog binds its views with ButterKnife in onCreate and wires every listener in the show
 * listener, which also records in shared preferences that the dialog was shown. The last committed
 * rating stays in the dialog, so a later show restores it without animation. Either button passes
 * the bar's current rating to the OnRateUsListener and then dismisses the dialog.
 */
package by.dorrinix.catalog.ui.rateus

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import butterknife.BindView
import butterknife.ButterKnife

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.RatingBar

/**
 * Only a container for the nested dialog, the listener type and the preference constants. It has
 * no members of its own.
 */
class RateUs internal constructor() {

    class RateUsDialog(context: Context, private val listener: OnRateUsListener?) : AppCompatDialog(context) {
        @BindView(R.id.ratebarView)
        lateinit var ratingBar: RatingBar
        /**
         * Last committed rating. The value -1 means no commit yet, so the show listener skips
         * restoring it.
         */
        private var rating = -1
        @BindView(R.id.rateUsImageView)
        lateinit var rateUsImageView: ImageView
        @BindView(R.id.nowView)
        lateinit var positiveButton: View
        @BindView(R.id.laterView)
        lateinit var negativeButton: View
        @BindView(R.id.rootContainer)
        lateinit var rootContainer: View
        @BindView(R.id.rateusTextView)
        lateinit var rateusText: TextView
        @BindView(R.id.rateusTitleView)
        lateinit var rateusTitle: TextView
        @BindView(R.id.rateusButtonsContainer)
        lateinit var buttonsContainer: View

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.view_rate_us)
            // Binds against the decor view, so setContentView must run before this call.
            ButterKnife.bind(this, window!!.decorView)
            setCancelable(true)

            if (window != null) {
                window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            // Runs on every show, so the listeners are attached again and the preference flag is
            // written again each time.
            setOnShowListener {
                if (rating != -1) {
                    updateRating(rating, false)
                    rateUsImageView.setImageResource(getStickerResource(rating))
                }
                ratingBar.listener = object : RatingBar.RatingListener {
                    override fun onRatingChanged(rating: Int) {
                        // Only the sticker follows live changes. The title, message and buttons
                        // wait for a commit.
                        rateUsImageView.setImageResource(getStickerResource(rating))
                    }

                    override fun onRatingCommitted(rating: Int) {
                        this@RateUsDialog.rating = rating
                        // Passes the bar's own rating to updateRating, not the callback argument.
                        updateRating(ratingBar.rating, true)
                    }
                }
                positiveButton.setOnClickListener {
                    listener?.onRateNow(ratingBar.rating)
                    dismiss()
                }
                negativeButton.setOnClickListener {
                    listener?.onRateLater(ratingBar.rating)
                    dismiss()
                }

                // remember that the dialog was shown for this app version
                context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(String.format("%s:%s", "2.10.5", KEY_IS_SHOWED), true)
                    .apply()
            }
        }

        /**
         * Any rating outside 1..5, such as the initial -1, maps to sticker 0.
         */
        private fun getStickerResource(rating: Int): Int {
            return when (rating) {
                5 -> R.drawable.grumpy_sticker_5
                4 -> R.drawable.grumpy_sticker_4
                3 -> R.drawable.grumpy_sticker_3
                2 -> R.drawable.grumpy_sticker_2
                1 -> R.drawable.grumpy_sticker_1
                else -> R.drawable.grumpy_sticker_0
            }
        }

        private fun updateRating(rating: Int, anim: Boolean) {
            ratingBar.updateRating(rating)
            // Only a committed 4 or 5 is passed on as the bar's minimum rating. For example,
            // committing 5 calls setMinimumRating(5), while 1 to 3 leave it untouched.
            if (rating == 4) {
                ratingBar.setMinimumRating(4)
            } else if (rating == 5) {
                ratingBar.setMinimumRating(5)
            }
            if (anim) {
                // Animates the layout changes made below inside the root container's parent. The
                // bar is disabled from the start of the transition until its end.
                val transitionSet = AutoTransition()
                transitionSet.addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                        ratingBar.isEnabled = false
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        ratingBar.isEnabled = true
                    }

                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
                TransitionManager.beginDelayedTransition(rootContainer.parent as ViewGroup, transitionSet)
            }
            // Only ratings below 4 pass the bar to makeVisible.
            if (rating < 4) {
                OnlinerAccount.Type.makeVisible(ratingBar)
            }
            // Both the title and the message show the general error string for any value outside
            // 1..5.
            rateusTitle.setText(
                when (rating) {
                    5 -> R.string.text_rate_us_title_5
                    4 -> R.string.text_rate_us_title_4
                    3 -> R.string.text_rate_us_title_3
                    2 -> R.string.text_rate_us_title_2
                    1 -> R.string.text_rate_us_title_1
                    else ->
                        R.string.message_error_general
                }
            )
            OnlinerAccount.Type.makeVisible(rateusTitle)
            rateusText.setText(
                when (rating) {
                    5 -> R.string.text_rate_us_message_5
                    4 -> R.string.text_rate_us_message_4
                    3 -> R.string.text_rate_us_message_3
                    2 -> R.string.text_rate_us_message_2
                    1 -> R.string.text_rate_us_message_1
                    else ->
                        R.string.message_error_general
                }
            )
            OnlinerAccount.Type.makeVisible(buttonsContainer)
        }

    }

    /**
     * Each callback receives the bar's rating at the moment its button is pressed.
     */
    interface OnRateUsListener {
        fun onRateNow(rating: Int)

        fun onRateLater(rating: Int)
    }

    companion object {
        private const val SHARED_PREF_NAME = "rate_us"
        private const val KEY_IS_SHOWED = "IS_SHOW_RATE_US"
    }
}
