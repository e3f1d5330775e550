/*
 * Shows one order, reached by its key or by a guest token, and runs the payment actions on it.
 * Requests run on the io scheduler, most become start, success and error events, and they reach
 * observer classes on the main thread; each subscription is disposed on DESTROY. The shop-contact
 * and card lookups end in onOrderLoaded, which stores currentOrder, may record the key for QR
 * onboarding, and then either opens a pending redirect URL or calls showOrderInfo. showOrderInfo
 * draws the order, may offer the payment dialog and drives two progress animations, which wait for
 * an attached view and keep by-parts progress in ordersCache.
 */
package by.dorrinix.catalog.screen.order_info

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import rxutil.subscribeOnIo
import by.dorrinix.core.bus.RxBus
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.interactor.ShopCatalogInteractor
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.core.api.tellenix.firebase.ForNationalGoods
import by.dorrinix.catalog.core.backend.entity.pickup_points.CheckoutFlowStatePoint
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.payment.centrifuge.events.ValdaLix
import by.dorrinix.catalog.core.interactor.CartAccountHolder
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.core.interactor.CartCancelInteractor
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.interactor.CartAccountPairHolder
import by.dorrinix.catalog.core.interactor.CartShopHolder
import by.dorrinix.catalog.core.interactor.CartOrderLoader
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderPatch
import by.dorrinix.catalog.core.interactor.CartOrderWithActionLog
import by.dorrinix.catalog.core.interactor.FakeDeliveryFunction
import by.dorrinix.catalog.core.interactor.ByPartsInteractor
import by.dorrinix.catalog.core.interactor.AccountCartHolder
import by.dorrinix.catalog.core.backend.entity.credit_card.AuthCreditCardBody
import by.dorrinix.catalog.core.interactor.AccountCartInteractor
import by.dorrinix.catalog.core.storage.qr_onboarding.QrOnboardingStorage
import by.dorrinix.catalog.core.payment.centrifuge.CentrifugeClient
import by.dorrinix.core.backend.HttpErrors
import by.dorrinix.core.exception.ConflictException
import by.dorrinix.core.network.NetworkResult
import cache.OrdersCache
import u7.CreditCardEntity
import by.dorrinix.catalog.core.backend.entity.credit_card.Channels
import checkout.state.CheckoutFlowStateHolder
import by.dorrinix.catalog.core.cache.TellenixCache
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import app.delivery.town.DeliveryTownEntity
import by.dorrinix.catalog.screen.checkout.change_payment.RaldaviaCreditCardInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import app.cart.mapping.CheckoutStateMapper
import moxy.InjectViewState
import cart2.CartOrderEntity
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingEntity
import app.rx.SchedulerProvider
import app.shop.model.ShopWarrantyEntity
import by.dorrinix.catalog.core.interactor.ShopContactsSelector
import by.dorrinix.catalog.core.backend.entity.cart.CreditStatus
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.payment.centrifuge.SubscriptionListener
import timber.log.Timber
import by.dorrinix.catalog.core.backend.entity.credit_card.Channels.UserType

/**
 * Presenter for one order's screen. It keeps the loaded order, the payment and progress state, and
 * the redirect timers between view attaches. It also receives order events as an
 * SubscriptionListener.
 */
