/*
 * Provides a ScreenLayoutInfo bound to the Android context registered with Koin; androidContext
 * throws if no context was supplied when Koin started.
 */
package app.di2

import app.cart.mapping.ScreenLayoutInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesStoreDefinition : Function2<Scope, ParametersHolder, ScreenLayoutInfo> {

    override fun invoke(scope: Scope, params: ParametersHolder): ScreenLayoutInfo {
        // Constructed solely from androidContext applied to the current scope.
        return ScreenLayoutInfo(scope.androidContext())
    }
}
