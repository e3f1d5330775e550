package app.di2

import app.delivery.DeliveryStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Context comes via androidContext from this scope; gson is resolved by type with get().
 */
internal val GsonGatewayProvider: Scope.(ParametersHolder) -> DeliveryStorage =
    {
        DeliveryStorage(context = this.androidContext(), gson = get())
    }
