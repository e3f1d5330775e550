/*
 * Assembles a CartTownUseCase from six collaborators, each fetched from the Koin scope by an
 * explicit type argument.
 */
package app.di2

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.DetachedCartPositionInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.usecase.CartTownUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartUsecaseWithStorageDefinition : Function2<Scope, ParametersHolder, CartTownUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): CartTownUseCase {
        // The order of these lookups must match the CartTownUseCase constructor; if any of the six
        // types has no definition in reach, Koin throws and no use case is returned.
        return CartTownUseCase(
            scope.get<DetachedCartPositionInteractor>(),
            scope.get<FirebaseDBModel>(),
            scope.get<CartStorage>(),
            scope.get<SchedulerProvider>(),
            scope.get<CartSynchronizer>(),
            scope.get<DeliveryTownSetter>()
        )
    }
}
