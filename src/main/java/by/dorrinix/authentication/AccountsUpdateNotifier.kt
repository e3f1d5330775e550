/*
 * Sends the manager's account list, as an array, to each pending callback's onAccountsUpdated.
 */
package by.dorrinix.authentication

internal class AccountsUpdateNotifier(private val manager: OnlinerAccountManagerBase) : () -> Unit {
    override fun invoke() {
        manager.pendingCallbacks.forEach {
            it.onAccountsUpdated(manager.allAccounts.toTypedArray())
        }
    }

}
