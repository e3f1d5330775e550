/*
 * Loads the user's cart as shop groups of positions for the current delivery town and starts
 * checkout for one group. Control runs refreshPositions → loadDeliveryTown → loadPositions: with
 * an account, the town and cart come from the interactors; a guest uses firebaseDbModel's default
 * town and the detached cart. A successful load stores deliveryTown and replaces positions, and
 * beginCheckout, patchGuestCheckout and synchronizeCart read both afterwards. Checkout either
 * saves the account state locally and resets the server state, or deletes the previous guest state
 * and sends a new one. Account and town-change listeners are registered on first attach or account
 * change and removed in onDestroy.
 */
package by.dorrinix.catalog.screen.cart

import analytics.EcommerceTracker
import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import android.content.Context
import app.checkout.state.CheckoutFlowStateModelEntity
import app.checkout.state.CheckoutGuestFlowStateEntity
import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity
import app.rx.SchedulerProvider
import app.shop.model.ShopEntity
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NoAccountAvailableException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.error.DeliveryTownException
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.core.interactor.CartAccountDependencies
import by.dorrinix.catalog.core.interactor.CartModelHolder
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.interactor.DetachedCartPositionInteractor
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.DeleteCheckoutStateAction
import by.dorrinix.catalog.core.interactor.DeliveryTownInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.usecase.CartTownUseCase
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import cache.ProductCache
import cart.ChangePositionEvent
import cart2.CartPositionEntity
import cart2.UpdatePositionQuantityErrorEntity
import checkout.CheckoutStateHolder
import checkout.state.CheckoutFlowStateHolder
import ecommerce.EcommerceEntity
import eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import retrofit2.HttpException
import timber.log.Timber

/**
 * Acts as an account listener and a town-change listener so that logging out or picking a town in
 * the use case triggers a reload of the cart.
 */
