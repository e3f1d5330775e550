/*
 * Runs the SMS code step: it requests a new code, sends the entered code for registration and
 * counts down the resend lock. Both requests run on the io scheduler, deliver on the ui scheduler
 * and emit Progress first, then Success or Error values, with failures turned into values instead
 * of stream errors. identifyResponse holds the latest lock and expiry data, and each change made
 * here or by the timer is followed by startCountdownIfLocked. Registration results go to
 * RegistrationResultHandler, which writes registrationState and drives the view.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.interactor.TellenixRegistrationInteractor
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import api.errors.AccountLockedException
import api.errors.LongWaitException
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import by.dorrinix.catalog.core.cache.TellenixCache
import app.rx.SchedulerProvider

@InjectViewState
class TellenixSmsValidationPresenter(
    private val tellenixInteractor: TellenixRegistrationInteractor,
    private val schedulers: SchedulerProvider,
    val registrationState: TellenixCache,
) : BaseMvpPresenter<TellenixSmsValidationView>() {
    /**
     * Null until set from outside; while null, copy() keeps it null, so no countdown can start and
     * showTellenixData gets null.
     */
    var identifyResponse: IdentifyTellenixResponse? = null

    /**
     * At most one timer runs, because startCountdownIfLocked cancels the old one before creating
     * another.
     */
    private var resendTimer: ResendCountDownTimer? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        startCountdownIfLocked()
    }

    override fun onDestroy() {
        // Stops the timer so its ticks and finish no longer reach this presenter or its view after
        // destroy.
        resendTimer?.cancel()
        super.onDestroy()
    }

    fun getNewCode() {
        // The request carries only bankUserId, which is null when identifyResponse is null.
        val request = IdentifyTellenixResponse(bankUserId = identifyResponse?.bankUserId)
        // The access token is fetched first and then used for the SMS request. mapError rewrites
        // failures before onErrorReturn wraps them, so the subscriber sees Progress and then
        // Success or Error values, never an error signal.
        val handler = tellenixInteractor
            .run { accountModel.accessTokenOrError().flatMap { requestSmsCode(it, request) } }
            .run { onErrorResumeNext(tellenixInteractor::mapError) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map(IdentifyResponseMapper)
            .onErrorReturn(IdentifyErrorMapper)
            .startWith(NetworkResult.Progress(IdentifyTellenixResponse::class.java))
            .subscribe { networkResult ->
                when (networkResult) {
                    is NetworkResult.Progress -> viewState.setLoading(true)
                    is NetworkResult.Error<*> -> {
                        viewState.setLoading(false)
                        when (val error = networkResult.error) {
                            is LongWaitException -> {
                                viewState.showError(message = error.message)
                            }
                            is AccountLockedException -> {
                                // The server's lock time replaces smsLockedTime and restarts the
                                // countdown before the message is shown.
                                identifyResponse = identifyResponse?.copy(smsLockedTime = error.lockTime)
                                startCountdownIfLocked()

                                viewState.showError(message = error.message)
                            }
                            else -> handleError(error)
                        }
                    }
                    is NetworkResult.Success<*> -> {
                        viewState.setLoading(false)
                        // Only smsExpiresAt and smsLockedTime come from the reply; other fields
                        // such as bankUserId stay from the current identifyResponse.
                        identifyResponse = identifyResponse?.copy(
                            smsExpiresAt = (networkResult.value as IdentifyTellenixResponse).smsExpiresAt,
                            smsLockedTime = networkResult.value.smsLockedTime
                        )
                        // A new lock time above zero restarts the countdown, and zero or null
                        // stops any running timer.
                        startCountdownIfLocked()
                    }
                    else -> {}
                }
            }
        addDisposableForEvent(handler, 1)
    }

    /**
     * Sends the SMS code: registration by SMS for the user the bank identified. The result moves
     * the flow to the next step or shows the error.
     */
    fun verifySmsCode(code: String) {
        // A missing bankUserId is sent as an empty string; failures become Error values through
        // RegistrationErrorMapper, and RegistrationResultHandler receives every emission.
        val disposable = tellenixInteractor
            .registerTellenix(TellenixRegistrationInteractor.TellenixRegistrationType.SMS, code, identifyResponse?.bankUserId.orEmpty())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map(RegistrationResponseMapper)
            .onErrorReturn(RegistrationErrorMapper)
            .startWith(NetworkResult.Progress(TellenixRegistrationResponse::class.java))
            .subscribe(RegistrationResultHandler(this))
        addDisposableForEvent(disposable, 1)
    }

    // Shows the current data and, while sending is locked, counts the lock time down.
    fun startCountdownIfLocked() {
        viewState.showTellenixData(identifyResponse)
        // Cancelling first means a lock of zero or null also stops a timer that is still running.
        resendTimer?.cancel()
        // Example: smsLockedTime 90 gives a 90000 ms timer ticking every 1000 ms.
        val lockTime = identifyResponse?.smsLockedTime ?: 0
        if (lockTime > 0) {
            resendTimer = ResendCountDownTimer(
                this,
                TimeUnit.SECONDS.toMillis(lockTime.toLong()),
                TimeUnit.SECONDS.toMillis(1)
            )
            resendTimer?.start()
        }
    }

    /**
     * Validation errors show the field pairs only when the list is non-empty, so null or empty
     * messages show nothing; a lost connection shows a fixed no-internet string, and anything else
     * shows its own message.
     */
    fun handleError(exception: Throwable) {
        when (exception) {
            is ValidationException -> {
                exception.httpErrorsMessages?.getErrorsPairList()?.let {
                    if (it.isNotEmpty()) {
                        viewState.showValidationErrors(it)
                    }
                }
            }
            is InternetException -> {
                viewState.showError(R.string.message_error_no_internet_available)
            }
            else -> viewState.showError(message = exception.message)
        }
    }

    private object IdentifyResponseMapper : (Any) -> NetworkResult<IdentifyTellenixResponse> {
        override fun invoke(it: Any): NetworkResult<IdentifyTellenixResponse> =
            NetworkResult.Success(IdentifyTellenixResponse::class.java, it as IdentifyTellenixResponse)
    }

    private object IdentifyErrorMapper : (Throwable) -> NetworkResult<IdentifyTellenixResponse> {
        override fun invoke(it: Throwable): NetworkResult<IdentifyTellenixResponse> =
            NetworkResult.Error(it, IdentifyTellenixResponse::class.java)
    }
}
