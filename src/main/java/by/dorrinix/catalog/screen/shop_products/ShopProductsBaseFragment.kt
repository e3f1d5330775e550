/*
 * Runs a shop's product listing screen. It inflates the listing layout, pages the recycler through
 * a scroll-end listener tied to the presenter, and turns presenter view-state calls into list
 * updates, snackbars and activity launches. A subclass supplies the presenter and the listing
 * controller. Filter edits are staged by writing a key and title into one of the presenter's
 * holder objects and then calling a viewState method; when that view state is this fragment,
 * showProgressBar, showRetryButton and hideContent open the array, range and tree filter screens.
 * Results from the city and order pickers come back through activity-result launchers that call
 * presenter.filterOnChanged. When the host activity implements ShopScreenCallbacks, it is held
 * from attach to detach and receives screen-mode and content signals.
 */
package by.dorrinix.catalog.screen.shop_products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import intents.IntentExtras
import app.raldavia.entity.RaldaviaEntity
import app.recycler.scroll.ScrollEndListener
import app.shop.model.ShopProductEntity
import app.ui.binding.ErrorViewBinding
import app.ui.error.ErrorViewHelper
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import by.dorrinix.catalog.core.backend.entity.shop.schema.`object`.ObjectRangeSchema
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.accessories.view.AccessoriesActivity
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.credit_benefits.ActivityOffersCreditBenefits
import by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity
import by.dorrinix.catalog.screen.new_shop.ShopScreenCallbacks
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode
import by.dorrinix.catalog.screen.new_shop.ShopEvent
import by.dorrinix.catalog.screen.new_shop.shop_products.controller.ShopProductsListingController
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.transparent.ShopProductFilterArrayTransparentActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent.ShopProductFilterRangeTransparentActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.transparent.ShopSearchCityTransparentActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent.ShopProductFilterTreeTransparentActivity
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.transparent.ShopReviewOrderTransparentActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.shop_products.controller.BaseShopProductsListingController
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView
import by.dorrinix.core.mvvm.launchFlow
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import catalog.product.offer.ProductEntity
import analytics.EcommerceTracker
import ecommerce.EcommerceEntity
import util.ViewUtils
import filter.FilterFragment
import tutorial.TutorialPreferences
import org.koin.android.ext.android.inject
import price.util.PriceUtils
import timber.log.Timber
import ui.sticky.ShopProductsCallbacks
import ui.util.gone
import ui.util.show

/**
 * T is the view type the presenter is bound to. The fragment also implements ShopProductsView
 * itself, so its own methods serve as view-state targets.
 */
