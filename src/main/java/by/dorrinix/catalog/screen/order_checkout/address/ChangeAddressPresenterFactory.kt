/*
 * Builds the change-address presenter for Koin by resolving the scheduler provider, checkout
 * address interactor, user name interactor, account model and database model from the given scope.
 * The passed parameters are not used.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import by.dorrinix.catalog.screen.checkout.checkout_address.CheckoutAddressInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.rx.SchedulerProvider

object ChangeAddressPresenterFactory :Function2<Scope, ParametersHolder, ChangeAddressPresenter>{
    override fun invoke(scope: Scope, params: ParametersHolder): ChangeAddressPresenter {
        // Argument order must match the presenter constructor; if any binding is missing,
        // scope.get throws.
        return ChangeAddressPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<CheckoutAddressInteractor>(),
            scope.get<UserNameInteractor>(),
            scope.get<AccountModel>(),
            scope.get<FirebaseDBModel>()
        )
    }
}
