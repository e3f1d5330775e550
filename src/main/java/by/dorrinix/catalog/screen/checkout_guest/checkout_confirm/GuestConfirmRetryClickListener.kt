package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import android.view.View

/**
 * The confirm step's retry button: confirms the order again with the comment typed so far, as the
 * confirm button does (case 0 of the merged confirm-step click listener, which called it
 * onConfirmClick).
 */
class GuestConfirmRetryClickListener(val target: GuestCheckoutConfirmFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        target.presenter.confirmOrder(target.controller.comment)
    }
}
