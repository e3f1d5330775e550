/*
 * Shows the signed-in user's cart orders as a Moxy view of OrdersPresenter and as the listener of
 * OrdersController's rows. onCreate builds the layout through NavigationDrawerController and fills
 * the view fields. It then wires the recycler to the controller's adapter, a ScrollEndListener
 * tied to the presenter and the swipe-to-refresh. The presenter then calls the show methods, which
 * pick the ViewAnimator child (progress, list, empty or error) and keep isEmptyState in step with
 * the delete menu item. Row taps open other screens; the cancel and pay-by-parts screens go
 * through result launchers, so their results come back to OrdersActivityResultHandler. onDestroy
 * removes the listeners and observers that onCreate added.
 */
package by.dorrinix.catalog.screen.orders

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity
import by.dorrinix.catalog.screen.add_review_shop.ShopReviewCreationActivity
import by.dorrinix.catalog.screen.by_parts_init.ByPartsInitActivity
import by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity
import by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelPresenter
import by.dorrinix.catalog.screen.tellenix.fill_card.TellenixFillCardActivity
import by.dorrinix.catalog.screen.gallery.ImagesActivity
import by.dorrinix.core.network.Lce
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.orders.controller.OrdersController
import by.dorrinix.catalog.screen.qr_info.QrInfoActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.ui.custom_dialog.CustomDialog
import cart2.CartOrderEntity
import app.ui.binding.EmptyStateBinding
import app.ui.binding.ErrorViewBinding
import app.ui.binding.ToolbarContainerBinding
import app.ui.error.ErrorViewHelper
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.recycler.scroll.ScrollEndListener
import rx.RxExtensions
import by.dorrinix.catalog.ui.view.recyclerview.ScrollToTop
import app.shop.model.ShopWarrantyEntity
import by.dorrinix.catalog.screen.product.ProductActivity
import util.ViewUtils

