/*
 * Wires seven dependencies into a TellenixUserValidationPresenter: an app.rx SchedulerProvider, a
 * UserNameInteractor, a TellenixRegistrationInteractor, an HttpErrorTransformer from the
 * authentication package, an AccountModel, a Gson instance and a FirebaseDBModel. Each get()
 * resolves every provider once and passes the results by position, so the order must match the
 * constructor.
 */
package by.dorrinix.catalog.core.di.tellenix.user_validation

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.TellenixRegistrationInteractor
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationPresenter
import com.google.gson.Gson
import javax.inject.Provider

/**
 * Supplies a TellenixUserValidationPresenter from seven providers; the result is typed Any, so
 * callers cast it.
 */
class TelleNixUserValidationModule_ProvideTelleNixUserValidationPresenterFactory(
    @JvmField val module: TelleNixUserValidationModule,
    @JvmField val schedulerProvider: Provider<SchedulerProvider>,
    @JvmField val getUserDataInteractorProvider: Provider<UserNameInteractor>,
    @JvmField val tellenixRegistrationInteractorProvider: Provider<TellenixRegistrationInteractor>,
    @JvmField val errorTransformerProvider: Provider<HttpErrorTransformer>,
    @JvmField val accountModelProvider: Provider<AccountModel>,
    @JvmField val gsonProvider: Provider<Gson>,
    @JvmField val firebaseDBModelProvider: Provider<FirebaseDBModel>
) : Provider<Any> {

    /**
     * The locals fix the fetch order to the declaration order of the providers, and each call
     * builds a new presenter.
     */
    override fun get(): Any {
        val schedulerProvider = this.schedulerProvider.get()
        // Named for user data, this provider yields a UserNameInteractor.
        val getUserDataInteractor = getUserDataInteractorProvider.get()
        val tellenixRegistrationInteractor = tellenixRegistrationInteractorProvider.get()
        val errorTransformer = errorTransformerProvider.get()
        val accountModel = accountModelProvider.get()
        val gson = gsonProvider.get()
        val firebaseDBModel = firebaseDBModelProvider.get()

        // The seven arguments are passed in the same sequence as the locals above, which is the
        // constructor's parameter order.
        return TellenixUserValidationPresenter(
                schedulerProvider,
                getUserDataInteractor,
                tellenixRegistrationInteractor,
                errorTransformer,
                accountModel,
                gson,
                firebaseDBModel
        )
    }

}
