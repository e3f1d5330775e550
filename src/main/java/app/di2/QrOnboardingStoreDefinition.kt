package app.di2

import by.dorrinix.catalog.core.storage.qr_onboarding.QrOnboardingStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QrOnboardingStoreDefinition : Function2<Scope, ParametersHolder, QrOnboardingStorage> {

    override fun invoke(scope: Scope, params: ParametersHolder): QrOnboardingStorage {
        // The first argument comes from androidContext; the second is inferred from the constructor.
        return QrOnboardingStorage(scope.androidContext(), scope.get())
    }
}
