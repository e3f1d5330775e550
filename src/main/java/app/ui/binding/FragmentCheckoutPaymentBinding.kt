package app.ui.binding

import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutTypeSelectorView

/**
 * The views of the payment step (layout fragment_checkout_payment), found by
 * BaseCheckoutPaymentFragment itself; the root is the scroll view.
 */
class FragmentCheckoutPaymentBinding(
    private val rootView: NestedScrollView,
    val animator: ViewAnimator,
    val error: ErrorViewBinding,
    val paymentFrame: FrameLayout,
    val paymentTypePlaceholder: TextView,
    val progress: ProgressBar,
    val scrollView: NestedScrollView,
    val selector: CheckoutTypeSelectorView
) : ViewBinding {

    override fun getRoot(): NestedScrollView = rootView
}
