/*
 * Reacts to each stage of the co-brand SMS code check: progress shows on Empty and hides on Error
 * or Success, then it shows a message, hands off the error, or shows the masked phone.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.catalog.core.format.PhoneFormatter
import by.dorrinix.catalog.screen.tellenix.create.exceptions.TellenixVerificationMessageException
import kotlin.Function1

class TellenixVerificationHandler(
        private val presenter: PririVexPresenter
) : Function1<NetworkResult<TellenixCardInformation>, Unit> {
	
	override operator fun invoke(networkResult: NetworkResult<TellenixCardInformation>) {
		when (networkResult) {
			is NetworkResult.Empty -> presenter.viewState.showProgress(true)
			is NetworkResult.Error -> {
				presenter.viewState.showProgress(false)
				// Verification-message exceptions are shown as a message with their long-wait flag
				// instead of going through generic error handling.
				when (val error = networkResult.error) {
					is TellenixVerificationMessageException -> {
						presenter.viewState.showVerificationMessage(message = error.message, isLongWait = error.longTimeToShow)
					}
					else -> {
						PririVexPresenter.handleError(presenter, error)
					}
				}
			}
			is NetworkResult.Success -> {
				presenter.viewState.showProgress(false)
				presenter.viewState.showPhone(PhoneFormatter.maskPhone(networkResult.value.phone))
			}
		}
	}
}
