/*
 * Builds a new AddDeliveryPresenter each time get() is called, from one value taken from each of
 * five held providers. The values go to the constructor in the order rxBus, accountModel,
 * evlaDorModel, deliveryInteractor, schedulers, which is also the order the providers are held and
 * fetched in. The module is only checked for null and is never handed to the presenter. The result
 * is typed Any, so callers cast it to AddDeliveryPresenter.
 */
package by.dorrinix.catalog.core.di.add_delivery

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.add_delivery.AddDeliveryPresenter

import java.util.Objects

import javax.inject.Provider

/*
 * Builds the presenter from the values of the given providers.
 */
class AddDeliveryModule_AddDeliveryPresenterFactory(
  module: AddDeliveryModule,
  rxBusProvider: Provider<RxBus>,
  accountModelProvider: Provider<AccountModel>,
  evlaDorModelProvider: Provider<EvlaDorModel>,
  deliveryInteractorProvider: Provider<DeliveryInteractor>,
  schedulerProviderV2Provider: Provider<SchedulerProviderV2>
) : Provider<Any> {
  /**
   * Read only for the null check in get(); none of its members are used.
   */
  val module: AddDeliveryModule

  val rxBusProvider: Provider<RxBus>

  val accountModelProvider: Provider<AccountModel>

  val evlaDorModelProvider: Provider<EvlaDorModel>

  val deliveryInteractorProvider: Provider<DeliveryInteractor>

  val schedulerProviderV2Provider: Provider<SchedulerProviderV2>

  init {
    this.module = module
    this.rxBusProvider = rxBusProvider
    this.accountModelProvider = accountModelProvider
    this.evlaDorModelProvider = evlaDorModelProvider
    this.deliveryInteractorProvider = deliveryInteractorProvider
    this.schedulerProviderV2Provider = schedulerProviderV2Provider
  }

  /**
   * Every call fetches from each provider again and constructs a new presenter. Nothing is cached
   * here, so any sharing across calls depends only on the providers.
   */
  override fun get(): Any {
    val module = this.module
    val rxBus: RxBus = rxBusProvider.get()
    val accountModel: AccountModel = accountModelProvider.get()
    val evlaDorModel: EvlaDorModel = evlaDorModelProvider.get()
    val deliveryInteractor: DeliveryInteractor = deliveryInteractorProvider.get()
    val schedulers: SchedulerProviderV2 = schedulerProviderV2Provider.get()
    // Runs after all five providers have been fetched, so an exception from a provider is thrown
    // before this check.
    Objects.requireNonNull(module)
    val result = AddDeliveryPresenter(
        rxBus,
        accountModel,
        evlaDorModel,
        deliveryInteractor,
        schedulers
    )
    return result
  }
}
