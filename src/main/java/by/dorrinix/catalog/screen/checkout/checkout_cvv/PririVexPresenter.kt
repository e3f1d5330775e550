/*
 * Drives a CVV entry screen for a credit card: on first attach it loads the card's info and shows
 * a code hint, it can request an SMS code through the tellenix identify call, and it submits an
 * encrypted CVV for an order. Each request is wrapped in Lce progress, data and error states, runs
 * on the io scheduler, is delivered to the view and is disposed on destroy. The companion helpers
 * share presenter state: tallaZa feeds the lock countdown, and lockTimer is replaced on each start
 * and cancelled in onDestroy. card must be set before the first view attach and orderKey before
 * doAuthorization, because reading an unset lateinit throws.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv

import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.authentication.core.exception.AccessDeniedException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.authentication.core.exception.ValidationException as AuthValidationException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.backend.entity.credit_card.EncryptedCard
import by.dorrinix.catalog.core.backend.entity.credit_card.UpdateCreditCardResponse
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.core.interactor.TellenixInteractor
import by.dorrinix.catalog.core.interactor.CartAccountHolder
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.interactor.TellenixCardOrderModel
import by.dorrinix.catalog.core.interactor.PaygateDependencies
import by.dorrinix.catalog.core.payment.centrifuge.SubscriptionListener
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import u7.CreditCardEntity
import api.errors.LongWaitException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.UserLockException
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class PririVexPresenter(
    val cardInteractor: CreditCardsInteractor,
    val updateCardInteractor: CartAccountHolder,
    val authInteractor: PaygateDependencies,
    val tallaZaInteractor: TellenixInteractor,
    val lifecycleProvider: SchedulerProvider,
    val accountModel: AccountModel,
) : BaseMvpPresenter<PririVexView>(), SubscriptionListener {

    /**
     * Card identifier passed to loadCreditCardInfo; it is read as soon as the first view attaches.
     */
    lateinit var card: String
    /**
     * Order key that doAuthorization passes into TellenixCardOrderModel.
     */
    lateinit var orderKey: String

    var orderId: Long = 0L
    var isTellenixCard: Boolean = false
    /**
     * Passed to showCodeHint together with the loaded card entity.
     */
    var mode: Int = 0

    /**
     * Latest identify response. Its smsLockedTime sets the countdown length in startSmsLockTimer.
     */
    var tallaZa: IdentifyTellenixResponse? = null

    /**
     * At most one countdown is kept here. A new start cancels the previous one, and onDestroy
     * cancels the current one.
     */
    var lockTimer: CvvCountdownTimer? = null

    /**
     * Set with pendingKey when authorization fails with UserNotSmsValidated, keeping the CVV and
     * key of that attempt.
     */
    var pendingCvv: String? = null
    var pendingKey: String? = null

    companion object {
        /**
         * Takes the presenter explicitly because it lives in the companion object rather than on
         * the instance.
         */
        fun startSmsLockTimer(presenter: PririVexPresenter) {
            // The tellenix response is shown even when no lock timer follows, and it may be null.
            presenter.viewState.showTellenixResponse(presenter.tallaZa)
            // smsLockedTime is taken as seconds and turned into milliseconds, e.g. 45 gives 45000.
            // With no tallaZa the duration is 0 and no timer starts.
            val duration = (presenter.tallaZa?.smsLockedTime ?: 0) * 1000L
            if (duration > 0) {
                // Cancels the running countdown before replacing it, so two timers never tick for
                // one presenter.
                presenter.lockTimer?.cancel()
                presenter.lockTimer = CvvCountdownTimer(presenter, duration).apply { start() }
            }
        }

        /**
         * Maps a failure to a view message by exception type, checked in order. Any type not
         * listed falls through to the raw exception message.
         */
        fun handleError(presenter: PririVexPresenter, throwable: Throwable) {
            when {
                throwable is ValidationException -> {
                    // getErrors may return null, in which case nothing is shown. Otherwise only
                    // the second value of the first pair is shown: [("cvv", "Wrong code")] shows
                    // "Wrong code".
                    throwable.getErrors()?.apply {
                        val errors = errorsPairList
                        if (!errors.isNullOrEmpty()) {
                            presenter.viewState.showVerificationMessage(null, errors[0].second)
                        }
                    }
                }
                throwable is AuthValidationException -> {
                    throwable.httpErrorsMessages?.apply {
                        val errors = errorsPairList
                        // Unlike the backend ValidationException above, the authentication variant
                        // hands the whole pair list to showDetails.
                        if (!errors.isNullOrEmpty()) presenter.viewState.showDetails(errors)
                    }
                }
                // Both access denied and not found show the same payment error text.
                throwable is AccessDeniedException || throwable is NotFoundException ->
                    presenter.viewState.showVerificationMessage(R.string.purchase_payment_error_message)
                throwable is InternetException ->
                    presenter.viewState.showVerificationMessage(R.string.message_error_no_internet_available)
                else -> {
                    // The message may be null, and it is passed on as is.
                    presenter.viewState.showVerificationMessage(message = throwable.message)
                }
            }
        }
    }

    /**
     * Stops the countdown before teardown so it does not outlive the presenter.
     */
    override fun onDestroy() {
        lockTimer?.cancel()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCardInfo()
    }

    fun loadCardInfo() {
        // The input is cleared here and again on the Progress item, so a reload always starts from
        // an empty field.
        viewState.clearInput()
        cardInteractor.loadCreditCardInfo(card)
            .map<Lce<CreditCardEntity>> { Lce.Data(CreditCardEntity::class.java, it) }
            .onErrorReturn { Lce.Error(it, CreditCardEntity::class.java) }
            .startWith(Lce.Progress(CreditCardEntity::class.java))
            .subscribeOn(lifecycleProvider.io())
            .observeOn(lifecycleProvider.ui())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { response ->
                when (response) {
                    is Lce.Progress<*> -> viewState.clearInput()
                    is Lce.Error<*> -> {
                        // The error is logged and also handed to the view.
                        timber.log.Timber.e(response.error)
                        viewState.showError(response.error)
                    }
                    is Lce.Data -> {
                        // This local shadows the card field; from here on it is the loaded entity,
                        // not the identifier.
                        val card = response.value
                        // The resend-SMS option is offered only for tellenix cards.
                        if (card.isTellenix) viewState.showResendSmsCode()
                        // Runs for every card, tellenix or not.
                        viewState.showCodeHint(card, mode)
                    }
                }
            }
            .disposeOn(Lifecycle.DESTROY)
    }

    /**
     * Progress is shown while the identify call runs and is hidden on both data and error.
     */
    fun requestSmsCode() {
        tallaZaInteractor.identifyCardOwner()
            .subscribeOn(lifecycleProvider.io())
            .observeOn(lifecycleProvider.ui())
            .map<Lce<IdentifyTellenixResponse>> { Lce.Data(IdentifyTellenixResponse::class.java, it) }
            .onErrorReturn { Lce.Error(it, IdentifyTellenixResponse::class.java) }
            .startWith(Lce.Progress(IdentifyTellenixResponse::class.java))
            .subscribe { response ->
                when (response) {
                    is Lce.Progress<*> -> viewState.showProgress(true)
                    is Lce.Data -> {
                        viewState.showProgress(false)
                        tallaZa = response.value
                        viewState.showSmsSent()
                        // The SMS-lock countdown runs only after tallaZa holds the new
                        // response.
                        startSmsLockTimer(this)
                    }
                    is Lce.Error<*> -> {
                        viewState.showProgress(false)
                        // LongWaitException only shows its message. UserLockException also updates
                        // the lock time and restarts the countdown. Other errors go to
                        // handleError.
                        when (val throwable = response.error) {
                            is LongWaitException -> viewState.showVerificationMessage(null, throwable.message)
                            is UserLockException -> {
                                // Only an existing tallaZa gets the lock time. If it is null,
                                // it stays null and the timer below does not start.
                                tallaZa = tallaZa?.copy(smsLockedTime = throwable.lockTime)
                                startSmsLockTimer(this)
                                // isLongWait is set only for the lock case and not for
                                // LongWaitException.
                                viewState.showVerificationMessage(null, message = throwable.message, isLongWait = true)
                            }
                            else -> handleError(this, throwable)
                        }
                    }
                }
            }
            .disposeOn(Lifecycle.DESTROY)
    }

    /**
     * Encrypts the CVV with the given key, then fetches an access token and runs the order
     * authorization with it. Any failure in the token call or the authorization becomes an
     * Lce.Error.
     */
    fun doAuthorization(cvv: String, key: String) {
        val encryptedCardModel = EncryptedCard.createCvv(cvv, key)
        val authorization = TellenixCardOrderModel(updateCardInteractor, orderKey, encryptedCardModel)

        // accessTokenOrError fails the chain when no token is available, so authorization is then
        // never invoked.
        updateCardInteractor.account
            .accessTokenOrError()
            .flatMap { authorization(it) }
            .map<Lce<UpdateCreditCardResponse>> { Lce.Data(UpdateCreditCardResponse::class.java, it) }
            .onErrorReturn { Lce.Error(it, UpdateCreditCardResponse::class.java) }
            .startWith(Lce.Progress(UpdateCreditCardResponse::class.java))
            .subscribeOn(lifecycleProvider.io())
            .observeOn(lifecycleProvider.ui())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { lce ->
                when {
                    lce is Lce.Progress<*> -> viewState.showProgress(true)
                    lce is Lce.Error<*> -> {
                        val error = lce.error
                        // UserNotSmsValidated does not go to handleError. The attempt's CVV and
                        // key are kept, and the view gets a hint with the user's phone, which is
                        // null when there is no user.
                        if (error is UserNotSmsValidated) {
                            pendingCvv = cvv
                            pendingKey = key
                            val phone = accountModel.user()?.phone
                            viewState.showCvvHint(phone)
                        } else {
                            handleError(this, error)
                        }
                        // Progress is hidden after both error branches have updated the view.
                        viewState.showProgress(false)
                    }
                    lce is Lce.Data -> {
                        // On success the view receives the response's requestId.
                        viewState.showMessage(lce.value.requestId)
                        viewState.showProgress(false)
                    }
                }
            }
            .disposeOn(Lifecycle.DESTROY)
    }
}
