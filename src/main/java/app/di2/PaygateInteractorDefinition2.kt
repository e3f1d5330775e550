/*
 * Resolves the paygate, account, error transformer and Gson from the scope and hands them to a new
 * PaygateInteractor2.
 */
package app.di2

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.interactor.PaygateInteractor2
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaygateInteractorDefinition2 : Function2<Scope, ParametersHolder, PaygateInteractor2> {

    override fun invoke(scope: Scope, params: ParametersHolder): PaygateInteractor2 {
        // The local names let the lookups run in any order, while the constructor call fixes the
        // argument positions.
        val paygateModel = scope.get<PaygateModel>()
        val accountModel = scope.get<AccountModel>()
        val errorTransformer = scope.get<HttpErrorTransformer>()
        val gson = scope.get<Gson>()
        // Passed as error transformer, account, paygate, Gson, not in lookup order.
        return PaygateInteractor2(
            errorTransformer,
            accountModel,
            paygateModel,
            gson
        )
    }
}
