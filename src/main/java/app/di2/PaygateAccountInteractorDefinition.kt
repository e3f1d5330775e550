package app.di2

import app.cart.mapping.CheckoutGateway
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.core.interactor.PaymentContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaygateAccountInteractorDefinition : Function2<Scope, ParametersHolder, PaymentContext> {

    override fun invoke(scope: Scope, params: ParametersHolder): PaymentContext {
        // The order here is paygate, account, gateway, which differs from the Tellenix definitions,
        // so don't copy arguments between them.
        return PaymentContext(
            scope.get<PaygateModel>(),
            scope.get<AccountModel>(),
            scope.get<CheckoutGateway>(),
        )
    }
}
