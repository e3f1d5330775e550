package by.dorrinix.catalog.screen.checkout.checkout_cvv

import android.view.View
import by.dorrinix.authentication.core.backend.interceptor.FunctionAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.backend.entity.credit_card.Merchant
import by.dorrinix.catalog.core.interactor.EncryptedKeyFunction
import by.dorrinix.catalog.core.interactor.LambdaAdapter
import by.dorrinix.catalog.core.interactor.TaggedLambdaAdapter
import rxutil.RxUtils
import schedulers.UiSchedulers
import util.ViewUtils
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
						val disposable = RxUtils.startWithProgress(
								TellenixCardInformation::class.java,
								RxUtils.observeOnUi(
										RxUtils.subscribeOnIo(
												presenter.schedulers,
												presenter.tellenixCardInfoInteractor.registerCard(request)
										),
										"tellenixCardInfoInteracto\u2026bserveOn(schedulers.ui())"
								)
										.map(FunctionAdapter(TellenixCardInfoMapper, 20))
										.onErrorReturn(FunctionAdapter(TellenixCardInfoErrorMapper, 20)),
								"map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
						)
								.subscribe(TaggedLambdaAdapter(TellenixVerificationHandler(presenter), 13))
						// The subscription is handed to the presenter; this listener keeps no
						// reference to it.
						presenter.addDisposable(disposable, 1)
					}
				}
			}
			// Payment card: checks the entered CVV and requests the merchant key to authorize with it
			0 -> {
				// The CVV is read before validation but is used only in the final branch.
				val cvv = ViewUtils.getTextString(activity.cardCvv)
				when {
					// The empty check runs before the length check, so an empty field gets the
					// "empty" message, not the "wrong" one.
					ViewUtils.isTextEmpty(activity.cardCvv) -> {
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
						val terminalId = presenter.terminalId
						val interactor = presenter.paymentInteractor
						val encryptedKey = interactor.authRepository.accessTokenOrError()
								.flatMap(LambdaAdapter(EncryptedKeyFunction(interactor, terminalId), 28))
						val disposable = RxUtils.subscribeOnIo(
								presenter.schedulers,
								RxUtils.startWithProgress(
										Merchant::class.java,
										encryptedKey.map(FunctionAdapter(MerchantResponseMapper, 20))
												.onErrorReturn(FunctionAdapter(MerchantErrorMapper, 20)),
										"map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
								)
						)
								.observeOn(UiSchedulers.main())
								.subscribe(TaggedLambdaAdapter(CvvAuthorizationHandler(presenter, cvv), 14))
						presenter.addDisposable(disposable, 1)
					}
				}
			}
			else -> activity.presenter.requestSmsCode()
		}
	}
}
