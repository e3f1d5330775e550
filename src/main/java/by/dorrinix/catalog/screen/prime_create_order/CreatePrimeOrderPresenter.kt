/*
 * Drives the screen that submits a prime order: on first attach it starts a 30-second progress bar
 * and sends the order request, then routes the result to the view. Success logs the purchase,
 * makes the selected address default, posts cart events and hands the rest of the bar to a
 * PaymentCountDownTimer that opens payment verification. A conflict reloads checkout state from
 * the server and merges it with the one held in the shared CheckoutFlowStateHolder. Each request
 * stream first emits NetworkResult.Empty2, which all handlers ignore.
 */
package by.dorrinix.catalog.screen.prime_create_order

import analytics.EcommerceTracker
import android.os.CountDownTimer
import by.dorrinix.authentication.core.exception.ConflictException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartOrderInteractor
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import cart.CartAnalyticsEvent
import cart.ChangePositionEvent
import app.checkout.state.CheckoutFlowStateModelEntity
import app.diff.DiffStep
import api.errors.ServiceUnavailableException
import api.errors.UnauthorizedException
import eventbus.EventBus
import moxy.InjectViewState
import cart2.CartOrderEntity
import app.rx.SchedulerProvider
import checkout.state.CheckoutFlowStateHolder
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

