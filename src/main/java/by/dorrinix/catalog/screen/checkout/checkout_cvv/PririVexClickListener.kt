package by.dorrinix.catalog.screen.checkout.checkout_cvv

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.backend.entity.credit_card.Merchant
import by.dorrinix.catalog.core.interactor.EncryptedKeyFunction
import by.dorrinix.core.network.NetworkResult
import rxandroid.UiSchedulers
import ui.util.hideKeyboard

/**
 * One listener serves several buttons, and clickAction picks the action. Any value outside 0 to 3
 * requests an SMS code, the same as 2.
 */
class PririVexClickListener(
        private val activity: PririVexActivity,
        private val clickAction: Int
) : View.OnClickListener {
	
	override fun onClick(view: View) {
		when (clickAction) {
			1 -> activity.presenter.loadCardInfo()
			2 -> activity.presenter.requestSmsCode()
			// Co-brand card: checks the entered SMS code and sends it for verification
			3 -> {
				// The keyboard is hidden before validation, so it also closes when the code is
				// blank.
				activity.hideKeyboard()
				val cvv = activity.tellenixCvvField.text?.toString()
				when {
					cvv.isNullOrBlank() -> activity.tellenixCvvContainer.error =
							activity.getString(R.string.co_brand_please_input_sms_code)
					else -> {
						val presenter = activity.presenter
						val bankUserId = presenter.tallaZa?.bankUserId
						// The entered SMS code goes in the second slot. bankUserId is null when
						// tallaZa has not been set.
						val request = TellenixRegistrationRequest(null, cvv, bankUserId)
						// The handler shows the progress on the leading Empty result.
						val disposable = presenter.tallaZaInteractor.getCardDetailInfo(request)
								.subscribeOn(presenter.lifecycleProvider.io())
								.observeOn(presenter.lifecycleProvider.ui())
								.map<NetworkResult<TellenixCardInformation>> { TellenixCardInfoMapper(it)!! }
								.onErrorReturn { TellenixCardInfoErrorMapper(it)!! }
								.startWith(NetworkResult.Empty(TellenixCardInformation::class.java))
								.subscribe { TellenixVerificationHandler(presenter)(it) }
						// The subscription is handed to the presenter; this listener keeps no
						// reference to it.
						presenter.addDisposable(disposable, 1)
					}
				}
			}
			// Payment card: checks the entered CVV and requests the merchant key to authorize with it
			0 -> {
				// The CVV is read before validation but is used only in the final branch.
				val cvv = activity.cardCvv.text?.toString().orEmpty()
				when {
					// The empty check runs before the length check, so an empty field gets the
					// "empty" message, not the "wrong" one.
					activity.cardCvv.text.isNullOrEmpty() -> {
						activity.cardCvvLayout.error = activity.getString(R.string.payment_empty_card_cvv)
					}
					// Fewer than three characters is rejected here. Longer input passes this
					// check.
					activity.cardCvv.length() < 3 -> {
						activity.cardCvvLayout.error = activity.getString(R.string.payment_wrong_card_cvv)
					}
					else -> {
						val presenter = activity.presenter
						// Progress is shown before subscribing. CvvAuthorizationHandler hides it
						// only on error.
						presenter.viewState.showProgress(true)
						// The screen keeps the terminal id it was opened with in orderId.
						val terminalId = presenter.orderId
						val interactor = presenter.authInteractor
						val encryptedKey = interactor.accountModel.accessTokenOrError()
								.flatMap { token -> EncryptedKeyFunction(interactor, terminalId)(token) }
						val disposable = encryptedKey
								.map<NetworkResult<Merchant>> { MerchantResponseMapper(it)!! }
								.onErrorReturn { MerchantErrorMapper(it)!! }
								.startWith(NetworkResult.Empty(Merchant::class.java))
								.subscribeOn(presenter.lifecycleProvider.io())
								.observeOn(UiSchedulers.main())
								.subscribe { CvvAuthorizationHandler(presenter, cvv)(it) }
						presenter.addDisposable(disposable, 1)
					}
				}
			}
			else -> activity.presenter.requestSmsCode()
		}
	}
}
