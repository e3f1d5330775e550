package app.di2

import by.dorrinix.catalog.core.interactor.CartAccountPairHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Named arguments keep the wiring correct if the constructor's parameter order changes.
 */
internal val CartAccountInteractorProvider: Scope.(DefinitionParams) -> CartAccountPairHolder =
    {
        CartAccountPairHolder(cartModel = get(), accountModel = get())
    }
