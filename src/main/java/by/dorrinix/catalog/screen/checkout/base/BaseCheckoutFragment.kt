/*
 * Base fragment for one checkout step that links to a host activity implementing
 * CheckoutNavigation and passes view commands on to it. onAttach stores the host and subscribes to
 * it; onDestroy unsubscribes and clears it, so every forward does nothing without such a host.
 * Subclasses build their views in initViews, which runs each time the view is created.
 */
package by.dorrinix.catalog.screen.checkout.base

import android.content.Context
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.screen.checkout.CheckoutNavigation
import by.dorrinix.catalog.screen.checkout.CheckoutSubscriber
import by.dorrinix.catalog.ui.base.fragment.BaseMvpFragment
import ui.util.hideKeyboard

abstract class BaseCheckoutFragment : BaseMvpFragment(), CheckoutSubscriber, BaseCheckoutView {

    var navigation: CheckoutNavigation? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Only a resumed fragment advances, so subscribed fragments that are off screen ignore onNext.
     */
    override fun onNext() {
        if (isResumed) {
            navigation?.proceedToNextStep()
        }
    }

    override fun showToolbarProgress(show: Boolean) {
        navigation?.showToolbarProgress(show)
    }

    /**
     * Text is chosen in order: a non-empty message, then messageRes, then the general error; e.g.
     * message "" with messageRes null gives the general error.
     */
    override fun showSnackbarError(messageRes: Int?, message: String?) {
        val msg = if (message.isNullOrEmpty()) messageRes?.let(::getString)
                ?: getString(R.string.message_error_general) else message
        activity?.hideKeyboard()
        showSnackbar(msg)
    }

    /**
     * Without a context nothing is sent; a null titleRes sends an empty subtitle.
     */
    override fun updateToolbarSubtitle(titleRes: Int?, totalPrice: String) {
        context?.let {
            val title = titleRes?.let { res ->
                getString(res, PriceFormatter.formatBynPrice(it, totalPrice))
            } ?: ""
            navigation?.setToolbarSubtitle(title)
        }
    }

    /**
     * Ends the whole checkout through finishCheckout rather than proceedToNextStep.
     */
    override fun moveNextStep() {
        activity?.hideKeyboard()
        navigation?.finishCheckout()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckoutNavigation) {
            navigation = context
            context.addSubscriber(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        navigation?.removeSubscriber(this)
        navigation = null
    }

    abstract fun initViews()

}
