package app.di

import org.koin.core.parameter.ParametersHolder as DefinitionParams
import app.sync.DataSyncManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object PreferencesStorageFactory : (Scope, DefinitionParams) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParams): Any {
        // DataSyncManager needs only the context from androidContext.
        return DataSyncManager(p1.androidContext())
    }
}
