/*
 * Produces a PririVexPresenter each time get is called, drawing four card-related interactors plus
 * a scheduler from the injected providers. Unlike the delivery factories, values are passed in the
 * same order they are fetched, with the scheduler last. The result is returned as Any, so callers
 * must cast it.
 */
package by.dorrinix.catalog.core.di.checkout_cvv

import by.dorrinix.catalog.core.interactor.AuthCreditCardInteractor
import by.dorrinix.catalog.core.interactor.TellenixCardInfoInteractor
import by.dorrinix.catalog.core.interactor.GetCreditCardsInteractor
import by.dorrinix.catalog.core.interactor.GetEncryptedKeyInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexPresenter
import java.util.Objects
import javax.inject.Provider

/**
 * Supplies PririVexPresenter from five providers. It keeps no other state besides module.
 */
class PririVexModule_ProvidePririVexPresenterFactory(
        @JvmField val module: PririVexModule,
        @JvmField val getCreditCardsInteractorProvider: Provider<GetCreditCardsInteractor>,
        @JvmField val authCreditCardInteractorProvider: Provider<AuthCreditCardInteractor>,
        @JvmField val getEncryptedKeyInteractorProvider: Provider<GetEncryptedKeyInteractor>,
        @JvmField val tellenixCardInfoInteractorProvider: Provider<TellenixCardInfoInteractor>,
        @JvmField val schedulerProviderV2Provider: Provider<SchedulerProviderV2>
) : Provider<Any> {
    /**
     * Each provider is called exactly once per invocation, and an exception from one skips the
     * rest.
     */
    override fun get(): Any {
        val getCreditCardsInteractor = getCreditCardsInteractorProvider.get()
        val authCreditCardInteractor = authCreditCardInteractorProvider.get()
        val getEncryptedKeyInteractor = getEncryptedKeyInteractorProvider.get()
        val tellenixCardInfoInteractor = tellenixCardInfoInteractorProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        // Runs only after the four interactors and the scheduler are obtained.
        Objects.requireNonNull(module)
        // The positional order must match the PririVexPresenter constructor.
        return PririVexPresenter(getCreditCardsInteractor, authCreditCardInteractor, getEncryptedKeyInteractor,
                tellenixCardInfoInteractor, schedulerProviderV2)
    }
}
