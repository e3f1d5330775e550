package by.dorrinix.catalog.screen.evlador

import android.content.ComponentCallbacks
import by.dorrinix.catalog.core.account.CredentialsFetcher
import org.koin.android.ext.android.getKoin

// Resolves the CredentialsFetcher from the dependency scope of the given component.
class AccountServiceProvider(private val callbacks: ComponentCallbacks) : () -> Any {

    /**
     * The result is typed Any, so callers must cast it to CredentialsFetcher themselves.
     */
    override fun invoke(): Any {
        return callbacks.getKoin().get<CredentialsFetcher>()
    }
}
