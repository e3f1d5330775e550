/*
 * Supplies Koin with a ShopDetails that needs no resolved dependencies.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.shop.ShopDetails

val ShopDetailsDefinition: Scope.(ParametersHolder) -> ShopDetails = {
    ShopDetails()
}