@InjectViewState
class OrderInfoPresenter(
    val getOrderInfoIteractor: CartOrderLoader,
    val getGuestOrderInfoIteractor: CartShopHolder,
    val getCreditCardsInteractor: CreditCardsInteractor,
    val fakeDeliveryInteractor: CartAccountPairHolder,
    val cancelOrderInteractor: CartCancelInteractor,
    val accountModel: AccountModel,
    val paymentCentrifuge: CentrifugeClient,
    val updateCreditCardInteractor: AccountCartInteractor,
    val restoreFlowStateInteractor: AccountCartHolder,
    val checkoutSyncModule: CheckoutFlowStateHolder,
    val schedulers: SchedulerProvider,
    val qrOnboardingStorage: QrOnboardingStorage,
    val getCartPositionsInteractor: CartPositionInteractor,
    val getShopInteractor: ShopCatalogInteractor,
    val mapping: CheckoutStateMapper,
    val firebaseDBModel: FirebaseDBModel,
    val tellenixCache: TellenixCache,
    val cancelDetachedOrderInteractor: OrderInteractor,
    val authCreditCardInteractor: CartAccountHolder,
    val initByPartsInteractor: ByPartsInteractor,
    val networkModel: NetworkModel,
    val ordersCache: OrdersCache
) : BaseMvpPresenter<OrderInfoView>(), SubscriptionListener {
    /**
     * Main-thread handler that posts the deferred progress runnables and the redirect task;
     * onDestroy removes the pending redirect task from it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val retryRunnable = RetryRunnable(this)
    /**
     * The deferred runnables are posted 100 ms later whenever a progress animation is asked for
     * while no view is attached.
     */
    val deferredProgressRunnable = DeferredProgressRunnable(this)
    val deferredCompleteRunnable = DeferredCompletionRunnable(this)
    /**
     * progressUpdateListener drives the by-parts animation and completionUpdateListener the
     * completion animation; each is one shared instance added to every new animator.
     */
    val progressUpdateListener = ByPartsProgressListener(this)
    val completionUpdateListener = CompletionProgressListener(this)

    /**
     * Set in onOrderLoaded when the order's key has just been stored in the QR onboarding list;
     * while true, the payment section is forced open, and an active status clears it.
     */
    var isAuthorizing: Boolean = false
    /**
     * When set during the initial load, onOrderLoaded opens this URL first and shows the order
     * REDIRECT_DELAY_MS later.
     */
    var pendingRedirectUrl: String? = null
    /**
     * progressAnimator holds whichever progress animation was started last; onDestroy cancels both
     * animators.
     */
    var progressAnimator: ValueAnimator? = null
    var secondaryAnimator: ValueAnimator? = null
    /**
     * By-parts progress, 0 to 100, read from ordersCache.progressMap in startProgressAnimation and
     * written back there under orderKey in onDestroy.
     */
    var savedProgress: Int = 0
    /**
     * Completion progress, 0 to 100; only 0 lets updateProgressForOrder start anything, so a
     * running or finished animation is left alone.
     */
    var currentProgress: Int = 0
    /**
     * Makes the next updateProgressForOrder call go on even without an authorizing installment
     * order; that call clears it.
     */
    var completionRequested: Boolean = false
    /**
     * Kept so onDestroy can remove the delayed redirect task before it runs.
     */
    var pendingRedirectTask: PendingRedirectTask? = null
    var isViewAttached: Boolean = false
    /**
     * Null or empty means a guest order, loaded through guestOrderToken; otherwise it is the key
     * for order requests and for the ordersCache maps.
     */
    var orderKey: String? = null
    var isInitialLoad: Boolean = false
    var guestOrderToken: String? = null
    /**
     * The last order passed to onOrderLoaded; payment, prompt and card actions read it and do
     * nothing while it is null.
     */
    var currentOrder: CartOrderEntity? = null
    var isBusy: Boolean = false
    var selectedCard: CreditCardEntity? = null
    var selectedCardId: String? = null
    /**
     * For orders that are neither credit nor installment, decides whether onOrderLoaded stores the
     * key for QR onboarding; showOrderInfo resets it to false.
     */
    var shouldStoreOrder: Boolean = false
    /**
     * While true, the next onOrderLoaded clears it and opens the change-payment screen once, with
     * Raldavia info when isPendingRefresh is set.
     */
    var isFirstLoad: Boolean = false
    var isPendingRefresh: Boolean = false
    /**
     * Set once the payment dialog is shown; while true, maybeShowPaymentPrompt returns without
     * showing it again.
     */
    var isDialogShown: Boolean = false
    var validationRequired: Boolean = false
    /**
     * Request id returned by the CVV screen for the payment it started.
     */
    var requestId: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Starts the first load before the event streams are subscribed.
        loadInitialOrder()

        // App-wide bus events are handled on the UI scheduler by OrderInfoEventObserver until
        // DESTROY.
        RxBus.events
            .observeOn(schedulers.ui())
            .subscribe(OrderInfoEventObserver(this))
            .also { it.addDisposableForEvent(Lifecycle.DESTROY) }

        // Network state changes are watched from io and handled on the main thread.
        networkModel.networkEvents()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetworkStateObserver(this))
            .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
    }

    fun subscribeToEvents() {
        // Connects the payment client with the user's id and access token, registering this
        // presenter as the listener; a missing user gives a null id.
        paymentCentrifuge.connect(accountModel.user()?.id, accountModel.accessTokenOrError(), this)
    }

    fun onDataCleared() {
    }

    fun onDataLoaded() {
    }

    override fun attachView(view: OrderInfoView) {
        super.attachView(view)
        // From here on progress animations start at once instead of being deferred by 100 ms.
        isViewAttached = true
        // Each attach makes sure payment events reach this presenter, then offers the payment
        // dialog again for an order already loaded.
        subscribeToPaymentUpdates()
        currentOrder?.let(::maybeShowPaymentPrompt)
    }

    override fun detachView(view: OrderInfoView?) {
        super.detachView(view)
        // Later animation requests are deferred through mainHandler until the next attach.
        isViewAttached = false
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingRedirectTask?.let(mainHandler::removeCallbacks)
        // Keeps by-parts progress for the next presenter of this order; showOrderInfo and
        // startProgressAnimation read it back, defaulting to 0.
        orderKey?.let { ordersCache.progressMap[it] = savedProgress }
        progressAnimator?.cancel()
        secondaryAnimator?.cancel()
        // Stops payment events for this presenter.
        paymentCentrifuge.disconnect(this)
    }

    fun showOrderInfo(
        cartOrderEntity: CartOrderEntity,
        shopWarrantyEntity: ShopWarrantyEntity?,
        postProductsEvent: Boolean,
        showPayment: Boolean
    ) {
        // Missing cache entries default to 0 progress and to no initial progress.
        val progress = ordersCache.progressMap[orderKey] ?: 0
        val hasInitialProgress = ordersCache.flagMap[orderKey] ?: false
        val creditStatus = cartOrderEntity.creditInfo

        viewState.setLoading(false)
        // The sixth argument is true only for a pending credit whose progress is already 100:
        // pending at 100 gives true, while pending at 40 or approved at 100 give false.
        viewState.showOrderDetails(
            cartOrderEntity,
            shopWarrantyEntity,
            isAuthorizing,
            isOnlineOrderAwaitingAuth(cartOrderEntity),
            progress,
            creditStatus?.creditPaymentStatus == CreditStatus.PENDING && progress == 100,
            hasInitialProgress,
            showPayment
        )

        if (!isFirstLoad) {
            maybeShowPaymentPrompt(cartOrderEntity)
        }
        // Reset after each display, so a later load stores the key only if shouldStoreOrder is set
        // again.
        shouldStoreOrder = false
        if (postProductsEvent) {
            // The order key is posted on RxBus for other listeners when postProductsEvent is set.
            RxBus.post(cartOrderEntity.key)
        }
        // The by-parts animation comes first, then the completion progress for credit and
        // installment orders.
        startProgressAnimation(cartOrderEntity)
        updateProgressForOrder(cartOrderEntity)
    }

    fun buildSubscriptionKeys(): ArrayList<String> {
        val user: User? = accountModel.user()
        val userId = user?.id
        // The channels are always taken for the USER type and copied into a new ArrayList.
        val userType = UserType.USER
        // A null user gives a null id, which formats as "null" in both channel names.
        return ArrayList(Channels.getUserChannels(userType, userId))
    }

    fun loadInitialOrder() {
        // A known unfinished order is only reloaded silently. A final one, or none at all, starts
        // by-parts initialisation instead.
        if (isInitialLoad) {
            val order = currentOrder
            if (order != null && order.status.isActive()) {
                loadOrder(silent = true)
                return
            }
            // By-parts initialisation runs with an empty key when orderKey is null, and its result
            // reaches InitByPartsObserver as start, success or error events.
            subscribeOnIo(
                schedulers,
                initByPartsInteractor.initByParts(orderKey.orEmpty())
            )
                .map(InitByPartsSuccess)
                .onErrorReturn(InitByPartsError)
                .startWith(Observable.fromCallable(InitByPartsStart))
                .subscribe(InitByPartsObserver(this))
                .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
            return
        }
        // Outside the initial load the order is always reloaded silently.
        loadOrder(silent = true)
    }

    fun loadOrder(always: Boolean = false, showLoading: Boolean = true, silent: Boolean = false) {
        // Loading is shown before the request when showLoading is set; LoadOrderObserver receives
        // the same flag.
        if (showLoading) {
            viewState.setLoading(true)
        }

        val orderObservable =
            if (orderKey.isNullOrEmpty()) {
                // Guest path: the order and its action log are fetched by token and zipped in
                // pairs, so the stream ends when the shorter one completes.
                val orderApiModel = getGuestOrderInfoIteractor.cartModel
                val guestOrder: Observable<CartOrder> = orderApiModel.getGuestOrder(guestOrderToken)
                Observable.zip(
                    guestOrder,
                    orderApiModel.getGuestActionLog(guestOrderToken),
                    CartOrderWithActionLog
                )
                    // A new order's shop is loaded in full; blockingLast waits on the io thread.
                    .map { if (it.status != CartOrderStatus.NEW) it else it.copy(shop = getGuestOrderInfoIteractor.shopModel.getShops(listOf(it.shop?.id ?: 0L)).blockingLast().firstOrNull() ?: it.shop) }
                    .map(getGuestOrderInfoIteractor.shopCartMapper::mapDeliveredOrder)
            } else {
                // Account path: the order is fetched by key, with the second argument always false
                // here.
                getOrderInfoIteractor.getOrder(orderKey.orEmpty(), false)
            }

        // Errors become LoadOrderError values instead of ending the stream, and LoadOrderStart is
        // emitted first, so LoadOrderObserver sees a start, then a success or an error.
        subscribeOnIo(
            schedulers,
            orderObservable
                .map(LoadOrderSuccess)
                .onErrorReturn(LoadOrderError)
                .startWith(Observable.fromCallable(LoadOrderStart))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadOrderObserver(this, showLoading, always, silent))
            .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
    }

    /**
     * The shop's contacts (its warranty contacts once the order is no longer active) go with the
     * order to the card fetch and display. An order with no shop id goes on without them.
     */
    fun loadShopWarranty(order: CartOrderEntity, showStoreInfo: Boolean, withPayment: Boolean) {
        val shopId = order.shop.shopId ?: return fetchOrderThenRefresh(null, showStoreInfo, withPayment)
        val isActive = order.status.isActive()
        // Picks which contacts to keep according to whether the order is still active.
        val contacts = ShopContactsSelector(getShopInteractor, isActive)
        // The contacts are cast to ShopWarrantyEntity and wrapped in a NetworkResult; errors are
        // mapped into one too, so ShopWarrantyLoadHandler gets a single result either way.
        subscribeOnIo(
            schedulers,
            getShopInteractor.shopModel.getShopWarrantyContacts(shopId, isActive).toObservable()
                .map<NetworkResult<ShopWarrantyEntity>> { ShopWarrantyResultMapper()(contacts(it) as ShopWarrantyEntity) }
                .onErrorReturn { ShopWarrantyErrorMapper()(it) }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ShopWarrantyLoadHandler(this, showStoreInfo, withPayment)(it) }
            .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
    }

    fun fetchOrderThenRefresh(
        selectedStore: ShopWarrantyEntity?,
        showStoreInfo: Boolean,
        withPayment: Boolean
    ) {
        // With no current order nothing happens and the shop contacts are dropped.
        val initialOrder = currentOrder ?: return
        // Progress is updated from the stored order before any card lookup.
        updateProgressForOrder(initialOrder)
        val cardId = initialOrder.creditCard.id
        // With a card id the card info is loaded first and OrderFetchObserver receives the stored
        // order, the contacts and the flags; without one the order goes straight to onOrderLoaded,
        // where showStoreInfo becomes postProductsEvent.
        if (!cardId.isNullOrEmpty()) {
            viewState.setLoading(true)
            subscribeOnIo(
                schedulers,
                getCreditCardsInteractor.loadCreditCardInfo(cardId)
                    .map(OrderFetchMapper)
                    .onErrorReturn(OrderFetchErrorMapper)
                    .startWith(Observable.fromCallable(OrderFetchStart))
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    OrderFetchObserver(
                        this,
                        initialOrder,
                        selectedStore,
                        showStoreInfo,
                        withPayment
                    )
                )
                .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
        } else {
            onOrderLoaded(initialOrder, selectedStore, showStoreInfo, withPayment)
        }
    }

    fun isByPartsUnavailable(e: Throwable): Boolean {
        if (e !is ConflictException) {
            return false
        }
        // True only for a ConflictException whose error pairs contain the key
        // "by_parts.unavailable"; a missing error list gives a null index and so false, and any
        // other exception is false at once.
        val errors: HttpErrors? = e.httpErrorsMessages
        val index = errors?.errorsPairList?.indexOfFirst { it.first == "by_parts.unavailable" }
        return index != null && index > -1
    }

    fun loadCartPositions(model: CheckoutFlowStateModel, checkoutId: String?, goods: ForNationalGoods?) {
        // The delivery address falls back to the pickup point's address.
        var address: CheckoutFlowStateAddress? = model.address
        if (address == null) {
            val pickupPoint: CheckoutFlowStatePoint? = model.pickupPoint
            address = pickupPoint?.address
        }
        val geoTownId = address?.geoTownId
        // Cart positions need both an address and a geo town id; a missing town name becomes an
        // empty string, and the result reaches CartPositionsObserver with the checkout model, id
        // and goods.
        if (address != null && geoTownId != null) {
            val deliveryTown = DeliveryTownEntity(geoTownId.toInt(), address.geoTown ?: "")
            subscribeOnIo(
                schedulers,
                getCartPositionsInteractor.getCartPositions(null, deliveryTown)
                    .map(CartPositionsSuccess)
                    .onErrorReturn(CartPositionsError)
                    .startWith(Observable.fromCallable(CartPositionsStart))
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CartPositionsObserver(this, model, checkoutId, goods))
                .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
            return
        }
        // Without a geo town, loading ends and an IllegalStateException is shown as the error.
        viewState.setLoading(false)
        viewState.showError(IllegalStateException("no geo town"))
    }

    fun loadNationalGoodsConfig(model: CheckoutFlowStateModel, checkoutId: String?) {
        // Both Firebase callbacks are built with the checkout model and id.
        val onSuccess = NationalGoodsCallback(this, model, checkoutId)
        val onError = NationalGoodsErrorCallback(this, model, checkoutId)
        firebaseDBModel.getForNationalGoods(onSuccess, onError)
    }

    fun showErrorMessage(th: Throwable) {
        viewState.showError(th)
    }

    fun onOrderLoaded(
        cartOrderEntity: CartOrderEntity,
        shopWarrantyEntity: ShopWarrantyEntity?,
        postProductsEvent: Boolean,
        showPayment: Boolean
    ) {
        // Stored before anything else, so the payment screen and the prompt read this order.
        currentOrder = cartOrderEntity

        if (isFirstLoad) {
            isFirstLoad = false
            // isPendingRefresh chooses whether the change-payment screen gets the Raldavia term
            // and monthly payment.
            showPaymentDetails(isPendingRefresh)
        }

        val status = cartOrderEntity.status
        if (!isAuthorizing) {
            val key = cartOrderEntity.key
            // An order already in the stored list or paid by_parts never qualifies; a plain order
            // follows shouldStoreOrder; a credit or installment order needs an authorized action
            // log entry with a creation time and a status that is no longer active. For example an
            // installment order with that entry and a finished status qualifies, while the same
            // order still active does not.
            val shouldShow =
                if (!qrOnboardingStorage.getOrderList().contains(key) &&
                    cartOrderEntity.paymentType != "by_parts"
                ) {
                    if (!cartOrderEntity.isCreditOrder && !cartOrderEntity.isInstallment) {
                        shouldStoreOrder
                    } else {
                        val payments = cartOrderEntity.actionLog
                        val index = payments.indexOfFirst {
                            it.code == OrderActionLogStatus.PAYMENT_STATUS_AUTHORIZED
                        }
                        if ((if (index > -1) payments[index].createdAt else null) != null) {
                            !status.isActive()
                        } else {
                            false
                        }
                    }
                } else {
                    false
                }

            if (shouldShow) {
                // Stored keys are capped at the 50 most recent orders
                val keys = qrOnboardingStorage.getOrderList().toMutableList()
                // A key already stored is not added twice.
                if (!keys.contains(key)) {
                    keys.add(key)
                }
                if (keys.size > 50) {
                    // The oldest key is dropped: 50 stored keys plus a new one make 51, and
                    // removing the first leaves 50.
                    keys.removeAt(0)
                }
                val json = qrOnboardingStorage.gson.toJson(keys)
                // The list is written back as JSON under "ORDER_LIST"; apply writes it
                // asynchronously.
                qrOnboardingStorage.preferences.edit().putString("ORDER_LIST", json).apply()
            }
            // isAuthorizing follows whether the key was just stored.
            isAuthorizing = shouldShow
        } else if (status.isActive()) {
            isAuthorizing = false
        }

        val redirectUrl = pendingRedirectUrl
        // The redirect happens on the initial load only, since isInitialLoad is cleared here.
        if (redirectUrl != null && isInitialLoad) {
            isInitialLoad = false
            viewState.openUrl(redirectUrl, orderKey)
            // The order is shown one second later by PendingRedirectTask, kept in
            // pendingRedirectTask so onDestroy can remove it.
            mainHandler.postDelayed(
                PendingRedirectTask(this, cartOrderEntity, shopWarrantyEntity, postProductsEvent, showPayment)
                    .also { pendingRedirectTask = it },
                REDIRECT_DELAY_MS
            )
        } else {
            // The payment section is also shown whenever isAuthorizing is set.
            showOrderInfo(
                cartOrderEntity,
                shopWarrantyEntity,
                postProductsEvent,
                showPayment || isAuthorizing
            )
        }
    }

    fun onError(th: Throwable) {
        // Logged through Timber before being shown.
        Timber.e(th)
        viewState.showError(th)
    }

    fun payWithSelectedCard() {
        val card = selectedCard
        if (card != null) {
            // The selected card's verification value serves as the card token; without a selected
            // card the order is reloaded instead.
            payWithCard(card.verificationValue)
        } else {
            loadOrder(always = true)
        }
    }

    fun payWithCard(cardToken: String?) {
        val card = selectedCard
        // Nothing is sent without a selected card.
        if (card != null) {
            // "raldavia" is sent as is. Every other payment type, null included, is sent as "online".
            // A missing card id is sent as an empty string.
            val paymentType = if (currentOrder?.paymentType != "raldavia") "online" else "raldavia"
            // orderKey is sent as it stands, null included.
            val key = orderKey
            val cardId = card.id ?: ""
            // The access token is fetched first; the card update then reaches UpdateCardObserver
            // as start, success or error events.
            subscribeOnIo(
                schedulers,
                updateCreditCardInteractor.accountModel.accessTokenOrError()
                    .flatMap { updateCreditCardInteractor.cartModel.updateOrderCreditCard(it, key, cardId, cardToken, paymentType) }
                    .map(UpdateCardSuccess)
                    .onErrorReturn(UpdateCardError)
                    .startWith(Observable.fromCallable(UpdateCardStart))
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdateCardObserver(this))
                .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
        }
    }

    fun showPaymentDetails(withRaldavia: Boolean) {
        // With no current order nothing is shown.
        val order = currentOrder ?: return
        viewState.showChangePayment(
            if (withRaldavia) RaldaviaCreditCardInfo(order.price.raldaviaTerm, order.price.monthPayment) else null,
            order.isNewFlow,
            order.price
        )
    }

    fun reloadOrder() {
        // Authorizes the current order's credit card with an empty AuthCreditCardBody after
        // fetching the access token; nothing runs without a current order key, and the result
        // reaches AuthCreditCardObserver as start, success or error events.
        currentOrder?.key?.let {
            subscribeOnIo(
                schedulers,
                authCreditCardInteractor.account.accessTokenOrError()
                    .flatMap { token -> authCreditCardInteractor.cart.authorizationCreditCard(token, it, AuthCreditCardBody()) }
                    .map(AuthCreditCardSuccess)
                    .onErrorReturn(AuthCreditCardError)
                    .startWith(Observable.fromCallable(AuthCreditCardStart))
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthCreditCardObserver(this))
                .also { disposable -> disposable.addDisposableForEvent(Lifecycle.DESTROY) }
        }
    }

    /**
     * Since the first condition requires AUTHORIZING, the last clause reduces to not being a
     * credit order, so isInstallmentAuthorizing holds only for authorizing installment orders
     * without credit info, paid online or raldavia, in NEW status; an order with both credit info
     * and a Raldavia term is excluded.
     */
    fun updateProgressForOrder(cartOrderEntity: CartOrderEntity?) {
        // An installment payment that is still being authorized starts the completion animation
        val isInstallmentAuthorizing = cartOrderEntity != null
                && PaymentStatus.AUTHORIZING == cartOrderEntity.paymentStatus
                && (cartOrderEntity.isCreditOrder || cartOrderEntity.isInstallment)
                && (cartOrderEntity.paymentType == "online"
                || cartOrderEntity.paymentType == "raldavia")
                && cartOrderEntity.status == CartOrderStatus.NEW
                && (cartOrderEntity.paymentStatus != PaymentStatus.AUTHORIZING || !cartOrderEntity.isCreditOrder)

        // Without the authorizing condition or an explicit request, online or raldavia credit and
        // installment orders in NEW status that are no longer authorizing jump straight to 100.
        // All other orders leave the progress untouched.
        if (!isInstallmentAuthorizing && !completionRequested) {
            if (cartOrderEntity != null && (cartOrderEntity.isCreditOrder || cartOrderEntity.isInstallment)) {
                val paymentType = cartOrderEntity.paymentType
                if (paymentType != "online" && paymentType != "raldavia" ||
                    cartOrderEntity.status != CartOrderStatus.NEW
                ) {
                    return
                }
                if (cartOrderEntity.paymentStatus != PaymentStatus.AUTHORIZING) {
                    progressAnimator?.cancel()
                    currentProgress = 100
                    viewState.setPaymentProgress(currentProgress)
                }
            }
            return
        }

        // Cleared first, so one request starts at most one pass.
        completionRequested = false
        // Only a progress of 0 starts anything; a running or finished animation is left as it is.
        if (currentProgress == 0) {
            if (isViewAttached) {
                // The last action log time, or now when there is none, is rebuilt through Calendar
                // as a LocalDateTime in the default time zone and measured against the current
                // time in whole seconds.
                val date = cartOrderEntity?.actionLog?.lastOrNull()?.createdAt ?: Date()
                val calendar = Calendar.getInstance()
                calendar.time = date
                val now = ZonedDateTime.now()
                val secondsBetween = Duration
                    .between(
                        LocalDateTime.of(
                            calendar.get(1),
                            calendar.get(2) + 1,
                            calendar.get(5),
                            calendar.get(11),
                            calendar.get(12),
                            calendar.get(13)
                        ),
                        now
                    )
                    .seconds
                // An event from 0 to 60 seconds ago animates from 1: one 20 seconds ago animates,
                // while one 90 seconds ago, or one in the future, jumps to 100.
                if (secondsBetween in 0L..60L) {
                    // 0 is shown before the counter moves to 1.
                    viewState.setPaymentProgress(currentProgress)
                    currentProgress = 1

                    progressAnimator = ValueAnimator.ofInt(currentProgress, 100)
                    progressAnimator?.apply {
                        // With currentProgress 1 and 60000 ms this gives 60000 − 0.01 × 60000 =
                        // 59400 ms, whatever the elapsed seconds were.
                        duration =
                            (LONG_ANIMATION_DURATION_MS.toFloat() - (currentProgress.toFloat() / 100) * LONG_ANIMATION_DURATION_MS.toFloat())
                                .toLong()
                        // A null interpolator makes ValueAnimator run linearly.
                        interpolator = null
                        addUpdateListener(completionUpdateListener)
                        start()
                    }
                } else {
                    currentProgress = 100
                    viewState.setPaymentProgress(currentProgress)
                }
            } else {
                // With no view attached the completion is retried through deferredCompleteRunnable
                // 100 ms later, with completionRequested already cleared.
                mainHandler.postDelayed(deferredCompleteRunnable, 100L)
            }
        }
    }

    fun startProgressAnimation(cartOrderEntity: CartOrderEntity?) {
        // Only by_parts orders animate here.
        if (cartOrderEntity?.paymentType == "by_parts") {
            if (isViewAttached) {
                val progress = ordersCache.progressMap[orderKey] ?: 0
                // savedProgress starts from the cached value; onDestroy writes savedProgress back.
                savedProgress = progress
                val creditStatus = cartOrderEntity?.creditInfo
                // A credit that is not pending, or progress already at 100, is drawn without
                // animation.
                if (creditStatus?.creditPaymentStatus != CreditStatus.PENDING || progress == 100) {
                    viewState.setPaymentProgress(savedProgress)
                } else {
                    progressAnimator = ValueAnimator.ofInt(progress, 100)
                    progressAnimator?.apply {
                        // Remaining time scales with the progress left: from 40 the 15000 ms step
                        // gives 15000 − 0.4 × 15000 = 9000 ms, from 0 the full 15000 ms.
                        duration =
                            (PROGRESS_STEP_DURATION_MS.toFloat() - (progress.toFloat() / 100) * PROGRESS_STEP_DURATION_MS.toFloat())
                                .toLong()
                        interpolator = null
                        addUpdateListener(progressUpdateListener)
                        start()
                    }
                }
            } else {
                // Retried 100 ms later through deferredProgressRunnable while no view is attached.
                mainHandler.postDelayed(deferredProgressRunnable, 100L)
            }
        }
    }

    fun maybeShowPaymentPrompt(cartOrderEntity: CartOrderEntity) {
        // Orders already in the QR onboarding list are not prompted again.
        if (cartOrderEntity.key in qrOnboardingStorage.getQrOnboardingList()) {
            return
        }

        val paymentUrl = cartOrderEntity.qrCode
        // No QR code, or a dialog already shown, means no prompt.
        if (paymentUrl == null || isDialogShown) {
            return
        }

        val isByParts = cartOrderEntity.paymentType == "by_parts"
        var showPrompt = false
        if (!isByParts) {
            val newStatusIndex = cartOrderEntity.statusChangeLog.indexOfFirst {
                it.cartOrderStatus == CartOrderStatus.NEW
            }
            val authorizedIndex = cartOrderEntity.actionLog.indexOfFirst {
                it.code == OrderActionLogStatus.PAYMENT_STATUS_AUTHORIZED
            }
            val isCreditOrder = cartOrderEntity.isCreditOrder
            val isInstallment = cartOrderEntity.isInstallment
            // Plain orders are always prompted; installment or credit orders need a NEW entry in
            // the status log and an authorized entry in the action log, so a credit order with NEW
            // logged but no authorization gets no prompt.
            showPrompt = !isInstallment && !isCreditOrder ||
                    isInstallment && newStatusIndex > -1 && authorizedIndex > -1 ||
                    !isInstallment && isCreditOrder && newStatusIndex > -1 && authorizedIndex > -1
        }
        if (!showPrompt) {
            // A by_parts order is prompted only once it is no longer active and its credit is
            // APPROVED.
            if (!isByParts || cartOrderEntity.status.isActive()) {
                return
            }
            if (cartOrderEntity.creditInfo?.creditPaymentStatus != CreditStatus.APPROVED) {
                return
            }
        }

        // Set before the dialog, so a second call does not show it again.
        isDialogShown = true
        viewState.showPaymentDialog(
            QrOnboardingEntity(cartOrderEntity.key, null, null, paymentUrl),
            cartOrderEntity
        )
    }

    /**
     * True for online or raldavia credit and installment orders in NEW status whose authorization is
     * in progress or has failed.
     */
    fun isOnlineOrderAwaitingAuth(cartOrderEntity: CartOrderEntity): Boolean {
        return (cartOrderEntity.paymentStatus == PaymentStatus.AUTH_FAILED
                || cartOrderEntity.paymentStatus == PaymentStatus.AUTHORIZING)
                && (cartOrderEntity.isCreditOrder || cartOrderEntity.isInstallment)
                && (cartOrderEntity.paymentType == "online"
                || cartOrderEntity.paymentType == "raldavia")
                && cartOrderEntity.status == CartOrderStatus.NEW
    }

    fun subscribeToPaymentUpdates() {
        val client = paymentCentrifuge.connection
        // An existing connection in state 2 only adds this presenter to the subscribers; otherwise
        // subscribeToEvents connects anew.
        if (client != null && client.state == 2) {
            paymentCentrifuge.subscribers.add(this)
        } else {
            subscribeToEvents()
        }
    }

    /**
     * The cancel screen cancelled the order: it is reloaded, and the order lists hear its key.
     */
    fun cancelOrder(result: Intent) {
        orderKey?.let(RxBus::post)
        // Reloaded with always set and no loading indicator.
        loadOrder(always = true, showLoading = false)
    }

    /**
     * The card chosen on the change-payment screen pays the order; a card that needs its CVV goes
     * through the CVV dialog first.
     */
    fun changePayment(result: Intent) {
        // Without a "new_card" extra nothing changes.
        val newCard = result.getParcelableExtra<CreditCardEntity>("new_card") ?: return
        selectedCard = newCard
        val order = currentOrder
        if (newCard.verificationValueRequired) {
            // A card needing its CVV opens the dialog only for a known order with a positive
            // payment terminal id; otherwise the card stays selected and nothing is sent.
            if (order != null && order.paymentTerminalId > 0L) {
                viewState.showOrderDialog(newCard.id.orEmpty(), orderKey, order.paymentTerminalId, true, order.price.raldaviaTerm)
            }
        } else {
            // With no CVV needed the card pays with a null token.
            payWithCard(null)
        }
    }

    /**
     * The CVV screen returns the encrypted CVV, which pays with the selected card, or the request id
     * of the payment it started, which is kept to follow that payment.
     */
    fun cvv(result: Intent) {
        // The encrypted CVV wins; the request id is read only when there is no CVV, because the
        // let on payWithCard yields Unit, which is not null.
        result.getStringExtra("encryptedCvv")?.let(::payWithCard)
            ?: result.getStringExtra("request_id")?.let { requestId = it }
    }

    /** The plain-key flow confirms the cancel on this screen; a conflict is shown as a status. */
    fun confirmCancel() {
        // Without an order key nothing is sent.
        val key = orderKey ?: return
        // The patch sets CANCELED_USER; success reloads without a loading indicator, a
        // ConflictException shows a status string, and other errors go to onError.
        subscribeOnIo(
            schedulers,
            cancelOrderInteractor.accountModel.accessTokenOrError()
                .flatMap { cancelOrderInteractor.cartModel.cancelOrder(it, key, CartOrderPatch(null, CartOrderStatus.CANCELED_USER)).toObservable() }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadOrder(always = true, showLoading = false) }, { error ->
                if (error is ConflictException) viewState.showStatus(R.string.order_cancel_conflict_error) else onError(error)
            })
            .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
    }

    /**
     * The buyer confirms the delivery (the fake-delivery dialog): the order lists hear its key and
     * the order is reloaded.
     */
    fun acceptDelivery() {
        val key = orderKey
        // A keyed order confirms through the account flow with FakeDeliveryFunction; a guest order
        // uses its token, or an empty string when none is set.
        val request: Observable<*> = if (!key.isNullOrEmpty()) {
            fakeDeliveryInteractor.accountModel.accessTokenOrError()
                .flatMap(FakeDeliveryFunction(fakeDeliveryInteractor, key))
        } else {
            fakeDeliveryInteractor.cartModel.cancelDetachedOrderFakeDelivery(guestOrderToken.orEmpty())
        }
        // Both outcomes clear the loading shown here.
        viewState.setLoading(true)
        subscribeOnIo(schedulers, request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.setLoading(false)
                key?.let(RxBus::post)
                loadOrder(always = true, showLoading = false)
            }, { error ->
                viewState.setLoading(false)
                onError(error)
            })
            .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
    }

    /**
     * Starts paying in parts: the bank's page opens; when paying in parts is no longer possible
     * the conflict message is shown and the order reloaded.
     */
    fun initCreateCredit() {
        // Without an order key nothing starts.
        val key = orderKey ?: return
        viewState.setLoadingIndicator(true)
        subscribeOnIo(schedulers, initByPartsInteractor.initByParts(key))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.setLoadingIndicator(false)
                // A response without a URL only hides the indicator.
                it.url?.let { url -> viewState.openUrl(url, orderKey) }
            }, { error ->
                viewState.setLoadingIndicator(false)
                if (isByPartsUnavailable(error)) {
                    // The cast holds because isByPartsUnavailable is true only for a
                    // ConflictException; a missing message is shown as empty.
                    viewState.showConflictMessage((error as ConflictException).messageError.orEmpty())
                    loadOrder(showLoading = false)
                } else {
                    onError(error)
                }
            })
            .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
    }

    /**
     * Restores the order's checkout state; the national-goods settings and the cart positions
     * are read next, and then the checkout opens.
     */
    fun restoreCheckout(orderKey: String) {
        // The parameter orderKey shadows the property and is passed on as the checkout id.
        viewState.setLoading(true)
        // Loading is cleared here only on error; success goes on to the national-goods settings.
        subscribeOnIo(
            schedulers,
            restoreFlowStateInteractor.accountModel.accessTokenOrError()
                .flatMap { restoreFlowStateInteractor.cartModel.restoreCheckoutState(it, orderKey) }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadNationalGoodsConfig(it, orderKey) }, { error ->
                viewState.setLoading(false)
                onError(error)
            })
            .also { it.addDisposableForEvent(Lifecycle.DESTROY) }
    }

    /**
     * Durations in milliseconds: 15 s for the by-parts animation, 60 s for the completion
     * animation, 1 s before a redirected order is shown, and 2 s for RETRY_DELAY_MS.
     */
    companion object {
        const val INITIAL_PROGRESS = 0
        val PROGRESS_STEP_DURATION_MS = TimeUnit.SECONDS.toMillis(15)
        val LONG_ANIMATION_DURATION_MS = TimeUnit.SECONDS.toMillis(60)
        val RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(2)
        val REDIRECT_DELAY_MS = TimeUnit.SECONDS.toMillis(1)
    }
}

/** Orders paid in parts carry credit info. */
private val CartOrderEntity.isCreditOrder: Boolean
    get() = creditInfo != null

/** Installment orders carry a Raldavia term in their price. */
private val CartOrderEntity.isInstallment: Boolean
    get() = price.raldaviaTerm != null
