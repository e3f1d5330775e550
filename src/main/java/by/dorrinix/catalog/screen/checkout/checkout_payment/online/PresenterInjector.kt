package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import android.content.ComponentCallbacks
import di.scopeOf
import qualifier.Qualifier

class PresenterInjector(private val callbacks: ComponentCallbacks) : () -> OnlinePaymentPresenter {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Resolves the presenter from the component's scope, with no qualifier and no parameters.
     */
    override fun invoke(): OnlinePaymentPresenter {

        val callbacks = callbacks
        return scopeOf(callbacks).get(parameters, OnlinePaymentPresenter::class, qualifier)
    }
}
