/*
 * Drives the order-cancel screen: on first attach it loads the list of cancel reasons, and
 * cancelOrder submits the chosen reason and comment. The caller must set orderKey, cancelType and
 * prime before the view attaches or cancel is called, because orderKey and cancelType are lateinit
 * and prime picks the reason source in loadReasons. Both flows subscribe on the io scheduler, wrap
 * outcomes in Lce items and turn them into view-state calls. Cancel errors map to string resources
 * or backend messages by exception type.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import by.dorrinix.authentication.core.exception.AccessDeniedException
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.core.interactor.CartCancelInteractor
import by.dorrinix.catalog.core.interactor.CartDependencies3
import by.dorrinix.catalog.core.interactor.CartHolder2
import by.dorrinix.catalog.core.interactor.CartInteractor3
import by.dorrinix.catalog.screen.cart_order_details.cancel.UserCancelRequestModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import logging.Logger
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class CartOrderCancelPresenter(
    private val cartInteractor: CartInteractor3,
    private val cancelInteractor: CartCancelInteractor,
    private val cartDependencies: CartDependencies3,
    private val cartHolder: CartHolder2,
    private val schedulers: SchedulerProvider
) :
    BaseMvpPresenter<CartOrderCancelView>() {

    /**
     * A non-empty value sends the cancel through the regular order calls; an empty one switches to
     * the detached-order calls that use detachedOrderKey.
     */
    lateinit var orderKey: String
    var detachedOrderKey: String? = null

    lateinit var cancelType: CancelType

    var comment: CharSequence? = null
    /**
     * Read on each load: true fetches the prime-order reasons, false the regular cart-order
     * reasons.
     */
    var prime = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadReasons()
    }

    enum class CancelType {
        CANCEL,
        ALTERNATIVE_CANCEL
    }

    /**
     * Both branches emit Progress and Error items; Data and Error reach the view.
     */
    private fun loadReasons() {
        // The two chains differ only in the source call. Each maps the list to Lce.Data and turns
        // a failure into an Lce.Error item instead of ending the stream with an error.
        if (prime) cartHolder.cart.getCartPrimeOrderCancelReasons()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .toObservable()
            .map<Lce<List<CancelReason>>> { Lce.Data(List::class.java, it) }
            .onErrorReturn { Lce.Error(it, List::class.java) }
            .startWith(Lce.Progress(List::class.java))
            .subscribe {
                if (it is Lce.Data) onReasonsLoaded(it.data)
                else if (it is Lce.Error) viewState.showError2(it.error)
            }
            .disposeOn(Lifecycle.DESTROY)
        else cartHolder.cart.getCartOrderCancelReasons()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .toObservable()
            .map<Lce<List<CancelReason>>> { Lce.Data(List::class.java, it) }
            .onErrorReturn { Lce.Error(it, List::class.java) }
            .startWith(Lce.Progress(List::class.java))
            .subscribe {
                if (it is Lce.Data) onReasonsLoaded(it.data)
                else if (it is Lce.Error) viewState.showError2(it.error)
            }
            .disposeOn(Lifecycle.DESTROY)
    }

    /** The error screen's retry: the reasons load again behind the progress view. */
    fun retry() {
        viewState.showProgress()
        loadReasons()
    }

    private fun onReasonsLoaded(reasons: List<CancelReason>) {
        // An empty reason list is treated as a failure, so the user sees the error view rather
        // than a screen with nothing to pick.
        if (reasons.isEmpty()) viewState.showError2(RuntimeException())
        else viewState.showReasons(reasons)
    }

    /**
     * Picks one of four backend calls from cancelType and from whether orderKey is empty. For
     * example, ALTERNATIVE_CANCEL with an empty orderKey goes to cancelDetachedOrderAlternative
     * with detachedOrderKey. The resulting Boolean is wrapped as Lce, with Progress emitted first.
     */
    fun cancelOrder(reasonId: Int, comment: String?) {
        (when (cancelType) {
            CartOrderCancelPresenter.CancelType.CANCEL ->
                if (orderKey.isNotEmpty()) {
                    cancelInteractor
                        .cancelOrder(orderKey, UserCancelRequestModel(reasonId, comment))
                } else {
                    // A null detachedOrderKey is passed on as an empty string.
                    cartInteractor
                        .cartModel.cancelDetachedOrder(
                            detachedOrderKey
                                ?: "",
                            UserCancelRequestModel(reasonId, comment)
                        )
                }

            CartOrderCancelPresenter.CancelType.ALTERNATIVE_CANCEL -> {
                if (orderKey.isNotEmpty()) {
                    // Unlike the other three calls, the alternative cancel for a known order takes
                    // reasonId and comment directly rather than a UserCancelRequestModel.
                    cartDependencies
                        .sendAlternativeCancel(
                            orderKey, reasonId, comment
                        )
                } else {
                    cartInteractor
                        .cartModel.cancelDetachedOrderAlternative(
                            detachedOrderKey
                                ?: "",
                            UserCancelRequestModel(reasonId, comment)
                        )
                }
            }
        }
                ).subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<Boolean>> { Lce.Data(Boolean::class.java, it) }
            .onErrorReturn { Lce.Error(it, Boolean::class.java) }
            .startWith(Lce.Progress(Boolean::class.java))
            .subscribe {
                // Progress calls setSubmitEnabled and Data calls setLoading; every error path
                // first calls setSubmitEnabled(false).
                when (it) {
                    is Lce.Progress -> viewState.setSubmitEnabled(true)
                    is Lce.Data -> viewState.setLoading(true)
                    is Lce.Error -> {
                        val error = it.error
                        when {
                            // The conflict rules for a plain cancel are checked before the generic
                            // mapping. Under ALTERNATIVE_CANCEL a ConflictException falls through
                            // to message_error_cart_order_cancel_conflict instead.
                            error is ConflictException && cancelType == CancelType.CANCEL -> {
                                viewState.setSubmitEnabled(false)
                                // A non-empty detachedOrderKey picks the
                                // order_guest_cancel_conflict_error text.
                                if (detachedOrderKey?.isNotEmpty() == true) {
                                    viewState.showStatusCode(R.string.order_guest_cancel_conflict_error)
                                } else {
                                    viewState.showStatusCode(R.string.order_cancel_conflict_error)
                                }
                            }
                            // Under ALTERNATIVE_CANCEL a ConflictModifyException matches none of
                            // the typed branches below and reaches logError.
                            error is ConflictModifyException && cancelType == CancelType.CANCEL -> {
                                viewState.setSubmitEnabled(false)
                                viewState.closeScreen()
                            }
                            else -> {
                                viewState.setSubmitEnabled(false)
                                // The types are checked top to bottom, so the first matching type
                                // wins.
                                when (error) {
                                    is InternetException -> viewState.showStatusCode(R.string.message_error_no_internet_available)
                                    is AccessDeniedException -> viewState.showStatusCode(R.string.message_error_cart_order_cancel_access_denied)
                                    is ConflictException -> viewState.showStatusCode(R.string.message_error_cart_order_cancel_conflict)
                                    is BackendException -> {
                                        val message = error.message
                                        // An empty or missing backend message falls back to the
                                        // general error string.
                                        if (message.isNullOrEmpty()) {
                                            viewState.showStatusCode(R.string.message_error_general)
                                        } else {
                                            viewState.showMessage(message)
                                        }
                                    }
                                    is ValidationException -> {
                                        // Only the first validation error is shown; if there is
                                        // none, the general error string is used.
                                        val errorMessage = error.httpErrorsMessages?.firstError()
                                        if (errorMessage.isNullOrEmpty()) {
                                            viewState.showStatusCode(R.string.error_message_general_error)
                                        } else {
                                            viewState.showMessage(errorMessage)
                                        }
                                    }
                                    else -> logError(error)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            .disposeOn(Lifecycle.DESTROY)
    }

    private fun logError(e: Throwable) {
        // Logs the error and shows the error view, the same path a failed reason load takes.
        Logger.e(e)
        viewState.showError2(e)
    }
}
