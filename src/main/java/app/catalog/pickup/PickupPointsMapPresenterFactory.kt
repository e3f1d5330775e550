/*
 * Builds PickupPointsMapPresenter from three dependencies resolved by type from the Koin scope,
 * ignoring parameters.
 */
package app.catalog.pickup

import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val PickupPointsMapPresenterFactory: Scope.(ParametersHolder) -> PickupPointsMapPresenter = {
    PickupPointsMapPresenter(get(), get(), get())
}
