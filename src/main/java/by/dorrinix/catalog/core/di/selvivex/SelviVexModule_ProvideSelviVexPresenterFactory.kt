package by.dorrinix.catalog.core.di.selvivex

import android.content.Context

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexPresenter

import java.util.Objects

import javax.inject.Provider

/**
 * Returns a fresh SelviVexPresenter per get(). The filter model is created here rather than
 * taken from a provider.
 */
class SelviVexModule_ProvideSelviVexPresenterFactory(
  @JvmField val module: SelviVexModule,
  @JvmField val contextProvider: Provider<Context>,
  @JvmField val evlaDorModelProvider: Provider<EvlaDorModel>,
  @JvmField val rxBusProvider: Provider<RxBus>,
  @JvmField val accountModelProvider: Provider<AccountModel>,
  @JvmField val schedulerProvider: Provider<SchedulerProviderV2>
) : Provider<SelviVexPresenter> {

  override fun get(): SelviVexPresenter {
    val module = this.module
    val context = contextProvider.get()
    val model = evlaDorModelProvider.get()
    val bus = rxBusProvider.get()
    val accountModel = accountModelProvider.get()
    val schedulers = schedulerProvider.get()
    Objects.requireNonNull(module)
    // A new GarroNiaModel for each presenter means two presenters from this factory
    // never share filter state.
    return SelviVexPresenter(context, model, GarroNiaModel(), bus, accountModel, schedulers)
  }
}
