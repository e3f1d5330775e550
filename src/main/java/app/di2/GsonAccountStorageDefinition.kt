package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import app.accountdata.AccountStorage
import app.scope.ScopeContext
import push.notification.PushEventFactory
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import org.koin.core.scope.Scope

object GsonAccountStorageDefinition : (Scope, DefinitionParams) -> AccountStorage {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParams): AccountStorage {
        // Mixes three unqualified Koin lookups with a context from ScopeContext; argument order is
        // Gson, context, AccountModel, PushEventFactory.
        return AccountStorage(
            scope.get<Gson>(null, null),
            ScopeContext.contextOf(scope),
            scope.get<AccountModel>(null, null),
            scope.get<PushEventFactory>(null, null)
        )
    }
}
