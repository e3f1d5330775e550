/*
 * Loads a product's price history for a chosen period, pushes progress, error or chart states to a
 * Moxy view, and toggles the product's super-price subscription. Each load fetches an access
 * token, loads the period's prices, maps them to a ChartEntity and wraps success and failure as
 * NetworkResult values delivered on the main thread. updateState keeps the latest non-empty chart
 * in chartState, which loadPeriod, the account listener and SubscriptionHandler all reuse. The
 * first view attach starts the MONTH_2 load and registers for account changes; onDestroy removes
 * that listener.
 */
package by.dorrinix.catalog.screen.chart

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CatalogInteractor
import by.dorrinix.catalog.core.interactor.ChartResultMapper
import by.dorrinix.catalog.core.interactor.PriceHistoryFunction
import by.dorrinix.catalog.core.interactor.SubscriptionContext
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import chart.model.ChartEntity
import lce.LceSupport
import moxy.InjectViewState
import results.ErrorResultFactory
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.backend.entity.chart.ChartResult

@InjectViewState
class ChartPresenter(val interactor: CatalogInteractor,
                     val progressSource: SchedulerProviderV2,
                     val priceInteractor: SubscriptionContext,
                     val accountModel: AccountModel) : BaseMvpPresenter<ChartView>(),
        OnAccountsUpdateListener {

    /**
     * Null reaches the backend as an empty key, and SubscriptionHandler then skips its success
     * event.
     */
    var productKey: String?= null

    var chartState: ChartEntity?= null

    var subscription: io.reactivex.disposables.Disposable?= null

    /** The period of the last load, reloaded by the error view's retry. */
    var period: ChartPeriod = ChartPeriod.MONTH_2

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPriceHistory(ChartPeriod.MONTH_2)
        // Registered here and removed in onDestroy, so the pair runs once per presenter.
        accountModel.addListener(this)
    }

    fun loadPeriod(period: ChartPeriod, force: Boolean) {
        // Skips a reload when the stored chart already has this period: stored MONTH_2 with a
        // MONTH_2 request does nothing, MONTH_12 loads, and force or no stored chart always loads.
        if (chartState?.chartPeriod != period || force) {
            loadPriceHistory(period)
        }
    }

    fun loadCurrentPeriod() = loadPriceHistory(period)

    fun loadPriceHistory(period: ChartPeriod) {
        // Stored before loading, so loadCurrentPeriod retries this period even if the load fails.
        this.period = period
        val loader = PriceHistoryFunction(interactor, productKey.orEmpty(), period)
        val mapper = ChartResultMapper(interactor, period)
        // A failed token fetch, load or cast becomes an error result through onErrorReturn below,
        // so the view gets showError rather than a crash.
        val prices = interactor.accountModel.accessToken()
                .flatMap { loader(it) }
                .map { mapper(it as ChartResult) }
        val results = LceSupport.startWithProgress(ChartEntity::class.java,
                prices.map<NetworkResult<ChartEntity>> { NetworkResult.Success(ChartEntity::class.java, it) }
                        .onErrorReturn { ErrorResultFactory.errorOf(it, "it", it, ChartEntity::class.java) },
                "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))")
        val disposable = LceSupport.withSchedulers(progressSource, results)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event) {
                        is NetworkResult.Empty -> viewState.showProgress()
                        is NetworkResult.Error -> {
                            timber.log.Timber.e(event.error)
                            viewState.showError(event.error)
                        }
                        is NetworkResult.Success -> updateState(
                                    event.value.copy(isLoggedIn = accountModel.isAccountAvailable()))
                        else -> {}
                    }
                }
        disposeOnLifecycle(disposable, 1)
    }

    /**
     * Subscribes to the product's super-price notices, or unsubscribes when unchecked. Both first
     * obtain an access token, whose error ends the chain. Any earlier request is disposed, so only
     * the latest toggle's result reaches the handler; errors arrive as error results, after a
     * progress item.
     */
    fun onLanriLiaSwitched(isChecked: Boolean) {
        val unsubscribe = !isChecked
        val key = productKey.orEmpty()
        val request = priceInteractor.account.accessTokenOrError()
                .flatMap { token ->
                    if (unsubscribe) priceInteractor.catalog.removeSubscriptionToProduct(token, key)
                    else priceInteractor.catalog.addSubscriptionToProduct(token, key)
                }
        subscription?.dispose()
        subscription = LceSupport.startWithProgress(Boolean::class.javaObjectType,
                LceSupport.withSchedulers(progressSource, request)
                        .map { BooleanSuccessWrapper(it) }
                        .onErrorReturn { BooleanErrorWrapper(it) },
                "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))")
                .subscribe { SubscriptionHandler(this, unsubscribe)(it) }
    }

    fun updateState(state: ChartEntity) {
        when {
            // An empty price list clears chartState, so any period reloads next time and account
            // updates and toggle results leave the view alone until a chart with prices arrives.
            state.prices.isEmpty() -> {
                chartState = null
                viewState.showChart(state)
            }
            else -> {
                chartState = state
                viewState.showContent(state)
            }
        }
    }

    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        // Only a stored chart is refreshed, with the login flag recomputed.
        chartState?.run {
            updateState(copy(isLoggedIn = accountModel.isAccountAvailable()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending subscription toggle; price loads go through disposeOnLifecycle
        // instead.
        subscription?.dispose()
        accountModel.removeListener(this)
    }
}
