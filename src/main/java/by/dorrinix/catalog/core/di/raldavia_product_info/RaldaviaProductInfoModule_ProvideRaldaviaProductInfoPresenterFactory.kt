/*
 * Builds a RaldaviaProductInfoPresenter on each get() call under javax.inject's Provider contract.
 * Seven providers supply the catalog context, cart interaction, account state, scheduling, cart
 * synchronization, detached cart handling and cart storage. get() resolves them in declaration
 * order and passes the results positionally to the constructor.
 */
package by.dorrinix.catalog.core.di.raldavia_product_info

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartInteractor
import by.dorrinix.catalog.core.interactor.DetachedCartInteractor
import by.dorrinix.catalog.core.interactor.CatalogContext
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoPresenter

import javax.inject.Provider

/**
 * Field names and types differ: getProductShortInteractorProvider yields a CatalogContext and
 * addProductToCartInteractorProvider yields a CartInteractor. The local variable names in get()
 * follow the fields, not the types.
 */
class RaldaviaProductInfoModule_ProvideRaldaviaProductInfoPresenterFactory(
    @JvmField val module: RaldaviaProductInfoModule,
    @JvmField val getProductShortInteractorProvider: Provider<CatalogContext>,
    @JvmField val addProductToCartInteractorProvider: Provider<CartInteractor>,
    @JvmField val accountModelProvider: Provider<AccountModel>,
    @JvmField val schedulerProviderV2Provider: Provider<SchedulerProvider>,
    @JvmField val cartSynchronizerProvider: Provider<CartSynchronizer>,
    @JvmField val detachedCartInteractorProvider: Provider<DetachedCartInteractor>,
    @JvmField val cartStorageProvider: Provider<CartStorage>
) : Provider<RaldaviaProductInfoPresenter> {

    override fun get(): RaldaviaProductInfoPresenter {
        val getProductShortInteractor = getProductShortInteractorProvider.get()
        val addProductToCartInteractor = addProductToCartInteractorProvider.get()
        val accountModel = accountModelProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        val cartSynchronizer = cartSynchronizerProvider.get()
        val detachedCartInteractor = detachedCartInteractorProvider.get()
        val cartStorage = cartStorageProvider.get()
        // Argument order mirrors field order and must match the constructor's parameters.
        // CartSynchronizer sits between the scheduler and the detached cart interactor, and
        // cartStorage comes last.
        return RaldaviaProductInfoPresenter(
            getProductShortInteractor,
            addProductToCartInteractor,
            accountModel,
            schedulerProviderV2,
            cartSynchronizer,
            detachedCartInteractor,
            cartStorage
        )
    }
}
