/*
 * Loads orders page by page while an account is available and keeps the view in step with a local
 * list. refreshOrders fetches the page after page.current and adds it to the list, requestPage
 * appends later pages when the scroll listener asks, and reloadOrder swaps one order in place.
 * Each call wraps its network request into an Lce stream that starts with Progress and ends in
 * Data or Error. The page field and the orders list are shared state that these calls and
 * OrdersRefreshHandler read and reset. onFirstViewAttach starts the first load and listens for
 * event-bus keys and account changes, which onDestroy releases.
 */
package by.dorrinix.catalog.screen.orders

import analytics.EcommerceTracker
import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.ByPartsInteractor
import by.dorrinix.catalog.core.interactor.CartAccountPairHolder
import by.dorrinix.catalog.core.interactor.CartDependencies
import by.dorrinix.catalog.core.interactor.CartOrderLoader
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import cart2.CartOrderEntity
import cart2.CartOrdersEntity
import eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import rxutils.subscribeOnIo
import app.rx.SchedulerProvider
import app.recycler.scroll.ScrollEndListener
import timber.log.Timber

@InjectViewState
class OrdersPresenter(
    private val accountModel: AccountModel,
    private val ordersRepository: OrderInteractor,
    private val orderRepository: CartOrderLoader,
    private val cartRepository: CartDependencies,
    internal val lifecycleProvider: SchedulerProvider,
    private val tracker: EcommerceTracker,
    internal val settingsRepository: ByPartsInteractor,
    internal val userRepository: CartAccountPairHolder
) : BaseMvpPresenter<OrdersView>(),
    ScrollEndListener.PagingCallback, OnAccountsUpdateListener {

    /**
     * Holds the running refresh; hasMoreItems blocks paging while it is live, and only this class
     * can replace it.
     */
    var disposableRefresh: Disposable? = null
        private set

    /**
     * Holds the running page load; each requestPage disposes it before starting another.
     */
    private var disposablePaging: Disposable? = null
    internal var pendingOrderKey: String? = null
    /**
     * Set when a page load fails and cleared by a successful refresh; while it is true,
     * hasMoreItems stops further paging.
     */
    internal var pageLoadFailed = false
    /**
     * refreshOrders requests page.current + 1, so resetting this field changes which page the next
     * refresh loads.
     */
    var page: Page = Page.emptyForOrders()
    /**
     * Every loaded order in arrival order; reloadOrder and reloadOrderIfPresent look entries up
     * here by key.
     */
    internal val orders = ArrayList<CartOrderEntity>()

    /**
     * Reports page.current to the scroll listener, not orders.size.
     */
    override val itemCount: Int
        get() = page.current

    /**
     * A page counts as last only when its number equals page.last exactly.
     */
    override fun isLastPage(pageNumber: Int): Boolean = page.last == pageNumber

    // Paging is allowed only while no load is running and the last page load did not fail
    override val hasMoreItems: Boolean get() {
        // It also needs page.current below page.last; a null disposable counts as finished. For
        // example, current 2 and last 3 with no load running and no failure gives true, while
        // current 3 gives false.
        return page.current < page.last
            && (disposableRefresh?.isDisposed ?: true)
            && (disposablePaging?.isDisposed ?: true)
            && !pageLoadFailed
    }

    /**
     * Loads pageNumber and appends its orders to both the list and the view, switching the footer
     * between progress and error.
     */
    override fun requestPage(pageNumber: Int) {
        viewState.showFooterProgress()

        // Cancels the earlier page load, so only the latest request delivers results.
        disposablePaging?.dispose()

        // Runs the request through subscribeOnIo and delivers results on the main thread;
        // startWith makes Progress the first emission.
        disposablePaging = lifecycleProvider
            .subscribeOnIo(
                ordersRepository
                    .getOrders(pageNumber)
                    .map<Lce<CartOrdersEntity>>(OrdersSuccessMapper)
                    .onErrorReturn(OrdersErrorMapper)
                    .startWith(Lce.Progress(CartOrdersEntity::class.java))
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Lce.Progress -> {
                        viewState.showFooterProgress()
                    }

                    is Lce.Error -> {
                        // Keeps hasMoreItems false until a refresh succeeds, so the scroll
                        // listener stops requesting pages.
                        pageLoadFailed = true

                        viewState.showFooterError(result.error)
                    }

                    is Lce.Data -> {
                        val item = result.value

                        // The response's page replaces the paging position before its orders are
                        // appended.
                        page = item.page

                        orders.addAll(item.orderList)

                        viewState.appendOrders2(item.orderList)
                    }
                    else -> {}
                }
            }
            .also { it.addToDisposables(Lifecycle.DESTROY) }
    }

    /**
     * Loads the page after page.current and adds it to the list; for example, current 2 requests
     * page 3. With no account available, it clears the page and the list and shows plain content
     * instead.
     */
    fun refreshOrders(isNeedToShowProgress: Boolean) {
        if (!accountModel.isAccountAvailable()) {
            page = Page.emptyForOrders()
            orders.clear()
            viewState.showContent()
            return
        }

        if (isNeedToShowProgress) {
            viewState.showProgress()
        }

        // Cancels an earlier refresh, so only the newest one updates the list.
        disposableRefresh?.dispose()
        disposableRefresh = lifecycleProvider
            .subscribeOnIo(
                ordersRepository
                    .getOrders(page.current + 1)
                    .map<Lce<CartOrdersEntity>>(NextPageSuccessMapper)
                    .onErrorReturn(NextPageErrorMapper)
                    .startWith(Lce.Progress(CartOrdersEntity::class.java))
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Lce.Progress -> {
                        if (isNeedToShowProgress) {
                            viewState.showProgress()
                        }
                    }

                    is Lce.Error -> {
                        onError(result.error)
                    }

                    is Lce.Data -> {
                        val item = result.value

                        page = item.page
                        // A successful refresh allows paging again after an earlier page failure.
                        pageLoadFailed = false

                        // This adds to the existing list rather than replacing it; callers that
                        // want a fresh list clear orders and reset page first, as
                        // OrdersRefreshHandler does.
                        item.orderList.toCollection(orders)

                        // An empty list shows the empty state.
                        if (orders.isEmpty()) {
                            viewState.showEmpty()
                        } else {
                            viewState.updateOrders2(orders)
                        }
                    }
                    else -> {}
                }
            }
            .also { it.addToDisposables(Lifecycle.DESTROY) }
    }

    /**
     * Reloads only orders already in the local list, so keys for other orders are ignored.
     */
    fun reloadOrderIfPresent(orderKey: String) {
        val position = orders.indexOfFirst { it.key == orderKey }

        if (position != -1) {
            reloadOrder(orderKey)
        }
    }

    /**
     * Fetches one order by key and swaps it into its current position; if the list no longer holds
     * that key, the result is dropped and the view is not updated.
     */
    fun reloadOrder(orderKey: String) {
        viewState.showProgress()

        // This subscription is not kept in a field, so a new reload does not cancel an earlier
        // one; it is added to the DESTROY disposables instead.
        lifecycleProvider
            .subscribeOnIo(
                orderRepository
                    .getOrder(orderKey, true)
                    .map<Lce<CartOrderEntity>>(OrderSuccessMapper)
                    .onErrorReturn(OrderErrorMapper)
                    .startWith(Lce.Progress(CartOrderEntity::class.java))
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Lce.Progress -> {
                        viewState.showProgress()
                    }

                    is Lce.Error -> {
                        onError(result.error)
                    }

                    is Lce.Data -> {
                        val item = result.value
                        val position = orders.indexOfFirst { it.key == item.key }

                        if (position != -1) {
                            orders[position] = item

                            viewState.updateOrders2(orders)
                        }
                    }
                    else -> {}
                }
            }
            .addToDisposablesForEvent(Lifecycle.DESTROY)
    }

    /**
     * The delete-all menu action: removes the finished orders, then reloads the list from its start.
     */
    fun deleteAllOrders() {
        viewState.showProgress()
        // Gets an access token or an error, then removes orders with that token;
        // OrdersRefreshHandler reloads from the start only when removal succeeds.
        val removeObservable = cartRepository.accountModel.accessTokenOrError()
                .flatMap { cartRepository.cartModel.removeOrders(it) }
        lifecycleProvider
            .subscribeOnIo(
                removeObservable.map<Lce<Boolean>>(BooleanSuccessMapper)
                        .onErrorReturn(BooleanErrorMapper)
                        .startWith(Lce.Progress(Boolean::class.javaObjectType))
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrdersRefreshHandler(this))
            .addToDisposablesForEvent(Lifecycle.DESTROY)
    }

    /**
     * Refresh, reload and delete failures all end here: the error is logged, then passed to
     * viewState.showError.
     */
    fun onError(error: Throwable) {
        Timber.e(error)

        viewState.showError(error)
    }

    /**
     * When no account is available, the list and the paging position reset and the empty state
     * shows; otherwise nothing changes.
     */
    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        if (!accountModel.isAccountAvailable()) {
            page = Page.emptyForOrders()
            orders.clear()
            viewState.showEmpty()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The first load shows progress; after that, any String posted on the event bus counts as
        // an order key to reload if present.
        refreshOrders(true)

        EventBus
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event is String) {
                    reloadOrderIfPresent(event)
                }
            }
            .addToDisposablesForEvent(Lifecycle.DESTROY)
        // Registered here and removed in onDestroy, so account changes reach the presenter only
        // between those calls.
        accountModel.addListener(this)
    }

    override fun onDestroy() {
        // Both stored loads are disposed before the base class tears down.
        disposableRefresh?.dispose()
        disposablePaging?.dispose()
        accountModel.removeListener(this)

        super.onDestroy()
    }
}
