/*
 * Routes clicks on the review screen to the activity or its presenter, by the action code fixed
 * when the listener is built.
 */
package by.dorrinix.catalog.screen.add_review_shop

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

// action 0 toggles the phone call option, 1 submits the review, anything else reloads the order
class ShopReviewClickListener(val activity: ShopReviewCreationActivity,
                              val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
                when (action) {

                    0 -> {
                        activity.reviewPersonPhoneCall.toggle()
                    }
                    1 -> {
                        val inputManager =
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Closes the soft keyboard through the decor view's window token before
                        // the review is submitted.
                        inputManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)

                        activity.submitReview()
                    }
                    else -> {
                        // Any code other than 0 or 1 lands here, not only 2. With no orderId set,
                        // the presenter shows a null order.
                        activity.presenter.getOrderInfo()
                    }
                }
            }

}
