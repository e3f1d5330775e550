/*
 * Drives a product offers screen: it resolves a delivery town, loads the product's offers for that
 * town and the current filter state, and renders them through the Moxy view state. Signed-in users
 * get their town from deliveryTownInteractor, and guests get the default town from
 * firebaseDbModel. Both paths go through loadOffers, which also fetches TelleNix state for
 * accounts, and then through onOffersLoaded, which either renders directly or hands off to
 * firebaseDbModel.getTellenixPercent with CardOrderLinkHandler and TellenixPercentFailedCallback.
 * The shared state is primaryOffers, the cached displayedOffers selection, offersState,
 * deliveryTown and currentProductKey. Town changes run changeDeliveryTown, then
 * onDeliveryTownChanged, then loadDeliveryTown, which reads the town back before offers reload.
 */
package by.dorrinix.catalog.screen.product_offers

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import android.content.Intent
import android.os.Parcelable
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import ui.extensions.getParcelableCompat
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NoAccountAvailableException
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import by.dorrinix.catalog.core.backend.entity.offer.OffersContainer
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.error.DeliveryTownException
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.interactor.CartPositionsInteractor
import by.dorrinix.catalog.core.interactor.TallaZaLoader
import by.dorrinix.catalog.core.interactor.DeliveryTownInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.core.interactor.OffersLoader
import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.usecase.CartTownUseCase
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import by.dorrinix.core.network.NetworkResult
import app.cache.OffersCache
import cache.ProductCache
import cart.CartUpdatedEvent
import cart.ChangePositionEvent
import eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import catalog.product.offer.ProductOfferEntity
import catalog.product.offer.ProductOffersContainerEntity
import app.rx.SchedulerProvider
import timber.log.Timber
import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity

import moxy.InjectViewState

import retrofit2.HttpException

/**
 * Moxy's InjectViewState lets viewState commands be issued before or between view attachments. The
 * presenter also listens for account updates and, for guests, for cart town changes.
 */
