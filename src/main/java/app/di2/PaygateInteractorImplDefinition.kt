/*
 * Builds a TellenixRegistrationInteractor from the same four scope lookups as the Tellenix and
 * paygate interactor definitions, so a missing PaygateModel, AccountModel, HttpErrorTransformer or
 * Gson definition breaks all three.
 */
package app.di2

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.interactor.TellenixRegistrationInteractor
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaygateInteractorImplDefinition : Function2<Scope, ParametersHolder, TellenixRegistrationInteractor> {

    override fun invoke(scope: Scope, params: ParametersHolder): TellenixRegistrationInteractor {
        val paygateModel = scope.get<PaygateModel>()
        val accountModel = scope.get<AccountModel>()
        val errorTransformer = scope.get<HttpErrorTransformer>()
        val gson = scope.get<Gson>()
        // Arguments follow the constructor order: transformer, account, paygate, Gson.
        return TellenixRegistrationInteractor(
            errorTransformer,
            accountModel,
            paygateModel,
            gson
        )
    }
}
