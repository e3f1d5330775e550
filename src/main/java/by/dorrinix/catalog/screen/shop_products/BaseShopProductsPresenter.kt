/*
 * Drives a shop's product listing screen: it resolves the delivery town (from the account when one
 * is available, otherwise a default town from FirebaseDBModel), then loads the cart position ids,
 * and only then calls setLoading(true) so the subclass can start paging. Bookmark toggling and
 * cart sync run as RxJava streams wrapped in NetworkResult, and their subscriptions are registered
 * through addDisposableForEvent under the EVENT or EVENT_CART keys. The page counters, the filter,
 * cartPositionIds and the disposables are shared state that the paging callbacks read. The filter
 * must be assigned before onFirstViewAttach, onDestroy or filterOnChanged runs. Subclasses provide
 * loadPage, setLoading and setInitialLoading.
 */
package by.dorrinix.catalog.screen.shop_products

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import catalog.product.offer.ProductEntity
import cart.CartUpdatedEvent
import cart.ChangePositionEvent
import screen.events.BookmarkAddedEvent
import screen.events.TextEvent
import analytics.EcommerceTracker
import app.rx.SchedulerProvider
import app.delivery.town.DeliveryTownEntity
import app.model.NameValuePair
import app.model.SchemaProperty
import app.model.ListValue
import app.cart.mapping.DeliveryTownMapper
import io.reactivex.disposables.Disposable
import app.recycler.scroll.ScrollEndListener.PagingCallback
import eventbus.EventBus
import comparison.storage.ComparisonStorage
import timber.log.Timber
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.Subscriber
import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopProductFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.screen.base_products_listing.BaseProductsListingPresenter
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.util.ComparisonPrefs
import by.dorrinix.core.network.NetworkResult
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow

/**
 * Acts as the paging callback, the account listener and the filter subscriber, so account changes
 * and filter changes both feed back into the same load chain.
 */
