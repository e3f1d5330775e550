/*
 * Creates a PickupPointsPresenter on each get() call: it takes one value from each of five
 * providers, null-checks the module and passes the values in field order.
 */
package by.dorrinix.catalog.core.di.pickup_points

import by.dorrinix.catalog.core.cache.PickupPointsCache
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.GetTownInteractor
import by.dorrinix.catalog.core.interactor.PickupPointsInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.pickup_points.PickupPointsPresenter

import java.util.Objects

import javax.inject.Provider

/**
 * No dependency is fetched at construction; each provider is queried only when get() runs.
 */
class PickupPointsModule_ProvidePickupPointPresenterFactory(val module: PickupPointsModule, val pickupPointsInteractorProvider: Provider<PickupPointsInteractor>, val getTownInteractorProvider: Provider<GetTownInteractor>, val deliveryInfoInteractorProvider: Provider<DeliveryInfoInteractor>, val pickupPointsCacheProvider: Provider<PickupPointsCache>, val schedulerProviderV2Provider: Provider<SchedulerProviderV2>) : Provider<PickupPointsPresenter> {
  override fun get(): PickupPointsPresenter {
    val pickupPointsInteractor = pickupPointsInteractorProvider.get()

    val getTownInteractor = getTownInteractorProvider.get()

    val deliveryInfoInteractor = deliveryInfoInteractorProvider.get()

    val pickupPointsCache = pickupPointsCacheProvider.get()

    val schedulerProviderV2 = schedulerProviderV2Provider.get()
    // Runs after all five providers are queried, so a null module fails with NullPointerException
    // only once they have been fetched.
    Objects.requireNonNull(module)
    return PickupPointsPresenter(pickupPointsInteractor, getTownInteractor, deliveryInfoInteractor, pickupPointsCache, schedulerProviderV2)
  }
  }
