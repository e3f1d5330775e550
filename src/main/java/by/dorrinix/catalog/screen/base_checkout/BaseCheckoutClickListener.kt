/*
 * Maps a numeric code to an action on the activity: 0 finishes the screen, and every other code
 * opens the cart through onReturnToOrderClick.
 */
package by.dorrinix.catalog.screen.base_checkout

import android.view.View

class BaseCheckoutClickListener(
    private val activity: BaseCheckoutActivity,
    private val click: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(click) {
            1 -> activity.onReturnToOrderClick()
            2 -> activity.onReturnToOrderClick()
            0 ->  activity.finish()
            else ->  activity.onReturnToOrderClick()
        }
    }
}
