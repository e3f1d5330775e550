package app.di.wrapper

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.PaymentKeyProvider

/**
 * Создаёт [PaymentKeyProvider]; в модуле регистрируется как single.
 */
object ScopedWrapperFactory : Function2<Scope, ParametersHolder, PaymentKeyProvider> {
    /**
     * The constructor argument comes from androidContext for this scope; definitionParams is not read.
     */
    override fun invoke(scope: Scope, definitionParams: ParametersHolder) =
        PaymentKeyProvider(scope.androidContext())
}
