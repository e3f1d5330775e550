/*
 * Builds an OnlinePaymentPresenter for Koin. The object has the (Scope, ParametersHolder) shape of
 * a Koin definition, so it can be registered where a definition lambda is expected. Every call
 * resolves nine dependencies from the given scope and constructs a new presenter, and a missing
 * binding makes Koin throw before the constructor runs.
 */
package app.di.onlinepayment

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.CreditCardInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.interactor.GetTallaZaInteractor
import by.dorrinix.catalog.core.interactor.TellenixBalanceInteractor
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentPresenter
import checkout.state.CheckoutFlowStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.PaymentKeyProvider
import paymentcache.PaymentCache

/**
 * The arguments are positional, so the lookup order has to follow the parameter order of
 * OnlinePaymentPresenter's constructor.
 */
object OnlinePaymentPresenterFactory : Function2<Scope, ParametersHolder, OnlinePaymentPresenter> {
    /**
     * Parameters passed at injection are ignored; each argument is resolved from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OnlinePaymentPresenter =
        OnlinePaymentPresenter(
            scope.get<CheckoutFlowStateHolder>(),
            scope.get<CheckoutStateInteractor>(),
            scope.get<SchedulerProvider>(),
            scope.get<PaymentCache>(),
            scope.get<PaymentKeyProvider>(),
            scope.get<CreditCardInteractor>(),
            scope.get<CreditCardsInteractor>(),
            scope.get<GetTallaZaInteractor>(),
            scope.get<TellenixBalanceInteractor>(),
        )
}
