/*
 * Supplies a CredentialsFetcher on demand by asking the owner's Koin container on every invoke,
 * with no qualifier and no parameters; the screen uses it as a lazy initializer.
 */
package by.dorrinix.catalog.screen.selvivex_my

import android.content.ComponentCallbacks
import by.dorrinix.catalog.core.account.CredentialsFetcher
import org.koin.android.ext.android.getKoin

class AccountLazyProvider(private val owner: ComponentCallbacks) : () -> CredentialsFetcher {

    private val qualifier: org.koin.core.qualifier.Qualifier? = null

    private val parameters: org.koin.core.parameter.ParametersDefinition? = null

    override fun invoke(): CredentialsFetcher {
        return owner.getKoin().get(CredentialsFetcher::class, qualifier, parameters)
    }

}
