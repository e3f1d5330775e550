/*
 * Builds a new AddDeliveryOrderPresenter each time get() is called, from five provider values
 * fetched in the order account model, evlaDor model, bus, delivery interactor, schedulers. It uses
 * the same five dependency types as the add-delivery factory. This presenter's constructor takes
 * them in a different order, so the arguments are rearranged at the call. The module is checked
 * for null and is otherwise unused.
 */
package by.dorrinix.catalog.core.di.add_delivery_order

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderPresenter

import java.util.Objects

import javax.inject.Provider

/*
 * Builds the presenter from the values of the given providers.
 */
class AddDeliveryOrderModule_ProvideAddDeliveryRequestPresenterFactory(
  module: AddDeliveryOrderModule,
  accountModelProvider: Provider<AccountModel>,
  evlaDorModelProvider: Provider<EvlaDorModel>,
  rxBusProvider: Provider<RxBus>,
  deliveryInteractorProvider: Provider<DeliveryInteractor>,
  schedulerProviderV2Provider: Provider<SchedulerProviderV2>
) : Provider<Any> {
  /**
   * Only checked for null in get(); it is never passed on.
   */
  val module: AddDeliveryOrderModule

  val accountModelProvider: Provider<AccountModel>

  val evlaDorModelProvider: Provider<EvlaDorModel>

  val rxBusProvider: Provider<RxBus>

  val deliveryInteractorProvider: Provider<DeliveryInteractor>

  val schedulerProviderV2Provider: Provider<SchedulerProviderV2>

  init {
    this.module = module
    this.accountModelProvider = accountModelProvider
    this.evlaDorModelProvider = evlaDorModelProvider
    this.rxBusProvider = rxBusProvider
    this.deliveryInteractorProvider = deliveryInteractorProvider
    this.schedulerProviderV2Provider = schedulerProviderV2Provider
  }

  /**
   * No caching: each call makes fresh provider lookups and returns a fresh presenter.
   */
  override fun get(): Any {
    val module = this.module
    val accountModel: AccountModel = accountModelProvider.get()
    val evlaDorModel: EvlaDorModel = evlaDorModelProvider.get()
    val rxBus: RxBus = rxBusProvider.get()
    val deliveryInteractor: DeliveryInteractor = deliveryInteractorProvider.get()
    val schedulers: SchedulerProviderV2 = schedulerProviderV2Provider.get()
    // Reached only after all five provider calls have returned.
    Objects.requireNonNull(module)
    // The presenter takes evlaDorModel first and accountModel second, the reverse of the order
    // the providers are held in.
    val result = AddDeliveryOrderPresenter(
        evlaDorModel,
        accountModel,
        rxBus,
        deliveryInteractor,
        schedulers
    )
    // Typed Any, so callers must cast it to AddDeliveryOrderPresenter.
    return result
  }
}
