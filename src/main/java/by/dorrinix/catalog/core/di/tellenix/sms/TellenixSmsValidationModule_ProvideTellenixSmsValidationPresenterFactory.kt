/*
 * Acts as a javax.inject Provider for the SMS validation presenter. On each get() call it pulls
 * the registration interactor, the schedulers and the cache from their providers, in that order,
 * then constructs a new presenter.
 */
package by.dorrinix.catalog.core.di.tellenix.sms

import by.dorrinix.catalog.core.cache.TellenixCache
import by.dorrinix.catalog.core.interactor.TellenixRegistrationInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationPresenter

import javax.inject.Provider

/**
 * Provides TellenixSmsValidationPresenter from a registration interactor, schedulers and the
 * tellenix cache.
 */
class TellenixSmsValidationModule_ProvideTellenixSmsValidationPresenterFactory(
    val module: TellenixSmsValidationModule,
    val tellenixRegistrationInteractorProvider: Provider<TellenixRegistrationInteractor>,
    val schedulerProviderV2Provider: Provider<SchedulerProvider>,
    val tellenixCacheProvider: Provider<TellenixCache>,
) : Provider<TellenixSmsValidationPresenter> {

    /**
     * The fetch order matches the presenter argument order. The factory's fields are all
     * read-only, so it holds no mutable state between calls.
     */
    override fun get(): TellenixSmsValidationPresenter {
        val tellenixRegistrationInteractor: TellenixRegistrationInteractor = tellenixRegistrationInteractorProvider.get()
        val schedulers: SchedulerProvider = schedulerProviderV2Provider.get()
        val tellenixCache: TellenixCache = tellenixCacheProvider.get()
        return TellenixSmsValidationPresenter(
            tellenixRegistrationInteractor,
            schedulers,
            tellenixCache
        )
    }
}
