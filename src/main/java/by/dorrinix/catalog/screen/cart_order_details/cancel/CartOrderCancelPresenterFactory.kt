/*
 * Builds a CartOrderCancelPresenter by resolving its five collaborators from the Koin scope it is
 * given, in constructor order. The parameter holder is ignored, so callers cannot pass
 * per-instance values, and a missing definition makes resolution fail.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import by.dorrinix.catalog.core.interactor.CartCancelInteractor
import by.dorrinix.catalog.core.interactor.CartDependencies3
import by.dorrinix.catalog.core.interactor.CartHolder2
import by.dorrinix.catalog.core.interactor.CartInteractor3
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.rx.SchedulerProvider

object CartOrderCancelPresenterFactory : (Scope, ParametersHolder) -> CartOrderCancelPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder) = CartOrderCancelPresenter(
            p1.get<CartInteractor3>(),
            p1.get<CartCancelInteractor>(),
            p1.get<CartDependencies3>(),
            p1.get<CartHolder2>(),
            p1.get<SchedulerProvider>()
    )
}