class OrdersActivity : BaseActivity2(), OrdersView, OrdersController.Listener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Moxy keeps this presenter across configuration changes; the instance itself is taken from
     * Koin.
     */
    internal val presenter by moxyPresenter { get<OrdersPresenter>() }
    /**
     * Created in onCreate; any view method that reaches it before then throws, as it is lateinit.
     */
    private lateinit var controller: OrdersController

    private val accountModel: AccountModel by inject()

    /**
     * Both launchers must be registered while the activity is being constructed, before it starts.
     * They share one handler type, told apart only by the number passed in: 0 here for cancelling,
     * 1 for pay-by-parts.
     */
    private val cancelOrderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrdersActivityResultHandler(this, 0))

    private val byPartsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrdersActivityResultHandler(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as OnlinerApplication

        // The drawer controller needs its activity before createView, which inflates the layout
        // and returns its root. It is released in onDestroy.
        activityContainer = NavigationDrawerController().apply { activity = this@OrdersActivity }
        val view = activityContainer.createView(R.layout.activity_orders)

        // Required child views of the layout; a missing one fails like a view binding does
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val animatorView = ViewBindings.findChildViewById<ViewAnimator>(view, R.id.animator)
            ?: throw missingView(R.id.animator)
        val emptyView = ViewBindings.findChildViewById<View>(view, R.id.empty)
            ?: throw missingView(R.id.empty)
        val emptyStateBinding = EmptyStateBinding.bind(emptyView)
        val errorView = ViewBindings.findChildViewById<View>(view, R.id.error)
            ?: throw missingView(R.id.error)
        val errorViewBinding = ErrorViewBinding.bind(errorView)
        val progressView = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
            ?: throw missingView(R.id.progress)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
            ?: throw missingView(R.id.recycler)
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        val rootLayout = view as LinearLayout
        val swipeRefreshView = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swiperefresh)
            ?: throw missingView(R.id.swiperefresh)
        val toolbarProgressView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_progress)
            ?: throw missingView(R.id.toolbar_progress)
        // The toolbar and its progress bar both come from the binding on the toolbar_progress
        // view.
        val toolbarContainerBinding = ToolbarContainerBinding.bind(toolbarProgressView)

        // Every later show method reads these fields, so they must all be set before the presenter
        // first calls into the view.
        toolbar = toolbarContainerBinding.toolbarView.toolbar
        toolbarProgress = toolbarContainerBinding.toolbarProgress
        swipeRefreshLayout = swipeRefreshView
        recycler = recyclerView
        imageEmpty = emptyStateBinding.imageEmpty
        textEmpty = emptyStateBinding.textEmpty
        emptyContainer = emptyStateBinding.empty
        errorContainer = errorViewBinding.error
        progress = progressView
        animator = animatorView

        // The button takes the same path as onRetry, which requests the page after the current
        // one.
        errorViewBinding.retryButton.setOnClickListener {
            onRetry()
        }

        toolbar.setTitle(R.string.title_cart_orders)
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // The up button becomes android.R.id.home, which onOptionsItemSelected answers by
        // finishing.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recycler.layoutManager = LinearLayoutManager(this)
        controller = OrdersController()
        // The first load arrives through updateOrders2, which sets no listener; rows must answer taps from the start.
        controller.setListener(this)
        recycler.adapter = controller.adapter
        // The end-of-list listener only works with a LinearLayoutManager
        if (recycler.layoutManager !is LinearLayoutManager) {
            throw IllegalStateException("Recyclerview must have LinearLayoutManager not " + recycler.layoutManager?.javaClass?.simpleName)
        }
        // Both helpers are kept in fields so that onDestroy can unregister the scroll listener and
        // the adapter observer.
        scrollListener = ScrollEndListener(recycler, presenter).apply { recycler.addOnScrollListener(this) }
        scrollToTop = ScrollToTop(recycler).apply { registerAdapterObserver() }

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.clear_blue_two))
        swipeRefreshLayout.setOnRefreshListener(this)

        // No one signed in: the sign-in screen comes first, and the list loads once it succeeds.
        if (!accountModel.isAccountAvailable()) {
            // Until authentication ends, the layout stays as inflated and nothing here requests
            // orders.
            authenticate()
        }
    }

    /**
     * The order screen opens in change-payment mode, with the row's flag passed on as isRaldavia.
     */
    override fun onOrderAutoPayChanged(key: String?, payment: Boolean) {
        startActivity(OrderInfoActivity.OrderIntents.createOrderIntent(this, key, isChangePayment = true, isRaldavia = payment))
    }

    /**
     * Launched through byPartsLauncher rather than startActivity, so the init screen's result
     * reaches the handler built with 1.
     */
    override fun showOrderNotice(initUrl: String, orderKey: String) {
        val intent = Intent(this, ByPartsInitActivity::class.java)
        intent.putExtra("url", initUrl)
        intent.putExtra("order_key", orderKey)
        byPartsLauncher.launch(intent)
    }

    /**
     * On success the orders are refreshed with true. On error the screen closes, so the list is
     * never shown without an account.
     */
    fun authenticate() {
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User) {
                presenter.refreshOrders(true)
            }
            override fun onError(e: Throwable) = finish()
        })
    }

    /**
     * A non-empty msg wins and resId is ignored. With msg null or "" the resource is used, and
     * with resId also null the general error text is. For example, (null, null) shows
     * message_error_general.
     */
    override fun showMessage(@StringRes resId: Int?, msg: String?) {
        var message = msg
        if (message == null || message.isEmpty()) {
            message = getString(resId ?: R.string.message_error_general)
        }
        showSnackbarText(message)
    }

    /**
     * Every item is inflated here; whether delete is visible is decided in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_delete_orders, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Toggles the bar under the toolbar, not the list footer; GONE also frees its space.
     */
    override fun setFooterVisible(visible: Boolean) {
        toolbarProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * findItem may return null, hence the safe call. The delete item is hidden while the empty
     * state shows, and each invalidateOptionsMenu call makes this run again.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item: MenuItem? = menu.findItem(R.id.action_delete)
        item?.isVisible = !isEmptyState
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Home and delete are consumed and return true; any other item goes to the superclass. Delete
     * only asks for confirmation: deleteAllOrders runs from the positive button alone.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.action_delete) {
            val builder = CustomDialog.Builder(this)
            builder.setTitle(R.string.orders_delete_all_orders_message)
            builder.setPositiveButton(R.string.button_delete) { dialog, which ->
                presenter.deleteAllOrders()
            }
            builder.setNegativeButton(R.string.button_cancel)
            builder.build().show()
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The adapter observer is removed and the adapter detached, so the recycler no longer holds
     * the controller's adapter. scrollListener is nulled after unregistering, so the safe call
     * skips it if it is already null.
     */
    override fun onDestroy() {
        super.onDestroy()
        scrollToTop.unregisterAdapterObserver()
        recycler.adapter = null
        scrollListener?.unregister()
        scrollListener = null
        activityContainer.release()
    }

    fun closeScreen() {
        finish()
    }

    /**
     * A cancelled result closes this screen through the same path as closeScreen.
     */
    override fun showCancelled() = closeScreen()

    /**
     * SINGLE_TOP reuses a review screen that is already on top instead of stacking a second one.
     */
    override fun onReviewClick(productKey: String?, productName: String?) {
        val intent = Intent(this, ProductReviewCreationActivity::class.java)
        intent.putExtra("product", productKey)
        intent.putExtra("product_name", productName)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * The bitmap travels as a Parcelable extra. With isQrCode the QR screen opens with is_credit
     * and a fade transition; otherwise the image gallery opens without either. CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance of the target and drops the activities above it.
     */
    override fun onQrCodeClick(image: Bitmap?, isQrCode: Boolean, isCredit: Boolean) {
        if (isQrCode) {
            val intent = Intent(this, QrInfoActivity::class.java)
            intent.putExtra("image", image)
            intent.putExtra("is_credit", isCredit)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            val intent = Intent(this, ImagesActivity::class.java)
            intent.putExtra("image", image)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    /**
     * A null key is ignored. The number and date are passed as null, and openOrderInfo builds its
     * intent from the key alone.
     */
    override fun onOrderClick(key: String?) {
        key?.let { openOrderInfo(it, null, null) }
    }

    // The row passes the order key, the product's full name and the product key, in that order.
    override fun onProductInfo(orderKey: String, productFullName: String?, productKey: String?) =
        startActivity(ProductActivity.createUrlIntent(this, productFullName, productKey, null, "PAGE_DESCRIPTION", true))

    /**
     * The cancel-reason link of the status row: the order opens in the alternative cancel screen.
     */
    override fun onOrderPrimeChanged(key: String?, prime: Boolean) {
        // A row without a key opens nothing.
        key?.let { openCancelOrder(it, prime) }
    }

    override fun onContactsClick(contacts: ShopWarrantyEntity) {
    }

    companion object OrdersActivityCompanion

    override fun onReorderClick(orderKey: String?, merchantKey: String?) {
    }

    /**
     * A null key returns before any request. Through onErrorReturn, a failure of initByParts
     * becomes an Lce value, so the stream ends with a value instead of an error. The stream is
     * subscribed through the presenter's lifecycle provider, and results are observed on the main
     * thread by OrderUrlResultHandler, which gets the order key. The disposable is handed to the
     * presenter with the number 1.
     */
    override fun onOrderPay(orderKey: String?) {
        if (orderKey == null) return
        val byPartsUrl = RxExtensions.startWithProgress(
                ByPartsUrl::class.java,
                presenter.settingsRepository.initByParts(orderKey)
                        .map<Lce<ByPartsUrl>>(ByPartsUrlSuccessMapper)
                        .onErrorReturn(ByPartsUrlErrorMapper),
                "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))")
        val disposable = RxExtensions.subscribeOnIo(presenter.lifecycleProvider, byPartsUrl)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(OrderUrlResultHandler(presenter, orderKey))
        presenter.addDisposableForEvent(disposable, 1)
    }

    /**
     * Only the accept button acts, through OrderRepeatClickListener with the row's key; the close
     * button just dismisses the dialog.
     */
    override fun onOrderRepeat(key: String?) {
        val builder = CustomDialog.Builder(this)
        builder.setTitle(R.string.fake_delivery_message)
        builder.setPositiveButton(R.string.fake_delivery_accept, OrderRepeatClickListener(this, key))
        builder.setNegativeButton(R.string.button_close)
        builder.build().show()
    }

    /**
     * The key is stored on the presenter first and stays set whether or not it matches. The card
     * screen opens only when an order with that key is already in presenter.orders; a null key
     * matches only an order whose key is null.
     */
    override fun onOrderInfo(key: String?) {
        presenter.pendingOrderKey = key
        val order = presenter.orders.firstOrNull { it.key == key }
        if (order != null) {
            openTellenixFillCard()
        }
    }

    /**
     * The page is reset and the cached orders cleared before refreshOrders(false), so the reload
     * does not start from the pages already loaded.
     */
    override fun onRefresh() {
        presenter.page = Page.emptyForOrders()
        presenter.orders.clear()
        presenter.refreshOrders(false)
    }

    /**
     * The failure flag is cleared before the request. The page is current + 1: with page 2 loaded,
     * page 3 is requested.
     */
    override fun onRetry() {
        presenter.pageLoadFailed = false
        presenter.requestPage(presenter.page.current + 1)
    }

    //region View
    lateinit var animator: ViewAnimator

    lateinit var toolbar: Toolbar
    lateinit var toolbarProgress: MaterialProgressBar
    /**
     * Nullable so that onDestroy can drop it after unregistering.
     */
    var scrollListener: ScrollEndListener? = null

    lateinit var recycler: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var imageEmpty: ImageView
    lateinit var textEmpty: TextView
    lateinit var emptyContainer: NestedScrollView
    lateinit var errorContainer: NestedScrollView
    lateinit var progress: ProgressBar
    /**
     * Set by showEmpty, cleared when orders are shown, and read by onPrepareOptionsMenu.
     */
    private var isEmptyState = false;

    /**
     * Assigned first in onCreate and released in onDestroy.
     */
    lateinit var activityContainer: NavigationDrawerController
    lateinit var scrollToTop: ScrollToTop
    //endregion

    override fun onResult(id: Long?, orderKey: String?) {
        if (id == null) return
        val intent = Intent(this, ShopReviewCreationActivity::class.java)
        intent.putExtra("shop", id)
        intent.putExtra("order_key", orderKey)
        intent.putExtra("shop_name", null as String?)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    //region mvp view
    override fun showContent() {
        // Whatever ended a refresh, the pull indicator stops here.
        swipeRefreshLayout.isRefreshing = false
        // Leaving the empty state invalidates the menu so the delete item shows again; the flag
        // check skips a rebuild when nothing changed.
        if (isEmptyState) { isEmptyState = false; invalidateOptionsMenu() }
        // The index check skips setDisplayedChild when the child is already shown; the other show
        // methods use the same pattern.
        if (animator.displayedChild != animator.indexOfChild(swipeRefreshLayout))
            animator.displayedChild = animator.indexOfChild(swipeRefreshLayout)
    }

    /**
     * Stops the refresh indicator; the list shown stays as it is.
     */
    override fun hideProgress() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Unlike showError, this neither stops the refresh indicator nor binds an error to the error
     * view.
     */
    override fun showRetry() {
        if (animator.displayedChild != animator.indexOfChild(errorContainer))
            animator.displayedChild = animator.indexOfChild(errorContainer)
    }

    override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress))
            animator.displayedChild = animator.indexOfChild(progress)
    }

    /**
     * Calls showFooter(false), while showFooterError calls showFooter(true, message); here the
     * flag is the only difference between the loading and error footers.
     */
    override fun showFooterProgress() {
        controller.showFooter(false)
    }

    override fun showFooterError(error: Throwable) {
        // The message is built with ViewUtils from the error before it goes to the footer.
        val message = ViewUtils.getErrorMessage(this, error, true)
        controller.showFooter(true, message)
    }

    override fun showEmpty() {
        swipeRefreshLayout.isRefreshing = false
        // The flag is set before invalidateOptionsMenu, so onPrepareOptionsMenu reads true and
        // hides delete.
        isEmptyState = true
        imageEmpty.setImageResource(R.drawable.cat_2)
        emptyContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white_three))
        textEmpty.setText(R.string.label_cart_orders_empty)
        if (animator.displayedChild != animator.indexOfChild(emptyContainer))
            animator.displayedChild = animator.indexOfChild(emptyContainer)
        invalidateOptionsMenu()
    }

    override fun showError(error: Throwable) {
        swipeRefreshLayout.isRefreshing = false
        if (animator.displayedChild != animator.indexOfChild(errorContainer))
            animator.displayedChild = animator.indexOfChild(errorContainer)
        // The error container is shown before ErrorViewHelper binds the error.
        ErrorViewHelper.bindError(this, error)
    }

    /**
     * Unlike setOrders, this sets no listener. It stops the refresh indicator a pull on the list
     * started, since a refresh's rows arrive here.
     */
    override fun updateOrders2(orders: List<CartOrderEntity>) {
        swipeRefreshLayout.isRefreshing = false
        if (isEmptyState) { isEmptyState = false; invalidateOptionsMenu() }
        if (animator.displayedChild != animator.indexOfChild(swipeRefreshLayout))
            animator.displayedChild = animator.indexOfChild(swipeRefreshLayout)
        controller.updateOrders(orders)
    }

    /**
     * Only adds rows; the refresh indicator, the animator child and the empty flag stay as they
     * are.
     */
    override fun appendOrders2(orders: List<CartOrderEntity>) {
        controller.appendOrders(orders)
    }

    override fun setOrders2(orders: List<CartOrderEntity>) {
        swipeRefreshLayout.isRefreshing = false
        if (isEmptyState) { isEmptyState = false; invalidateOptionsMenu() }
        if (animator.displayedChild != animator.indexOfChild(swipeRefreshLayout))
            animator.displayedChild = animator.indexOfChild(swipeRefreshLayout)
        // The listener is set again before the rows, so the new rows answer taps.
        controller.setListener(this)
        controller.setOrders(orders)
    }

    fun openTellenixFillCard() {
        val fillCardIntent = Intent(this, TellenixFillCardActivity::class.java)
        // The amount extra is an explicitly null String.
        fillCardIntent.putExtra("fill_amount", null as String?)
        // SINGLE_TOP reuses a fill-card screen that is already on top instead of stacking another.
        fillCardIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(fillCardIntent)
    }

    fun openOrderInfo(orderKey: String, orderNum: String?, date: String?) {
        val orderInfoIntent = OrderInfoActivity.OrderIntents.createOrderIntent(this, orderKey)
        startActivity(orderInfoIntent)
    }

    /**
     * Opens the ALTERNATIVE_CANCEL type with isMir passed through. It goes through
     * cancelOrderLauncher, so the result reaches the handler built with 0.
     */
    fun openCancelOrder(orderKey: String, isMir: Boolean) {
        val intent = CartOrderCancelActivity.newIntent(this, orderKey, CartOrderCancelPresenter.CancelType.ALTERNATIVE_CANCEL, null, isMir)
        cancelOrderLauncher.launch(intent)
    }

    fun scrollToTop() {
        // Scrolls smoothly to the first row instead of jumping; the shared name with the
        // scrollToTop field is allowed, as one is a function and the other a property.
        recycler.smoothScrollToPosition(0)
    }

    //endregion
}
