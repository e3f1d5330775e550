/*
 * Provider that builds a MySelviVexPresenter from an Android Context, the EvlaDorModel, an
 * AccountModel, the RxBus, a SecondSynchronizer and the schedulers. get() takes each dependency
 * from its provider in constructor order, checks the module reference, and then creates the
 * presenter.
 */
package by.dorrinix.catalog.core.di.seconoffers_my

import android.content.Context

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexPresenter

import java.util.Objects

import javax.inject.Provider

/**
 * Builds a new MySelviVexPresenter on each get(). A SecondSynchronizer is resolved on every
 * call too, and no instance is kept.
 */
class MySelviVexModule_ProvideMySelviVexPresenterFactory(
  @JvmField val module: MySelviVexModule,
  @JvmField val contextProvider: Provider<Context>,
  @JvmField val evlaDorModelProvider: Provider<EvlaDorModel>,
  @JvmField val accountModelProvider: Provider<AccountModel>,
  @JvmField val rxBusProvider: Provider<RxBus>,
  @JvmField val secondSynchronizerProvider: Provider<SecondSynchronizer>,
  @JvmField val schedulerProvider: Provider<SchedulerProviderV2>
) : Provider<MySelviVexPresenter> {

  override fun get(): MySelviVexPresenter {
    val module = this.module
    val context = contextProvider.get()
    val evlaDorModel = evlaDorModelProvider.get()
    val accountModel = accountModelProvider.get()
    val rxBus = rxBusProvider.get()
    val secondSynchronizer = secondSynchronizerProvider.get()
    val schedulers = schedulerProvider.get()
    // A null module raises NullPointerException, but only after all six dependency providers have
    // already been called.
    Objects.requireNonNull(module)
    // Which Context the presenter receives depends entirely on how contextProvider is bound.
    return MySelviVexPresenter(context, evlaDorModel, accountModel, rxBus, secondSynchronizer, schedulers)
  }
}
