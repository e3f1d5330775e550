package app.di

import org.koin.core.parameter.ParametersHolder as DefinitionParams
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.core.interactor.PrinoNiaInteractor
import org.koin.core.scope.Scope

internal object PrinoNiaModelFactory : (Scope, DefinitionParams) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParams): Any {
        // Needs only the interactor; no other binding takes part.
        return PrinoNiaModel(p1.get<PrinoNiaInteractor>())
    }
}
