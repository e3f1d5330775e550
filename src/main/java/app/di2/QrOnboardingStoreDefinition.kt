package app.di2

import by.dorrinix.catalog.core.storage.qr_onboarding.QrOnboardingStorage
import el.b_2
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object QrOnboardingStoreDefinition : Function2<Scope, a_2, QrOnboardingStorage> {

    override fun invoke(scope: Scope, params: a_2): QrOnboardingStorage {
        // The first argument comes from b_2.G; the second is inferred from the constructor.
        return QrOnboardingStorage(b_2.G(scope), scope.get())
    }
}
