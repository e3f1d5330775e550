/*
 * Returns the ContentResolver of the Android context that Koin was started with; the parameters
 * are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object ContentResolverFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return p1.androidContext().contentResolver
    }
}
