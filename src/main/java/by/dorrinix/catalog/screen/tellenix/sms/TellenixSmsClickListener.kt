/*
 * One click handler for several buttons, chosen by an integer action code. Codes 0 and 4 request a
 * new SMS code with a loading indicator, and codes 1 and 2 copy the card number or the owner's
 * name. Code 3 hides the snackbar and leaves, and code 5 submits the entered code. Any other code
 * requests a code quietly. It works directly on the activity's views and the presenter's public
 * fields and interactors, and it hands each subscription to the presenter.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest
import by.dorrinix.core.network.NetworkResult
import price.util.PriceUtils
import by.dorrinix.catalog.screen.tellenix.sms.CardVerificationResultHandler
import by.dorrinix.catalog.screen.tellenix.sms.CardInformationResultWrapper
import by.dorrinix.catalog.screen.tellenix.sms.CardInformationSuccessHandler

class TellenixSmsClickListener(
    val activity: TellenixCardInfoSmsVerificationActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.presenter.requestSmsCode(true)
            // Copies the card number as shown in the view, with a fixed label string and a
            // confirmation toast text.
            1 -> PriceUtils.copyTextWithToast(
                activity,
                "Скопирован номер карты",
                activity.cardNumberView.text.toString(),
                activity.getString(R.string.copy_to_clipboard_done)
            )
            // The same copy step, for the owner's name as shown in its view.
            2 -> PriceUtils.copyTextWithToast(
                activity,
                "Скопированы имя и фамилия",
                activity.cardOwnerView.text.toString(),
                activity.getString(R.string.copy_to_clipboard_done)
            )
            3 -> activity.hideSnackbarAndExit()
            4 -> activity.presenter.requestSmsCode(true)
            5 -> {
                // A null text becomes an empty string. Blank input only sets the field error, and
                // non-blank input is sent as typed, without trimming.
                with(activity.input.text?.toString() ?: "") {
                    if (this.trim().isEmpty()) {
                        activity.inputContainer.error = activity.getString(R.string.co_brand_please_input_sms_code)
                    } else {
                        val presenter = activity.presenter
                        val schedulers = presenter.schedulers
                        // Both branches build the same request from the code and bankUserId, which
                        // is null if identification has not succeeded yet. Each branch emits
                        // Empty2 before the reply and turns errors into values.
                        if (presenter.isReactivation) {
                            val request = TellenixRegistrationRequest(null, this, presenter.identifyResponse?.bankUserId)
                            // Reactivation replies are Booleans, so the two Boolean mappers wrap
                            // them for CardVerificationResultHandler.
                            val disposable = presenter.reactivationInteractor.makeReactivation(request)
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.ui())
                                .map(BooleanResultMapper)
                                .onErrorReturn(BooleanErrorMapper)
                                .startWith(NetworkResult.Empty2(Boolean::class.javaObjectType))
                                .subscribe(CardVerificationResultHandler(presenter))
                            // released when the presenter is destroyed
                            presenter.addDisposableForEvent(disposable, 1)
                        } else {
                            val request = TellenixRegistrationRequest(null, this, presenter.identifyResponse?.bankUserId)
                            // Without reactivation the code fetches the card details, and the
                            // handler receives a wrapped TellenixCardInformation.
                            val disposable = presenter.cardInfoInteractor.getCardDetailInfo(request)
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.ui())
                                .map(CardInformationResultWrapper)
                                .onErrorReturn(CardInformationErrorMapper)
                                .startWith(NetworkResult.Empty2(TellenixCardInformation::class.java))
                                .subscribe(CardInformationSuccessHandler(presenter))
                            // released when the presenter is destroyed
                            presenter.addDisposableForEvent(disposable, 1)
                        }
                    }
                }
            }
            else -> activity.presenter.requestSmsCode(false)
        }
    }
}
