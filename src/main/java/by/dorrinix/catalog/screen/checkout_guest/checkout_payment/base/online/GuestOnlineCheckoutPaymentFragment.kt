/*
 * Starts the login that the guest online-payment step needs. authenticate2 passes the login event
 * to AccountModel together with a listener. On success the listener reopens the cart screen, and
 * on error it only logs.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online

import android.content.Context
import android.content.Intent
import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.BaseGuestCheckoutPaymentFragment
import logging.Logger
import org.koin.android.ext.android.inject

open class GuestOnlineCheckoutPaymentFragment : BaseGuestCheckoutPaymentFragment(), GuestOnlineCheckoutPaymentView {

    private val accountModel by inject<AccountModel>()

    final override fun authenticate2(event: LoginAdditionalEvent) {
        // Nothing happens while the fragment has no context, because the listener needs one to
        // start the cart screen.
        context?.let {
            accountModel.authenticate(requireActivity(), AuthenticationListener(it, this), event)
        }
    }

    private class AuthenticationListener(
            private val context: Context,
            private val fragment: GuestOnlineCheckoutPaymentFragment
    ) : AuthCallback {

        override fun onSuccess(user: User) {
            val intent = CartPositionsActivity.IntentBuilder.createIntent(context, null, null, null)
            // NEW_TASK lets a Context that is not an activity start the screen, and CLEAR_TOP
            // removes the activities above an existing cart screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        override fun onError(e: Throwable) {
            Logger.e(e)
        }
    }

}
