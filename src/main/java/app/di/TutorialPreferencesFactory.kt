/*
 * Builds a ComparisonPrefs from the Android context and the fixed string "tutorial", so every
 * instance it returns is given that same argument.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import by.dorrinix.catalog.util.ComparisonPrefs
import org.koin.core.scope.Scope

internal object TutorialPreferencesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return ComparisonPrefs(p1.androidContext(), "tutorial")
    }
}
