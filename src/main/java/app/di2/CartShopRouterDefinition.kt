/*
 * Builds a CartShopHolder for Koin from the cart and shop models plus a CartOrderMapper, all
 * resolved from the scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.interactor.CartShopHolder
import app.cart.mapping.CartOrderMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartShopRouterDefinition : (Scope, ParametersHolder) -> CartShopHolder {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CartShopHolder {
        // Lookups run left to right, so a missing ShopModel surfaces only after CartModel has been
        // resolved.
        return CartShopHolder(
            scope.get<CartModel>(null, null),
            scope.get<ShopModel>(null, null),
            scope.get<CartOrderMapper>(null, null)
        )
    }
}
