/*
 * Builds a DetachedCartInteractorCoroutines from the cart model and a cart groups mapper, both
 * resolved from the calling scope by their declared parameter types.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DetachedCartInteractorCoroutinesDefinition : Function2<Scope, ParametersHolder, DetachedCartInteractorCoroutines> {

    override fun invoke(scope: Scope, params: ParametersHolder): DetachedCartInteractorCoroutines {
        return DetachedCartInteractorCoroutines(
            cartModel = scope.get(),
            cartGroupsMapper = scope.get()
        )
    }
}
