package by.dorrinix.catalog.screen.add_review_product

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The review screen's send button (case 7 of the merged captcha ActionClickListener): hides the
 * keyboard, then validates the form and sends the review.
 */
class ReviewSendClickListener(private val activity: ProductReviewCreationActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)

        // An IllegalArgumentException from validateForm or buildReviewForm skips sending; nothing
        // else happens here.
        try {
            activity.validateForm()
            activity.presenter.submitReview(activity.productId.orEmpty(), activity.buildReviewForm())
        } catch (exception: IllegalArgumentException) {
        }
    }
}
