package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import android.view.View

/**
 * The confirm step's retry button: confirms the order again through the fragment's presenter
 * (case 0 of the merged CheckoutConfirmClickListener).
 */
class GuestConfirmRetryClickListener(val target: GuestCheckoutConfirmFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        target.presenter.onConfirmClick()
    }
}
