package app.di

import org.koin.core.parameter.ParametersHolder
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.ReviewApi
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import org.koin.core.scope.Scope

internal object ReviewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // AccountModel must be bound as well as HttpErrorTransformer before this model can be built.
        return ReviewModel(p1.get<ReviewApi>(), p1.get<AccountModel>(), p1.get<HttpErrorTransformer>())
    }
}
