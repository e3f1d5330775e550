/*
 * Constructs DeliveryInfoInteractor from four dependencies (cart, delivery repository, storage and
 * price mapper), each resolved by type with get(); the parameters are unused.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CartFlowInteractorProvider: Scope.(ParametersHolder) -> DeliveryInfoInteractor =
    {
        DeliveryInfoInteractor(
            cart = get(),
            deliveryRepository = get(),
            storage = get(),
            priceMapper = get()
        )
    }