@InjectViewState
class CartPositionsPresenter(

        val positionsInteractor: CartPositionInteractor,
        val cartInteractor: CartAccountDependencies,
        val checkoutInteractor: CartModelHolder,

        val deliveryTownInteractor: DeliveryTownInteractor,
        val deliveryTownChangeInteractor: DeliveryTownSetter,

        val cartStorage: CartSynchronizer,

        val schedulers: SchedulerProvider,
        val accountModel: AccountModel,
        val errorTransformer: CatalogErrorTransformer,
        val checkoutStateStore: CheckoutFlowStateHolder,
        val checkoutFlowHandler: CheckoutStateHolder,
        val checkoutStateInteractor: CheckoutStateInteractor,

        val guestCheckoutInteractor: GuestCheckoutInteractor,

        val firebaseDbModel: FirebaseDBModel,
        val settings: ProductCache,
        val guestCartStorage: CartStorage,
        val guestCartInteractor: DetachedCartPositionInteractor,
        val accountUpdateRegistry: CartTownUseCase,
        val context: Context
) : BaseMvpPresenter<CartPositionsView>(), OnAccountsUpdateListener, CartTownUseCase.TownChangeListener {

    /**
     * Set only when positions load successfully, so it holds the town of the last successful load;
     * synchronizeCart reloads only when it is set, and guest checkout builds its address from it.
     */
    var deliveryTown: DeliveryTownEntity? = null

    /**
     * Cleared on every successful positions load.
     */
    var quantityError: UpdatePositionQuantityErrorEntity? = null
    /**
     * Shop groups, each holding its own nested positions list; loadPositions replaces the content
     * in place and updateOfferFlags edits nested entries, then hands this same list to the view.
     */
    val positions = ArrayList<CartPositionEntity>()

    /**
     * Subscription of the latest synchronizeCart call, kept so the next call can dispose it before
     * subscribing again.
     */
    private var syncDisposable: Disposable? = null

    /**
     * Finds the first group containing positionId, swaps that position for a copy carrying the two
     * progress flags and redraws; both flags default to false, so passing only the id clears both.
     */
    internal fun updateOfferFlags(positionId: String, isChangeQuantityProcess: Boolean = false, isDeleteProductProcess: Boolean = false) {

        if (positions.size > 0) {
            var groupIndex = -1
            var positionIndex = -1

            for ((index, cartPositionEntity) in positions.withIndex()) {
                // Overwritten on every pass; a group with a null positions list yields -1 and the
                // search moves on.
                positionIndex = cartPositionEntity.positions?.indexOfFirst { it.positionId == positionId } ?: -1
                if (positionIndex != -1) {
                    groupIndex = index
                    break
                }
            }

            // An id found in no group leaves both indexes at -1 and nothing is changed or redrawn.
            if (groupIndex >= 0 && positionIndex >= 0) {
                positions[groupIndex].positions?.get(positionIndex)?.let {

                    (positions[groupIndex].positions as? MutableList)?.set(positionIndex, it.copy(
                            isChangeQuantityProgress = isChangeQuantityProcess,
                            isDeleteProductProgress = isDeleteProductProcess))

                    viewState.showPositions(positions)
                }
            }
        }
    }

    /**
     * Handles checkout failures: the two listed server keys force a full reload that scrolls to
     * error positions, a purchase_details_changed entry anywhere in the list shows a quantity
     * notice and reloads without scrolling, and otherwise the first server message is shown.
     */
    private fun handleValidationError(error: Throwable, shopId: Long, prime: Boolean) {
        if (error is ValidationException) {
            // Проверяем произошли ли изменения в корзине или в расписании доставки
            if (error.httpErrorsMessages?.key == "positions_insufficient_quantity" || error.httpErrorsMessages?.key == "unavailable_address_for_delivery") {
                refreshPositions(true)
            } else {
                // Проверяем какие изменения произошли в корзине (количество, срок изменения расписания, ...)
                // и выводим всплывающее сообщение с коротким описанием изменений
                val errorsList = error.httpErrorsMessages?.getErrorsPairList()
                if (errorsList != null) {
                    // Scans every error pair, not just the first, so the key is found even when
                    // another error comes before it.
                    val index = errorsList.indexOfFirst { purchaseDelailsChanged -> purchaseDelailsChanged.first == "purchase_details_changed" }
                    if (index > -1) {
                        viewState.updateQuantity(R.string.message_error_offer_quantity, 0)
                        refreshPositions(false)
                    } else if (errorsList.isNotEmpty()) {
                        // Only the first message is shown when several are returned.
                        viewState.showErrorMessage(code = 0, message = errorsList[0].second)
                    }
                }
            }
        } else {
            viewState.updateQuantity(R.string.message_error_general, 0)
        }
        // Runs on every path, so the checkout spinner for this shop and prime flag stops whatever
        // the error was.
        updateCheckoutProgress(shopId, false, prime)
    }

    /**
     * A missing delivery town or a missing account falls back to the guest default town and loads
     * positions with it; any other error is logged and shown.
     */
    private fun handleDeliveryTownError(throwable: Throwable) {
        when (throwable) {
            is DeliveryTownException, is NoAccountAvailableException -> {
                firebaseDbModel.getDefaultTown(
                        onSuccess = { guestDeliveryTown ->
                            loadPositions(guestDeliveryTown, false, true)
                        },
                        onError = {
                            Timber.e(it)
                            viewState.showError(it)
                        })
            }
            else -> {
                Timber.e(throwable)
                viewState.showError(throwable)
            }
        }
    }

    /**
     * The third argument is fixed to false for every caller in this presenter.
     */
    private fun updateCheckoutProgress(shopId: Long, isLoading: Boolean, prime: Boolean) {
        viewState.showCheckoutProgress(shopId, isLoading, false, prime)
    }

    /**
     * Picks the cart source: the account cart by town, or the detached guest cart by town id; the
     * result is wrapped into Lce items and rendered on the main thread until the view detaches.
     */
    private fun loadPositions(town: DeliveryTownEntity,
                              activateScrollToErrorPositions: Boolean,
                              showProgress: Boolean) {
        if (showProgress) {
            viewState.showContent()
        }

        val cartPositionsObservable: Observable<List<CartPositionEntity>>

        if (accountModel.isAccountAvailable()) {
            cartPositionsObservable = positionsInteractor
                    .getCartPositions("cart", town)
        } else {
            val detachedCartId = guestCartStorage.getDetachedCartId()
            // An empty detached id means no guest cart exists, so an empty list is emitted without
            // a network call and the view shows the empty cart.
            cartPositionsObservable = if (detachedCartId.isEmpty()) {
                Observable.just(emptyList())
            } else {
                guestCartInteractor
                        .getDetachedCart2(town.townId, detachedCartId)
            }
        }

        // Lce needs a class token, and List::class.java cannot carry the element type, hence the
        // unchecked cast.
        @Suppress("UNCHECKED_CAST")
        val positionsClass = List::class.java as Class<List<CartPositionEntity>>

        // onErrorReturn turns a failure into an Lce.Error item, so the subscriber below receives
        // it and the subscribe call needs no error callback; startWith makes Progress the first
        // item.
        cartPositionsObservable
                .map<Lce<List<CartPositionEntity>>> { Lce.Data(positionsClass, it) }
                .onErrorReturn { Lce.Error(it, positionsClass) }
                .startWith(Lce.Progress(positionsClass))
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is Lce.Progress -> {
                            if (showProgress)
                                viewState.showContent()
                        }
                        is Lce.Data -> {
                            // Stored together with the positions, so the town and positions always
                            // come from the same successful load.
                            deliveryTown = town
                            quantityError = null
                            // clear and addAll keep the same list instance the view was given
                            // earlier.
                            positions.clear()
                            positions.addAll(it.value)

                            if (positions.isEmpty()) viewState.showCartEmpty()
                            else viewState.showCartPositions(town, positions, activateScrollToErrorPositions)
                        }

                        is Lce.Error -> handleError(it.throwable)
                        else -> {}
                    }
                }
                .disposeOn(Lifecycle.DETACH)
    }

    /**
     * Sends the chosen town to the server; once it succeeds or fails this listener unregisters and
     * the cart reloads. No schedulers are applied, so items arrive on whatever thread the use case
     * emits on.
     */
    override fun onTownChanged(townId: Int) {
        accountUpdateRegistry
                .updateUserTown2(townId)
                .map<Lce<Boolean>> { Lce.Data(Boolean::class.javaObjectType, it) }
                .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                .startWith(Lce.Progress(Boolean::class.javaObjectType))
                .subscribe {
                    when (it) {
                        is Lce.Data, is Lce.Error -> {
                            // After removal the callback fires only once per registration;
                            // onFirstViewAttach and onAccountsUpdated add it again when no account
                            // is present.
                            accountUpdateRegistry.removeListener(this)
                            refreshPositions(false)
                        }
                        else -> {}
                    }
                }
                .disposeOn(Lifecycle.DESTROY)
    }

    /**
     * With an account the town is saved on the server and then reloaded through loadDeliveryTown,
     * with failures going to handleDeliveryTownError; a guest's town is stored as the default town
     * and reloaded directly.
     */
    fun changeDeliveryTown2(town: TownEntity) {
        if (accountModel.isAccountAvailable()) {
            viewState.showContent()

            deliveryTownChangeInteractor
                    .putDeliveryTown(town.id)
                    .map<Lce<Boolean>> { Lce.Data(Boolean::class.javaObjectType, it) }
                    .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                    .startWith(Lce.Progress(Boolean::class.javaObjectType))
                    .subscribeOn(schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (it) {
                            is Lce.Progress -> viewState.showContent()
                            is Lce.Error -> handleDeliveryTownError(it.throwable)
                            is Lce.Data -> loadDeliveryTown(false)
                            else -> {}
                        }
                    }
                    .disposeOn(Lifecycle.DESTROY)
        } else {
            firebaseDbModel.putDefaultTown(town)
            loadDeliveryTown(false)
        }
    }

    /**
     * Returns the last matching group, not the first. A group whose positions list is null does
     * not match.
     */
    fun findPositionGroup(positionId: String?): CartPositionEntity? {
        var lastGroup: CartPositionEntity? = null
        // Example: if groups A and B both contain "p1", B is returned, whereas updateOfferFlags
        // edits the copy in A.
        positions.forEach {
            if ((it.positions?.indexOfFirst { it.positionId == positionId } ?: -1) != -1) {
                lastGroup = it
            }
        }
        return lastGroup
    }

    /**
     * Entry point for every full reload: shows content, then fetches the town, which in turn loads
     * the positions.
     */
    fun refreshPositions(activateScrollToErrorPositions: Boolean) {
        viewState.showContent()
        loadDeliveryTown(activateScrollToErrorPositions)
    }

    /**
     * Only the account path forwards activateScrollToErrorPositions; the guest path always loads
     * with false.
     */
    fun loadDeliveryTown(activateScrollToErrorPositions: Boolean) {
        if (accountModel.isAccountAvailable()) {
            deliveryTownInteractor
                    .getDeliveryTown()
                    .map<Lce<DeliveryTownEntity>> { Lce.Data(DeliveryTownEntity::class.java, it) }
                    .onErrorReturn { Lce.Error(it, DeliveryTownEntity::class.java) }
                    .startWith(Lce.Progress(DeliveryTownEntity::class.java))
                    .subscribeOn(schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (it) {
                            is Lce.Progress -> viewState.showContent()
                            is Lce.Error -> handleDeliveryTownError(it.throwable)
                            is Lce.Data -> loadPositions(it.value, activateScrollToErrorPositions, true)
                            else -> {}
                        }
                    }
                    .disposeOn(Lifecycle.DETACH)
        } else {
            firebaseDbModel.getDefaultTown(
                    onSuccess = { guestDeliveryTown ->
                        loadPositions(guestDeliveryTown, false, true)
                    },
                    onError = {
                        handleDeliveryTownError(it)
                    })
        }
    }

    fun synchronizeCart(reason: String) {
        // onFirstViewAttach subscribes to this event type and answers it with refreshPositions.
        EventBus.post(ChangePositionEvent(reason, false, null))
        deliveryTown?.let {
            // Reloads with the last known town and no progress display; before any successful load
            // this step is skipped.
            loadPositions(it, false, false)
        }
        cartStorage.sync(null)
        // Sync results and errors are discarded. Subscribing only keeps the stream running until
        // the next sync or destroy.
        syncDisposable?.dispose()
        val syncSubscription = cartStorage
                .syncSubject
                .map<Lce<Boolean>> { Lce.Data(Boolean::class.javaObjectType, it) }
                .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                .startWith(Lce.Progress(Boolean::class.javaObjectType))
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        // Kept so the next call can dispose this subscription early; disposeOn covers the case
        // where no further call happens before destroy.
        syncDisposable = syncSubscription
        syncSubscription.disposeOn(Lifecycle.DESTROY)
    }

    /**
     * Rebuilds the guest checkout on the server from the chosen group, stores the returned state
     * id and the merged checkout state, and opens guest checkout. A productId of -1 ends with the
     * shop's checkout progress being stopped; null or any other value redraws the cart list
     * instead.
     */
    fun patchGuestCheckout(shopId: Long, model: CheckoutGuestFlowStateEntity, productId: Long?, isPrime: Boolean) {

        // Shadows the positions field; inside the subscriber below, this.positions refers to the
        // field with the loaded groups.
        val positions = ArrayList<CartPosition>()

        val group = model.positions
        group?.positions?.forEach {

            val itemId = it.id
            // Every CartPosition takes the group's shop id, since the group belongs to a single
            // shop.
            val groupShopId = group.shopId
            val positionId = it.positionId
            val itemProductId = it.productId
            val quantity = it.quantity

            positions.add(CartPosition(itemId, productId = itemProductId, shopId = groupShopId, quantity = quantity, positionId = positionId))
        }

        val checkoutState = CheckoutFlowStateModel(positions = positions)
        val cartId = guestCartStorage.getDetachedCartId()

        val stateId = guestCartStorage.getDetachedStateId()

        guestCheckoutInteractor.updateCheckoutState(cartId, stateId, checkoutState)
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map<Lce<CheckoutGuestFlowStateEntity>> { Lce.Data(CheckoutGuestFlowStateEntity::class.java, it) }
                .onErrorReturn { Lce.Error(it, CheckoutGuestFlowStateEntity::class.java) }
                .startWith(Lce.Progress(CheckoutGuestFlowStateEntity::class.java))
                .subscribe {
                    when (it) {
                        is Lce.Error -> handleValidationError(it.throwable, shopId, isPrime)
                        is Lce.Data -> {
                            val result = it.value
                            result.stateId?.run {
                                // commit writes the new state id synchronously before checkout
                                // opens.
                                guestCartStorage.prefs.edit().putString("detached.state.id", this).commit()
                            }

                            var shop = ShopEntity()
                            // The shop header is taken from the loaded group with this shop id;
                            // with no loaded groups an empty ShopEntity is used.
                            if (this.positions.isNotEmpty()) {
                                val shopGroup = this.positions.first { position -> position.shopId == shopId }
                                shop = ShopEntity(shopId = shopGroup.shopId, shopLogo = shopGroup.shopLogo, shopName = shopGroup.shopName)
                            }

                            // A courier option of true selects courier; false or missing options
                            // select pickup point.
                            val deliveryType: DeliveryType = if (result.deliveryTypeOptions?.courier == true) {
                                DeliveryType.COURIER
                            } else {
                                DeliveryType.PICKUP_POINT
                            }

                            val address = CheckoutFlowStateAddress(geoTownId = deliveryTown?.townId, geoTown = deliveryTown?.townString)

                            // Keeps the group that was sent (model.positions) rather than any
                            // positions the server returned, and uses the same address as both
                            // current and initial address.
                            val checkoutFlowState = result.copy(positions = model.positions, shopEntity = shop, deliveryType = deliveryType,
                                    address = address, initAddress = address)
                            checkoutFlowHandler.selectedItem = checkoutFlowState
                            viewState.openGuestCheckout()

                            // Example: productId null or 42 redraws the list with error scrolling,
                            // while -1 only stops the progress spinner.
                            if (productId == null || productId != -1L) {
                                viewState.showCartPositions(deliveryTown!!, this.positions, true)
                            } else {
                                updateCheckoutProgress(shopId, false, true)
                            }
                        }
                        else -> {}
                    }
                }
                .disposeOn(Lifecycle.DESTROY)
    }

    /**
     * Unregisters the listeners added in onFirstViewAttach and onAccountsUpdated before the base
     * class disposes the DESTROY subscriptions.
     */
    override fun onDestroy() {
        accountModel.removeListener(this)
        accountUpdateRegistry.removeListener(this)
        super.onDestroy()
    }

    /**
     * Acts only when no account remains: the presenter registers for town changes and reloads the
     * cart as a guest.
     */
    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        if (!accountModel.isAccountAvailable()) {
            accountUpdateRegistry.listeners.add(this)
        }
        if (!accountModel.isAccountAvailable()) {
            refreshPositions(false)
        }
    }

    /**
     * Starts the first load, listens for account changes and for ChangePositionEvent until
     * destroy, and for a guest also listens for town changes.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refreshPositions(false)

        accountModel.addListener(this)

        EventBus.listen()
                .subscribe {
                    when (it) {
                        is ChangePositionEvent -> {
                            refreshPositions(false)
                        }
                    }
                }
                .disposeOn(Lifecycle.DESTROY)

        if (!accountModel.isAccountAvailable()) {
            accountUpdateRegistry.listeners.add(this)
        }
    }

    /**
     * Turns load failures into messages: the first server message for validation errors, a
     * no-internet quantity message with -1, the first error of the parsed HTTP body (possibly
     * null), or code -1 with no message for anything else.
     */
    internal fun handleError(error: Throwable) {
        Timber.e(error)

        when (error) {
            is ValidationException -> {
                val errorsList = error.httpErrorsMessages?.getErrorsPairList()
                // A null error list counts as empty, so nothing is shown.
                if (errorsList?.isNotEmpty() ?: false) {
                    viewState.showErrorMessage(code = 0, message = errorsList?.get(0)?.second)
                }
            }
            is InternetException -> viewState.updateQuantity(R.string.message_error_no_internet_available, -1)
            is HttpException -> {
                val errorBody = errorTransformer.errorFromHttpException(error)
                val firstError = errorBody?.firstError()

                viewState.showErrorMessage(code = 0, message = firstError)
            }
            else -> viewState.showErrorMessage(code = -1, message = null)
        }
    }

    /**
     * Starts checkout for the seller's group whose prime flag matches: an account goes through the
     * server checkout state, a guest with a non-prime group goes through guest checkout, and a
     * guest with a prime group only gets the seller id shown.
     */
    fun beginCheckout(sellerId: Long, checkoutProductId: Long?, prime: Boolean) {
        // -1 shows the per-shop checkout spinner; null or any other id shows plain content
        // instead.
        if (checkoutProductId == null || checkoutProductId != -1L) {
            viewState.showContent()
        } else {
            updateCheckoutProgress(sellerId, true, prime)
        }

        // Example: with groups (shop 7, prime) and (shop 7, non-prime), beginCheckout(7, _, false)
        // picks the second; a group with a null primeOfferEntity matches neither value, because
        // null == false is false.
        val targetGroupIndex = positions.indexOfFirst {
            it.shopId == sellerId && it.primeOfferEntity?.isPrime == prime
        }
        if (targetGroupIndex > -1) {
            val group = positions[targetGroupIndex]
            // Throws before any checkout state is written when EcommerceTracker.instance is null.
            val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
            val items = group.positions?.mapTo(ArrayList()) { EcommerceEntity.fromCartPosition(group.shopId, it) }
            val bundle = EcommerceEntity.createListBundle("cart", items)
            EcommerceTracker.putPriceAndCurrency(bundle, group.totalPositionsPriceNotFormatted)
            tracker.firebase.logEvent("begin_checkout", bundle)

            val groupPrime = group.primeOfferEntity?.isPrime == true
            if (prime != groupPrime && (checkoutProductId == null || checkoutProductId != -1L)) {
                viewState.showCartPositions(deliveryTown!!, positions, true)
            } else if (accountModel.isAccountAvailable()) { // if there is an account
                var checkoutGroup = positions[targetGroupIndex]
                // Example: productId 42 in a three-position group narrows checkout to that one
                // position; when no position has the id, the whole group is used.
                if (checkoutProductId == null || checkoutProductId != -1L) {
                    val checkoutPosition = checkoutGroup.positions?.firstOrNull { it.productId == checkoutProductId }
                    if (checkoutPosition != null) {
                        checkoutGroup = checkoutGroup.copy(positions = mutableListOf(checkoutPosition))
                    }
                }

                // The prime flag alone picks COURIER_PRIME over COURIER.
                val checkoutStateModel = CheckoutFlowStateModelEntity(
                        isPrime = prime,
                        positions = checkoutGroup,
                        shopEntity = ShopEntity(shopId = checkoutGroup.shopId, shopLogo = checkoutGroup.shopLogo, shopName = checkoutGroup.shopName),
                        deliveryType = if (prime) DeliveryType.COURIER_PRIME else DeliveryType.COURIER)

                // The state is stored locally first. The server's checkout state is then deleted and
                // loaded afresh, its delivery type options join the local state, and checkout opens
                // only if that succeeds; a failure goes to handleValidationError.
                checkoutStateStore.save(checkoutStateModel)

                val deleteCheckoutState = DeleteCheckoutStateAction(checkoutStateInteractor)
                checkoutStateInteractor.accountModel
                        .accessTokenOrError()
                        .flatMap { deleteCheckoutState(it) }
                        .flatMap { checkoutStateInteractor.loadCheckoutState() }
                        .doOnNext { checkoutStateStore.save(checkoutStateModel.copy(deliveryTypeOptions = it.deliveryTypeOptions)) }
                        .map<Lce<Boolean>> { Lce.Data(Boolean::class.javaObjectType, true) }
                        .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                        .startWith(Lce.Progress(Boolean::class.javaObjectType))
                        .subscribeOn(schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { result ->
                            when (result) {
                                is Lce.Error -> handleValidationError(result.throwable, sellerId, prime)
                                is Lce.Data -> {
                                    viewState.openCheckout()
                                    // Same -1 rule as at the start: redraw the list, or stop the
                                    // spinner for this shop.
                                    if (checkoutProductId == null || checkoutProductId != -1L) {
                                        viewState.showCartPositions(deliveryTown!!, positions, true)
                                    } else {
                                        updateCheckoutProgress(sellerId, false, prime)
                                    }
                                }
                                else -> {}
                            }
                        }
                        .disposeOn(Lifecycle.DESTROY)
            } else if (groupPrime) {
                // No checkout state is built here; the spinner stops and the view receives the
                // seller id.
                updateCheckoutProgress(sellerId, false, prime)
                viewState.showShopId(sellerId)
            } else {
                // Narrowed to one position by the same rule as the account branch.
                var checkoutGroup = positions[targetGroupIndex]
                if (checkoutProductId == null || checkoutProductId != -1L) {
                    val checkoutPosition = checkoutGroup.positions?.firstOrNull { it.productId == checkoutProductId }
                    if (checkoutPosition != null) {
                        checkoutGroup = checkoutGroup.copy(positions = mutableListOf(checkoutPosition))
                    }
                }

                val checkoutState1 = CheckoutGuestFlowStateEntity(positions = checkoutGroup)

                // Set before any network call; patchGuestCheckout overwrites it with the merged
                // server state on success.
                checkoutFlowHandler.selectedItem = checkoutState1

                val detachedStateId = guestCartStorage.getDetachedStateId()

                // The previous guest state is deleted first; patching follows on both success and
                // error, so a failed delete does not block checkout.
                if (detachedStateId.isNotEmpty()) {
                    guestCheckoutInteractor
                            .cartModel.deleteGuestCheckoutState(detachedStateId)
                            .map<Lce<Boolean>> { Lce.Data(Boolean::class.javaObjectType, it) }
                            .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                            .startWith(Lce.Progress(Boolean::class.javaObjectType))
                            .subscribeOn(schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                when (it) {
                                    is Lce.Data, is Lce.Error -> patchGuestCheckout(sellerId, checkoutState1, checkoutProductId, prime)
                                    else -> {}
                                }
                            }
                            .disposeOn(Lifecycle.DESTROY)
                } else {
                    patchGuestCheckout(sellerId, checkoutState1, checkoutProductId, prime)
                }
            }
        } else {
            // No group matches the seller and prime flag, so only the progress indicator is reset.
            updateCheckoutProgress(sellerId, false, prime)
        }
    }
}