@InjectViewState
class CreatePrimeOrderPresenter(
    private val schedulers: SchedulerProvider,
    private val authRepository: CartOrderInteractor,
    private val checkoutFlowStateInteractor: CheckoutStateInteractor,
    val checkoutStateStore: CheckoutFlowStateHolder,
    private val checkoutAddressInteractor: UserAddressInteractor,
    private val accountModel: AccountModel
) : BaseMvpPresenter<CreatePrimeOrderView>() {

    /**
     * Drives the first phase of the bar; each startProgress call assigns a new timer here.
     */
    private var progressTimer: CountDownTimer? = null
    /**
     * Created only after a successful order; its onFinish opens payment verification.
     */
    private var paymentTimer: PaymentCountDownTimer? = null
    /**
     * Last percentage set by the progress timer; PaymentCountDownTimer reads it as the base it
     * grows from and never writes it.
     */
    var progress = DEFAULT_FLAG

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The bar starts before the request so it moves during the network call;
        // PrimeOrderClickHandler and RetryAction repeat the same two calls in the same order.
        startProgress()
        createOrder3()
    }

    fun startProgress() {
        progress = 0
        viewState.showProgress(progress)
        progressTimer = object : CountDownTimer(PROGRESS_DURATION_MS, TICK_INTERVAL_MS) {
            override fun onTick(millisUntilFinished: Long) {
                // 300 equals PROGRESS_DURATION_MS / 100, so 30,000 ms left gives 0 and 15,000 ms
                // left gives 50; changing the duration needs this divisor changed too.
                progress = (100 - millisUntilFinished / 300.0).roundToInt()
                viewState.showProgress(progress)
            }

            override fun onFinish() {
                // The bar stays at 100 if the request is still running after 30 s.
                progress = 100
                viewState.showProgress(progress)
            }
        }
        progressTimer?.start()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no later tick reaches the view state.
        cancelTimers()
        super.onDestroy()
    }

    /**
     * Either timer may still be null, in which case ?.cancel() does nothing.
     */
    fun cancelTimers() {
        progressTimer?.cancel()
        paymentTimer?.cancel()
    }

    fun createOrder3() {
        // Mapping and onErrorReturn run after observeOn, so the subscriber gets Empty2 first, then
        // Success values or one Error on the UI scheduler, and request failures never reach
        // onError.
        authRepository.createPrimeOrder()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<CartOrderEntity>> { NetworkResult.Success(CartOrderEntity::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it, CartOrderEntity::class.java) }
            .startWith(NetworkResult.Empty2(CartOrderEntity::class.java))
            .subscribe {
                when(it) {
                        is NetworkResult.Error -> {
                            val throwable = it.error

                            when(throwable) {
                                is UserNotSmsValidated -> {
                                    // Timers stop here because this branch does not go through
                                    // handleError.
                                    cancelTimers()
                                    // phone is null when accountModel.user() returns null.
                                    viewState.showNotSmsValidated(accountModel.user()?.phone)
                                }
                                is ConflictException -> {
                                    // state as it was before the order request
                                    val currentState = checkoutStateStore.state
                                    // The bar keeps running during this reload; timers are
                                    // cancelled only when it succeeds or, through handleError,
                                    // when it fails.
                                    checkoutStateInteractor()
                                        .subscribe { step ->
                                            when(step) {
                                                is NetworkResult.Empty2 -> {}
                                                is NetworkResult.Error -> handleError(step.error)
                                                is NetworkResult.Success -> {
                                                    val responseState = step.value

                                                    // Server values win except for the locally chosen
                                                    // fields that replaceState keeps.
                                                    val newEntity = replaceState(currentState, responseState)
                                                    checkoutStateStore.update(newEntity)
                                                    cancelTimers()
                                                    // FIRST_STEP when the merged state has validation
                                                    // errors, REGULAR when validation is empty,
                                                    // otherwise null.
                                                    viewState.showStep(
                                                        if (newEntity.hasValidationErrors())
                                                            DiffStep.FIRST_STEP
                                                        else
                                                            if (newEntity.isValidationEmpty())
                                                                DiffStep.REGULAR
                                                            else
                                                                null
                                                    )
                                                    viewState.hideProgress()
                                                }
                                            }
                                        }
                                        .addDisposableForEvent(1)
                                }
                                is ServiceUnavailableException -> {
                                    cancelTimers()
                                    // No CloseCreatingPrimeOrderWithErrorEvent is posted for this
                                    // case or for UnauthorizedException; only the view reacts.
                                    viewState.showRecoverableError()
                                }
                                is UnauthorizedException -> {
                                    cancelTimers()
                                    viewState.showFatalError()
                                }
                                is ValidationException -> {
                                    // Only the purchase_details_changed key sends the user to the
                                    // REGULAR step; any other ValidationException, including one
                                    // with null httpErrorsMessages, goes to handleError.
                                    if (throwable.httpErrorsMessages?.key == "purchase_details_changed") {
                                        cancelTimers()
                                        viewState.showStep(DiffStep.REGULAR)
                                        viewState.hideProgress()
                                    }
                                    else {
                                        handleError(throwable)
                                    }
                                }
                                else -> handleError(throwable)
                            }
                        }
                    is NetworkResult.Success -> {
                        // A missing tracker throws inside the subscriber, and then none of the
                        // success steps below run.
                        val tracker = EcommerceTracker.instance
                            ?: throw RuntimeException("Firebase Analytics not set up")
                        tracker.logPurchase("order_success", checkoutStateStore.state, it.value)
                        // Fire-and-forget: its result is not awaited, so the payment timer starts
                        // either way.
                        changeAddress(checkoutStateStore.state)
                        EventBus.post(CartAnalyticsEvent())
                        // Positions without an id are posted with an empty string id.
                        checkoutStateStore.state.positions?.positions?.forEach { position ->
                            EventBus.post(ChangePositionEvent(position.positionId ?: "", false, null))
                        }
                        val key = it.value.key
                        val paymentType =  it.value.paymentType
                        // Only the progress timer stops; progress keeps its last value, and the
                        // payment timer fills the bar from there.
                        progressTimer?.cancel()
                        // Runs FINISH_DELAY_MS with 10 ms ticks, then asks the view for payment
                        // verification with this order key.
                        paymentTimer = PaymentCountDownTimer(
                            this@CreatePrimeOrderPresenter,
                            key, paymentType,
                            FINISH_DELAY_MS,
                            TICK_INTERVAL_MS
                        )
                        paymentTimer?.start()
                    }
                    is NetworkResult.Empty2 -> {}
                }
            }
            .addDisposableForEvent(1)
    }

    /**
     * Marks the checkout's selected address as the user's default; the empty subscribe discards
     * every emission, including failures wrapped as NetworkResult.Error.
     */
    private fun changeAddress(currentState: CheckoutFlowStateModelEntity) {
        val address = UserAddress(
            id = currentState.selectedAddressId,
            isDefault = true
        )
        checkoutAddressInteractor.changeUserAddress(address)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
            .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
            .startWith(NetworkResult.Empty2(Boolean::class.javaObjectType))
            .subscribe()
            .addDisposableForEvent(1)
    }

    /**
     * Builds a fresh stream per call: Empty2 first, then the loaded state or an Error wrapping the
     * failure.
     */
    private fun checkoutStateInteractor() = checkoutFlowStateInteractor.loadCheckoutState()
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())
        .map<NetworkResult<CheckoutFlowStateModelEntity>> {
            NetworkResult.Success(CheckoutFlowStateModelEntity::class.java, it)
        }
        .onErrorReturn { NetworkResult.Error(it, CheckoutFlowStateModelEntity::class.java) }
        .startWith(NetworkResult.Empty2(CheckoutFlowStateModelEntity::class.java))

    /**
     * Example: if the server returns a different positions list, the result still carries
     * currentState.positions, while every field not listed here comes from newState.
     */
    private fun replaceState(
        currentState: CheckoutFlowStateModelEntity,
        newState: CheckoutFlowStateModelEntity
    ): CheckoutFlowStateModelEntity {
        return newState.copy(
            shopEntity = currentState.shopEntity,
            positions = currentState.positions,
            selectedAddressId = currentState.selectedAddressId,
            point = currentState.point,
            pickupPointContacts = currentState.pickupPointContacts,
            tellenixBalance = currentState.tellenixBalance
        )
    }

    /**
     * Always cancels the timers and hides progress; what it posts depends on the throwable type.
     */
    private fun handleError(throwable: Throwable) {
        cancelTimers()
        when (throwable) {
            is ValidationException -> {
                val errors = throwable.httpErrorsMessages
                if (errors != null) {
                    val list = errors.errorsPairList
                    // A ValidationException with no error pairs posts nothing, so only
                    // hideProgress runs.
                    if (list != null && list.isNotEmpty())
                        // Only the first pair's second element is shown as the message.
                        EventBus.post(CloseCreatingPrimeOrderWithErrorEvent(null, list[0].second))
                }
            }
            is InternetException -> {
                EventBus
                    .post(CloseCreatingPrimeOrderWithErrorEvent(messageRes = R.string.message_error_no_internet_available))
            }
            else -> {
                // A non-empty throwable message is shown verbatim; a null or empty one falls back
                // to the general error string.
                if (throwable.message.isNullOrEmpty())
                    EventBus
                        .post(CloseCreatingPrimeOrderWithErrorEvent(messageRes = R.string.message_error_general))
                else {
                    EventBus
                        .post(CloseCreatingPrimeOrderWithErrorEvent(message = throwable.message))
                }
            }
        }
        viewState.hideProgress()
    }

    companion object {

        /**
         * Initial progress until startProgress sets it to 0.
         */
        const val DEFAULT_FLAG = 0
        /**
         * 30,000 ms, paired with the 300 divisor in startProgress.
         */
        val PROGRESS_DURATION_MS = TimeUnit.SECONDS.toMillis(30)
        /**
         * 2,000 ms, paired with the 20 divisor in PaymentCountDownTimer.onTick.
         */
        val FINISH_DELAY_MS = TimeUnit.SECONDS.toMillis(2)
        /**
         * 10 ms, the tick interval of both timers.
         */
        val TICK_INTERVAL_MS = TimeUnit.MILLISECONDS.toMillis(10)
    }
}
