/*
 * Registers Koin definitions that build the catalog layer: backend models, network and backend
 * client, cart storage, mappers, interactors and the product info presenter. Each `single` block
 * builds one shared instance on first request, and later lookups reuse it. Each `factory` block
 * builds a new instance on every request. Every `get()` is resolved by the constructor parameter's
 * type when the instance is created, so definition order inside the block does not matter. Every
 * requested type must be resolvable from this module or another loaded one, and the calls to
 * `androidContext()` need a context given at startup.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import android.content.Context
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModelCoroutines
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.interactor.AccountCatalogHolder
import by.dorrinix.catalog.core.interactor.CartAccountPairHolder
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.CartInteractor
import by.dorrinix.catalog.core.interactor.CartOrderInteractor
import by.dorrinix.catalog.core.interactor.CartOrderLoader
import by.dorrinix.catalog.core.interactor.CatalogSession
import by.dorrinix.catalog.core.interactor.CatalogInteractor
import by.dorrinix.catalog.core.interactor.DeliveryResourcesInteractor
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.core.interactor.PaygateInteractor
import by.dorrinix.catalog.core.interactor.OfferInteractor
import by.dorrinix.catalog.core.interactor.GetShopInteractor
import by.dorrinix.catalog.core.mapping.OfferMapping
import by.dorrinix.catalog.core.mapping.ShopMapping
import by.dorrinix.catalog.core.interactor.ShopCatalogInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import com.google.gson.Gson
import app.cart.mapping.ApiStorage
import app.cart.mapping.CartOrderMapper
import app.cart.mapping.ProductMapper
import app.cart.mapping.ResourceHolder
import org.koin.dsl.module
import cache.OrdersCache

// Koin definitions for the catalog backend models, storages and interactors.
val catalogModule = module {
    single { OfferInteractor(get(), get()) }
    single { GetShopInteractor(get(), get()) }
    single { OfferMapping(get()) }
    single { ShopMapping() }
    single { AccountCatalogHolder(get(), get()) }
    single {
        // Typed locals pin which definition each `get()` resolves and spell out argument order:
        // the session takes the account model first, then the catalog model.
        val catalogModel: CatalogModel = get()
        val accountModel: AccountModel = get()
        CatalogSession(accountModel, catalogModel)
    }
    single {
        val cartModel: CartModel = get()
        val shopModel: ShopModel = get()
        val accountModel: AccountModel = get()
        val cartItemMapper: CartOrderMapper = get()
        // Argument order differs from the order the locals are declared in; the loader receives
        // account, cart, shop, then mapper.
        CartOrderLoader(accountModel, cartModel, shopModel, cartItemMapper)
    }
    // As a `single`, this interactor's state is shared by every consumer, unlike the factory-built
    // `DetachedCartInteractor` below.
    single { DetachedCartInteractorCoroutines(get(), get()) }

    single { PaygateInteractor(get(), get(), get()) }
    single { DeliveryResourcesInteractor(get(), get(), get()) }
    single {
        val accountModel: AccountModel = get()
        val cartModel: CartModel = get()
        val shopModel: ShopModel = get()
        val ordersMapper: CartOrderMapper = get()
        OrderInteractor(accountModel, cartModel, shopModel, ordersMapper)
    }
    single { CatalogInteractor(get(), get(), get()) }

    single { CatalogModelCoroutines(get(), get()) }
    // `androidContext()` throws if Koin was started without an Android context, so this and the
    // other context-based definitions fail at first request in that case.
    single { NetworkModel(this.androidContext()) }
    single { BackendClient(get(), get(), get(), get(), get()) }
    // `get<Context>()` resolves the same context that `androidContext()` registers.
    single { CartStorage(get<Context>()) }

    single { ResourceHolder(this.androidContext()) }
    single { ProductMapper(this.androidContext()) }
    single { ApiStorage() }

    single { ShopCatalogInteractor(get(), get(), get(), get()) }
    single { CheckoutStateInteractor(get(), get(), get(), get()) }
    // All seven arguments are resolved by type, so a constructor change needs a matching `get()`
    // count here.
    single { CartOrderInteractor(get(), get(), get(), get(), get(), get(), get()) }

    single { CartInteractor(get(), get()) }
    single {
        val cartModel: CartModel = get()
        val accountModel: AccountModel = get()
        CartAccountPairHolder(accountModel, cartModel)
    }
    // One cache instance per container, so every consumer sees the same cached orders.
    single { OrdersCache() }
    // The installment info screen's presenter, the guest-cart interactor and its mapping, with the
    // constructor arguments their Dagger factories give.
    factory { by.dorrinix.catalog.core.interactor.DetachedCartInteractor(get(), get()) }
    // Each request gets a fresh mapping built with the Android context plus two resolved
    // dependencies.
    factory { by.dorrinix.catalog.core.mapping.CartPositionMapping(this.androidContext(), get(), get()) }
    // A new presenter is built on every request, so presenter state is never carried over between
    // screens.
    factory {
        by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoPresenter(
            get(), get(), get(), get(), get(), get(), get()
        )
    }
}
