/*
 * Koin definition function for DetachedCartInteractorCoroutines, built from the scope's
 * CartModelCoroutines and CartMapper; InteractorsModule registers it as a single, so Koin builds
 * it once and reuses it.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.cart.CartModelCoroutines
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import app.cart.mapping.CartMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartSyncFactory : (Scope, ParametersHolder) -> DetachedCartInteractorCoroutines {
    override fun invoke(p1: Scope, p2: ParametersHolder): DetachedCartInteractorCoroutines {
        return DetachedCartInteractorCoroutines(p1.get<CartModelCoroutines>(), p1.get<CartMapper>())
    }
}
