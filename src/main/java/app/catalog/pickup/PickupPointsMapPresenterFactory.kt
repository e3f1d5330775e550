package app.catalog.pickup

import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Each get() resolves its argument by type from the scope; the params go unused.
 */
val PickupPointsMapPresenterFactory: Scope.(DefinitionParams) -> PickupPointsMapPresenter = {
    PickupPointsMapPresenter(get(), get(), get())
}
