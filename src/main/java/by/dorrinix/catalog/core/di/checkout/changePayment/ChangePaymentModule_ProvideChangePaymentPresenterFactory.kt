/*
 * Assembles a ChangePaymentPresenter from five providers: scheduler, remote config, card adding,
 * card listing and card mapping. Each get() reads every provider once, in the order listed, and
 * passes the values positionally into a new presenter typed as Any.
 */
package by.dorrinix.catalog.core.di.checkout.changePayment

import by.dorrinix.catalog.core.firebase.RemoteConfig
import by.dorrinix.catalog.core.interactor.AddCreditCardInteractor
import by.dorrinix.catalog.core.interactor.GetCreditCardsInteractor
import by.dorrinix.catalog.core.mapping.CreditCardMapping
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentPresenter
import javax.inject.Provider

/**
 * The trailing comma after the last parameter is legal Kotlin; the parameter order has to stay in
 * line with the call in get().
 */
class ChangePaymentModule_ProvideChangePaymentPresenterFactory(
    val module: ChangePaymentModule,
    val schedulerProviderProvider: Provider<SchedulerProviderV2>,
    val remoteConfigProvider: Provider<RemoteConfig>,
    val addCreditCardInteractorProvider: Provider<AddCreditCardInteractor>,
    val getCreditCardsInteractorProvider: Provider<GetCreditCardsInteractor>,
    val creditCardMappingProvider: Provider<CreditCardMapping>,

    ) : Provider<Any> {

    /**
     * The factory caches nothing, so two calls yield two presenters, even when the providers
     * return shared instances.
     */
    override fun get(): Any = ChangePaymentPresenter(
        schedulerProviderProvider.get(),
        remoteConfigProvider.get(),
        addCreditCardInteractorProvider.get(),
        getCreditCardsInteractorProvider.get(),
        creditCardMappingProvider.get()
    )
}
