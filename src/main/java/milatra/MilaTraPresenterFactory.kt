/*
 * Builds a new MilaTraPresenter from the scope's ProductCache and PickupPointStore on each call,
 * ignoring the parameters holder.
 */
package milatra

import by.dorrinix.catalog.screen.pickup_points_list.MilaTraPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import store.PickupPointStore
import cache.ProductCache

val MilaTraPresenterFactory: Function2<Scope, ParametersHolder, MilaTraPresenter> = { it: Scope, itParams: ParametersHolder ->
    MilaTraPresenter(
        it.get<ProductCache>(),
        it.get<PickupPointStore>()
    )
}
