/*
 * Builds a ShopPickupPointsInteractor from the shop model, the pickup point mapper and the
 * delivery info interactor in the scope.
 */
package app.di2

import app.cart.mapping.PickupPointMapper
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.ShopPickupPointsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopPickupPointsInteractorDefinition : Function2<Scope, ParametersHolder, ShopPickupPointsInteractor> {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopPickupPointsInteractor {
        // Each get names its type, so these three lookups must stay aligned with the constructor's
        // parameter order.
        return ShopPickupPointsInteractor(
            scope.get<ShopModel>(),
            scope.get<PickupPointMapper>(),
            scope.get<DeliveryInfoInteractor>()
        )
    }
}
