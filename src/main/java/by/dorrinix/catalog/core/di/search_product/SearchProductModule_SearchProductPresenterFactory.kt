/*
 * Builds a product search presenter from an account model, the EvlaDor creation and EvlaDor
 * models, a catalog model and a scheduler provider. On each get call all five providers are
 * queried in sequence, and their values are passed positionally. Any reordering of the arguments
 * must therefore follow the presenter's constructor signature.
 */
package by.dorrinix.catalog.core.di.search_product

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.search_product.SearchProductPresenter

import javax.inject.Provider

class SearchProductModule_SearchProductPresenterFactory(val searchProductModule: SearchProductModule, val accountModelProvider: Provider<AccountModel>, val evlaDorCreationModelProvider: Provider<EvlaDorCreationModel>, val evlaDorModelProvider: Provider<EvlaDorModel>, val catalogModelProvider: Provider<CatalogModel>, val schedulerProviderV2Provider: Provider<SchedulerProviderV2>) : Provider<Any> {

    /**
     * Returns Any and caches nothing, so every call makes a new presenter.
     */
    override fun get(): Any {
        val accountModel = accountModelProvider.get()
        val evlaDorCreationModel = evlaDorCreationModelProvider.get()
        val evlaDorModel = evlaDorModelProvider.get()
        val catalogModel = catalogModelProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        return SearchProductPresenter(accountModel, evlaDorCreationModel, evlaDorModel, catalogModel, schedulerProviderV2)
    }
}
