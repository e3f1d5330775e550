/*
 * Supplies a new PickupPointsMapPresenter on every get() call. It fetches a ProductCache, a
 * PickupPointStore and a SchedulerProvider from the injected providers, in that order, and returns
 * the presenter as Any.
 */
package by.dorrinix.catalog.core.di.pickup_points_map

import store.PickupPointStore
import cache.ProductCache
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapPresenter

import javax.inject.Provider

class PickupPointsMapModule_ProvidePickupPointMapPresenterFactory(
    val module: PickupPointsMapModule,
    val pickupPointsCacheProvider: Provider<ProductCache>,
    val pickupPointCacheProvider: Provider<PickupPointStore>,
    val schedulerProviderV2Provider: Provider<SchedulerProvider>
) : Provider<Any> {
    /**
     * The arguments are positional and must match the presenter constructor's order. Kotlin
     * evaluates the three get() calls left to right.
     */
    override fun get(): Any {
        return PickupPointsMapPresenter(
            pickupPointsCacheProvider.get(),
            pickupPointCacheProvider.get(),
            schedulerProviderV2Provider.get()
        )
    }
}
