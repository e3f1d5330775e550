/*
 * Base presenter for a shop's product listing. It tracks paging state, the delivery town, cart
 * positions, bookmarks and the active ShopFilter, and pushes results to the view state. Subclasses
 * supply loadPage, setLoading and setRefreshing. The paging callbacks here decide whether another
 * page may load, using page, the two paging subscriptions and paginationBlocked. Delivery town and
 * cart positions each run as one reactive chain kept in a subscription field, so a new request
 * starts only when the previous one is null or disposed.
 */
package by.dorrinix.catalog.shop.shop_products

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import by.dorrinix.authentication.BookmarkConsumer
import by.dorrinix.catalog.analytics.CatalogAnalyticsContainer
import by.dorrinix.catalog.api.base.BaseProductsListingPresenter
import by.dorrinix.catalog.api.exception.DeliveryTownException
import by.dorrinix.catalog.api.interactor.AccessoriesInteractor
import by.dorrinix.catalog.api.interactor.AddProductToCartInteractorCoroutines
import by.dorrinix.catalog.api.interactor.BookmarkInteractor
import by.dorrinix.catalog.api.interactor.CartPositionsFunction
import by.dorrinix.catalog.api.interactor.CartPositionsInteractor
import by.dorrinix.catalog.api.interactor.CartPositionsMappers
import by.dorrinix.catalog.api.interactor.DeliveryTownFunction
import by.dorrinix.catalog.api.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.api.interactor.GetDeliveryTownInteractor
import by.dorrinix.catalog.api.interactor.PutDeliveryTownInteractor
import by.dorrinix.catalog.api.model.CartModelErrorHandler
import by.dorrinix.catalog.api.model.FirebaseDbModel
import by.dorrinix.catalog.api.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.api.cart.CartPositionsResponse
import by.dorrinix.catalog.core.api.tellenix.firebase.ForNationalGoods
import by.dorrinix.catalog.core.api.shop.ShopInfo
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.model.AccountModel
import by.dorrinix.core.exception.NoAccountAvailableException
import cart.CartStorage
import comparison.ComparisonStorage
import deliverytown.DeliveryTownEntity
import events.ShopProductsEventSource
import favorites.FavoritesUpdateStorage
import filtercache.ArrayFilterCache
import filtercache.RangeFilterCache
import filtercache.TreeFilterCache
import app.cart.mapping.DeliveryTownMapper
import paging.ShopProductsListener
import preferences.Preferences
import lifecycleevents.ViewDestroyEvent
import product.ProductInfo
import schedulers.AppSchedulers
import shopevents.ResetShopEvent
import shopevents.ShopLoadingEvent
import shopfilter.ShopFilter
import shopfilter.ShopFilterListener
import shopfilter.TemporaryShopProductFilter
import java.util.concurrent.TimeUnit

