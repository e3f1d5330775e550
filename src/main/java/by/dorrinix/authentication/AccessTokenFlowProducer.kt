/*
 * Hands an access token to a flow collector. It throws NoAccountAvailableException when there is
 * no account, and emits a cached token directly. Otherwise it collects the backend refresh flow
 * into the caller. Each refreshed credential is first stored as the account's auth token; then its
 * expiry is saved, and only the access token string passes on. Errors are checked for an
 * authentication issue, which logs the user out before being rethrown, and all other errors are
 * rethrown unchanged.
 */
package by.dorrinix.authentication

import android.accounts.Account
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.exception.NoAccountAvailableException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class AccessTokenFlowProducer(
    private val manager: OnlinerAccountManagerBase
) {
    suspend operator fun invoke(collector: FlowCollector<String>) {
        val account = manager.requireAccount() ?: throw NoAccountAvailableException()
        val cachedAuthToken = manager.getCachedAuthToken()

        // A stored token is emitted as is; otherwise it is refreshed with the stored password.
        if (cachedAuthToken != null) {
            collector.emit(cachedAuthToken)
            return
        }

        // Without a stored password the session cannot be renewed, so the manager logs out before
        // throwing.
        val credentials =
            manager.requireAccount()?.let { manager.accountManager.getPassword(it) } ?: run {
                manager.logout(true, true)
                throw NoAccountAvailableException()
            }

        val backend = manager.authBackend.value

        // onEach runs before map, so the token is saved before its expiry is recorded and the
        // string is emitted; catch comes last and so also covers failures from both steps.
        collector.emitAll(
            backend.refreshCredentials(credentials)
                .onEach(AccessTokenStoreAction(manager, account)::invoke)
                .map(AccessTokenFlowMapper(manager)::invoke)
                .catch { AccessTokenErrorHandler(manager)(it) }
        )
    }

    private class AccessTokenStoreAction(
        private val manager: OnlinerAccountManagerBase,
        private val account: Account
    ) {
        suspend operator fun invoke(credentials: UserRefreshCredentials) {
            // The token type is the account type with ".user" appended, so type "x" gives
            // "x.user".
            manager.accountManager.setAuthToken(
                account, "%s.user".format(manager.getAccountType()),
                credentials.accessToken
            )
        }
    }

    private class AccessTokenFlowMapper(
        private val manager: OnlinerAccountManagerBase
    ) {
        suspend operator fun invoke(credentials: UserRefreshCredentials): String {
            manager.saveTokenExpiry(credentials.expiresIn)
            return credentials.accessToken
        }
    }

    private class AccessTokenErrorHandler(
        private val manager: OnlinerAccountManagerBase
    ) {
        suspend operator fun invoke(e: Throwable) {
            e.authenticationIssue(manager.errorTranslator.value)
                ?.let {
                    manager.logout(true, true)
                    throw it
                } ?: throw e
        }
    }
}
