package app.di2

import app.delivery.DeliveryStorage
import app.util.PluralUtils
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Context comes via PluralUtils from this scope; gson is resolved by type with get().
 */
internal val GsonGatewayProvider: Scope.(DefinitionParams) -> DeliveryStorage =
    {
        DeliveryStorage(context = PluralUtils.getContext(this), gson = get())
    }
