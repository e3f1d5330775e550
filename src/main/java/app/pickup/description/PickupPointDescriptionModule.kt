/*
 * Koin module that gives each PickupPointDescriptionActivity scope its own presenter, built from
 * one injected dependency.
 */
package app.pickup.description

import by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity
import by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionPresenter
import org.koin.dsl.module

val pickupPointDescriptionModule = module {
    scope<PickupPointDescriptionActivity> {
        scoped {
            PickupPointDescriptionPresenter(
                get()
            )
        }
    }
}
