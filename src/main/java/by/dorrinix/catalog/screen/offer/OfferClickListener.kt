/*
 * Handles clicks on the offer screen: type 0 reloads the offer with the progress state shown, and
 * any other type closes the activity with a transition.
 */
package by.dorrinix.catalog.screen.offer

import android.view.View
import navigation.ActivityTransitions
import ui.extensions.TransitionType

class OfferClickListener(
    private val activity: OfferActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.presenter.setUpOffer(true)
            }

            else -> {
                ActivityTransitions.finishWithTransition(activity, TransitionType)
            }
        }
    }
}
