/*
 * Builds a UserNameInteractor from the user name holder, the user API model and the account model,
 * each fetched from the Koin scope by explicit type.
 */
package app.di2

import app.user.UserNameHolder
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.user.UserApiModel
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserNameInteractorDefinition : Function2<Scope, ParametersHolder, UserNameInteractor> {

    override fun invoke(scope: Scope, params: ParametersHolder): UserNameInteractor {
        return UserNameInteractor(
            scope.get<UserNameHolder>(),
            scope.get<UserApiModel>(),
            scope.get<AccountModel>()
        )
    }
}
