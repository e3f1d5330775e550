/*
 * Builds a MilaTraPresenter on demand as a javax.inject.Provider. On each get() call it pulls a
 * ProductCache and a PickupPointStore from their own providers and passes them positionally to the
 * constructor.
 */
package by.dorrinix.catalog.core.di.pickup_points_list

import store.PickupPointStore
import cache.ProductCache
import by.dorrinix.catalog.screen.pickup_points_list.MilaTraPresenter

import javax.inject.Provider

class MilaTraModule_ProvidePickupPointListPresenterFactory(
    val module: MilaTraModule,
    val pickupPointsCacheProvider: Provider<ProductCache>,
    val pickupPointCacheProvider: Provider<PickupPointStore>
) : Provider<Any> {
    /**
     * Each call constructs a new presenter. The result is typed Any, so callers must cast it.
     */
    override fun get(): Any {
        return MilaTraPresenter(
            pickupPointsCacheProvider.get(),
            pickupPointCacheProvider.get()
        )
    }
}
