package by.dorrinix.catalog.screen.selvivex_my

import android.content.ComponentCallbacks
import by.dorrinix.catalog.core.account.CredentialsFetcher

/**
 * Resolves a CredentialsFetcher for the owner with no parameters and no qualifier. Every call
 * resolves again, so the activity wraps it in a lazy to resolve it once.
 */
class AccountLazyProvider(private val owner: ComponentCallbacks) : () -> CredentialsFetcher {

    private val qualifier: jz.a_2? = null

    private val parameters: (() -> Any)? = null

    override fun invoke(): CredentialsFetcher {
        return qs.b_2.J(owner).a(parameters, CredentialsFetcher::class, qualifier)
    }

}
