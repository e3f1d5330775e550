/*
 * Applies each NetworkResult from send to the screen: Loading shows progress, Success hides it and
 * closes the screen, and Error passes the throwable to showError; any input that is not a
 * NetworkResult makes the cast throw.
 */
package by.dorrinix.catalog.screen.prime_support

import by.dorrinix.core.network.NetworkResult

class ResultObserver(private val presenter: MitaVikPresenter) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val result = p1 as NetworkResult<*>
        when (result) {
            is NetworkResult.Error -> {
                presenter.showError(result.error)
            }

            is NetworkResult.Loading -> {
                presenter.showProgress(true)
            }

            is NetworkResult.Success -> {
                presenter.showProgress(false)
                presenter.viewState.closeScreen()
            }
        }
    }
}
