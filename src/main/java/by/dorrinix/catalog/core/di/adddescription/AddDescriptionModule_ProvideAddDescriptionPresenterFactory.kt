/*
 * Builds a new AddDescriptionPresenter on each get() call from four provider values: the evlaDor
 * creation model, the bus, a GetCitiesInteractor and the scheduler provider. They are passed in
 * the order they are held and fetched. It is the only factory here that takes GetCitiesInteractor,
 * and it takes no DeliveryInteractor. The module is null-checked after the lookups and never
 * passed to the presenter; the result is typed Any.
 */
package by.dorrinix.catalog.core.di.adddescription

import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.interactor.GetCitiesInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionPresenter

import java.util.Objects

import javax.inject.Provider

/*
 * Builds the presenter from the values of the given providers.
 */
class AddDescriptionModule_ProvideAddDescriptionPresenterFactory(
  module: AddDescriptionModule,
  evlaDorCreationModelProvider: Provider<EvlaDorCreationModel>,
  rxBusProvider: Provider<RxBus>,
  getCitiesInteractorProvider: Provider<GetCitiesInteractor>,
  schedulerProviderV2Provider: Provider<SchedulerProviderV2>
) : Provider<Any> {
  val module: AddDescriptionModule

  val evlaDorCreationModelProvider: Provider<EvlaDorCreationModel>

  val rxBusProvider: Provider<RxBus>

  /**
   * Queried only inside get(), once per call, so no cities interactor is obtained until a
   * presenter is built.
   */
  val getCitiesInteractorProvider: Provider<GetCitiesInteractor>

  val schedulerProviderV2Provider: Provider<SchedulerProviderV2>

  init {
    this.module = module
    this.evlaDorCreationModelProvider = evlaDorCreationModelProvider
    this.rxBusProvider = rxBusProvider
    this.getCitiesInteractorProvider = getCitiesInteractorProvider
    this.schedulerProviderV2Provider = schedulerProviderV2Provider
  }

  override fun get(): Any {
    val module = this.module
    val evlaDorCreationModel: EvlaDorCreationModel = evlaDorCreationModelProvider.get()
    val rxBus: RxBus = rxBusProvider.get()
    val getCitiesInteractor: GetCitiesInteractor = getCitiesInteractorProvider.get()
    // Named schedulerProvider here, unlike the schedulers local in the other factories; it fills
    // the fourth constructor parameter.
    val schedulerProvider: SchedulerProviderV2 = schedulerProviderV2Provider.get()
    Objects.requireNonNull(module)
    val result = AddDescriptionPresenter(
        evlaDorCreationModel,
        rxBus,
        getCitiesInteractor,
        schedulerProvider
    )
    return result
  }
}
