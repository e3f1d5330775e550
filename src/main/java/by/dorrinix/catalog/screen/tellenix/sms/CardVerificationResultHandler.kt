/*
 * Turns each stage of a card-verification request into view calls through the presenter. A pending
 * result shows loading, and a finished one hides it. Errors split three ways: a LongWaitException
 * passes its message and its longTimeToShow retry flag, a NotFoundException shows a fixed
 * card-not-found string that cannot be retried, and anything else goes to presenter.handleError.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import api.errors.LongWaitException

class CardVerificationResultHandler(
    private val presenter: TellenixCardInfoSmsVerificationPresenter
) : Function1<NetworkResult<*>, Unit> {
    override fun invoke(result: NetworkResult<*>) {
        when (result) {
            is NetworkResult.Empty2 -> presenter.viewState.showLoading(show = true)
            is NetworkResult.Error -> {
                presenter.viewState.showLoading(show = false)
                when (val error = result.error) {
                    is LongWaitException -> presenter.viewState.showError(
                        null,
                        error.message,
                        error.longTimeToShow
                    )

                    is NotFoundException -> presenter.viewState.showError(
                        R.string.tellenix_card_not_found,
                        isRetryable = false
                    )

                    else -> presenter.handleError(error)
                }
            }

            is NetworkResult.Success -> {
                presenter.viewState.showLoading(show = false)
                // The value must be a Boolean or the cast throws; false only hides loading and
                // shows nothing else.
                if (result.value as Boolean) {
                    presenter.viewState.showVerificationSuccess()
                }
            }
            else -> {}
        }
    }
}