abstract class BaseShopProductsPresenter<T: ShopProductsView>(
    val schedulers: SchedulerProvider,
    val checkoutAddressRepository: BookmarkInteractor,
    val accountModel: AccountModel,
    val preferences: ComparisonPrefs,
    comparisonStorage: ComparisonStorage,
    bookmarks: BookmarksStorage,
    val cartPositionsInteractor: CartPositionInteractor,
    val cartStorage: CartStorage,
    val listingInteractor: DetachedCartInteractorCoroutines,
    val productStorage: AddProductToCartInteractor,
    val productInteractor: AccessoriesInteractor,
    val cartRepository: CartSynchronizer,
    val deliveryTownInteractor: DeliveryTownInteractor,
    val settingsInteractor: DeliveryTownSetter,
    val firebaseDBModel: FirebaseDBModel,
    val navigator: DeliveryTownMapper,
    val productRecords: NameValuePair,
    val schemaProperty: SchemaProperty,
    val listingCache: ListValue,
    val temporaryFilter: TemporaryShopProductFilter
): BaseProductsListingPresenter<T>(comparisonStorage, bookmarks, preferences),
    PagingCallback, OnAccountsUpdateListener, Subscriber {

    /**
     * Only hasMoreItems reads this and cartDisposable, and it treats a null or disposed value as
     * idle, so subclasses should keep them pointing at their running requests.
     */
    var listDisposable: Disposable? = null
    var cartDisposable: Disposable? = null
    /**
     * Disposed and replaced on every syncCart, so at most one cart sync subscription held here is
     * live at a time.
     */
    private var syncDisposable: Disposable? = null
    var shopInfo: ShopInfo? = null
    var isRefreshing = false
    var deliveryTown: DeliveryTownEntity? = null
    /**
     * Accessing this before assignment throws UninitializedPropertyAccessException, which would
     * happen as early as onFirstViewAttach.
     */
    lateinit var filter: ShopProductFilter
    /**
     * Without this name, the generated setter setLoading(Boolean) would clash on the JVM with the
     * abstract setLoading declared below.
     */
    @set:JvmName("setIsLoading")
    var isLoading: Boolean = false
    /**
     * current doubles as itemCount, and last is compared in isLastPage and hasMoreItems.
     */
    var page = Page.empty()
    val cartPositionIds: ArrayList<String> = arrayListOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A non-default temporary filter is copied into the real filter and then cleared, so it is
        // applied once, on first attach only.
        if (!temporaryFilter.isDefault()) {
            filter.setFilter(temporaryFilter)
            temporaryFilter.clear()
            temporaryFilter.clearOrder()
        }

        loadDeliveryTown()

        // Each successful bookmark call posts UpdateShopProductBookmarkEvent, so this listener is
        // what clears the item's progress state and refreshes its bookmark flag.
        val eventDisposable = EventBus.listen().subscribe {
            when (it) {
                is UpdateShopProductBookmarkEvent -> {
                    updateItem(it.product, isBookmarkProgress = false, updateBookmarks = true)
                }
            }
        }
        addDisposableForEvent(eventDisposable, EVENT)

        accountModel.addListener(this)
    }

    /**
     * Clears the items and resets the filter, including its order, so a shared filter does not
     * carry this screen's state or subscriber into the next one.
     */
    final override fun onDestroy() {
        super.onDestroy()

        items.clear()
        filter.removeSubscriber(this)
        filter.clear()
        filter.clearOrder()
        accountModel.removeListener(this)
    }

    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        loadDeliveryTown()
    }

    /**
     * Resetting page to empty restarts paging from the beginning; a town stored in the filter is
     * applied before loading is switched off.
     */
    final override fun filterOnChanged() {
        page = Page.empty()

        val town = filter.getDeliveryTown()
        if (town != null) {
            changeDeliveryTown(town)
        }

        setLoading(false)

    }

    final override fun requestPage(page: Int) {
        loadPage(page)
    }

    final override val itemCount: Int
        get() = page.current

    final override fun isLastPage(page: Int): Boolean {
        return this.page.last == page
    }

    /**
     * Example: with current 2 and last 5, both disposables null and isLoading false, this is true;
     * if listDisposable is still running, it is false, so a second page request is not started.
     */
    final override val hasMoreItems: Boolean get() {
        return page.current < page.last && cartDisposable?.isDisposed != false && listDisposable?.isDisposed != false && !isLoading
    }

    /**
     * When no account is available, no bookmark call is made and the product is only shown; a
     * missing EcommerceTracker instance throws, but only when adding.
     */
    fun toggleBookmark(product: ProductEntity) {
        if (accountModel.isAccountAvailable()) {
            updateItem(product, isBookmarkProgress = true, updateBookmarks = false)
            if (bookmarks.getBookmarks().contains(product.key)) {
                doBookmark(product, false,)
            } else {
                val tracker = EcommerceTracker.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
                tracker.logAddToWishlist(product,
                    EcommerceTracker.ProductPageType.SHOP_PRODUCTS.type)
                doBookmark(product, true)
            }
        } else {
            viewState.showProduct(product)
        }
    }

    fun doBookmark(
        product: ProductEntity,
        isActive: Boolean
    ) {
        // Adding posts BookmarkAddedEvent and removing posts TextEvent with the key, before the
        // result reaches the view.
        val apiCall = if (isActive)
            checkoutAddressRepository.addToBookmark(
                product.key).doOnNext { EventBus.post(BookmarkAddedEvent()) }
        else
            checkoutAddressRepository.removeFromBookmark(
                product.key).doOnNext { EventBus.post(TextEvent(product.key.orEmpty())) }

        // Results are wrapped into NetworkResult, starting with an Empty (in progress) state
        val bookmarkDisposable = apiCall
            .delay(DELAY, TimeUnit.MILLISECONDS, schedulers.ui()).subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
            .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
            .startWithArray(NetworkResult.Empty(Boolean::class.javaObjectType))
            .subscribe {
                // The leading Empty value matches no branch, so the item stays in its progress
                // state until Success posts the update event or Error resets it here; each value
                // arrives after DELAY milliseconds on the ui scheduler.
                when(it) {
                    is NetworkResult.Error -> {
                        updateItem(product, isBookmarkProgress = false, updateBookmarks = false)
                        Timber.e(it.error)
                        viewState.showErrorMessage(it.error)
                    }
                    is NetworkResult.Success -> {
                        if (isActive) {
                            viewState.showContent()
                            // The BOOKMARK preference makes showContentLoaded a one-time hint,
                            // shown on the first successful add only.
                            if (!preferences.prefs.contains(BOOKMARK)) {
                                viewState.showContentLoaded()
                                preferences.prefs.edit().putBoolean(BOOKMARK, true).apply()
                            }
                        }
                        EventBus.post(UpdateShopProductBookmarkEvent(product))
                    }
                }
            }
        addDisposableForEvent(bookmarkDisposable, EVENT)
    }

    fun syncCart(offerId: String, isBuyNow: Boolean, productId: Long,
                 isAccessoriesError: Boolean, isPrimePrice: Boolean) {
        // The sync is started with cartRepository.sync before subscribing to syncSubject; the
        // subscription only consumes results, since subscribe has no handler.
        EventBus.post(CartUpdatedEvent())

        cartRepository.sync(null)

        syncDisposable?.dispose()
        syncDisposable = cartRepository.syncSubject
            .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
            .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
            .startWithArray(NetworkResult.Empty(Boolean::class.javaObjectType))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe()

        syncDisposable?.let { addDisposableForEvent(it, EVENT) }

        EventBus.post(ChangePositionEvent(offerId, true, null))

        // Example: with isBuyNow false and isAccessoriesError true this passes (true, true); with
        // isBuyNow true it passes (true, false) and then shows the promo info.
        viewState.setButtonsEnabled(isAccessoriesError, !isBuyNow && isAccessoriesError)
        if (isBuyNow) {
            // shopInfo may still be null here, in which case a null shop id is passed.
            viewState.showPromoInfo(shopInfo?.id, productId, isPrimePrice)
        }
    }

    /**
     * Adds the offer to the cart (see [AddToCartContinuation]); the returned flow runs the add and
     * reports to the view.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun addToCart(shopId: Long, productId: Long, productKey: String?, offerId: String,
                          isFromBuyNow: Boolean, isPrime: Boolean, index: Int) =
        AddToCartContinuation(this as BaseShopProductsPresenter<ShopProductsView>, shopId, productId, productKey,
            offerId, isFromBuyNow, isPrime, index)() as Flow<Any>

    abstract fun loadPage(page: Int)

    open fun loadCartPositions() {
        // Empty is ignored; Success replaces cartPositionIds and then calls setLoading(true),
        // which is the last step of the delivery town chain.
        cartPositionsInteractor.getCartPositionsIdList()
            .subscribeOn(schedulers.io()).observeOn(schedulers.ui())
            .map<NetworkResult<List<String>>> { NetworkResult.Success(List::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it) }
            .startWithArray(NetworkResult.Empty())
            .subscribe {
                when(it) {
                    is NetworkResult.Error -> {
                        Timber.e(it.error)
                        viewState.showStateError(it.error)
                    }
                    is NetworkResult.Success -> {
                        // The received list is copied into a mutable list because
                        // addCartPositionIds takes a MutableList.
                        addCartPositionIds(it.value.toMutableList())
                        setLoading(true)
                    }
                }
            }.run { addDisposableForEvent(this, EVENT_CART) }

    }

    open fun addCartPositionIds(list: MutableList<String>) {
        // Existing entries are replaced by the loaded ids.
        cartPositionIds.clear()
        cartPositionIds.addAll(list)
    }

    abstract fun setLoading(value: Boolean)

    /**
     * Subclasses can override this to react to a new town; the guest branch of loadDeliveryTown
     * assigns the field directly and does not go through it.
     */
    open fun changeDeliveryTown(deliveryTownEntity: DeliveryTownEntity) {
        deliveryTown = deliveryTownEntity
    }

    open fun loadDeliveryTown() {
        // Both branches end by storing the town in the filter and calling loadCartPositions, so
        // the listing waits until a town is known.
        if (accountModel.isAccountAvailable()) {
            val deliveryTownDisposable = deliveryTownInteractor.getDeliveryTown()
                .map<NetworkResult<DeliveryTownEntity>> { NetworkResult.Success(DeliveryTownEntity::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, DeliveryTownEntity::class.java) }
                .startWithArray(NetworkResult.Empty(DeliveryTownEntity::class.java))
                .subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe {
                    when(it) {
                        is NetworkResult.Empty -> {
                            // The in-progress Empty value is the only place that turns on the
                            // initial loading state.
                            setInitialLoading(true)
                        }
                        is NetworkResult.Error -> {
                            Timber.e(it.error)
                            viewState.showStateError(it.error)
                        }
                        is NetworkResult.Success -> {
                            // The town is stored on the presenter and on the filter before the
                            // cart positions are requested.
                            changeDeliveryTown(it.value)
                            filter.setDeliveryTown(it.value)
                            loadCartPositions()
                        }
                    }
                }
            addDisposableForEvent(deliveryTownDisposable, EVENT_CART)
        } else {
            // The first lambda handles success and the second handles failure; failure shows the
            // same error state as the account branch.
            firebaseDBModel.getDefaultTown({
                deliveryTown = it
                filter.setDeliveryTown(it)
                loadCartPositions()
            },{
                Timber.e(it)
                viewState.showStateError(it)
            })
        }
    }

    abstract fun setInitialLoading(value: Boolean)

    /**
     * Retry after an error state: loads again from the delivery town, which goes on to the cart
     * positions and the listing.
     */
    fun reload() {
        loadDeliveryTown()
    }

}

/**
 * EVENT and EVENT_CART are the keys that addDisposableForEvent groups subscriptions under: event,
 * bookmark and sync streams use EVENT, while town and cart position loads use EVENT_CART.
 */
const val EVENT = 1

const val EVENT_CART = 2

/**
 * Milliseconds that each bookmark result is delayed in doBookmark.
 */
const val DELAY = 300L

/**
 * Preference key whose presence marks that the first-bookmark hint has already been shown.
 */
const val BOOKMARK = "bookmark"
