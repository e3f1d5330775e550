/*
 * Base fragment for guest checkout steps that show the login layout. It inflates
 * fragment_checkout_login, registers itself as the LoginView's auth-type listener once the view is
 * set up, and sets the checkout screen's buttons. Auth-type selections are ignored here.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base

import android.os.Bundle
import android.view.View
import butterknife.BindView
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import by.dorrinix.authentication.core.widget.LoginView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.CheckoutScreen
import by.dorrinix.catalog.screen.checkout.base.BaseCheckoutFragment
import by.dorrinix.catalog.screen.checkout.base.BaseGuestCheckoutView
import ui.util.hideKeyboard

abstract class BaseGuestCheckoutFragment : BaseCheckoutFragment(), LoginView.AuthTypeListener, BaseGuestCheckoutView {

    @BindView(R.id.login_view)
    lateinit var loginView: LoginView

    override fun getLayoutId(): Int =
        R.layout.fragment_checkout_login

    override fun onAuthTypeSelected(event: LoginAdditionalEvent) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after super.onViewCreated, so the @BindView field is expected to be set by
        // then.
        loginView.setListener(this)
    }

    override fun closeScreen() {
        activity?.let {
            // The keyboard is hidden before finish. If the fragment is detached, activity is null
            // and both steps are skipped.
            it.hideKeyboard()
        }
        activity?.finish()
    }

    fun onCheckoutCancelled() {
        showStringMessage(R.string.payment_type_unavailable)
    }

    override fun initViews() {
        (activity as? CheckoutScreen)?.setButtons(with(OnlinerAccount.Type) { String.empty }, getString(R.string.button_offer_accept))
    }
}
