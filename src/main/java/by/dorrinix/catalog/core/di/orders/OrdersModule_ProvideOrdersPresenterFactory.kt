/*
 * Creates an OrdersPresenter each time get() is called by taking one value from each of six
 * providers and passing them in the order they are declared. The module is only null-checked.
 */
package by.dorrinix.catalog.core.di.orders

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.cache.TellenixCache
import by.dorrinix.catalog.core.interactor.DeleteOrdersInteractor
import by.dorrinix.catalog.core.interactor.GetOrderInfoIteractor
import by.dorrinix.catalog.core.interactor.GetOrdersInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.orders.OrdersPresenter

import java.util.Objects

import javax.inject.Provider

/**
 * Holds the providers unresolved, so building the factory triggers no dependency lookup.
 */
class OrdersModule_ProvideOrdersPresenterFactory(
  val module: OrdersModule,
  val accountModelProvider: Provider<AccountModel>,
  val getOrdersInteractorProvider: Provider<GetOrdersInteractor>,
  val getOrderInfoInteractorProvider: Provider<GetOrderInfoIteractor>,
  val deleteOrdersInteractorProvider: Provider<DeleteOrdersInteractor>,
  val schedulerProviderV2Provider: Provider<SchedulerProviderV2>,
  val tellenixCacheProvider: Provider<TellenixCache>
) : Provider<OrdersPresenter> {
  /**
   * Every call resolves all six providers anew and constructs a separate presenter; a failing
   * provider stops the call before the module check.
   */
  override fun get(): OrdersPresenter {
    val accountModel = accountModelProvider.get()

    val getOrdersInteractor = getOrdersInteractorProvider.get()

    val getOrderInfoIteractor = getOrderInfoInteractorProvider.get()

    val deleteOrdersInteractor = deleteOrdersInteractorProvider.get()

    val schedulerProviderV2 = schedulerProviderV2Provider.get()

    val tellenixCache = tellenixCacheProvider.get()
    // Throws NullPointerException for a null module, after the six providers have already been
    // queried.
    Objects.requireNonNull(module)
    // Argument order matches the provider field order, accountModel first and tellenixCache last.
    return OrdersPresenter(accountModel, getOrdersInteractor, getOrderInfoIteractor, deleteOrdersInteractor, schedulerProviderV2, tellenixCache)
  }
  }
