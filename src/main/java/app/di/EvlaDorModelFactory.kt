package app.di

import org.koin.core.parameter.ParametersHolder
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import org.koin.core.scope.Scope

internal object EvlaDorModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // HttpErrorTransformer comes first here, unlike the other models that take their API first.
        return EvlaDorModel(p1.get<HttpErrorTransformer>(), p1.get<SecondApi>())
    }
}
