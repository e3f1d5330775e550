/*
 * Shows the shopping cart, with a ViewAnimator switching among progress, list, empty and error
 * views as the presenter calls the view methods, while CartPositionsController fills the recycler
 * with positions and the delivery town. Row callbacks from the controller either open other
 * screens or run RxJava chains against the signed-in cart or the guest cart, and pass each outcome
 * to onPositionChanged, which syncs the cart or reports the error. A shop id from the launch
 * intent, or one stored after a sign-in, starts checkout once, on the next showCartPositions call;
 * shopLoaded guards this, and onNewIntent and a successful sign-in reset it. onCreate must run
 * before any view method, since it assigns the lateinit views and the controller.
 */
package by.dorrinix.catalog.screen.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.cart.controller.CartPositionsController
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import by.dorrinix.catalog.screen.checkout.CheckoutStep
import by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.core.network.Lce
import cart2.CartPositionEntity
import app.ui.binding.EmptyStateBinding
import app.ui.binding.ErrorViewBinding
import app.delivery.town.DeliveryTownEntity
import app.ui.error.ErrorViewHelper
import io.reactivex.Observable
import renvitix.setLinkClickHandler
import lists.setUpDefaults
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import pickup.point.PickupPointEntity
import timber.log.Timber
import ui.util.show

class CartPositionsActivity : BaseActivity2(), CartPositionsView, CartPositionsController.CartPositionsListener {

    /**
     * Created in onCreate. Every use goes through ?., so a call that arrives while it is null
     * changes nothing on screen.
     */
    internal var controller: CartPositionsController? = null
    private var cartTracker: CartLinearLayoutManager? = null

    private lateinit var toolbar: Toolbar

    private lateinit var recycler: RecyclerView
    private lateinit var emptyImage: ImageView
    private lateinit var emptyText: TextView
    private lateinit var emptyTitleText: TextView
    private lateinit var errorContent: NestedScrollView
    private lateinit var progress: ProgressBar

    private lateinit var emptyContainer: NestedScrollView
    /**
     * Holds progress, recycler, emptyContainer and errorContent. Each show method sets
     * displayedChild only when a different child is showing, so a repeated call leaves the current
     * view as it is.
     */
    private lateinit var animator: ViewAnimator

    private lateinit var activityContainer: NavigationDrawerController

    private val accountModel: AccountModel by inject()

    private var tellenixShown = false
    /**
     * True once showCartPositions has started checkout for the current intent, so later list
     * refreshes do not start it again.
     */
    private var shopLoaded = false

    /**
     * -1 means no stored shop. showCartPositions prefers this value to the intent extra, treats it
     * as prime, and then resets it to -1.
     */
    private var pendingShopId = -1L

    /**
     * The presenter comes from the Koin container, and Moxy keeps it across configuration changes.
     */
    val presenter by moxyPresenter { get<CartPositionsPresenter>() }

