/*
 * Turns each NetworkResult of the sign request into a view call. Empty shows loading, and Success
 * shows success. An Error is logged and then shown as an API error, as the no-internet message, or
 * as the exception's own message, checked in that order of types. Other results are ignored.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import api.errors.MultipleErrorsException
import logging.Logger

class TellenixUserBornResultHandler(private val presenter: TellenixUserBornPresenter) :
	(NetworkResult<*>) -> Unit {

	override fun invoke(result: NetworkResult<*>) {

		when (result) {
			is NetworkResult.Success -> presenter.viewState.showSuccess()
			is NetworkResult.Error -> {
				Logger.e(result.error)

				when (result.error) {
					is MultipleErrorsException -> presenter.viewState.showApiError(result.error)
					is InternetException -> presenter.viewState.showErrorMessage(R.string.message_error_no_internet_available)
					else -> presenter.viewState.showErrorMessage(message = result.error.message)
				}
			}

			is NetworkResult.Empty -> presenter.viewState.showLoading()
			else -> {}
		}
	}
}
