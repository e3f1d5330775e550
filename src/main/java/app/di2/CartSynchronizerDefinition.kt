/*
 * Builds a CartSynchronizer from the cart repository, storage and account model, all resolved from
 * the scope, and adds a scheduler provider created on the spot.
 */
package app.di2

import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CartSynchronizerDefinition : Function2<Scope, ParametersHolder, CartSynchronizer> { /* storage */

    override fun invoke(scope: Scope, params: ParametersHolder): CartSynchronizer {
        return CartSynchronizer(
            cartRepository = scope.get(),
            storage = scope.get(),
            accountModel = scope.get(),
            schedulers = SchedulerProviderV2(),
        )
    }
}
