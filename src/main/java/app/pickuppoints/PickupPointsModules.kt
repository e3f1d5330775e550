/*
 * Binds the pickup points presenter to PickupPointsActivity's Koin scope, so each activity scope
 * holds its own presenter.
 */
package app.pickuppoints

import org.koin.dsl.module

object PickupPointsModules {

    val PickupPointsModule = module {

        scope<by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity> {
            // Koin resolves all five constructor arguments by type.
            scoped {
                by.dorrinix.catalog.screen.pickup_points.PickupPointsPresenter(
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
    }
}
