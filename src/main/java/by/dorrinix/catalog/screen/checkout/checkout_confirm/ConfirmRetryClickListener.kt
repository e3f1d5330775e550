package by.dorrinix.catalog.screen.checkout.checkout_confirm

import android.view.View

/**
 * The confirm step's retry button (its case of the merged ActionClickListener): confirms the order
 * again with the comment the user typed.
 */
class ConfirmRetryClickListener(private val fragment: CheckoutConfirmFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.confirmOrder(fragment.controller.comment)
    }
}
