/*
 * Builds a DetachedCartPositionInteractor from a cart and a cart store, each resolved from the
 * calling scope by its parameter type at construction.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.DetachedCartPositionInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DetachedCartPositionInteractorDefinition : Function2<Scope, ParametersHolder, DetachedCartPositionInteractor> {

    override fun invoke(scope: Scope, params: ParametersHolder): DetachedCartPositionInteractor {
        return DetachedCartPositionInteractor(
            cart = scope.get(),
            cartStore = scope.get()
        )
    }
}