abstract class BaseShopProductsPresenter<T : ShopProductsViewStateAccess> constructor(
    internal val schedulers: AppSchedulers,
    internal val bookmarkInteractor: BookmarkInteractor,
    internal val accountModel: AccountModel,
    preferences: Preferences,
    comparisonStorage: ComparisonStorage,
    internal val getCartPositionsInteractor: CartPositionsInteractor,
    internal val cartStorage: CartStorage,
    internal val detachedCartInteractorCoroutines: DetachedCartInteractorCoroutines,
    internal val addProductToCartInteractorCoroutines: AddProductToCartInteractorCoroutines,
    internal val accessoriesInteractor: AccessoriesInteractor,
    internal val cartSynchronizer: CartSynchronizer,
    val getDeliveryTownInteractor: GetDeliveryTownInteractor,
    val putDeliveryTownInteractor: PutDeliveryTownInteractor,
    private val firebaseDBModel: FirebaseDbModel,
    val deliveryTownMapping: DeliveryTownMapper,
    val rangeFilterCache: RangeFilterCache,
    val arrayFilterCache: ArrayFilterCache,
    private val treeFilterCache: TreeFilterCache,
    private val temporaryShopProductFilter: TemporaryShopProductFilter,
    val analyticsContainer: CatalogAnalyticsContainer,
    val favoritesUpdateStorage: FavoritesUpdateStorage
) : BaseProductsListingPresenter<T>(comparisonStorage, preferences, analyticsContainer),
    ShopProductsListener, OnAccountsUpdateListener, ShopFilterListener {

    companion object {
        @JvmStatic
        fun applyShopState(
            presenter: BaseShopProductsPresenter<*>,
            scope: String?,
            initMode: Boolean,
            id: Long,
            useWindowScrolling: Boolean,
            pendingUpdate: Boolean
        ) {

            // The reset event and the cart sync come before the loading event, so listeners
            // receive the reset first.
            ShopProductsEventSource.post(ResetShopEvent())
            presenter.cartSynchronizer.sync(null)

            ShopProductsEventSource.post(ShopLoadingEvent(scope, true, null))
            with(presenter.viewState) {
                // The second flag is true only for a pending update outside init mode.
                // initMode=false with pendingUpdate=true gives (true, true), while initMode=true
                // gives (pendingUpdate, false).
                showAddedToCart(pendingUpdate, !initMode && pendingUpdate)

                if (initMode) {
                    // shopInfo may still be null here, and then openCart receives a null shop id.
                    openCart(presenter.shopInfo?.id, id, useWindowScrolling)
                }
            }
        }

        @JvmStatic
        fun handleError(
            presenter: BaseShopProductsPresenter<*>,
            e: Throwable
        ) {
            // A missing delivery town and a missing account both fall back to asking for the
            // default delivery town, with retry and cancel callbacks bound to this presenter.
            // Every other error is shown by the view.
            when (e) {
                is DeliveryTownException,
                is NoAccountAvailableException -> {
                    val callback = DeliveryTownRetry(presenter)
                    val cancelCallback = DeliveryTownCancel(presenter)

                    presenter.firebaseDBModel.requestDefaultDeliveryTown(callback, cancelCallback)
                }
                else -> {
                    m70.d_2.a.e(e)

                    with(presenter.viewState) {
                        showError(e)
                    }
                }
            }
        }
    }

    var pendingUpdate: Boolean = false
    /**
     * Page.empty() is the paging state before any load, and resetPaging sets it back to this.
     */
    var page = Page.empty()

    abstract fun loadPage(page: Int)
    abstract fun setLoading(fromBegin: Boolean)
    abstract fun setRefreshing(refresh: Boolean)

    var shopInfo: ShopInfo? = null

    lateinit var filter: ShopFilter

    /**
     * loadMoreSubscription and pageSubscription gate canLoadMore: while either one is live, no
     * further page is requested.
     */
    var loadMoreSubscription: s20.c_2? = null
    var pageSubscription: s20.c_2? = null
    /**
     * loadDeliveryTown stores its chain here, and its isDisposed check keeps a second delivery
     * town load from starting while one is running.
     */
    var productsSubscription: s20.c_2? = null
    var cartPositionsSubscription: s20.c_2? = null
    /**
     * When true, canLoadMore returns false whatever the page numbers are.
     */
    var paginationBlocked: Boolean = false

    /**
     * Filled by addCartProducts and copied out by ShopProductsFragment.openCategory.
     */
    val cartProducts: ArrayList<Any> = arrayListOf()
    var deliveryTown: DeliveryTownEntity? = null

    var nationalGoods: ForNationalGoods? = null


    /**
     * Errors go to DeliveryTownIgnore, so onSuccess runs only on the success path.
     */
    fun fetchDeliveryTown(onSuccess: () -> Unit) {
        val onSuccessCb = DeliveryTownSuccess(this, onSuccess)
        val onErrorCb = DeliveryTownIgnore

        firebaseDBModel.requestDeliveryTown(onSuccessCb, onErrorCb)
    }

    /**
     * Logged-in users get the town through the account-based interactor chain. Guests get the
     * default town from firebaseDBModel, with login-specific callbacks.
     */
    open fun loadDeliveryTown() {
        if (accountModel.accounts.isLoggedIn()) {
            // This is true when the subscription is null or disposed, so the chain is built only
            // when no earlier one is running.
            if (productsSubscription?.isDisposed != false) {
                val interactor = getDeliveryTownInteractor
                val townRequest = interactor.accountModel.observeAccount()
                    .flatMap(DeliveryTownFunction(interactor, 0))
                    .map(DeliveryTownFunction(interactor, 1))
                    .map(DeliveryTownFunction(interactor, 2))
                // startWith emits the empty-callable state first, then the mapped town.
                // onErrorReturn turns a failure into a value, so the consumer gets a state instead
                // of an error signal.
                val states = townRequest
                    .map(DeliveryTownMapMapper)
                    .onErrorReturn(DeliveryTownErrorMapper)
                    .startWith(r20.n_2.fromCallable(DeliveryTownEmptyCallable))
                val d = androidx.lifecycle.e_2.t(schedulers, states)
                    .observeOn(q20.b_2.a())
                    .subscribe(PresenterEventConsumer(this, 1))

                productsSubscription = d
            }
        } else {
            val onSuccessCb = DeliveryTownLoginSuccess(this)
            val onErrorCb = DeliveryTownLoginError(this)

            firebaseDBModel.requestDefaultDeliveryTown(onSuccessCb, onErrorCb)
        }
    }

    /**
     * Appends to cartProducts without clearing it, so passing the same list twice stores each
     * position twice.
     */
    open fun addCartProducts(cartPositions: List<Any>) {
        cartPositions.toCollection(cartProducts)
    }

    open fun setDeliveryTown(deliveryTownEntity: DeliveryTownEntity) {
        deliveryTown = deliveryTownEntity
    }

    /**
     * For example, current=2 and last=5, with both subscriptions null and pagination not blocked,
     * gives true. If current and last are null, both sides become 0 and the result is false.
     */
    final override fun canLoadMore(): Boolean {
        return page.current?.toInt() ?: 0 < page.last?.toInt() ?: 0
            && pageSubscription?.isDisposed != false
            && loadMoreSubscription?.isDisposed != false
            && !paginationBlocked
    }

    final override fun onPageChanged(page: Int) {
        this.loadPage(page)
    }

    final override fun isLastPage(page: Int): Boolean {
        // A null last page never equals page, so this returns false until a page with a last index
        // has loaded.
        return this.page.last?.toInt() == page
    }

    final override fun onScrollPosition(delta: Int) {}

    final override fun currentPage(): Int {
        return page.current?.toInt() ?: 0
    }

    /**
     * Paging restarts from Page.empty(). The filter's delivery town, when set, is applied first,
     * and then a fresh delivery town fetch runs with a callback bound to this presenter.
     */
    final override fun resetPaging() {
        page = Page.empty()
        this.filter.deliveryTown?.let { this.setDeliveryTown(it) }
        this.fetchDeliveryTown(ResetPagingCallback(this))
    }


    /**
     * add chooses between the interactor's add and remove for item.key. The result is delayed 300
     * ms and mapped to a state, with a starting value from startWith and an error value from
     * onErrorReturn, before it reaches BookmarkConsumer.
     */
    fun updateBookmark(item: ProductInfo, add: Boolean) {
        val interactor = if (add) {
            bookmarkInteractor.add(item.key)
        } else {
            bookmarkInteractor.remove(item.key)
        }

        val subscription = androidx.lifecycle.e_2.u(
            interactor
                .delay(300, TimeUnit.MILLISECONDS, q20.b_2.a())
                .subscribeOn(schedulers.io()),
            "observeOn(...)"
        )
            .map(BookmarkMapper)
            .onErrorReturn(BookmarkErrorMapper)
            .startWith(r20.n_2.fromCallable(BookmarkEmptyCallable))
            .subscribe(BookmarkConsumer(25, this, item))

        // Disposed when the view is destroyed, which drops a bookmark result that has not yet been
        // delivered.
        disposeOn(subscription, ViewDestroyEvent.DESTROY)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val temporaryFilter = temporaryShopProductFilter
        // A non-empty temporary filter is copied into filter once, then cleared and its sorting
        // reset, so a later attach does not apply it again.
        if (!temporaryFilter.isEmpty()) {
            filter.applyFrom(temporaryFilter)

            temporaryFilter.clear()
            temporaryFilter.sorting = ShopFilter.DEFAULT_SORTING
        }

        loadDeliveryTown()

        val subscription = ShopProductsEventSource.events
            .subscribe(PresenterEventConsumer(this, 2))
        disposeOn(subscription, ViewDestroyEvent.DESTROY)

        // Balanced by removeListener in onDestroy. While registered, account changes reach
        // onAccountsUpdated.
        accountModel.addListener(this)
    }

    open fun loadCartPositions() {
        // Skipped while an earlier cart positions load is still live.
        if (cartPositionsSubscription?.isDisposed != false) {
            val interactor = getCartPositionsInteractor
            // Starts as a single empty list, which is what a guest without a stored cart id
            // receives.
            var positions: r20.n_2<List<Any>> = r20.n_2.just(emptyList())
            val account = interactor.accountModel
            if (account.accounts.isLoggedIn()) {
                positions = account.observeAccount()
                    .flatMap(CartPositionsFunction(interactor, 0))
                    .map(CartPositionsMappers.ACCOUNT)
            } else {
                // Guest cart is only requested when a cart id was stored
                val cartId = interactor.cartIdStorage.getCartId()
                if (cartId.length > 0) {
                    val cartModel = interactor.cartModel
                    // Guest request errors pass through CartModelErrorHandler before the result is
                    // mapped.
                    val response: r20.n_2<CartPositionsResponse> = cartModel.api.getPositions(null, cartId, null)
                        .onErrorResumeNext(CartModelErrorHandler(cartModel, 2))
                    positions = response.map(CartPositionsMappers.GUEST)
                }
            }

            // Both branches share one chain: the empty-callable state first, then the mapped
            // positions or the error state, delivered to PresenterEventConsumer.
            val subscription = androidx.lifecycle.e_2.u(androidx.lifecycle.e_2.t(schedulers, positions), "observeOn(...)")
                .map(CartPositionsSuccessMapper)
                .onErrorReturn(CartPositionsErrorMapper)
                .startWith(r20.n_2.fromCallable(CartPositionsEmptyCallable))
                .subscribe(PresenterEventConsumer(this, 0))

            cartPositionsSubscription = subscription
        }
    }

    final override fun onDestroy() {
        super.onDestroy()

        // Disposing the cart and delivery town chains stops their results from reaching a
        // destroyed view.
        cartPositionsSubscription?.dispose()
        productsSubscription?.dispose()
        productItems.clear()
        this.filter.removeListener(this)

        // The filter is cleared and its sorting reset, so no criteria or sorting remain in filter
        // after destroy.
        this.filter.clear()
        this.filter.sorting = ShopFilter.DEFAULT_SORTING

        accountModel.removeListener(this)
    }

    /**
     * Any account change reloads the delivery town. If a load is still running, loadDeliveryTown
     * returns without starting another.
     */
    override fun onAccountsUpdated(accounts: Array<Account>) {
        loadDeliveryTown()
    }
}
