package orders

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartAccountPairHolder
import by.dorrinix.catalog.core.interactor.CartDependencies
import by.dorrinix.catalog.core.interactor.ByPartsInteractor
import by.dorrinix.catalog.core.interactor.CartOrderLoader
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.screen.orders.OrdersPresenter
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import analytics.EcommerceTracker
import org.koin.core.scope.Scope

object OrdersPresenterFactory : Function2<Scope, DefinitionParams, OrdersPresenter> {
    override operator fun invoke(
            scope: Scope,
            parametersHolder: DefinitionParams
    ): OrdersPresenter {
        // All eight arguments are positional, so their order must match the OrdersPresenter
        // constructor exactly. Reordering two arguments of different types fails at the casts or
        // at compile time. Any cast throws at runtime if the returned value is null or not of the
        // named type.
        return OrdersPresenter(
                scope.get<AccountModel>() as AccountModel,
                scope.get<OrderInteractor>() as OrderInteractor,
                scope.get<CartOrderLoader>() as CartOrderLoader,
                scope.get<CartDependencies>() as CartDependencies,
                scope.get<SchedulerProvider>() as SchedulerProvider,
                scope.get<EcommerceTracker>() as EcommerceTracker,
                scope.get<ByPartsInteractor>() as ByPartsInteractor,
                scope.get<CartAccountPairHolder>() as CartAccountPairHolder
        )
    }
}
