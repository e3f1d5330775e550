/*
 * Gathers nine dependencies, more than any other factory in this package group, and builds a new
 * AddEvlaDorPresenter from them on each get() call. The providers are queried in the order they
 * are held, then the module is checked for null, then the constructor runs with the arguments
 * reordered to match it. Of the factories here, only this one takes CatalogModel, GeoModel and
 * SecondSynchronizer. The EvlaDorCreationModel it passes is the same type that the cost,
 * description and photo page presenters receive. Whether they all get one shared instance is
 * decided by the bound providers, not here.
 */
package by.dorrinix.catalog.core.di.add_evlador

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorPresenter

import java.util.Objects

import javax.inject.Provider

/*
 * Builds the presenter from the values of the given providers.
 */
class AddEvlaDorModule_AddEvlaDorPresenterFactory(
  module: AddEvlaDorModule,
  accountModelProvider: Provider<AccountModel>,
  catalogModelProvider: Provider<CatalogModel>,
  geoModelProvider: Provider<GeoModel>,
  evlaDorModelProvider: Provider<EvlaDorModel>,
  evlaDorCreationModelProvider: Provider<EvlaDorCreationModel>,
  rxBusProvider: Provider<RxBus>,
  secondSynchronizerProvider: Provider<SecondSynchronizer>,
  deliveryInteractorProvider: Provider<DeliveryInteractor>,
  schedulerProviderV2Provider: Provider<SchedulerProviderV2>
) : Provider<Any> {
  /**
   * Kept only for the null check in get(); AddEvlaDorPresenter never receives it.
   */
  val module: AddEvlaDorModule

  val accountModelProvider: Provider<AccountModel>

  val catalogModelProvider: Provider<CatalogModel>

  val geoModelProvider: Provider<GeoModel>

  /**
   * Separate from evlaDorCreationModelProvider below. The two types fill different constructor
   * parameters: this one goes fifth, the creation model goes first.
   */
  val evlaDorModelProvider: Provider<EvlaDorModel>

  val evlaDorCreationModelProvider: Provider<EvlaDorCreationModel>

  val rxBusProvider: Provider<RxBus>

  val secondSynchronizerProvider: Provider<SecondSynchronizer>

  val deliveryInteractorProvider: Provider<DeliveryInteractor>

  val schedulerProviderV2Provider: Provider<SchedulerProviderV2>

  init {
    this.module = module
    this.accountModelProvider = accountModelProvider
    this.catalogModelProvider = catalogModelProvider
    this.geoModelProvider = geoModelProvider
    this.evlaDorModelProvider = evlaDorModelProvider
    this.evlaDorCreationModelProvider = evlaDorCreationModelProvider
    this.rxBusProvider = rxBusProvider
    this.secondSynchronizerProvider = secondSynchronizerProvider
    this.deliveryInteractorProvider = deliveryInteractorProvider
    this.schedulerProviderV2Provider = schedulerProviderV2Provider
  }

  /**
   * Each call makes nine provider lookups in field order and does not cache the presenter, so a
   * second call yields a second presenter.
   */
  override fun get(): Any {
    val module = this.module
    val accountModel: AccountModel = accountModelProvider.get()
    val catalogModel: CatalogModel = catalogModelProvider.get()
    val geoModel: GeoModel = geoModelProvider.get()
    val evlaDorModel: EvlaDorModel = evlaDorModelProvider.get()
    val evlaDorCreationModel: EvlaDorCreationModel = evlaDorCreationModelProvider.get()
    val rxBus: RxBus = rxBusProvider.get()
    val secondSynchronizer: SecondSynchronizer = secondSynchronizerProvider.get()
    val deliveryInteractor: DeliveryInteractor = deliveryInteractorProvider.get()
    val schedulers: SchedulerProviderV2 = schedulerProviderV2Provider.get()
    // An exception from any of the nine providers above is thrown before this check is reached.
    Objects.requireNonNull(module)
    // Argument order differs from provider order: evlaDorCreationModel comes first, then
    // catalogModel, accountModel and geoModel. Keep this matched to the presenter's constructor
    // when adding a dependency.
    val result = AddEvlaDorPresenter(
        evlaDorCreationModel,
        catalogModel,
        accountModel,
        geoModel,
        evlaDorModel,
        rxBus,
        secondSynchronizer,
        deliveryInteractor,
        schedulers
    )
    // Returned as Any, so the caller must cast to AddEvlaDorPresenter.
    return result
  }
}
