/*
 * Presenter for the CVV check. On first attach it loads the card named by card. submitCvv encrypts
 * the CVV and sends it with orderKey, and loadTellenixCardInfo fetches the tellenix data. Each
 * stream maps its result, turns errors into a value, first emits an empty value, goes to a
 * consumer and is disposed when the view is destroyed. card and orderKey must be set before use,
 * and onDestroy cancels any running SMS timer.
 */
package by.dorrinix.catalog.orders.checkout_cvv

import androidx.lifecycle.e_2
import by.dorrinix.authentication.feature.captcha.Encryptor
import by.dorrinix.authentication.feature.sms_validation.SmsCodeTimer
import by.dorrinix.catalog.R
import by.dorrinix.catalog.api.interactor.AuthorizedRequestFunction
import by.dorrinix.catalog.api.interactor.TellenixCardInfoInteractor
import by.dorrinix.catalog.api.interactor.TallaZaFunction
import by.dorrinix.catalog.arch.base.mvp.BaseMvpPresenter
import by.dorrinix.catalog.core.api.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.model.AccountModel
import by.dorrinix.catalog.orders.interactor.AuthCreditCardInteractor
import by.dorrinix.catalog.orders.interactor.CreditCardsInteractor
import by.dorrinix.catalog.orders.interactor.EncryptedKeyInteractor
import by.dorrinix.core.exception.AccessDeniedException
import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.core.exception.ValidationException
import lifecycleevents.ViewDestroyEvent
import ej.AppSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import q20.b_2
import r20.n_2
import si.ErrorMapper
import si.ErrorViewModel

/**
 * Checks the card's CVV for an order and shows tellenix info with an SMS lock timer.
 */
@InjectViewState
class PririVexPresenter @Inject constructor(
    val getCreditCardsInteractor: CreditCardsInteractor,
    val authCreditCardInteractor: AuthCreditCardInteractor,
    val getEncryptedKeyInteractor: EncryptedKeyInteractor,
    val tellenixCardInfoInteractor: TellenixCardInfoInteractor,
    val schedulers: AppSchedulers,
    val accountModel: AccountModel
) : BaseMvpPresenter<PririVexView>() {
    var attempts = 0
    var tellenixResponse: IdentifyTellenixResponse? = null
    var smsTimer: SmsCodeTimer? = null
    var isCodeSent = false
    var lastCvv: String? = null
    var lastKey: String? = null
    var lastSmsTime: Long = 0
    /**
     * Must be assigned before onFirstViewAttach, because loadCardInfo reads it at once.
     */
    lateinit var card: String
    lateinit var orderKey: String

    companion object {
        @JvmStatic
        fun handleError(presenter: PririVexPresenter, throwable: Throwable) {
            when (throwable) {
                is ValidationException -> throwable.httpErrorsMessages?.errorsPairList?.let { pairList ->
                    if (pairList.isNotEmpty()) {
                        val pair = pairList[0]
                        val errorViewModel = ErrorViewModel(title = pair.second)
                        presenter.viewState.showError(errorViewModel)
                    }
                }
                is AccessDeniedException, is NotFoundException -> {
                    val errorViewModel = ErrorViewModel(titleRes = R.string.purchase_payment_error_message)
                    presenter.viewState.showError(errorViewModel)
                }
                else -> {
                    val errorViewModel = ErrorMapper.fromThrowable(throwable)
                    presenter.viewState.showError(errorViewModel)
                }
            }
        }

        @JvmStatic
        fun startSmsTimer(presenter: PririVexPresenter) {
            // The response is shown even when it is null, and only the timer depends on it.
            presenter.viewState.showTallaZa(presenter.tellenixResponse)
            // A missing response or a value of zero or less starts no timer. A value of 60 is
            // scaled by 1000 to 60000L.
            val smsLockedTime = presenter.tellenixResponse?.smsLockedTime ?: 0
            if (smsLockedTime > 0) {
                SmsCodeTimer(presenter, 4, smsLockedTime * 1000L)
                    .also { presenter.smsTimer = it }
                    .start()
            }
        }
    }

    override fun onDestroy() {
        // Cancels the timer before the base teardown so it can't fire after the presenter is gone.
        smsTimer?.cancel()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCardInfo()
    }

    fun submitCvv(cvv: String, key: String) {
        // Reads the lateinit value at once, so an unset orderKey throws here, before any request
        // is built.
        val orderKey = this.orderKey
        val interactor = authCreditCardInteractor
        // Encryption runs right away on the calling thread, not inside the stream.
        val encryptedCvv = Encryptor.encrypt(cvv, key)
        val request = interactor.tokenSource.token()
            .flatMap(AuthorizedRequestFunction(interactor, orderKey, encryptedCvv, 7))
        val result = request.map(SubmitCvvMapper)
            .onErrorReturn(SubmitCvvErrorMapper)
            .startWith(n_2.fromCallable(SubmitCvvEmpty))
        // The consumer receives the plain cvv and key along with each result.
        e_2.t(schedulers, result).observeOn(b_2.a()).subscribe(SubmitCvvConsumer(this, cvv, key, 0)).let { addDisposableForEvent(it, ViewDestroyEvent.DESTROY) }
    }

    fun loadCardInfo() {
        viewState.showProgress()
        val cardInfo = getCreditCardsInteractor.getCreditCard(card).map(CardInfoMapper)
            .onErrorReturn(CardInfoErrorMapper)
            .startWith(n_2.fromCallable(CardInfoEmpty))
        e_2.t(schedulers, cardInfo).observeOn(b_2.a()).subscribe(PririVexConsumer(this, 0)).let { addDisposableForEvent(it, ViewDestroyEvent.DESTROY) }
    }

    fun loadTellenixCardInfo() {
        val interactor = tellenixCardInfoInteractor
        val request = interactor.tokenSource.token()
            .flatMap(TallaZaFunction(interactor, 1))
            .onErrorResumeNext(TallaZaFunction(interactor, 2))
        e_2.t(schedulers, request)
            .map(TallaZaMapper)
            .onErrorReturn(TallaZaErrorMapper)
            .startWith(n_2.fromCallable(TallaZaEmpty))
            .subscribe(PririVexConsumer(this, 1)).let { addDisposableForEvent(it, ViewDestroyEvent.DESTROY) }
    }
}
