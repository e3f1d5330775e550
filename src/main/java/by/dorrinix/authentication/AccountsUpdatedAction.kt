/*
 * Tells every registered accounts-update listener about a change, fetching a fresh account array
 * from the base manager for each listener.
 */
package by.dorrinix.authentication

internal class AccountsUpdatedAction(
    private val base: OnlinerAccountManagerBase
) : () -> Unit {

    override fun invoke() = base.accountsUpdateListeners.forEach { listener ->
        listener.onAccountsUpdated(base.getAccounts().toTypedArray())
    }
}
