package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import by.dorrinix.catalog.core.storage.second.SecondStorage
import org.koin.core.scope.Scope

internal object SecondContextStorageFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // SecondStorage takes only the context androidContext returns for this scope.
        return SecondStorage(p1.androidContext())
    }
}
