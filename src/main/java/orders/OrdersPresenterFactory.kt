/*
 * Builds an OrdersPresenter from eight collaborators resolved in the Koin scope it is handed:
 * account, order, cart loading, cart, scheduler, e-commerce tracking, by-parts and cart-account
 * holder types. OrdersModuleDefinition passes this object as the presenter's factory, and each
 * invoke makes a new presenter.
 */
package orders

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartAccountPairHolder
import by.dorrinix.catalog.core.interactor.CartDependencies
import by.dorrinix.catalog.core.interactor.ByPartsInteractor
import by.dorrinix.catalog.core.interactor.CartOrderLoader
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.screen.orders.OrdersPresenter
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import analytics.EcommerceTracker
import org.koin.core.scope.Scope

object OrdersPresenterFactory : Function2<Scope, ParametersHolder, OrdersPresenter> {
    /**
     * Arguments are evaluated left to right, so a missing definition fails at the first unresolved
     * type, and later types are never looked up.
     */
    override operator fun invoke(
            scope: Scope,
            parametersHolder: ParametersHolder
    ): OrdersPresenter {
        // All eight arguments are positional, so their order must match the OrdersPresenter
        // constructor exactly.
        return OrdersPresenter(
                scope.get<AccountModel>(),
                scope.get<OrderInteractor>(),
                scope.get<CartOrderLoader>(),
                scope.get<CartDependencies>(),
                scope.get<SchedulerProvider>(),
                scope.get<EcommerceTracker>(),
                scope.get<ByPartsInteractor>(),
                scope.get<CartAccountPairHolder>()
        )
    }
}
