/*
 * Turns each stage of a card-information request into calls on the presenter's view state. A
 * pending result shows the loading indicator, and an error or a success hides it. A
 * LongWaitException is shown with its own message and retry flag, and every other error goes to
 * presenter.handleError.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.core.network.NetworkResult
import api.errors.LongWaitException
import android.telephony.PhoneNumberUtils

class CardInformationSuccessHandler(private val presenter: TellenixCardInfoSmsVerificationPresenter) :
    Function1<NetworkResult<*>, Unit> {
    override fun invoke(result: NetworkResult<*>) {

        when (result) {
            is NetworkResult.Empty2 -> presenter.viewState.showLoading(show = true)
            is NetworkResult.Error -> {
                presenter.viewState.showLoading(show = false)
                when (val e = result.error) {
                    is LongWaitException -> presenter.viewState.showError(
                        message = e.message,
                        isRetryable = e.longTimeToShow
                    )

                    else -> presenter.handleError(e)
                }
            }

            is NetworkResult.Success -> {
                presenter.viewState.showLoading(show = false)
                val information: TellenixCardInformation =
                    (result.value as TellenixCardInformation).let { it.copy(phone = it.phone?.let { phone -> PhoneNumberUtils.formatNumber(phone, "BY") ?: phone }) }
                // A successful value that is not TellenixCardInformation throws ClassCastException
                // in the cast above, before anything is shown.
                presenter.viewState.showCardInformation(information = information)
            }
            else -> {}
        }
    }
}
