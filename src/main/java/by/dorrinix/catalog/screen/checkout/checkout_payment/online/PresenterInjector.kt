/*
 * Serves as OnlinePaymentFragment's lazy initializer. invoke resolves OnlinePaymentPresenter
 * through Koin's get on the given ComponentCallbacks with a null qualifier and null parameters, so
 * the default definition is used.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PresenterInjector(private val callbacks: ComponentCallbacks) : () -> OnlinePaymentPresenter {

    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): OnlinePaymentPresenter {

        val callbacks = callbacks
        return callbacks.get(qualifier, parameters)
    }
}
