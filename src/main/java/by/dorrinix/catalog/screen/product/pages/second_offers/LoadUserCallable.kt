package by.dorrinix.catalog.screen.product.pages.second_offers

import java.util.concurrent.Callable

/**
 * Reads the signed-in user into the presenter before the offers load or after an account change
 * (case 6 of the merged app/tasks/DispatchTask): the user is cleared whenever no account is
 * available. Always answers true.
 */
class LoadUserCallable(private val presenter: SelviVexPresenter) : Callable<Boolean> {

    override fun call(): Boolean {
        with(presenter) {
            user = if (accountModel.isAccountAvailable()) accountModel.user() else null
        }
        return true
    }
}
