package app.di2

import by.dorrinix.catalog.core.interactor.CartPositionInteractor2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

object CartInteractorDefinition2 : Function2<Scope, DefinitionParams, CartPositionInteractor2> {

    /**
     * params is unused, so callers cannot vary cartApi or mapper per call.
     */
    override fun invoke(scope: Scope, params: DefinitionParams): CartPositionInteractor2 {
        return CartPositionInteractor2(
            cart = scope.get(),
            cartStore = scope.get()
        )
    }
}