@InjectViewState
class ProductOffersPresenter(
        private val offersInteractor: OffersLoader,
        private val deliveryTownInteractor: DeliveryTownInteractor,
        private val defaultTownInteractor: DeliveryTownSetter,
        internal val addProductToCartInteractor: AddProductToCartInteractor,
        internal val cartPositionsInteractor: CartPositionsInteractor,
        private val cartPositionInteractor: CartPositionInteractor,
        internal val detachedCartInteractor: DetachedCartInteractorCoroutines,
        private val schedulerProvider: SchedulerProvider,
        private val errorTransformer: CatalogErrorTransformer,
        private val prinoNiaModel: PrinoNiaModel,
        internal val accountModel: AccountModel,
        private val cartSynchronizer: CartSynchronizer,
        internal val offersCache: OffersCache,
        private val firebaseDbModel: FirebaseDBModel,
        internal val productCache: ProductCache,
        private val tallaZaLoader: TallaZaLoader,
        internal val cartStorage: CartStorage,
        private val cartTownUseCase: CartTownUseCase,
        internal val accessoriesInteractor: AccessoriesInteractor
) : BaseMvpPresenter<ProductOffersView>(), OnAccountsUpdateListener, CartTownUseCase.TownChangeListener {

    /**
     * Holds only the latest offers load. loadOffers disposes it before starting another, so a
     * slower earlier request can't overwrite newer results. It is not registered through
     * addDisposableForEvent, so onDestroy disposes it directly.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the cart sync subscription from the most recent add-to-cart.
     */
    private var syncDisposable: Disposable? = null

    var listState: Parcelable? = null

    /**
     * Holds the full offer list from the last successful load. onOffersLoaded replaces it
     * wholesale, while cart adds and guest resets edit its entries in place.
     */
    internal val primaryOffers = ArrayList<ProductOfferEntity>()

    /**
     * Caches the limited selection built by getDisplayedOffers; an empty list means it must be
     * rebuilt. Every path that reloads offers or changes the town clears it first.
     */
    internal val displayedOffers = ArrayList<ProductOfferEntity>()

    internal var offersContainer: OffersContainer? = null

    /**
     * Set inside loadOffers only for signed-in users whose TelleNix load succeeds. A failed load
     * leaves the previous value, and it is cleared when no account is available.
     */
    internal var telleNix: TelleNix? = null

    /**
     * Assigned in loadOffers and loadOffersForTown before any offers are stored. The cart-update
     * handler reads it only when primaryOffers is non-empty, which guarantees it has been
     * initialized.
     */
    internal lateinit var deliveryTown: DeliveryTownEntity

    var hasPendingReload: Boolean = false

    var pendingProductKey: String? = null

    /**
     * When true, only a shop-limited subset is shown and getHiddenOffersCount reports the
     * remainder. When false, the full list is shown and the hidden count is null.
     */
    var offersLimited: Boolean = true

    /**
     * The filter state sent with every offers request. loadOffers overwrites its townId with the
     * current delivery town.
     */
    var offersState = OffersState()

    /**
     * Used as the product key whenever a reload is called with null, and to check whether loaded
     * results belong to the current product.
     */
    var currentProductKey: String? = null

    /**
     * The offers of the current product, as loaded (not limited to the shown ones).
     */
    internal val offers: List<ProductOfferEntity> get() = primaryOffers

    /**
     * The offers filter returns its state in "facets_state"; a cancelled or empty result keeps
     * the current filter.
     */
    fun changeFilter(data: Intent?) {
        applyOffersState(data?.getParcelableCompat("facets_state", OffersState::class.java))
    }

    /**
     * A co-brand card was just created: the offers reload, which reads the card state again.
     */
    fun cardCreated() {
        reloadOffers(null)
    }

    /**
     * The town picked on the city search screen becomes the delivery town; no town, no change.
     */
    fun chooseDeliveryTown(data: Intent?) {
        BaseSearchCityActivity.CityResultReader.getCityFromIntent(data)?.let { changeDeliveryTown(it) }
    }

    /**
     * startWith makes Empty the first item, and it is ignored. A Success or an Error reported
     * through onErrorReturn unregisters this listener once, then reloads the guest offers for the
     * updated town.
     */
    override fun onTownChanged(townId: Int) {
        cartTownUseCase.updateUserTown2(townId)
            .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
            .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
            .startWith(NetworkResult.Empty(Boolean::class.javaObjectType))
            .subscribe {
                if (it is NetworkResult.Success || it is NetworkResult.Error) {
                    cartTownUseCase.removeListener(this)
                    loadOffersForTown(currentProductKey)
                }
            }.also { addDisposableForEvent(it, 1) }

    }

    /**
     * This reacts only when no account is available. telleNix is cleared, the town listener is
     * registered again, and offers load with the guest town.
     */
    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        // The three checks are evaluated separately, so the account state is queried again before
        // each step.
        if (!accountModel.isAccountAvailable()) {
            telleNix = null
        }
        if (!accountModel.isAccountAvailable()) {
            cartTownUseCase.listeners.add(this)
        }
        if (!accountModel.isAccountAvailable()) {
            loadOffersForTown(currentProductKey)
        }
    }

    /**
     * Releases the offers request, the account listener and the shared offersCache fields, and
     * unregisters from cart town changes. Subscriptions added through addDisposableForEvent are
     * left to the base presenter.
     */
    override fun onDestroy() {
        disposable?.dispose()

        accountModel.removeListener(this)
        primaryOffers.clear()
        offersContainer = null

        prinoNiaModel.destroy()
        offersCache.offers = null
        offersCache.product = null
        offersCache.filters = null
        offersCache.state = null
        cartTownUseCase.removeListener(this)
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Redraws on every CartUpdatedEvent from the cached displayed list, so the shop-limited
        // selection stays the same between cart changes.
        EventBus.listen()
            .observeOn(schedulerProvider.ui())
            .subscribe { event ->
                if (event is CartUpdatedEvent && primaryOffers.isNotEmpty()) {
                    // Arguments are evaluated left to right, so getDisplayedOffers fills the cache
                    // before getHiddenOffersCount reads its size.
                    viewState.showPrimaryOffers(getDisplayedOffers(), deliveryTown, null, getHiddenOffersCount())
                }
            }
            .also { addDisposableForEvent(it, 1) }

        // A null key makes reloadOffers fall back to currentProductKey.
        reloadOffers(null)

        // Guests listen for cart town changes so their offers follow the town chosen elsewhere.
        if (!accountModel.isAccountAvailable()) {
            cartTownUseCase.listeners.add(this)
        }
    }

    fun onProductAddedToCart(
            offerId: String,
            showDialog: Boolean,
            productId: Long,
            positionId: Long,
            dialogOption: Boolean,
            label: String?,
            highlighted: Boolean
    ) {
        // CartUpdatedEvent is posted before the lists are updated. The presenter's own EventBus
        // handler redraws on the ui scheduler, so it may still see the offer as not yet in the
        // cart.
        EventBus.post(CartUpdatedEvent())
        val index = primaryOffers.indexOfFirst { it.id == offerId }
        if (index != -1) {
            // The offer is marked as in the cart. cartProgress is set to false and paired with
            // showDialog.
            primaryOffers[index] = primaryOffers[index].copy(isInCart = true, cartProgress = Pair(false, showDialog))
            val shown = displayedOffers.indexOfFirst { it.id == offerId }
            // The cached displayed list holds its own references, so the entry there must be
            // replaced too, or redraws would show the old copy.
            if (shown != -1) displayedOffers[shown] = primaryOffers[index]
        }
        // The last flag is true only for a highlighted add without the dialog. For example,
        // showDialog false with highlighted true gives true, while showDialog true gives false.
        EventBus.post(ChangePositionEvent(offerId, true, label, highlighted, !showDialog && highlighted))
        cartSynchronizer.sync(null)
        // The sync results are subscribed without a handler, so neither success nor failure
        // changes this screen. An earlier add's subscription is released first.
        syncDisposable?.dispose()
        cartSynchronizer.syncSubject
            .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
            .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
            .startWith(NetworkResult.Empty(Boolean::class.javaObjectType))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe()
            .also { syncDisposable = it; addDisposableForEvent(it, 1) }
        if (showDialog) {
            viewState.showPriceRange(productId, positionId, dialogOption)
        }
    }

    // An offer row's add-to-cart tap: AddToCartCoroutine adds the offer to the account's or the
    // detached cart and reports through onProductAddedToCart.
    internal suspend fun addToCart(shopId: Long, productId: Long, productKey: String?, offerId: String,
                                   isFromBuyNow: Boolean, isPrime: Boolean) =
        AddToCartCoroutine(shopId, productId, this, productKey, offerId, isFromBuyNow, isPrime)()

    /**
     * For accounts, Empty shows loading, Success loads offers with the server town, and errors go
     * to handleDeliveryError. Guests skip the network and use the stored default town.
     */
    private fun loadDeliveryTown(productKey: String?) {
        if (accountModel.isAccountAvailable()) {
            deliveryTownInteractor.getDeliveryTown()
                .map<NetworkResult<DeliveryTownEntity>> { NetworkResult.Success(DeliveryTownEntity::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, DeliveryTownEntity::class.java) }
                .startWith(NetworkResult.Empty(DeliveryTownEntity::class.java))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    when (it) {
                        is NetworkResult.Empty -> viewState.showLoading()
                        is NetworkResult.Success -> {
                            loadOffers(productKey, it.value)
                        }
                        is NetworkResult.Error -> {
                            Timber.e(it.error)
                            handleDeliveryError(it.error)
                        }
                    }

                }.also { addDisposableForEvent(it, 1) }
        } else {
            firebaseDbModel.getDefaultTown({ town ->
                loadOffers(productKey, town)
            }, {
                handleDeliveryError(it)
            })
        }
    }

    internal fun loadOffers(productKey: String?, town: DeliveryTownEntity) {
        // The town is stored before the request starts, so later redraws and the
        // CardOrderLinkHandler callbacks use the same town as the request.
        deliveryTown = town
        // Copying townId into offersState makes the request and any later filter change carry this
        // town.
        offersState = offersState.copy(townId = town.townId)
        displayedOffers.clear()
        disposable?.dispose()
        disposable = offersInteractor.getOffers(productKey, offersState)
                .flatMap { container ->
                    if (accountModel.isAccountAvailable()) {
                        // A TelleNix failure is swallowed by onErrorReturnItem, so it never fails
                        // the offers load. telleNix then keeps whatever value it had before.
                        tallaZaLoader.loadTallaZa()
                                .map { brand ->
                                    telleNix = brand
                                    container
                                }
                                .onErrorReturnItem(container)
                    } else {
                        Observable.just(container)
                    }
                }
                .map<NetworkResult<ProductOffersContainerEntity>> {
                    NetworkResult.Success(ProductOffersContainerEntity::class.java, it)
                }
                .onErrorReturn { NetworkResult.Error(it, ProductOffersContainerEntity::class.java) }
                .startWith(NetworkResult.Empty(ProductOffersContainerEntity::class.java))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // The last argument is true for guests. For accounts, it is true when no card
                    // exists and the status is neither FAILED nor PENDING. A null telleNix counts
                    // as true because every safe-call comparison then sees null. A PENDING status
                    // gives false, so offers render without the percent lookup.
                    when (it) {
                        is NetworkResult.Empty -> viewState.showLoading()
                        is NetworkResult.Success -> onOffersLoaded(
                                productKey,
                                it.value,
                                town,
                                !accountModel.isAccountAvailable() ||
                                        telleNix?.card == null &&
                                        telleNix?.status != TelleNixCardStatus.FAILED &&
                                        telleNix?.status != TelleNixCardStatus.PENDING
                        )
                        is NetworkResult.Error -> showErrorMessage(it.error)
                    }
                }
    }

    /**
     * Shows the spinner state and loading, then resolves the town: the stored default for guests,
     * or loadDeliveryTown for accounts. The key falls back to currentProductKey.
     */
    fun reloadOffers(productKey: String?) {

        displayedOffers.clear()
        viewState.showSpinner(offersState.isDefault())
        viewState.showLoading()

        if (!accountModel.isAccountAvailable()) {
            firebaseDbModel.getDefaultTown({ townEntity ->
                loadOffers(productKey ?: currentProductKey, townEntity)
            }, {
                handleDeliveryError(it)
            })
        } else {
            loadDeliveryTown(productKey ?: currentProductKey)
        }
    }

    fun applyOffersState(state: OffersState?) {
        // A reload happens only for a non-null state that differs from the current one, and only
        // when at least one of the two is non-default. Two different default states cause no
        // reload.
        if (state != null && state != offersState && (!state.isDefault() || !offersState.isDefault())) {
            offersState = state
            reloadOffers(null)
        }
    }

    /**
     * Town and missing-account errors fall back to the stored default town. If that lookup fails,
     * the error goes to showErrorMessage. Any other error goes to the view's generic error
     * display.
     */
    internal fun handleDeliveryError(exception: Throwable) {
        // For town or missing-account errors, offers are loaded with the default town.
        if (exception is DeliveryTownException ||
                exception is NoAccountAvailableException) {
            firebaseDbModel.getDefaultTown(
                    { town ->
                        loadOffers(currentProductKey, town)
                    }, {
                showErrorMessage(it)
            })
        } else {
            Timber.e(exception)
            viewState.showError(exception)
        }
    }

    internal fun changeDeliveryTown(town: TownEntity) {
        // Accounts save the town on the server and continue only after Success. Guests store it
        // locally and continue at once.
        if (accountModel.isAccountAvailable()) {
            defaultTownInteractor.putDeliveryTown(town.id)
                    .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
                    .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
                    .startWith(NetworkResult.Empty(Boolean::class.javaObjectType))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        when (it) {
                            is NetworkResult.Empty -> viewState.showLoading()
                            is NetworkResult.Error -> handleDeliveryError(it.error)
                            is NetworkResult.Success -> onDeliveryTownChanged(town)
                        }
                    }.also {
                        addDisposableForEvent(it, 1)
                    }
        } else {
            firebaseDbModel.putDefaultTown(town)
            onDeliveryTownChanged(town)
        }
    }

    /**
     * Announces the new town, then reads the town back through loadDeliveryTown instead of reusing
     * the argument, so both account and guest use the stored value.
     */
    private fun onDeliveryTownChanged(town: TownEntity) {
        EventBus.post(NewDeliveryTownEvent(DeliveryTownEntity(town.id, town.name)))
        viewState.showSpinner(offersState.isDefault())
        viewState.showLoading()
        loadDeliveryTown(currentProductKey)
    }

    /**
     * reloading really selects the TelleNix percent path. With no primary offers, only the town is
     * shown. With reloading set, the percent lookup receives the displayed list.
     */
    fun onOffersLoaded(productKey: String?, container: ProductOffersContainerEntity, town: DeliveryTownEntity, reloading: Boolean) {
        offersContainer = container.offersContainer
        primaryOffers.clear()
        primaryOffers.addAll(container.primary)
        if (container.primary.isEmpty()) {
            viewState.showDeliveryTown(town)
        } else if (reloading) {
            val offers = getDisplayedOffers()
            firebaseDbModel.getTellenixPercent(
                    CardOrderLinkHandler(
                            productKey,
                            this,
                            offers,
                            town
                    ),
                    TellenixPercentFailedCallback(
                            productKey,
                            this,
                            offers,
                            town
                    )
            )
        } else {
            // The results were loaded for a key other than the current product, so offers are
            // fetched again for currentProductKey instead of being shown.
            if (productKey != currentProductKey) {
                reloadOffers(currentProductKey)
            } else {
                viewState.showPrimaryOffers(getDisplayedOffers(), town, null, getHiddenOffersCount())
            }
        }
    }

    /**
     * Guests reset promotion and cart position on every loaded offer and redraw with the default
     * town. Accounts with a stored default town push it as their delivery town. Other accounts
     * simply reload.
     */
    fun loadOffersForTown(productKey: String?) {
        if (!accountModel.isAccountAvailable()) {
            primaryOffers.forEachIndexed { index, entity ->
                primaryOffers[index] = entity.copy(isPromoted = false, cartPositionId = null)
            }
            displayedOffers.clear()
            // The account check inside this callback runs when the town arrives, not when
            // loadOffersForTown was called.
            firebaseDbModel.getDefaultTown({ town ->
                deliveryTown = town
                if (primaryOffers.isEmpty()) {
                    viewState.showDeliveryTown(deliveryTown)
                } else {
                    val offers = getDisplayedOffers()
                    // Guests and users without an issued or pending co-brand card see the card percent
                    val showTellenixPercent = if (accountModel.isAccountAvailable()) {
                        telleNix?.card == null &&
                                telleNix?.status != TelleNixCardStatus.FAILED &&
                                telleNix?.status != TelleNixCardStatus.PENDING
                    } else {
                        true
                    }
                    // With the percent flag off, a product mismatch triggers a reload and a match
                    // renders directly, the same as in onOffersLoaded.
                    if (showTellenixPercent) {
                        firebaseDbModel.getTellenixPercent(
                                CardOrderLinkHandler(
                                        productKey,
                                        this,
                                        offers,
                                        deliveryTown
                                ),
                                TellenixPercentFailedCallback(
                                        productKey,
                                        this,
                                        offers,
                                        deliveryTown
                                )
                        )
                    } else if (productKey != currentProductKey) {
                        reloadOffers(currentProductKey)
                    } else {
                        viewState.showPrimaryOffers(offers, deliveryTown, null, getHiddenOffersCount())
                    }
                }
            }, {
                handleDeliveryError(it)
            })

        } else if (firebaseDbModel.isDefaultTownAvailable())
            // The stored default town becomes the account's delivery town. changeDeliveryTown then
            // saves it and reloads the offers.
            firebaseDbModel.getDefaultTown({ town ->
                changeDeliveryTown(
                        TownEntity(
                                town.townString,
                                town.townId,
                                "",
                                ""
                        )
                )
            }, {
                handleDeliveryError(it)
            })
        else reloadOffers(null)
    }

    /**
     * No-internet errors go to the offer count area as a string resource. Validation errors show
     * the text of the first pair and nothing if the list is empty. HTTP errors show the
     * transformer's first error, which may be null. Everything else calls showMessage with null.
     */
    internal fun showErrorMessage(message: Throwable) {
        Timber.e(message)
        when (message) {
            is InternetException -> viewState.showOfferCount(R.string.message_error_no_internet_available)
            is ValidationException -> {
                val errorsPairList = message.errors()?.errorsPairList
                if (errorsPairList != null && errorsPairList.isNotEmpty()) {
                    viewState.showMessage(errorsPairList[0].second)
                }
            }
            is HttpException -> {
                viewState.showMessage(errorTransformer.errorFromHttpException(message)?.firstError())
            }
            else -> {
                viewState.showMessage(null)
            }
        }
    }

    // While limited, offers are taken in order until five distinct shops are listed
    fun getDisplayedOffers(): ArrayList<ProductOfferEntity> {
        // Once filled, the list is reused until it is cleared, so repeated
        // renders such as cart updates keep the same selection without recounting.
        return if (offersLimited) {
            // Returns the cached list instance itself. Callers that keep it see later changes,
            // such as cart updates replacing entries.
            val displayOffers = displayedOffers
            if (displayOffers.isEmpty()) {
                displayOffers.clear()
                if (primaryOffers.isNotEmpty()) {
                    var c = 0
                    var i = 0
                    // The limit counts distinct shops, not offers, and the loop stops right after
                    // the fifth new shop. For shops A, A, B, C, D, E, E, F it keeps six offers
                    // (A, A, B, C, D, first E) and hides two.
                    while (VISIBLE_OFFER_COUNT > c && primaryOffers.size > i) {
                        val current = primaryOffers[i]
                        // A shop is counted before its offer is added, so the offer that brings in
                        // the fifth shop is still included, and the loop then stops.
                        if (displayOffers.none { current.shopId == it.shopId }) c++
                        displayOffers.add(current)
                        i++
                    }
                }
            }
            return displayOffers
        } else {
            // When not limited, the live primaryOffers list is returned, not a copy.
            primaryOffers
        }
    }

    /**
     * This relies on displayedOffers already being filled, so call it after getDisplayedOffers.
     * For example, 8 loaded offers with 6 shown gives 2. Called on an empty cache, it would report
     * the whole list as hidden.
     */
    fun getHiddenOffersCount(): Int? {
        return if (offersLimited) primaryOffers.size - displayedOffers.size else null
    }

    /**
     * Unlike loadOffers, this doesn't store the result in telleNix. It reports to the caller's
     * lambdas on the ui scheduler, and the leading Empty item is ignored.
     */
    fun loadTallaZa(error: (Throwable) -> Unit, result: (TelleNix) -> Unit) {
        tallaZaLoader.loadTallaZa()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .map<NetworkResult<TelleNix>> { NetworkResult.Success(TelleNix::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, TelleNix::class.java) }
                .startWith(NetworkResult.Empty(TelleNix::class.java))
                .subscribe {
                    when (it) {
                        is NetworkResult.Error -> error(it.error)
                        is NetworkResult.Success -> result(it.value)
                    }
                }
                .also { addDisposableForEvent(it, 1) }
    }

    companion object {
        /**
         * This limit counts distinct shops, and several offers of the same shop may be listed
         * with it.
         */
        private const val VISIBLE_OFFER_COUNT = 5
    }

}
