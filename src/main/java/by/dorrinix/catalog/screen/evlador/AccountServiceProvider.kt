package by.dorrinix.catalog.screen.evlador

import android.content.ComponentCallbacks
import by.dorrinix.catalog.core.account.CredentialsFetcher
import qs.b_2

// Resolves the CredentialsFetcher from the dependency scope of the given component.
class AccountServiceProvider(private val callbacks: ComponentCallbacks) : () -> Any {

    /**
     * The result is typed Any, so callers must cast it to CredentialsFetcher themselves.
     */
    override fun invoke(): Any {
        return b_2.J(callbacks).a(null, CredentialsFetcher::class, null)
    }
}