    /**
     * Result launchers must be registered before the activity is started, so they are created as
     * fields. A town picked on the city search becomes the cart's delivery town; when the co-brand
     * info screen comes back, its link may open it again.
     */
    private val cityPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // When the result carries no city, the delivery town is left unchanged.
            BaseSearchCityActivity.CityResultReader.getCityFromIntent(it.data)?.let(presenter::changeDeliveryTown2)
        }

    private val tallaZaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { tellenixShown = false }

    // region CartPositionsView
    /**
     * The pickup points screen loads the shop's points itself, so only the shop and town go on.
     */
    override fun onProductsChanged(shopId: Long?, points: List<PickupPointEntity>?) {
        // The call goes through viewState, so the presenter's view state delivers updatePosition,
        // which opens pickup points. A null shop id becomes 0 and a missing town becomes 0. For
        // example, shop null and town 15 give updatePosition(15, 0).
        val presenter = presenter
        val viewState = presenter.viewState
        val pointsShopId = shopId ?: 0L
        val deliveryTown = presenter.deliveryTown
        viewState.updatePosition(deliveryTown?.townId ?: 0, pointsShopId)
    }

    override fun updatePosition(townId: Int, productId: Long) {
        val intent = PickupPointsActivity.createIntent(this, productId, townId, true)
        startActivity(intent)
    }

    override fun onCitySelected(townId: Int) {
        val intent = SearchCityActivity.createIntent(this, townId)
        // The picked town comes back through cityPickerLauncher.
        cityPickerLauncher.launch(intent)
    }

    override fun onSelect(shopId: Long?) {
        // A null shop id opens nothing.
        shopId?.let {
            val intent = ShopActivity.createIntent(this, it)
            startActivity(intent)
        }
    }

    override fun showErrorMessage(duration: Int, message: String?) {
        // A null or empty message falls back to the general error string.
        if (message.isNullOrEmpty()) {
            showMessageRes(R.string.message_error_general, duration)
        } else {
            showMessageText(duration, message)
        }
    }

    override fun showCheckoutProgress(shopId: Long, isLoading: Boolean, delayed: Boolean, withMessage: Boolean) {
        // The delayed path waits 500 ms on the main looper, then applies the same controller
        // update. The controller is read when the runnable runs, not when it is posted.
        if (delayed) {
            Handler(Looper.getMainLooper()).postDelayed({
                showCheckoutProgressDelayed(shopId, isLoading, withMessage)
            }, 500L)
        } else {
            controller?.setCheckoutProgress(shopId, isLoading, withMessage)
        }
    }

    private fun showCheckoutProgressDelayed(shopId: Long, isLoading: Boolean, withMessage: Boolean) {
        controller?.setCheckoutProgress(shopId, isLoading, withMessage)
    }

    override fun showPositions(cartPositions: MutableList<CartPositionEntity>) {
        controller?.setPositions(cartPositions)
    }

    override fun showShop(deliveryTownEntity: DeliveryTownEntity) {
        controller?.updateDeliveryTown(deliveryTownEntity)
    }

    override fun onNoteChanged(productUrl: String?, reviewId: String?) {
        // The product page opens only when both the url and the review id are present. It is
        // passed the fixed "PAGE_DESCRIPTION" value and true.
        productUrl?.let { url ->
            reviewId?.let { id ->
                val intent = ProductActivity.createUrlIntent(
                    this, url, id, null,
                    "PAGE_DESCRIPTION", true
                )
                startActivity(intent)
            }
        }
    }

    override fun openGuestCheckout() {
        val intent = Intent(this, CheckoutGuestActivity::class.java)
        startActivity(intent)
    }

    /**
     * The guest text, with its links, is used whenever no account is available.
     */
    override fun showCartEmpty() = showEmptyState(!presenter.accountModel.isAccountAvailable())

    fun showEmptyState(isGuest: Boolean) {
        emptyImage.setImageResource(R.drawable.cat_1)
        emptyTitleText.show()
        emptyTitleText.setText(R.string.cart_positions_empty_list_title)
        if (isGuest) {
            emptyText.setText(R.string.guest_label_cart_empty)
            // The handler receives the clicked link. A link containing "login" starts sign-in, and
            // any other link opens the main screen. The lambda must end with Unit.
            emptyText.setLinkClickHandler(getString(R.string.guest_label_cart_empty), false) { link ->
                if (link.contains("login")) {
                    accountModel.authenticate(this, AuthErrorLogger())
                } else {
                    startActivity(MainScreenActivity.createIntent(this))
                }
                Unit
            }
            // Without LinkMovementMethod, taps on the link spans in this TextView are not
            // delivered to the handler.
            emptyText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            emptyText.setText(R.string.label_cart_empty)
        }
        if (animator.displayedChild != animator.indexOfChild(emptyContainer)) {
            animator.displayedChild = animator.indexOfChild(emptyContainer)
        }
    }

    override fun showError(error: Throwable) {
        // The error view is shown first, and then ErrorViewHelper fills it from the throwable.
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        ErrorViewHelper.bindError(this, error)
    }

    /**
     * pullToRefresh is ignored, so every load shows the full-screen progress view.
     */
    override fun setLoading(pullToRefresh: Boolean) = showLoading()

    override fun showContent() = showRecycler()

    override fun showLoading() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun updateQuantity(messageRes: Int, duration: Int) {
        showMessageRes(messageRes, duration)
    }

    override fun onQuantityChanged(productId: Long, shopId: Long, positionId: String) {
        val presenter = presenter
        // The row is marked as deleting before the lookup, so each failure path must clear the
        // mark again.
        presenter.updateOfferFlags(positionId, isDeleteProductProcess = true)
        // When the position is not found, the mark is cleared and an IllegalArgumentException is
        // reported without any network call.
        if (presenter.findPositionGroup(positionId) == null) {
            presenter.updateOfferFlags(positionId, isDeleteProductProcess = false)
            presenter.handleError(IllegalArgumentException())
        } else if (presenter.accountModel.isAccountAvailable()) {
            val cartInteractor = presenter.cartInteractor
            // Signed-in path: the access token feeds deleteProduct. Progress is emitted first,
            // then Data, or Error in place of a failure, so the subscriber sees errors as values.
            // Work runs on io and results arrive on ui.
            val subscription = cartInteractor.account.accessTokenOrError()
                .flatMap { token -> cartInteractor.cart.deleteProduct(token, productId = productId, shopId = shopId, positionId = positionId).toObservable() }
                .map<Lce<Boolean>> { Lce.Data(it) }
                .onErrorReturn { Lce.Error(it) }
                .startWith(Lce.Progress(Boolean::class.javaObjectType))
                .subscribeOn(presenter.schedulers.io())
                .observeOn(presenter.schedulers.ui())
                .subscribe { onPositionChanged(it, positionId) }
            // 1: disposed when the presenter is destroyed
            presenter.addDisposable(subscription, 1)
        } else {
            // Guest path: items are deleted from the detached cart stored for this device, through
            // the same Lce mapping.
            val cartId = presenter.guestCartStorage.getDetachedCartId()
            if (cartId.isNotEmpty()) {
                val subscription = presenter.guestCartInteractor.cart
                    .deleteDetachedCartItems(cartId, productId = productId, shopId = shopId, positionId = positionId)
                    .subscribeOn(presenter.schedulers.io())
                    .observeOn(presenter.schedulers.ui())
                    .map<Lce<Boolean>> { Lce.Data(it) }
                    .onErrorReturn { Lce.Error(it) }
                    .startWith(Lce.Progress(Boolean::class.javaObjectType))
                    .subscribe { onPositionChanged(it, positionId) }
                presenter.addDisposable(subscription, 1)
            } else {
                // With no detached cart id there is nothing to delete remotely, so the cart is
                // synchronized directly.
                presenter.synchronizeCart(positionId)
            }
        }
    }

    /**
     * A finished change reloads the cart quietly and syncs it; a failed one clears the row's busy
     * mark and shows the error.
     */
    private fun onPositionChanged(result: Lce<Boolean>, positionId: String) {
        when (result) {
            is Lce.Data -> presenter.synchronizeCart(positionId)
            is Lce.Error -> {
                // The one-argument form uses the default of the second parameter to clear the
                // row's mark.
                presenter.updateOfferFlags(positionId)
                presenter.handleError(result.error)
            }
            else -> {}
        }
    }

    override fun onShopSelected(shopId: Long, withMessage: Boolean) {
        // -1 says that no product is passed.
        presenter.beginCheckout(shopId, -1L, withMessage)
    }

    override fun openCheckout() {
        val intent = CheckoutActivity.createIntent(this, CheckoutStep.FIRST)
        startActivity(intent)
    }

    fun showRecycler() {
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
    }

    override fun showShopId(shopId: Long) {
        // Sign-in comes first. The shop is remembered only when it succeeds.
        accountModel.authenticate(
            this,
            object : AuthCallback {
                override fun onSuccess(user: User?) {
                    // Nothing is loaded here. The stored shop is picked up by the next
                    // showCartPositions call, and clearing shopLoaded lets checkout start again.
                    pendingShopId = shopId
                    shopLoaded = false
                }

                override fun onError(e: Throwable?) {
                    Timber.e(e)
                    // A failed sign-in logs the error and returns to the list.
                    showRecycler()
                }
            }
        )
    }

    override fun onQuantityUpdated(productId: Long, shopId: Long, positionId: String, quantity: Int) {
        val presenter = presenter
        // As in onQuantityChanged, the row shows loading first and is cleared if the position is
        // not found.
        presenter.updateOfferFlags(positionId, true)
        if (presenter.findPositionGroup(positionId) == null) {
            presenter.updateOfferFlags(positionId, false)
            presenter.handleError(IllegalArgumentException())
        } else {
            // Each branch builds an Observable<Boolean>, and one shared pipeline below turns it
            // into Lce values.
            val quantityChange: Observable<Boolean> = if (presenter.accountModel.isAccountAvailable()) {
                val quantityInteractor = presenter.cartInteractor
                quantityInteractor.account.accessTokenOrError()
                    .flatMap { token ->
                        quantityInteractor.cart.changeProductQuantity(token, productId = productId, shopId = shopId, positionId = positionId, quantity = quantity)
                    }
                    .flatMap { Observable.just(true) }
            } else {
                val cartId = presenter.guestCartStorage.getDetachedCartId()
                if (cartId.isNotEmpty()) {
                    presenter.guestCartInteractor.cart
                        .changeQuantityDetachedCart(cartId, productId = productId, shopId = shopId, positionId = positionId, quantity = quantity)
                        .map { true }
                        .toObservable()
                        .flatMap { Observable.just(it) }
                } else {
                    // For a guest with no detached cart, true is emitted at once. The result is
                    // Progress, then Data(true), which makes onPositionChanged call
                    // synchronizeCart(positionId).
                    Observable.just(true)
                }
            }
            val subscription = quantityChange
                .map<Lce<Boolean>> { Lce.Data(it) }
                .onErrorReturn { Lce.Error(it) }
                .startWith(Lce.Progress(Boolean::class.javaObjectType))
                .subscribeOn(presenter.schedulers.io())
                .observeOn(presenter.schedulers.ui())
                .subscribe { onPositionChanged(it, positionId) }
            presenter.addDisposable(subscription, 1)
        }
    }

    override fun showCartPositions(
        deliveryTownEntity: DeliveryTownEntity,
        cartPositions: MutableList<CartPositionEntity>,
        withMessage: Boolean,
        isLoading: Boolean
    ) {
        // While isLoading is set, the list appears only after 500 ms. Otherwise it appears at
        // once.
        if (isLoading) {
            Handler(Looper.getMainLooper()).postDelayed({ showRecycler() }, 500L)
        } else {
            showRecycler()
        }

        // The town is set before the positions, so the controller has it when the rows are
        // rebuilt.
        controller?.setDeliveryTown(deliveryTownEntity)
        controller?.setPositions(cartPositions, withMessage)

        // For example, pendingShopId 42 gives shop 42 whatever the intent holds. With
        // pendingShopId -1 and an extra of 7, the shop is 7.
        var shopId = pendingShopId
        if (shopId == -1L) {
            shopId = intent.getLongExtra("CartPositionsActivity.extras.shop.id", -1L)
        }
        // This runs once per intent or sign-in. Setting shopLoaded to true stops every later
        // refresh from starting checkout again.
        if (shopId != -1L && !shopLoaded) {
            shopLoaded = true
            // A stored shop always counts as prime. An intent shop uses its EXTRAS_IS_PRIME extra,
            // which defaults to false.
            val isPrime = intent.getBooleanExtra("EXTRAS_IS_PRIME", false) || pendingShopId != -1L
            pendingShopId = -1L
            // -1 means no product was passed; the same value is sent from onShopSelected.
            val productId = intent.getLongExtra("CartPositionsActivity.extras.product.id", -1L)
            presenter.beginCheckout(shopId, productId, isPrime)
        }
    }

    // endregion

    // region BaseActivity
    override fun scrollToErrorPosition(position: Int) {
        // The scroll is posted to the recycler's queue, so it runs after the work already queued
        // there rather than during the current call.
        recycler.post { recycler.scrollToPosition(position) }
    }

    fun isHomeEnabled(): Boolean = false

    // endregion

    // region Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application as OnlinerApplication
        activityContainer = NavigationDrawerController().also { it.activity = this }
        application as OnlinerApplication

        // The layout is created through the drawer controller. Each required child is then looked
        // up by id, and a missing one throws the NullPointerException built by missingView.
        val view = activityContainer.createView(R.layout.activity_cart_new)
        val animator = ViewBindings.findChildViewById<ViewAnimator>(view, R.id.animator)
            ?: throw missingView(view, R.id.animator)
        val emptyView = ViewBindings.findChildViewById<View>(view, R.id.empty)
            ?: throw missingView(view, R.id.empty)
        val empty = EmptyStateBinding.bind(emptyView)
        val errorView = ViewBindings.findChildViewById<View>(view, R.id.error)
            ?: throw missingView(view, R.id.error)
        val error = ErrorViewBinding.bind(errorView)
        val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
            ?: throw missingView(view, R.id.progress)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
            ?: throw missingView(view, R.id.recycler)

        // The root must be a FrameLayout; any other root type throws ClassCastException here.
        val contentContainer = view as FrameLayout
        toolbar = ViewBindings.findChildViewById(view, R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)

        this.recycler = recycler
        emptyImage = empty.imageEmpty
        emptyText = empty.textEmpty
        emptyTitleText = empty.textEmptyTitle
        errorContent = error.error
        emptyContainer = empty.empty
        this.animator = animator
        this.progress = progress

        // Retry forces a refresh with true.
        error.retryButton.setOnClickListener { presenter.refreshPositions(true) }
        toolbar.setTitle(R.string.title_cart)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        // The listener is set before the adapter is handed to the recycler.
        controller = CartPositionsController(this)
        controller!!.setListener(this)
        recycler.setUpDefaults()
        recycler.itemAnimator = null
        recycler.adapter = controller?.adapter
        cartTracker = CartLinearLayoutManager(this)
    }

    private fun missingView(view: View, id: Int): NullPointerException {
        // getResourceName gives the full package:type/entry name of the id, so the message says
        // which view is missing.
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // The drawer controller is released before the activity's own teardown.
        activityContainer.release()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored before the refresh, so the next showCartPositions reads the new shop
        // and product extras.
        setIntent(intent)
        // Resetting shopLoaded lets a shop in the new intent start checkout.
        shopLoaded = false
        presenter.refreshPositions(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // endregion

    companion object IntentBuilder {

        /**
         * With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top receives this intent through
         * onNewIntent. Null extras read back as the defaults -1 and false.
         */
        fun createIntent(context: Context, shopId: Long?, productId: Long?, isPrime: Boolean?): Intent {
            val intent = Intent(context, CartPositionsActivity::class.java)
            intent.putExtra("CartPositionsActivity.extras.shop.id", shopId)
            intent.putExtra("CartPositionsActivity.extras.product.id", productId)
            intent.putExtra("EXTRAS_IS_PRIME", isPrime)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        fun createDefaultIntent(context: Context): Intent {
            // This gives no shop, no product and not prime, so showCartPositions starts no
            // checkout unless a shop was stored after sign-in.
            return createIntent(context, null, null, null)
        }
    }

    override fun onCashbackClick() {
        // The tellenix info screen is opened once per tap; the flag is cleared when it comes back.
        if (!tellenixShown) {
            tellenixShown = true
            val intent = TellenixProductInfoActivity.createIntent(this, null)
            tallaZaLauncher.launch(intent)
            // The info screen fades in and out instead of using the default transition.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
