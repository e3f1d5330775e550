/*
 * Inflates the checkout login layout, keeps its LoginView, and, once the view exists, sets the
 * host's buttons and registers this fragment as the login view's auth-type listener. Pressing next
 * only shows a "payment type unavailable" error, while retry hides the keyboard and finishes the
 * hosting activity.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import by.dorrinix.authentication.core.widget.LoginView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.base.CheckoutRetryView
import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import ui.util.hideKeyboard

open class BaseGuestCheckoutPaymentFragment :
    CheckoutBaseFragment(), LoginView.AuthTypeListener, CheckoutRetryView {

    private lateinit var loginView: LoginView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_checkout_login, container, false)
        // A missing login_view makes inflation fail here with the resource name, instead of
        // failing later on the uninitialized lateinit field.
        val foundLoginView = ViewBindings.findChildViewById<LoginView>(view, R.id.login_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.login_view)
            )
        // The cast requires the layout root to be a ConstraintLayout, or it throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        loginView = foundLoginView
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        loginView.setListener(this)
    }

    override fun initViews() {
        // The first button gets an empty label. Nothing is set when checkoutHost is null.
        checkoutHost?.setButtons("", getString(R.string.button_offer_accept))
    }

    override fun onRetry() {
        activity?.hideKeyboard()
        activity?.finish()
    }

    override fun onNext() {
        showError(messageRes = R.string.payment_type_unavailable)
    }

    override fun onAuthTypeSelected(socialLoginData: LoginAdditionalEvent) {

    }
}
