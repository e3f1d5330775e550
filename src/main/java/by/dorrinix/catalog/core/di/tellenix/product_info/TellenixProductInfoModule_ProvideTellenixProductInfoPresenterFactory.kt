/*
 * Acts as a javax.inject Provider for the product info presenter. Each time get() runs, it gathers
 * four dependencies and passes them in the same order they are fetched.
 */
package by.dorrinix.catalog.core.di.tellenix.product_info

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.GetTallaZaInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoPresenter

import javax.inject.Provider

/**
 * Provides TellenixProductInfoPresenter; the account and Firebase DB models are passed in alongside
 * the info interactor.
 */
class TellenixProductInfoModule_ProvideTellenixProductInfoPresenterFactory(
    val module: TellenixProductInfoModule,
    val schedulerProviderV2Provider: Provider<SchedulerProviderV2>,
    val getTallaZaInteractorProvider: Provider<GetTallaZaInteractor>,
    val accountModelProvider: Provider<AccountModel>,
    val firebaseDBModelProvider: Provider<FirebaseDBModel>,
) : Provider<TellenixProductInfoPresenter> {

    /**
     * Every call yields a new presenter, and the factory keeps no state between calls.
     */
    override fun get(): TellenixProductInfoPresenter {
        // This factory takes SchedulerProviderV2 from the catalog scheduler package and
        // GetTallaZaInteractor. The creating-state factory uses app.rx.SchedulerProvider and
        // TallaZaLoader instead, so the two factories depend on different bindings.
        val schedulers: SchedulerProviderV2 = schedulerProviderV2Provider.get()
        val tallaZaInteractor: GetTallaZaInteractor = getTallaZaInteractorProvider.get()
        val accountModel: AccountModel = accountModelProvider.get()
        val firebaseDBModel: FirebaseDBModel = firebaseDBModelProvider.get()
        return TellenixProductInfoPresenter(
            schedulers,
            tallaZaInteractor,
            accountModel,
            firebaseDBModel
        )
    }
}
