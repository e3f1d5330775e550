/*
 * Resolves a PaygateModel, AccountModel, HttpErrorTransformer and Gson from the Koin scope by
 * type, and wraps them in a new TellenixInteractor on each call.
 */
package app.di2

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.interactor.TellenixInteractor
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountInteractorDefinition : Function2<Scope, ParametersHolder, TellenixInteractor> {

    override fun invoke(scope: Scope, params: ParametersHolder): TellenixInteractor {
        val paygateModel = scope.get<PaygateModel>()
        val accountModel = scope.get<AccountModel>()
        val errorTransformer = scope.get<HttpErrorTransformer>()
        val gson = scope.get<Gson>()
        // Arguments go in as error transformer, account, paygate, Gson, which differs from the
        // lookup order above.
        return TellenixInteractor(
            errorTransformer,
            accountModel,
            paygateModel,
            gson
        )
    }
}
