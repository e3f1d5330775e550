/*
 * Builds the AccountModel for Koin from the scope's unqualified AuthModule and SchedulerProvider.
 * The other definitions here resolve this AccountModel by type.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.authentication.AuthModule
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountModelDefinition : (Scope, ParametersHolder) -> AccountModel {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): AccountModel {
        return AccountModel(
            scope.get<AuthModule>(null, null),
            scope.get<SchedulerProvider>(null, null)
        )
    }
}
