package app.di

import org.koin.core.parameter.ParametersHolder as DefinitionParams
import app.sync.DataSyncManager
import text.PluralUtils
import org.koin.core.scope.Scope

internal object PreferencesStorageFactory : (Scope, DefinitionParams) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParams): Any {
        // DataSyncManager needs only the context from PluralUtils.getContext.
        return DataSyncManager(PluralUtils.getContext(p1))
    }
}
