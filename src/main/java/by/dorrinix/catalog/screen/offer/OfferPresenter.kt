/*
 * Loads one offer for the offer screen and keeps its in-cart flag current. setUpOffer reads the
 * product, offer, shop and position id from the shared OffersCache, fetches the shop and builds an
 * OfferEntity. For a signed-out user with a stored detached cart, it also checks that cart. It
 * then emits Empty2, followed by Success or Error, to the view. ChangePositionEvents and account
 * changes later patch the cached offerEntity. onDestroy clears the cache fields, and handleError
 * turns failures from cart requests into messages.
 */
package by.dorrinix.catalog.screen.offer

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import app.cache.OffersCache
import cache.ProductCache
import app.offer.OfferEntity
import app.rx.SchedulerProvider
import extensions.subscribeOnIo
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.core.interactor.CartDependencies2
import by.dorrinix.catalog.core.interactor.CartInteractor
import by.dorrinix.catalog.core.interactor.CartPositionBuilder
import by.dorrinix.catalog.core.interactor.DetachedCartPositionInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult
import cart.ChangePositionEvent
import eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import retrofit2.HttpException
import timber.log.Timber

@InjectViewState
class OfferPresenter(
    internal val catalogInteractor: CartInteractor,
    private val shopSource: CartDependencies2,
    internal val offerParams: OffersCache,
    internal val schedulerProvider: SchedulerProvider,
    private val errorTransformer: CatalogErrorTransformer,
    internal val accountModel: AccountModel,
    internal val userSession: ProductCache,
    internal val cartRepository: DetachedCartPositionInteractor,
    val cartStorage: CartStorage
) : BaseMvpPresenter<OfferView>(),
    OnAccountsUpdateListener {

    /**
     * Assigned only when setUpOffer receives a Success. onCartUpdated and onAccountsUpdated copy
     * it, so they do nothing before the first offer has loaded.
     */
    lateinit var offerEntity: OfferEntity
    /**
     * Passed to getDetachedCart2 when the detached cart is fetched; nothing in this class changes
     * it from 0.
     */
    internal var quantity = 0


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The subscription lasts until the DESTROY lifecycle event, so every ChangePositionEvent
        // posted while the presenter lives reaches onCartUpdated.
        EventBus
            .listen()
            .subscribe { event ->
                if (event is ChangePositionEvent) {
                    onCartUpdated(event)
                }
            }
            .addToDisposables(Lifecycle.DESTROY)

        setUpOffer(true)

        // Paired with removeListener in onDestroy.
        accountModel.addListener(this)
    }


    fun setUpOffer(withProgress: Boolean) {
        if (withProgress) {
            viewState.showProgress()
        }
        val product: Product? = offerParams.product
        val offer: Offer? = offerParams.offer
        val shop: Shop? = offerParams.shop
        val cartPositionId: String? = offerParams.positionId

        // A missing shop is requested with id 0.
        val getShop: Single<Shop> = shopSource.cartBackend.shopModel.getShop(
            shop?.id ?: 0L
        )
        // The fetched shop is mapped into an OfferEntity by a CartPositionBuilder built from the
        // cached values.
        val buildCartPosition: Single<OfferEntity> =
            getShop.map(CartPositionBuilder(shop, shopSource, product, offer, cartPositionId))

        // Without an account the cart state comes from the detached cart, if there is one
        val getOfferFromDetached: Single<OfferEntity> = buildCartPosition.flatMap { entity: OfferEntity ->
            val cartId = cartStorage.getDetachedCartId()
            // Only a signed-out user with a non-empty detached cart id triggers the cart lookup;
            // everyone else gets the entity unchanged.
            if (!accountModel.isAccountAvailable() && cartId.isNotEmpty()) {
                val getCart = cartRepository.getDetachedCart2(quantity, cartId)
                // If the cart stream ends without an item, Single.fromObservable signals
                // NoSuchElementException, which becomes an Error result below.
                Single.fromObservable(getCart.flatMap(OfferCartMatcher(entity)))
            } else {
                Single.just(entity)
            }
        }
        // Failures anywhere above become a NetworkResult.Error instead of ending the stream.
        // Empty2 is emitted first so the view can show progress before the network answers.
        val offer2: Observable<NetworkResult<OfferEntity>> =
            getOfferFromDetached.toObservable()
                .map(ToOfferResultMapper)
                .onErrorReturn(ToOfferErrorMapper)
                .startWith(NetworkResult.Empty2(OfferEntity::class.java))
        // Work runs on the IO scheduler, and results arrive on the main thread, where viewState is
        // touched.
        offer2.subscribeOnIo(schedulerProvider)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { offerResult: NetworkResult<OfferEntity> ->
                if (offerResult is NetworkResult.Empty2) {
                    // A quiet reload keeps the current content on screen while it loads.
                    if (withProgress) {
                        viewState.showProgress()
                    }
                } else if (offerResult is NetworkResult.Error) {
                    Timber.e(offerResult.error)
                    viewState.showError(offerResult.error)
                } else if (offerResult is NetworkResult.Success) {
                    offerEntity = offerResult.value
                    viewState.showOffer(offerResult.value)
                }
            }
            .addToDisposables(Lifecycle.DESTROY)
    }

    /**
     * Accepts an event while no position id is cached, or when the event names the cached one. For
     * example, with a null cached id, an event for position 7 marks the offer in the cart and
     * caches 7; later events for other ids are then ignored.
     */
    fun onCartUpdated(event: ChangePositionEvent) {
        val offerId = offerParams.positionId
        if (::offerEntity.isInitialized && (offerId == null || offerId == event.positionId)) {
            offerEntity = offerEntity.copy(
                isInCart = event.isInCart
            )
            offerParams.positionId = event.positionId
            viewState.showOffer(offerEntity)
        }
    }

    override fun onAccountsUpdated(accounts: Array<Account>) {
        // After signing out the offer is no longer shown as being in the cart
        if (!accountModel.isAccountAvailable()) {
            val offerId = offerParams.positionId ?: ""
            val eventOfferId = offerParams.positionId
            if (::offerEntity.isInitialized && (eventOfferId == null || eventOfferId == offerId)) {
                offerEntity = offerEntity.copy(
                    isInCart = false
                )
                // A null position id is cached as an empty string from here on, so onCartUpdated
                // afterwards accepts only events whose position id is empty.
                offerParams.positionId = offerId
                viewState.showOffer(offerEntity)
            }
        }
    }

    /**
     * Clears the shared OffersCache so that later readers find no values left from this offer.
     */
    override fun onDestroy() {
        offerParams.product = null
        offerParams.offer = null
        offerParams.shop = null
        offerParams.positionId = null

        accountModel.removeListener(this)

        super.onDestroy()
    }

    companion object {
        /**
         * Always turns progress off, then shows at most one message. That is the no-internet
         * string for InternetException, the first validation error's text, or the first error of
         * the transformed HTTP error; anything else shows a null message.
         */
        fun handleError(presenter: OfferPresenter, e: Throwable?) {
            Timber.e(e)

            presenter.viewState.setProgress(false)

            when (e) {
                is InternetException -> {
                    presenter.viewState.showErrorResource(R.string.message_error_no_internet_available)
                }

                is ValidationException -> {
                    val errorsPairList = e.errors?.errorsPairList

                    // A missing or empty error list shows no message; the call only hides
                    // progress.
                    val firstError: Pair<String, String>? =
                        if (errorsPairList.isNullOrEmpty()) {
                            null
                        } else {
                            errorsPairList[0]
                        }

                    firstError?.let { pair ->
                        presenter.viewState.showErrorMessage(pair.second)
                    }
                }

                is HttpException -> {
                    // A null transformed error leads to a null message, the same as the else
                    // branch.
                    val apiError = presenter.errorTransformer.errorFromHttpException(e)
                    presenter.viewState.showErrorMessage(apiError?.firstError())
                }

                else -> {
                    presenter.viewState.showErrorMessage(null)
                }
            }
        }
    }
}
