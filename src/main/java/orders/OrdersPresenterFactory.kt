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
import analytics.AnalyticsTracker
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
                scope.a(null, AccountModel::class, null) as AccountModel,
                scope.a(null, OrderInteractor::class, null) as OrderInteractor,
                scope.a(null, CartOrderLoader::class, null) as CartOrderLoader,
                scope.a(null, CartDependencies::class, null) as CartDependencies,
                scope.a(null, SchedulerProvider::class, null) as SchedulerProvider,
                scope.a(null, AnalyticsTracker::class, null) as AnalyticsTracker,
                scope.a(null, ByPartsInteractor::class, null) as ByPartsInteractor,
                scope.a(null, CartAccountPairHolder::class, null) as CartAccountPairHolder
        )
    }
}
