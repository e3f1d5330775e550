/*
 * Registers a Koin module that builds an OrderInfoPresenter and takes each of its twenty-two
 * dependencies from the container by explicit type. Nothing is constructed when the module loads.
 * The presenter is created the first time it is requested inside the activity scope. Each
 * requested type needs a definition in some loaded module, or Koin throws when it tries to resolve
 * it.
 */
package orderinfo.di

import app.cart.mapping.CheckoutStateMapper
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.AccountCartHolder
import by.dorrinix.catalog.core.interactor.AccountCartInteractor
import by.dorrinix.catalog.core.interactor.ByPartsInteractor
import by.dorrinix.catalog.core.interactor.CartAccountHolder
import by.dorrinix.catalog.core.interactor.CartAccountPairHolder
import by.dorrinix.catalog.core.interactor.CartCancelInteractor
import by.dorrinix.catalog.core.interactor.CartOrderLoader
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.interactor.CartShopHolder
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.core.interactor.ShopCatalogInteractor
import by.dorrinix.catalog.core.payment.centrifuge.CentrifugeClient
import by.dorrinix.catalog.core.storage.qr_onboarding.QrOnboardingStorage
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.order_info.OrderInfoPresenter
import checkout.state.CheckoutFlowStateHolder
import by.dorrinix.catalog.core.cache.TellenixCache
import cache.OrdersCache
import org.koin.dsl.module

// Presenter is scoped to the lifetime of OrderInfoActivity.
val orderInfoModule = module {
    // Resolving the presenter requires a scope linked to an OrderInfoActivity instance, because
    // the root scope holds no definition for it.
    scope<OrderInfoActivity> {
        // A scoped definition keeps one instance per scope, so repeated requests within the same
        // activity scope return the same presenter.
        scoped {
            // The arguments are positional, so reordering these get calls or the constructor
            // parameters breaks the match. The explicit type parameters fix which definition each
            // argument resolves to.
            OrderInfoPresenter(
                get<CartOrderLoader>(),
                get<CartShopHolder>(),
                get<CreditCardsInteractor>(),
                get<CartAccountPairHolder>(),
                get<CartCancelInteractor>(),
                get<AccountModel>(),
                get<CentrifugeClient>(),
                get<AccountCartInteractor>(),
                get<AccountCartHolder>(),
                get<CheckoutFlowStateHolder>(),
                get<SchedulerProvider>(),
                get<QrOnboardingStorage>(),
                get<CartPositionInteractor>(),
                get<ShopCatalogInteractor>(),
                get<CheckoutStateMapper>(),
                get<FirebaseDBModel>(),
                get<TellenixCache>(),
                get<OrderInteractor>(),
                get<CartAccountHolder>(),
                get<ByPartsInteractor>(),
                get<NetworkModel>(),
                get<OrdersCache>()
            )
        }
    }
}
