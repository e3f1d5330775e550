/*
 * Builds the CartModel that CatalogModule registers as a root single. It pulls the cart API, three
 * error transformers and the cart storage from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.CartApi
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.order_checkout.city.ExceptionTransformer
import org.koin.core.scope.Scope

internal object CartModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Each get resolves by type only when the factory runs and throws if no binding exists;
        // the parameters holder is never read.
        return CartModel(
            p1.get<CartApi>(), p1.get<CatalogErrorTransformer>(), p1.get<HttpErrorTransformer>(),
            p1.get<ExceptionTransformer>(), p1.get<CartStorage>()
        )
    }
}