abstract class ShopProductsBaseFragment<T : ShopProductsView> : FilterFragment(), ShopProductsView,
    ShopProductsCallbacks,
    ShopEvent, ShopProductsListingController.Listener {

    /**
     * All four lateinit views are assigned only on the success path of onCreateView, so reading
     * one before that or after a failed inflate throws UninitializedPropertyAccessException.
     */
    private lateinit var viewAnimator: ViewAnimator
    private lateinit var errorView: NestedScrollView
    /**
     * The JVM getter is renamed because the property's default getter name would clash with the
     * explicit getProductsRecycler() function below.
     */
    @get:JvmName("productsRecyclerView")
    protected lateinit var productsRecycler: ScrollRecyclerView
    private lateinit var progressAlpha: ConstraintLayout

    private val accountModel: AccountModel by inject()

    /**
     * This is set in onAttach only when the host implements ShopScreenCallbacks and cleared in
     * onDetach. Every call through it is safe-called, so with no such host those calls do nothing.
     */
    protected var listener: ShopScreenCallbacks? = null
    /**
     * This reference is kept only so that onDestroy can unregister the listener created in
     * onViewCreated.
     */
    private var pagingScrollListener: ScrollEndListener? = null

    /**
     * This holds the last mode passed to showShop, so onResume can push it to the host again.
     */
    protected var sortState: ShopScreenMode = ShopScreenMode.NONE

    /**
     * The launcher is registered as a field initializer because registerForActivityResult must run
     * before the fragment is created. Any result, including a cancelled one, triggers
     * filterOnChanged.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.filterOnChanged()
    }

    /**
     * The order picked on the order screen ("chosen_order") goes into the filter; as with the
     * filter launcher, any return from it reruns the search and reapplies the origin.
     */
    private val reviewOrderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // If the result carries no data or no "chosen_order" extra, the filter's order is left
        // unchanged.
        it.data?.let { data -> IntentExtras.getParcelable(data, "chosen_order", Order::class.java) }?.let { order -> presenter.filter.setOrder(order) }
        presenter.filterOnChanged()
    }

    abstract val presenter: BaseShopProductsPresenter<T>

    /**
     * This is the Java-visible accessor for the recycler and throws if called before onCreateView
     * succeeds.
     */
    fun getProductsRecycler(): ScrollRecyclerView = productsRecycler

    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
     * arguments at all. The same holds for getTextColor.
     */
    fun getBackColor() = arguments?.getInt("back_color")

    fun getTextColor() = arguments?.getInt("text_color")

    /**
     * A null controller turns showProducts and both footer calls into no-ops.
     */
    abstract fun getListingController(): BaseShopProductsListingController?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment announces itself to the host with showShopEvent as soon as it is attached.
        if (context is ShopScreenCallbacks) {
            listener = context
            listener?.showShopEvent(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The host is notified before the reference is dropped, since the call would be skipped
        // once listener is null.
        listener?.showEvent(this)
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Only a visible fragment pushes its stored mode, so a hidden fragment in the same host
        // leaves the host's mode alone.
        if (isVisible) {
            listener?.setScreenMode(sortState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The paging listener is unregistered here, at the end of the fragment's life rather than
        // with the view.
        pagingScrollListener?.unregister()
    }

    override fun showShop(state: ShopScreenMode) {
        sortState = state
        listener?.setScreenMode(state)
    }

    // Looks the required views up by id and fails like a generated view binding when one is missing.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shop_products_fragment, container, false)
        // missingId tracks the first lookup that failed. For example, if the animator and error
        // layouts exist but R.id.progress does not, it ends as R.id.progress, and the exception
        // names that resource.
        var missingId = R.id.animator
        val animator = ViewBindings.findChildViewById<ViewAnimator>(view, R.id.animator)
        if (animator != null) {
            missingId = R.id.error
            val errorLayout = ViewBindings.findChildViewById<View>(view, R.id.error)
            if (errorLayout != null) {
                val errorBinding = ErrorViewBinding.bind(errorLayout)
                // The progress bar is only checked for presence and is never stored.
                if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) != null) {
                    val progress = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.progressAlpha)
                    if (progress != null) {
                        val recycler = ViewBindings.findChildViewById<ScrollRecyclerView>(view, R.id.recycler)
                        if (recycler != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root throws ClassCastException.
                            val root = view as ConstraintLayout
                            viewAnimator = animator
                            errorView = errorBinding.error
                            productsRecycler = recycler
                            progressAlpha = progress
                            errorBinding.retryButton.setOnClickListener(ShopProductsRetryClickListener(this))
                            return root
                        }
                        missingId = R.id.recycler
                    } else {
                        missingId = R.id.progressAlpha
                    }
                } else {
                    missingId = R.id.progress
                }
            }
        }
        // getResourceName yields the full "package:type/entry" form of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context this returns before any layout manager or paging listener is set.
        val context = context ?: return
        getProductsRecycler().layoutManager = StickyHeaderLinearLayoutManager(context)
        val recyclerView = getProductsRecycler()
        val layoutManager = recyclerView.layoutManager
        // This check passes for the sticky-header manager set just above, which extends
        // LinearLayoutManager. Any other manager fails with IllegalStateException.
        check(layoutManager is LinearLayoutManager) {
            "Recyclerview must have LinearLayoutManager not ${recyclerView.layoutManager?.javaClass?.simpleName}"
        }
        // The presenter is the listener's callback for reaching the end of the list.
        ScrollEndListener(recyclerView, presenter)
            .also {
                recyclerView.addOnScrollListener(it)
                pagingScrollListener = it
            }
    }

    override fun showProducts(products: List<ProductItemEntity>) {
        // Products are appended to the controller's current list rather than replacing it.
        getListingController()?.append(products)
    }

    override fun showFooterProgress() {
        getListingController()?.showProgressFooter()
    }

    override fun showFooterError() {
        getListingController()?.showErrorFooter()
    }

    /**
     * isLoading is cleared before the page after page.current is requested again. For example,
     * with current at 2, page 3 is reloaded.
     */
    override fun onRetry() {
        presenter
            .apply {
                isLoading = false
            }
            .loadPage(presenter.page.current + 1)
    }

    override fun onItemAction(product: ProductEntity, position: Int) {
        val context = context ?: return
        // A missing tracker throws before navigation, so the product screen opens only once
        // analytics is initialised.
        val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
        tracker.logSelectItem(product, position, null)
        startActivity(
            ProductActivity.IntentFactory.createKeyIntent(
                context,
                product.key,
                product.name
            )
        )
    }

    override fun onItemAdded(product: ProductEntity) {
        // This toggles the bookmark directly. showProduct toggles it only after authentication
        // succeeds.
        presenter.toggleBookmark(product)
    }

    override fun showProduct(product: ProductEntity) {
        val activity = activity ?: return
        accountModel.authenticate(
            activity,
            object : AuthCallback {
                override fun onSuccess(user: User) {
                    presenter.toggleBookmark(product)
                }

                override fun onError(throwable: Throwable) {
                    // An authentication failure is only logged, and the bookmark stays as it was.
                    Timber.e(throwable)
                }
            }
        )
    }

    override fun onItemRemoved(product: ProductEntity) {
        // The product is added to comparison with the shop-products page type.
        presenter.addToCompare(product, EcommerceTracker.ProductPageType.SHOP_PRODUCTS.type)
    }

    override fun onDestroyView() {
        // The adapter is detached before super so the recycler stops holding it once the view is
        // destroyed.
        getProductsRecycler().adapter = null
        super.onDestroyView()
    }

    override fun showStateError(error: Throwable) {
        viewAnimator.run {
            // The displayed child is switched only when the error page is not already shown, so a
            // repeat error does not re-run the animator's transition.
            if (displayedChild != indexOfChild(errorView)) {
                displayedChild = indexOfChild(errorView)
            }
        }
        ErrorViewHelper.bindError(this, error)
    }

    override fun showErrorMessage(error: Throwable) {
        val context = context ?: return
        // When no specific message can be derived, the general error string is used; -1 is passed
        // as the snackbar code.
        val message = ViewUtils.getErrorMessage(context, error, true)
            ?: context.getString(R.string.message_error_general)
        showSnackbar(-1, message)
    }

    override fun showRaldavia(message: String, code: Int, messageRes: Int?) {
        // message cannot be null here, so only emptiness matters. For example, an empty message
        // with a null messageRes shows the general error text.
        val text = if (message.isNullOrEmpty()) {
            if (messageRes != null) {
                getString(messageRes)
            } else {
                getString(R.string.message_error_general)
            }
        } else {
            message
        }
        showSnackbar(code, text)
    }

    override fun setFavoriteState(show: Boolean) {
        // The dimmed progress overlay is shown or hidden; the list underneath stays in place.
        if (show) {
            progressAlpha.show()
        } else {
            progressAlpha.gone()
        }
    }

    override fun setButtonsEnabled(withTutorial: Boolean, withMessage: Boolean) {
        val context = context ?: return
        // With withTutorial set, the "comparison" tutorial runs once: the host is told to show and
        // then hide content, and the flag is marked shown. Later calls fall through to the cart
        // snackbar when withMessage is true.
        if (withTutorial) {
            val preferences = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE)
            if (!TutorialPreferences(preferences, "comparison").isShown()) {
                listener?.showContent()
                listener?.hideContent()
                val passedPreferences = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE)
                TutorialPreferences(passedPreferences, "comparison").markShown()
            } else if (withMessage) {
                // The snackbar action opens the cart positions screen with no supplier, promo or
                // promo-check filter.
                showSnackbarWithAction(R.string.text_added_cart_product) { showPromoInfo(null, null, null) }
            }
        } else if (withMessage) {
            showSnackbarWithAction(R.string.text_added_cart_product) { showPromoInfo(null, null, null) }
        }
    }

    override fun showError() {
        val activity = activity ?: return
        // A snackbar confirms the comparison add, and its action opens comparison categories as
        // single-top.
        showSnackbarWithAction(R.string.text_added_comparison_product) {
            val intent = ComparisonCategoriesActivity.createIntent(activity)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }

    override fun showContent() {
        val activity = activity ?: return
        // A snackbar confirms the bookmark, and its action opens the bookmarks screen as
        // single-top.
        showSnackbarWithAction(R.string.text_added_to_bookmarks_product) {
            val intent = AlleFenActivity.createIntent(activity)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }

    override fun hideContent() {
        val context = context ?: return
        // This opens the tree filter screen with the filter scope and colors; the text color is
        // sent under the "font_color" extra.
        val intent = Intent(context, ShopProductFilterTreeTransparentActivity::class.java).apply {
            putExtra("scope", scopeName)
            putExtra("back_color", getBackColor())
            putExtra("font_color", getTextColor())
        }
        startActivity(intent)
    }

    override fun showProgressBar() {
        val context = context ?: return
        // This opens the array filter screen with the same scope and color extras as the tree
        // filter.
        val intent = Intent(context, ShopProductFilterArrayTransparentActivity::class.java).apply {
            putExtra("scope", scopeName)
            putExtra("back_color", getBackColor())
            putExtra("font_color", getTextColor())
        }
        startActivity(intent)
    }

    override fun showAccessories(title: String, accessories: Accessories, positions: List<String>, start: Int) {
        // Nothing opens when the accessories list is null or empty.
        if (accessories.accessories?.isNotEmpty() == true) {
            startActivity(
                AccessoriesActivity.createIntent(
                    requireActivity(),
                    title,
                    accessories,
                    positions,
                    start,
                    "shop_products",
                    EcommerceTracker.ProductPageType.SHOP_PRODUCTS.type
                )
            )

            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        }
    }

    override fun onAddToCartClicked(product: ShopProductEntity, checkPromoEnabled: Boolean, isBuyNow: Boolean, position: Int) {
        presenter.apply {
            // A click while isRefreshing is set is ignored. A missing product, position or shop id
            // returns before the flag is set, so no event is logged either.
            if (isRefreshing) return
            val productId = product.id ?: return
            val positionId = product.positionId ?: return
            val shopId = product.shopId ?: return
            isRefreshing = true
            product.run {
                val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
                val screen = EcommerceTracker.ProductPageType.SHOP_PRODUCTS.type
                // The analytics item is built with a quantity of 1 and the shop-products screen
                // type.
                val bundle = EcommerceEntity(
                    key,
                    name,
                    description,
                    manufacturer?.key,
                    schema?.key,
                    minPrice?.amount,
                    minPrice?.currency,
                    1,
                    shopId,
                    isPrimeAvailable,
                    position,
                    onSaleDiscount,
                    screen
                ).toItemsBundle(null)
                // These two flags are added to the item bundle after it is built.
                bundle.putBoolean("buy_now", isBuyNow)
                bundle.putBoolean("is_min_price", isLowestPrice)

                EcommerceTracker.putPriceAndCurrency(bundle, minPrice?.amount)
                tracker.firebase.logEvent("add_to_cart", bundle)
            }

            launchFlow(this) {
                // The cart request receives the ids checked above together with the list position.
                addToCart(shopId, productId, product.key, positionId, checkPromoEnabled, product.isPrimeAvailable, position)
            }
        }
    }

    override fun onRaldaviaClicked(position: Int, key: String?) {
        val presenter = presenter
        val item = try {
            // first throws when no item has the key; the catch turns that into null, so an unknown
            // key does nothing.
            presenter.items.first { it.product.key == key }
        } catch (e: Exception) {
            null
        }
        if (item != null) {
            val product = item.product
            // Only shop products are forwarded, to updateProductItem, which here opens the
            // installment info screen.
            if (product is ShopProductEntity) {
                presenter.viewState.updateProductItem(product, position)
            }
        }
    }

    override fun onOrderSelected(order: Order) {
        val context = context ?: return
        // The picker receives every order from ShopProductFilter together with the current one;
        // its result is handled by reviewOrderLauncher.
        val intent = ShopReviewOrderTransparentActivity.createIntent(
            context = context,
            orders = ShopProductFilter.orders,
            chosenOrder = order,
            title = R.string.label_order_product,
        )

        reviewOrderLauncher.launch(intent)
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun showContentLoaded() {
        // The host is asked to show content and then its empty state.
        listener?.run {
            showContent()
            showEmpty()
        }
    }

    override fun showEmptyProducts() {
        listener?.run {
            showContent()
            hideContent()
        }
    }

    fun openShoppingCart() {
        listener?.showContent()
        listener?.hideProgress()
    }

    override fun onDeliveryTownSelected(selectedId: Int) {
        val context = context ?: return
        val intent = Intent(context, ShopSearchCityTransparentActivity::class.java).apply {
            // The current city id is passed in, and the picker's result reruns the filter through
            // filterLauncher.
            putExtra("city", selectedId)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        filterLauncher.launch(intent)
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onBooleanFilterToggled(key: String) {
        // Toggling only updates the filter and does not call filterOnChanged.
        presenter.filter.setBooleanFilter(key)
    }

    override fun showArrayFilter(
        key: String,
        title: String,
        schema: ArraySchema
    ) {
        presenter.run {
            // The array filter's key, title and schema are staged on schemaProperty before the
            // view state is asked to continue.
            schemaProperty.run {
                this.name = key
                value = title
                this.schema = schema
            }
            viewState.showProgressBar()
        }
    }

    override fun showRangeFilter(
        key: String,
        title: String,
        range: ObjectRangeSchema
    ) {
        presenter.run {
            // Only the key and title are staged on productRecords before the view state is asked
            // to continue.
            productRecords.run {
                this.name = key
                value = title
            }
            viewState.showRetryButton()
        }
    }

    override fun showSectionsSubcategory(key: String, title: String, sections: List<SchemaSection>) {
        presenter.run {
            listingCache.run {
                name = key
                value = title
                // The sections are handed to PriceUtils.replaceAll together with the cache's
                // items.
                PriceUtils.replaceAll(sections, items)
            }
            viewState.hideContent()
        }
    }

    override fun showPromoInfo(supplierId: Long?, promoId: Long?, checkPromoAvailable: Boolean?) {
        val context = context
            ?: return

        // Null arguments open the cart positions screen without a supplier or promo filter.
        startActivity(
            CartPositionsActivity.IntentBuilder.createIntent(context, supplierId, promoId, checkPromoAvailable)
        )
    }

    override fun onMinipayClicked() {
        val context = context
            ?: return

        startActivity(
            Intent(context, ActivityOffersCreditBenefits::class.java)
        )
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onTellenixClicked() {
        val context = context ?: return

        // The info screen is opened with a null argument.
        startActivity(
            TellenixProductInfoActivity.IntentFactory.createIntent(context, null)
        )
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun updateProductItem(product: ShopProductEntity, position: Int) {
        val context = context ?: return

        startActivity(
            RaldaviaProductInfoActivity.createIntent(
                context = context,
                productKey = product.key,
                raldavia = RaldaviaEntity(
                    pricePerMonth = product.installmentPrices?.raldaviaPrice?.amountPerMonth,
                    term = product.installmentPrices?.raldaviaPrice?.term,
                    totalPrice = product.installmentPrices?.raldaviaPrice?.amount
                ),
                offerId = product.positionId,
                itemId = product.shopId,
                isInCart = product.isInCart,
                offerPriceContainer = product.minPrice,
                schema = null,
                productIndex = position
            )
        )
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCartButtonClicked(supplierId: Long?, promoId: Long?, checkPromoAvailable: Boolean?) {
        showPromoInfo(supplierId, promoId, checkPromoAvailable)
    }

    override fun showRetryButton() {
        val context = context ?: return
        // This opens the range filter screen as single-top with the same extras as the other
        // filter screens.
        val intent = Intent(context, ShopProductFilterRangeTransparentActivity::class.java).apply {
            putExtra("scope", scopeName)
            putExtra("back_color", getBackColor())
            putExtra("font_color", getTextColor())
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
