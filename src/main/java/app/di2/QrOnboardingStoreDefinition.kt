package app.di2

import by.dorrinix.catalog.core.storage.qr_onboarding.QrOnboardingStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object QrOnboardingStoreDefinition : Function2<Scope, a_2, QrOnboardingStorage> {

    override fun invoke(scope: Scope, params: a_2): QrOnboardingStorage {
        // The first argument comes from androidContext; the second is inferred from the constructor.
        return QrOnboardingStorage(scope.androidContext(), scope.get())
    }
}
