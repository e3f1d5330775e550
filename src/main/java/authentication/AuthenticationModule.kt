package authentication

import by.dorrinix.authentication.OnlinerAccountManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The authentication module's account manager for Koin (AccountManagerInjector injects it): the
 * process-wide instance that the application and the Dagger graph use, created on first need.
 */
val authenticationModule = module {
    single {
        if (OnlinerAccountManager.instance == null) {
            OnlinerAccountManager.instance = OnlinerAccountManager(androidContext())
        }
        OnlinerAccountManager.instance!!
    }
}
