/*
 * Supplies Koin with a CartOrderMapper built from the Android context plus four scope-resolved
 * dependencies.
 */
package app.di2

import app.cart.mapping.CartOrderMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

val UserSessionDefinition: Scope.(ParametersHolder) -> CartOrderMapper = {
    CartOrderMapper(this.androidContext(), get(), get(), get(), get())
}
