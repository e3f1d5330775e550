/*
 * Runs a screen-specific dialog action by switching on kind and casting target to the matching
 * activity. Branches post an order-info update, reset the comparison or run a task over its
 * product keys, call deleteAllOrders, or close an offer through chained Rx calls. Both Rx paths
 * subscribe immediately and hand the disposable to the presenter. A mismatched target type throws
 * ClassCastException at the cast.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import android.content.DialogInterface
import rx.RxExtensions
import rxlce.RxLceHelpers
import by.dorrinix.catalog.core.interactor.CallableTask
import by.dorrinix.catalog.core.interactor.IndexedCallbackAdapter
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderInfoUpdate
import by.dorrinix.catalog.screen.comparison.AddToComparisonHandler
import by.dorrinix.catalog.screen.comparison.ErrorLogHandler
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.screen.raldavia_product_info.FunctionWrapper
import by.dorrinix.catalog.screen.pickup_points.LambdaDispatcher
import by.dorrinix.catalog.screen.evlador.CloseOfferAction
import by.dorrinix.catalog.screen.evlador.AccessTokenProvider
import by.dorrinix.catalog.screen.evlador.LoadEvlaDor
import by.dorrinix.catalog.screen.evlador.NetworkResultHandler
import by.dorrinix.catalog.screen.evlador.OfferLoaded
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.screen.evlador.EvlaDorViewState2
import by.dorrinix.catalog.screen.evlador.ViewStateError
import by.dorrinix.catalog.screen.evlador.ViewStateSuccess
import by.dorrinix.catalog.screen.orders.OrdersActivity
import eventbus.EventBus

// kind selects the screen whose dialog action runs; target is that screen. The orders screen's
// delete-all (kind 2) is OrdersPresenter.deleteAllOrders.
class DialogClickListener(@JvmField val kind: Int, @JvmField val target: Any) : DialogInterface.OnClickListener {

    /**
     * which is the index Android passes for the pressed button or item; only kind 3 reads it.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> with(target as CartOrderCancelActivity) {
                EventBus.post(OrderInfoUpdate(presenter.orderKey))
                setLoading(false)
            }
            1 -> with(target as ProductsComparisonActivity) {
                // Nothing happens unless comparison data exists and productItems is non-null and
                // non-empty.
                if (comparisonData != null && !productItems.isNullOrEmpty()) {
                    // Opened from a URL (KEY_FROM_URL, false when absent), keys are cleared
                    // locally, showComparison gets nulls and the controller resets; no background
                    // task runs.
                    if (intent.getBooleanExtra("KEY_FROM_URL", false)) {
                        navigationCompareUrl?.productKeys?.clear()
                        navigationCompareUrl?.productKeys?.clear()
                        showComparison(null, null, null)
                        comparisonController.reset()
                    } else {
                        val comparisonPresenter = presenter
                        // A null navigationCompareUrl or key list falls back to an empty list, and
                        // the task still runs.
                        val productKeys = navigationCompareUrl?.productKeys ?: emptyList()
                        val compareDependencies = comparisonPresenter.compareDependencies
                        val removeObservable = yu.o_2.fromCallable(CallableTask(productKeys, 0, compareDependencies))
                        // The stream uses the presenter's schedulers and is observed on the
                        // Android main thread, so AddToComparisonHandler (result) and
                        // ErrorLogHandler (error) run there.
                        val disposable = RxLceHelpers.applySchedulers(comparisonPresenter.schedulers, removeObservable)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(
                                        IndexedCallbackAdapter(AddToComparisonHandler(productKeys, comparisonPresenter), 21),
                                        IndexedCallbackAdapter(ErrorLogHandler, 22)
                                )
                        comparisonPresenter.addDisposable(disposable, 1)
                    }
                }
            }
            2 -> with(target as OrdersActivity) {
                presenter.deleteAllOrders()
            }
            3 -> with(target as EvlaDorActivity) {
                val offerPresenter = presenter
                // which must be a valid index into closeReasons, or the lookup throws.
                val reason = EvlaDorActivity.closeReasons[which]
                val accountModel = offerPresenter.accountModel
                // With no available account the press is ignored: no loading is shown and no
                // request is made.
                if (accountModel.isAccountAvailable()) {
                    offerPresenter.viewState.showLoading()
                    // Each flatMap starts after the previous step emits: accessToken,
                    // CloseOfferAction with the chosen reason, AccessTokenProvider, LoadEvlaDor,
                    // then OfferLoaded; an error skips the remaining steps.
                    val closeObservable = accountModel.accessToken()
                            .flatMap(LambdaDispatcher(CloseOfferAction(offerPresenter, reason), 26))
                            .flatMap(LambdaDispatcher(AccessTokenProvider(offerPresenter), 27))
                            .flatMap(LambdaDispatcher(LoadEvlaDor(offerPresenter), 28))
                            .flatMap(LambdaDispatcher(OfferLoaded(offerPresenter), 29))
                    val mainObservable = RxExtensions.observeOnMain(
                            RxLceHelpers.applySchedulers(offerPresenter.schedulers, closeObservable),
                            "fun doCloseEvlaDor(c\u2026.DESTROY)\n        }\n    }"
                    )
                    // onErrorReturn turns any error into a ViewStateError value, so failures reach
                    // the subscriber as data rather than through onError; withProgress then wraps
                    // the stream for EvlaDorViewState2.
                    val resultObservable = RxLceHelpers.withProgress(
                            EvlaDorViewState2::class.java,
                            mainObservable.map(FunctionWrapper(ViewStateSuccess, 26))
                                    .onErrorReturn(FunctionWrapper(ViewStateError, 26)),
                            "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
                    )
                    // NetworkResultHandler receives each state; the subscription is handed to the
                    // presenter.
                    val disposable = resultObservable.subscribe(LambdaDispatcher(NetworkResultHandler(offerPresenter), 4))
                    offerPresenter.addDisposable(disposable, 1)
                }
            }
            else -> {
                val loginDialog = target as com.facebook.login.g_2
                val view = loginDialog.jc(false)
                loginDialog.C0?.setContentView(view)
                loginDialog.R0?.let { loginDialog.qc(it) }
            }
        }
    }
}
