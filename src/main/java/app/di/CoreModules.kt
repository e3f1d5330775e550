package app.di

import analytics.EcommerceTracker
import android.accounts.AccountManager
import androidx.work.Configuration
import by.dorrinix.authentication.AuthModule
import by.dorrinix.catalog.service.DelegatingWorkerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object CoreModules {

    val CoreModule = module {
        // The resolver is taken once from the application context and shared.
        single { androidContext().contentResolver }
        single { app.sync.DataSyncManager(get()) }
        single { app.ui.PermissionChecker(androidContext()) }
        // A new AccountManager handle is created on every request
        factory { AccountManager.get(androidContext()) }
        single { by.dorrinix.catalog.core.account.CredentialsFetcher(get<AuthModule>()) }
        single { comparison.storage.ComparisonStorage(androidContext()) }
        single { by.dorrinix.catalog.core.storage.search.SearchHistoryStorage(androidContext()) }
        // Definition order inside the module does not matter. Koin resolves the factory only when
        // this Configuration is first requested, and then reuses that one instance.
        single {
            Configuration.Builder()
                .setWorkerFactory(get<DelegatingWorkerFactory>())
                .build()
        }
        single { DelegatingWorkerFactory(get(), get()) }
        // The Rx schedulers the synchronizers and the Dagger-built presenters take (io / main thread).
        single { by.dorrinix.catalog.core.scheduler.SchedulerProviderV2() }
        single { by.dorrinix.catalog.util.ComparisonPrefs(androidContext(), "tutorial") }
        // Screens hand themselves to it after setContentView (BaseActivity).
        single<by.dorrinix.catalog.core.debug.DebugMenuInjector> { by.dorrinix.catalog.core.debug.DebugMenuInjectorNoOp() }
        // The one ecommerce tracker; the screens that read EcommerceTracker.instance get the same one.
        single { EcommerceTracker.instance ?: EcommerceTracker(androidContext()).also { EcommerceTracker.instance = it } }
    }
}
