/*
 * Drives the product description view. It holds the current product and gallery position, adds or
 * removes bookmarks through the bookmark interactor and reports each outcome on the event bus, and
 * passes product details to the view. It makes two event-bus subscriptions. One is made in
 * onFirstViewAttach for the presenter's whole life; the other is made in attachView for each
 * attached view and disposed in detachView. Price display combines the bookmark storage with a
 * "stable" key set read from the "bookmarks" preferences.
 */
package by.dorrinix.catalog.screen.product.pages.description

import analytics.EcommerceTracker
import android.content.Context
import app.product.ProductHolder
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.SubscriptionContext
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import comparison.storage.ComparisonStorage
import eventbus.EventBus
import logging.Logger
import moxy.InjectViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import rx.RxExtensions
import io.reactivex.disposables.Disposable
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionView
import screen.events.BookmarkAddedEvent
import screen.events.ResetFiltersEvent
import screen.events.TextEvent

@InjectViewState
class ProductDescriptionPresenter(private val bookmarkInteractor: BookmarkInteractor,
    internal val schedulers: SchedulerProvider,
    internal val context: Context,
    internal val accountModel: AccountModel,
    internal val subscriptionInteractor: SubscriptionContext,
    internal val bookmarkStorage: ComparisonStorage,
    internal val productHolder: ProductHolder) : BaseMvpPresenter<ProductDescriptionView>() {

    // The super-price subscription request the view started last.
    internal var disposable: Disposable? = null
    /**
     * The event subscription for the current view; attachView replaces it and detachView disposes
     * it.
     */
    private var eventDisposable: Disposable? = null

    /**
     * While this is null, setPrices draws nothing and isBookmarked looks up a null key.
     */
    var product: Product? = null
    /**
     * ActivityResultHandler writes this from the "position" extra before redrawing the product
     * info.
     */
    var position: Int = 0
    // The bookmark state at the tap that asked for sign-in.
    var pendingBookmark: Boolean? = null

    fun savePendingBookmark(isFavorite: Boolean) { pendingBookmark = isFavorite }

    override fun attachView(view: ProductDescriptionView) {
        super.attachView(view)
        // While this view stays attached, events reach PresenterEventConsumer action 1 on the main
        // thread.
        eventDisposable = EventBus.publisher.observeOn(AndroidSchedulers.mainThread()).subscribe(
                PresenterEventConsumer(this, 1))
    }

    override fun detachView(view: ProductDescriptionView?) {
        super.detachView(view)
        // Only a live subscription is disposed, so a repeated detach does nothing.
        if (eventDisposable != null && !eventDisposable!!.isDisposed) {
            eventDisposable?.dispose()
        }
    }

    /**
     * The wishlist analytics event is logged only for a non-null product, and a missing
     * EcommerceTracker throws before any network call; the bookmark is then added by key.
     */
    fun addToBookmark(product: Product?) {
        product?.let {
            val tracker = EcommerceTracker.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
            tracker.logAddProductToWishlist(it, EcommerceTracker.ProductPageType.DETAIL.value)
        }
        setBookmark(product?.key, true)
    }

    // Adds or removes the bookmark; on failure the opposite state is announced
    internal fun setBookmark(product: String?, isAddToBookmark: Boolean) {
        // Picks the add or remove call, then wraps each value as Success and any error as Error,
        // so the subscriber never receives onError.
        val observable = if (isAddToBookmark) bookmarkInteractor.addToBookmark(product)
                else bookmarkInteractor.removeFromBookmark(product)
        val subscription = RxExtensions.startWithProgress(Boolean::class.java,
                RxExtensions.applySchedulers(schedulers, observable)
                        .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.java, it) }
                        .onErrorReturn { NetworkResult.Error(it, Boolean::class.java) }, "setBookmark")
                .subscribe { lce ->
                    when {
                        lce is NetworkResult.Error<*> ->{
                            val throwable = lce.error
                            Logger.e(throwable)

                            viewState.showError(throwable)
                            // Announces the opposite of the request: a failed add posts TextEvent
                            // as if the product were removed.
                            bookmarkAdded(!isAddToBookmark)
                        }
                        lce is NetworkResult.Success<*> -> {
                            if (isAddToBookmark) {
                                viewState.showProgress()
                            }

                            bookmarkAdded(isAddToBookmark)
                        }
                    }
                }
        disposeOn(subscription, 1)
    }

    /**
     * Posts BookmarkAddedEvent when added, otherwise a TextEvent with the product key or an empty
     * key; ResetFiltersEvent follows in both cases.
     */
    private fun bookmarkAdded(added: Boolean) {
        if (added) {
            EventBus.post(BookmarkAddedEvent())
        } else {
            EventBus.post(TextEvent(product?.key ?: ""))
        }
        EventBus.post(ResetFiltersEvent())
    }

    /**
     * True only when the stored product list contains the current key.
     */
    fun isBookmarked() = bookmarkStorage.loadProducts().contains(product?.key)

    /**
     * A product counts as stable when its key is in the "stable" set of the "bookmarks"
     * preferences; a missing set counts as empty. With no product, the preferences are still read,
     * but the method returns before the view is called.
     */
    fun setPrices(printed: Boolean, printUpdated: Boolean? = null, justProduct: Boolean = false) {
        val pref = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
        val set = pref.getStringSet("stable", HashSet<String>()) ?: HashSet<String>()
        val stable = set.contains(product?.key)
        viewState.showProductDetails(product ?: return, stable, printed, printUpdated, isBookmarked(), justProduct)
    }

    /**
     * Copies the product with only the sale's subscribed flag replaced; a null product or null
     * sale stays as it is. It then redraws with printed false and printUpdated equal to the new
     * flag.
     */
    fun autoSubscribe(isSubscribe: Boolean) {
        product = product?.let { it.copy(sale = it.sale?.copy(subscribed = isSubscribe)) }
        setPrices(false, isSubscribe)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A lifetime subscription to PresenterEventConsumer action 0, separate from the per-view
        // one made in attachView.
        disposeOn(EventBus.publisher.observeOn(
                AndroidSchedulers.mainThread()).subscribe(PresenterEventConsumer(this, 0)), 1)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only the stored super-price request, which nothing else in this presenter
        // disposes.
        disposable?.dispose()
    }
}
