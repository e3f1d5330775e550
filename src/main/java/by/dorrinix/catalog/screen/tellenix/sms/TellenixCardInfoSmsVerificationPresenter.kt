/*
 * Asks the backend to identify the card owner and send an SMS code, stores the reply, and runs a
 * resend countdown while the reply carries a lock time in seconds. identifyResponse, resendTimer
 * and isReactivation are public mutable state that ResendCountDownTimer and
 * TellenixSmsClickListener read and change. Set isReactivation before the first view attach,
 * because that is when the choice of screen is made. Each request is added with
 * addDisposableForEvent; the timer is cancelled in onDestroy.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import api.errors.AccountLockedException
import api.errors.LongWaitException
import app.rx.SchedulerProvider
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.interactor.TellenixRegistrationInteractor
import by.dorrinix.catalog.core.interactor.TellenixInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import moxy.InjectViewState

@InjectViewState
class TellenixCardInfoSmsVerificationPresenter(
    val schedulers: SchedulerProvider,
    val cardInfoInteractor: TellenixInteractor,
    val reactivationInteractor: TellenixRegistrationInteractor
): BaseMvpPresenter<TellenixCardInfoSmsView>() {
    /**
     * Null until the first identify call succeeds. The click listener reads bankUserId from it,
     * and the lock time is changed through copy.
     */
    var identifyResponse: IdentifyTellenixResponse? = null
    /**
     * At most one timer runs, because restartResendTimer cancels the old timer before it starts a
     * new one.
     */
    var resendTimer: ResendCountDownTimer? = null
    /**
     * Decides whether the SMS code screen is shown and which interactor the click listener calls
     * on submit.
     */
    var isReactivation = false

    fun requestSmsCode(withProgress: Boolean) {
        // onErrorReturn turns failures into values, so the stream never errors. startWith emits
        // Empty2 before the reply, so loading shows first.
        val disposable = cardInfoInteractor.identifyCardOwner()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<IdentifyTellenixResponse>> { NetworkResult.Success(IdentifyTellenixResponse::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it, IdentifyTellenixResponse::class.java) }
            .startWith(NetworkResult.Empty2(IdentifyTellenixResponse::class.java))
            .subscribe { result ->

                when (result) {
                    is NetworkResult.Success -> {
                        // withProgress false refreshes without touching the loading indicator.
                        if (withProgress) {
                            viewState.showLoading(false)
                        }
                        // The reply is stored before restartResendTimer because the timer reads
                        // its lock time.
                        identifyResponse = result.value
                        viewState.showResendScreen()

                        restartResendTimer()

                    }
                    is NetworkResult.Empty2 -> {
                        if (withProgress) {
                            viewState.showLoading(true)
                        }
                    }
                    is NetworkResult.Error -> {
                        if (withProgress) {
                            viewState.showLoading(false)
                        }

                        // Each branch picks its own message, and only the locked case also
                        // restarts the countdown.
                        when(val error = result.error) {
                            is LongWaitException -> viewState.showError(null, error.message)
                            is AccountLockedException -> {
                                // With no earlier reply, copy gives null, so only the error is
                                // shown and no timer starts. With lockTime 90 the timer runs for
                                // 90000 ms.
                                identifyResponse = identifyResponse?.copy(smsLockedTime = error.lockTime)
                                restartResendTimer()
                                viewState.showError(null, error.message, true)
                            }
                            is NotFoundException -> viewState.showError(messageId = R.string.tellenix_card_not_found)
                            else -> handleError(error)
                        }
                    }
                    else -> {}
                }
            }
        // released when the presenter is destroyed
        addDisposableForEvent(disposable, 1)
    }

    /**
     * The timer is stopped first, so no tick or finish reaches the view state after the presenter
     * is gone.
     */
    override fun onDestroy() {
        resendTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Validation errors are shown as field pairs only when the list is present and not empty;
     * otherwise nothing is shown. Internet errors get a fixed message and any other error, null
     * included, shows its own message.
     */
    internal fun handleError(e: Throwable?) {
        when (e) {
            is ValidationException -> {
                e.httpErrorsMessages?.getErrorsPairList()?.let {
                    if (it.isNotEmpty()) {
                        viewState.showCardDetails(it)
                    }
                }
            }
            is InternetException -> viewState.showError(
                messageId = R.string.message_error_no_internet_available
            )
            else -> viewState.showError(message = e?.message)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Moxy calls this once for the first attached view, so the screen chosen here depends on
        // the flag at that moment.
        if (isReactivation) {
            viewState.hideSmsCodeScreen()
        } else {
            viewState.showSmsCodeScreen()
        }
    }

    /**
     * Always pushes the current reply to the view, even when it is null, before it looks at the
     * lock.
     */
    fun restartResendTimer() {
        viewState.showIdentifyResult(identifyResponse)
        resendTimer?.cancel()
        // Null or zero means no lock. For example, 30 seconds becomes a 30000 ms countdown; at
        // zero or below the old timer stays cancelled and none starts.
        val lockedTime = identifyResponse?.smsLockedTime ?: 0
        if (lockedTime > 0) {
            // with starts the new timer and returns it, so the field points to the running
            // instance.
            resendTimer = with (
                ResendCountDownTimer(
                    this,
                    lockedTime * 1000L
                )
            ) {
                start()
                this
            }
        }
    }
}
