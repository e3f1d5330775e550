/*
 * Builds a new AddCostPresenter on each get() call from three provider values: the evlaDor
 * creation model, the bus and the delivery interactor. They are passed in the same order they are
 * held and fetched. Like the add-photos factory, it takes no SchedulerProviderV2. The module is
 * only null-checked, after the three lookups.
 */
package by.dorrinix.catalog.core.di.addcost

import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostPresenter

import java.util.Objects

import javax.inject.Provider

/*
 * Builds the presenter from the values of the given providers.
 */
class AddCostModule_ProvideAddCostPresenterFactory(
  module: AddCostModule,
  evlaDorCreationModelProvider: Provider<EvlaDorCreationModel>,
  rxBusProvider: Provider<RxBus>,
  deliveryInteractorProvider: Provider<DeliveryInteractor>
) : Provider<Any> {
  val module: AddCostModule

  val evlaDorCreationModelProvider: Provider<EvlaDorCreationModel>

  val rxBusProvider: Provider<RxBus>

  val deliveryInteractorProvider: Provider<DeliveryInteractor>

  init {
    this.module = module
    this.evlaDorCreationModelProvider = evlaDorCreationModelProvider
    this.rxBusProvider = rxBusProvider
    this.deliveryInteractorProvider = deliveryInteractorProvider
  }

  override fun get(): Any {
    val module = this.module
    val evlaDorCreationModel: EvlaDorCreationModel = evlaDorCreationModelProvider.get()
    val rxBus: RxBus = rxBusProvider.get()
    val deliveryInteractor: DeliveryInteractor = deliveryInteractorProvider.get()
    Objects.requireNonNull(module)
    val result = AddCostPresenter(
        evlaDorCreationModel,
        rxBus,
        deliveryInteractor
    )
    // Typed Any, so callers cast it to AddCostPresenter. No instance is cached, so each call makes
    // a new one.
    return result
  }
}
