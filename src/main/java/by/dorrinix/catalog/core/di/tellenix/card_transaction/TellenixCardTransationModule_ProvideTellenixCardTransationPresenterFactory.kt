/*
 * Acts as a javax.inject Provider for the card transaction presenter. It resolves seven
 * dependencies and hands them to the presenter constructor in a single call. get() keeps no state
 * between calls, so each call builds a fresh presenter. How long the dependencies live is left to
 * their own providers.
 */
package by.dorrinix.catalog.core.di.tellenix.card_transaction

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.cache.TellenixCache
import payment.PaymentKeyProvider
import by.dorrinix.catalog.core.interactor.FillCardInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import app.cart.mapping.CreditCardMapper
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationPresenter

import javax.inject.Provider

/**
 * Supplies TellenixCardTransationPresenter from seven providers; the constructor order here need
 * not match the presenter's parameter order.
 */
class TellenixCardTransationModule_ProvideTellenixCardTransationPresenterFactory(
    val module: TellenixCardTransationModule,
    val getCreditCardsInteractorProvider: Provider<CreditCardsInteractor>,
    val schedulerProviderV2Provider: Provider<SchedulerProvider>,
    val creditCardMappingProvider: Provider<CreditCardMapper>,
    val remoteConfigProvider: Provider<PaymentKeyProvider>,
    val fillCardInteractorProvider: Provider<FillCardInteractor>,
    val tellenixCacheProvider: Provider<TellenixCache>,
    val firebaseDBModelProvider: Provider<FirebaseDBModel>,
) : Provider<TellenixCardTransationPresenter> {

    /**
     * Dependencies are fetched in presenter argument order. A new presenter parameter therefore
     * needs both a new provider field here and a matching fetch and argument.
     */
    override fun get(): TellenixCardTransationPresenter {
        val getCreditCardsInteractor: CreditCardsInteractor = getCreditCardsInteractorProvider.get()
        val schedulerProviderV2: SchedulerProvider = schedulerProviderV2Provider.get()
        val creditCardMapping: CreditCardMapper = creditCardMappingProvider.get()
        // The PaymentKeyProvider comes from the field named remoteConfigProvider and becomes the
        // presenter's fourth argument.
        val firebaseRemoteConfig: PaymentKeyProvider = remoteConfigProvider.get()
        val fillCardInteractor: FillCardInteractor = fillCardInteractorProvider.get()
        val tellenixCache: TellenixCache = tellenixCacheProvider.get()
        val firebaseDBModel: FirebaseDBModel = firebaseDBModelProvider.get()
        // Arguments are positional. A reordering is caught at compile time only where the swapped
        // types are not assignable to each other.
        return TellenixCardTransationPresenter(
            getCreditCardsInteractor,
            schedulerProviderV2,
            creditCardMapping,
            firebaseRemoteConfig,
            fillCardInteractor,
            tellenixCache,
            firebaseDBModel
        )
    }
}
