/*
 * Returns a new PermissionChecker for the Android context Koin holds and ignores the parameters
 * holder.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import app.ui.PermissionChecker
import org.koin.core.scope.Scope

internal object StorageFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return PermissionChecker(p1.androidContext())
    }
}
