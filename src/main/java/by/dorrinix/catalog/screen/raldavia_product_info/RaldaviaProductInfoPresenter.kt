/*
 * Drives the product info screen: it loads a short offer for a product, caches it in productInfo
 * and renders it with an in-cart flag taken from isCartUpdated. Add-to-cart result handlers call
 * onCartUpdated, which sets the flag, posts cart events and starts a cart sync; a matching
 * ChangePositionEvent from the EventBus and loss of the account also change the flag. Every change
 * re-renders through showProductInfo, which stores a copy carrying the current flag.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import eventbus.EventBus
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartInteractor
import by.dorrinix.catalog.core.interactor.CatalogContext
import by.dorrinix.catalog.core.interactor.DetachedCartInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import cart.CartUpdatedEvent
import cart.ChangePositionEvent
import app.raldavia.entity.RaldaviaEntity
import moxy.InjectViewState
import catalog.product.offer.ProductShortOfferEntity
import app.rx.SchedulerProvider

@InjectViewState
class RaldaviaProductInfoPresenter(
        val productInteractor: CatalogContext,
        val cartInteractor: CartInteractor,
        val accountModel: AccountModel,
        val schedulers: SchedulerProvider,
        val cartSynchronizer: CartSynchronizer,
        val detachedCartInteractor: DetachedCartInteractor,
        val cartIdStorage: CartStorage
) : BaseMvpPresenter<RaldaviaProductInfoView>(), OnAccountsUpdateListener {

    /**
     * productKey and offerId are lateinit and read by loadProductInfo and the event filter, so
     * they must be set before the view attaches.
     */
    lateinit var productKey: String
    /**
     * shopInfo, itemId and priceContainer are passed unchanged to getProductShort.
     */
    var shopInfo: RaldaviaEntity? = null
    lateinit var offerId: String
    var itemId = 0L
    var priceContainer: PriceContainer? = null
    var productInfo: ProductShortOfferEntity? = null

    /**
     * Source of isInCart for every render: set true after an add, copied from matching
     * ChangePositionEvents, and cleared when no account is available.
     */
    var isCartUpdated = false
    var sourceScreen: String? = null
    private var syncDisposable: io.reactivex.disposables.Disposable? = null

    override fun attachView(view: RaldaviaProductInfoView) {
        super.attachView(view)
        loadProductInfo()
    }

    fun loadProductInfo() {
        // Already loaded: only re-render
        productInfo?.let {
            showProductInfo(it)
            return
        }
        viewState.showContent()
        val subscription = productInteractor
                .getProductShort(productKey, shopInfo, offerId, itemId, priceContainer)
                .map<NetworkResult<ProductShortOfferEntity>>(ProductInfoSuccessMapper)
                .onErrorReturn(ProductInfoErrorMapper)
                .startWith(NetworkResult.Progress(ProductShortOfferEntity::class.java))
                .subscribeOn(schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is NetworkResult.Progress<*> -> viewState.showContent()
                        is NetworkResult.Error<*> -> {
                            timber.log.Timber.e(it.error)
                            // Keeping the cache empty means the next loadProductInfo call, such as
                            // the retry button's, fetches again.
                            productInfo = null
                            viewState.showLoadError(it.error)
                        }
                        is NetworkResult.Success<*> -> showProductInfo(it.value as ProductShortOfferEntity)
                    }
                }

        addDisposableForEvent(subscription, 1)
    }

    fun showProductInfo(productInfo: ProductShortOfferEntity) {
        // The stored value is the copy, so calling this again with it changes only isInCart.
        this.productInfo = productInfo.copy(isInCart = isCartUpdated)
        // Example: an offer loaded with isInCart false and shown after onCartUpdated set
        // isCartUpdated to true is stored and shown with isInCart true, so the add button then
        // only shows a message.
        viewState.showProductInfo(this.productInfo!!)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val subscription = EventBus.publisher.subscribe { event ->
            // Another screen changed the cart state of this offer
            if (event is ChangePositionEvent && event.positionId == offerId) {
                isCartUpdated = event.isInCart
                productInfo?.let {
                    showProductInfo(it)
                }
            }
        }
        addDisposableForEvent(subscription, 1)
        // The listener added here is removed in onDestroy.
        accountModel.addListener(this)
    }

    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        // Only when no account is available does the flag reset; a newly available account leaves
        // the current render unchanged.
        if (!accountModel.isAccountAvailable()) {
            isCartUpdated = false
            productInfo?.let {
                showProductInfo(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        accountModel.removeListener(this)
    }

    fun onCartUpdated() {
        EventBus.post(CartUpdatedEvent())
        // Tells other screens that this offer is now in the cart.
        offerId.let { EventBus.post(ChangePositionEvent(it, true, it)) }
        viewState.hideProgress()
        // Set before re-rendering so showProductInfo stores the offer with isInCart true.
        isCartUpdated = true
        productInfo?.let {
            showProductInfo(it)
        }
        cartSynchronizer.sync(null)
        // Sync failures become Error values, so this stream ends without an error callback. No
        // result is shown to the user. An earlier sync's subscription is released first.
        syncDisposable?.dispose()
        cartSynchronizer.syncSubject
                .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
                .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
                .startWith(NetworkResult.Progress(Boolean::class.javaObjectType))
                .subscribeOn(schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
                .also {
                    // Kept so the next onCartUpdated call can dispose this subscription before it
                    // creates a new one.
                    syncDisposable = it
                    addDisposableForEvent(it, 1)
                }
    }
}
