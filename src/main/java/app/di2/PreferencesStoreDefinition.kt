package app.di2

import app.cart.mapping.ScreenLayoutInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object PreferencesStoreDefinition : Function2<Scope, a_2, ScreenLayoutInfo> {

    override fun invoke(scope: Scope, params: a_2): ScreenLayoutInfo {
        // Constructed solely from androidContext applied to the current scope.
        return ScreenLayoutInfo(scope.androidContext())
    }
}
