/*
 * Koin declaration block that registers a PickupPointsMapPresenter definition under the
 * PickupPointsMapFragment type qualifier, built by PickupPointsMapPresenterFactory, by passing the
 * definition and the module to registerDefinition, then opens an empty scope block for that
 * qualifier.
 */
package app.catalog.pickup

import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment
import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapPresenter
import definition.FactoryBeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.util.registerDefinition

val PickupPointsMapModuleDefinition: Module.() -> Unit = {
    val scope = TypeQualifier(PickupPointsMapFragment::class)
    registerDefinition(FactoryBeanDefinition(
        scope,
        PickupPointsMapPresenter::class,
        null,
        PickupPointsMapPresenterFactory,
        // 3 selects the scoped definition kind
        3
    ), this)
    this.scope(scope) {}
}
