/*
 * Creates a new PickupPointDescriptionPresenter on each get() call from the single
 * PickupPointStore provider, after null-checking the module.
 */
package by.dorrinix.catalog.core.di.pickup_point_desc

import store.PickupPointStore
import by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionPresenter

import java.util.Objects

import javax.inject.Provider

class PickupPointDescriptionModule_ProvidePickupPointDescriptionPresenterFactory(val module: PickupPointDescriptionModule, val pickupPointCacheProvider: Provider<PickupPointStore>) : Provider<PickupPointDescriptionPresenter> {
  override fun get(): PickupPointDescriptionPresenter {
    val pickupPointCache = pickupPointCacheProvider.get()
    // A null module throws NullPointerException here, after the store provider has already been
    // queried.
    Objects.requireNonNull(module)
    return PickupPointDescriptionPresenter(pickupPointCache)
  }
}
