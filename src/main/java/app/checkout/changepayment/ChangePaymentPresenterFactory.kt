/*
 * Builds the change-payment presenter from five dependencies resolved out of the given Koin scope;
 * call-time parameters are ignored.
 */
package app.checkout.changepayment

import app.cart.mapping.CreditCardMapper
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.interactor.CreditCardInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.PaymentKeyProvider

object ChangePaymentPresenterFactory : Function2<Scope, ParametersHolder, ChangePaymentPresenter> {
    /**
     * Each get resolves by type when invoked and throws if no matching definition is visible to
     * this scope, so all five must be registered; argument order must match the constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChangePaymentPresenter =
        ChangePaymentPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PaymentKeyProvider>(),
            scope.get<CreditCardInteractor>(),
            scope.get<CreditCardsInteractor>(),
            scope.get<CreditCardMapper>()
        )
}
