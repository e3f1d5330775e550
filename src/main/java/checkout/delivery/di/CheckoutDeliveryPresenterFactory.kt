/*
 * Creates the checkout delivery presenter from the flow state holder and saved addresses found in
 * the requesting Koin scope. Any injection parameters are ignored.
 */
package checkout.delivery.di

import by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryPresenter
import checkout.state.CheckoutFlowStateHolder
import app.delivery.SavedAddresses
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckoutDeliveryPresenterFactory : Function2<Scope, ParametersHolder, CheckoutDeliveryPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = CheckoutDeliveryPresenter(
        scope.get<CheckoutFlowStateHolder>(),
        scope.get<SavedAddresses>()
    )
}
