/*
 * Creates a ShopModel whose three constructor arguments are each resolved from the scope by the
 * parameter type at that position.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopModelDefinition : Function2<Scope, ParametersHolder, ShopModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopModel {
        return ShopModel(scope.get(), scope.get(), scope.get())
    }
}
