/*
 * Callback with no arguments that tells the fragment's presenter to proceed without a comment.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

class ConfirmFragmentAction(private val fragment: CheckoutConfirmFragment): (() -> Unit) {
    override fun invoke() {
        fragment.presenter.proceedWithoutComment()
    }
}
