/*
 * Returns a new DataSyncManager on each call, tied to the Android context Koin holds. How often it
 * runs depends on how it is registered.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.sync.DataSyncManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object PreferencesStorageFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // DataSyncManager needs only the context from androidContext.
        return DataSyncManager(p1.androidContext())
    }
}
