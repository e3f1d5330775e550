/*
 * Implements a javax.inject Provider that builds an EvlaDorPresenter from seven injected
 * dependency providers plus a module instance. Each get() call pulls one value from every
 * dependency provider in turn, checks that the module reference is non-null, and then passes the
 * values by position to the presenter constructor. The module adds nothing beyond that null check.
 */
package by.dorrinix.catalog.core.di.evlador

import by.dorrinix.catalog.core.account.OnlinerAccountModel
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.core.interactor.GetConfigurationProductInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.evlador.EvlaDorPresenter

import java.util.Objects

import javax.inject.Provider

/**
 * Builds a new EvlaDorPresenter on every get(). Nothing is cached here, so any sharing or
 * scoping has to come from whoever wraps this provider.
 */
class EvlaDorModule_ProvidePresenterFactory(
  @JvmField val module: EvlaDorModule,
  @JvmField val accountModelProvider: Provider<AccountModel>,
  @JvmField val evlaDorModelProvider: Provider<EvlaDorModel>,
  @JvmField val rxBusProvider: Provider<RxBus>,
  @JvmField val onlinerAccountModelProvider: Provider<OnlinerAccountModel>,
  @JvmField val getConfigurationProductInteractorProvider: Provider<GetConfigurationProductInteractor>,
  @JvmField val deliveryInteractorProvider: Provider<DeliveryInteractor>,
  @JvmField val schedulerProvider: Provider<SchedulerProviderV2>
) : Provider<EvlaDorPresenter> {

  override fun get(): EvlaDorPresenter {
    val module = this.module
    val accountModel = accountModelProvider.get()
    val evlaDorModel = evlaDorModelProvider.get()
    val rxBus = rxBusProvider.get()
    val onlinerAccountModel = onlinerAccountModelProvider.get()
    val getConfigurationProductInteractor = getConfigurationProductInteractorProvider.get()
    val deliveryInteractor = deliveryInteractorProvider.get()
    val schedulers = schedulerProvider.get()
    // requireNonNull throws NullPointerException on a null module. It runs only after all seven
    // provider get() calls, so those calls still take place first.
    Objects.requireNonNull(module)
    // The argument order must match the order of EvlaDorPresenter's constructor parameters.
    return EvlaDorPresenter(
      accountModel,
      evlaDorModel,
      rxBus,
      onlinerAccountModel,
      getConfigurationProductInteractor,
      deliveryInteractor,
      schedulers
    )
  }
}
