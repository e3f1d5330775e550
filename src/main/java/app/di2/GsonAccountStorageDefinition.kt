package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import app.accountdata.AccountStorage
import org.koin.android.ext.koin.androidContext
import push.notification.PushEventFactory
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GsonAccountStorageDefinition : (Scope, ParametersHolder) -> AccountStorage {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): AccountStorage {
        // Mixes three unqualified Koin lookups with a context from androidContext; argument order is
        // Gson, context, AccountModel, PushEventFactory.
        return AccountStorage(
            scope.get<Gson>(null, null),
            scope.androidContext(),
            scope.get<AccountModel>(null, null),
            scope.get<PushEventFactory>(null, null)
        )
    }
}
