/*
 * Supplies a GarroNiaPresenter through javax.inject's Provider contract. Each get() resolves the
 * bus, the EvlaDorModel and the AccountModel from their providers in field order. It then builds
 * the presenter with a GarroNiaModel that it creates itself.
 */
package by.dorrinix.catalog.core.di.filter_second_offers

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaPresenter

import javax.inject.Provider

class GarroNiaModule_ProvideGarroNiaPresenterFactory(
    @JvmField val module: GarroNiaModule,
    @JvmField val rxBusProvider: Provider<RxBus>,
    @JvmField val evlaDorModelProvider: Provider<EvlaDorModel>,
    @JvmField val accountModelProvider: Provider<AccountModel>
) : Provider<GarroNiaPresenter> {

    override fun get(): GarroNiaPresenter {
        val rxBus = rxBusProvider.get()
        val evlaDorModel = evlaDorModelProvider.get()
        val accountModel = accountModelProvider.get()
        // GarroNiaModel comes from its no-argument constructor, not from a provider, so every
        // presenter gets its own fresh instance. It is passed third of the four positional
        // arguments.
        return GarroNiaPresenter(rxBus, evlaDorModel, GarroNiaModel(), accountModel)
    }
}
