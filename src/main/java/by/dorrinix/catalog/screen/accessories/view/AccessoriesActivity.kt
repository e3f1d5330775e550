/*
 * Shows a draggable bottom sheet listing accessories over a dimmed window, built from intent
 * extras, and lets the user open an accessory's product page, go to the cart, or add an item to
 * the cart. Intent extras are read lazily into fields. initBinding builds the binding by hand,
 * setupViews hands the list to AccessoriesController, and onSetupComplete collects view model
 * flows whose cart and progress updates go back into the controller. Controller callbacks log
 * Firebase ecommerce events and then launch addToCart in the view model scope, while dragging,
 * hiding or clicking the sheet and pressing back all finish with a fade.
 */
package by.dorrinix.catalog.screen.accessories.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.futured.hauler.HaulerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.backend.entity.accessories.Accessory
import by.dorrinix.catalog.screen.accessories.view.controller.AccessoriesController
import by.dorrinix.catalog.screen.accessories.viewmodel.AccessoriesViewModel
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.core.mvvm.BaseActivity
import by.dorrinix.core.mvvm.collectIn
import by.dorrinix.core.mvvm.launchSafe

import com.google.android.material.bottomsheet.BottomSheetBehavior

import ecommerce.EcommerceEntity

import analytics.EcommerceTracker
import navigation.TransitionType
import ui.extensions.finishWithFadeAnimation
import navigation.finishWithTransition
import navigation.getParcelableExtraCompat

import ui.util.showSnackbar

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.ui.binding.BottomSheetContentBinding
import app.ui.binding.HaulerSheetBinding

/**
 * Implements ControllerListener so that row events from the controller's adapter arrive in the
 * onCartClick, onItemClick, onDetailsClick and onCartStateChanged callbacks below.
 */
class AccessoriesActivity :
    BaseActivity<AccessoriesViewModel, HaulerSheetBinding>(),
    AccessoriesController.ControllerListener {

    override val viewModel: AccessoriesViewModel by viewModel()

    /**
     * Both views read binding on first access, so their first use must come after initBinding has
     * assigned it.
     */
    private val content by lazy { binding.content }
    private val accessoriesList by lazy { content.rvAccessories }

    /**
     * Created when the activity is constructed, with this activity as listener; its adapter is
     * attached in setupViews and it is released in onDestroy.
     */
    private val controller = AccessoriesController(listener = this)
    /**
     * Read on first access; the same instance goes to the view-item-list analytics in onCreate and
     * to controller.setUp.
     */
    private val accessories by lazy {
        intent.getParcelableExtraCompat(
            EXTRAS_ACCESSORIES, Accessories::class.java
        )
    }

    /**
     * Missing string extras become an empty string and a missing cart list becomes an empty list,
     * so later code never sees null here.
     */
    private val productKey by lazy { intent.getStringExtra(PRODUCT_KEY) ?: "" }
    private val cartPositions by lazy {
        intent.getStringArrayListExtra(CART_POSITIONS) ?: arrayListOf()
    }
    /**
     * Defaults to 1 when the extra is absent; it is used only as the analytics position in
     * onCartStateChanged.
     */
    private val productIndex by lazy { intent.getIntExtra(PRODUCT_INDEX, 1) }
    private val listName by lazy { intent.getStringExtra(LIST_NAME) ?: "" }
    private val pageType by lazy { intent.getStringExtra(EXTRA_PAGE_TYPE) ?: "" }

    private val bottomSheet by lazy {
        BottomSheetBehavior.from(content.bottomSheet)
    }

    /**
     * Treats a sheet that reaches STATE_HIDDEN, e.g. swiped down, the same as a back press.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) { /* Not needed */
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                onBackInvoked()
            }
        }
    }

    /**
     * Enabled from creation; it is registered only below Android 13, as chosen in onCreate.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackInvoked()
        }
    }

    private fun onBackInvoked() {
        finishWithFadeAnimation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start, so a recreation from saved state does not initialise the
        // view model again or resend the list analytics.
        if (savedInstanceState == null) {
            viewModel.initialize()
            viewModel.sendViewItemListAnalytics(pageType, accessories, productKey)
        }
        // Android 13 and later use the platform back dispatcher; older versions use the AndroidX
        // callback. Both paths end in onBackInvoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                ::onBackInvoked
            )
        } else {
            onBackPressedDispatcher.addCallback(backPressedCallback)
        }
    }

    /**
     * Inflates without a parent and binds by hand: bottomSheet and snackbarContent are looked up
     * under the root, and rvAccessories under bottomSheet. The root is cast to HaulerView and
     * bottomSheet to LinearLayout, so a layout with other view types fails with a cast error.
     */
    override fun initBinding() {
        val view = layoutInflater.inflate(R.layout.activity_accessories, null, false)
        // Id of the view reported as missing when binding fails
        var missingId = R.id.bottomSheet
        // missingId changes to snackbarContent only once bottomSheet is found, so the final throw
        // names the first view that is absent.
        val bottomSheetView = ViewBindings.findChildViewById<View>(view, R.id.bottomSheet)
        if (bottomSheetView != null) {
            val bottomSheetLayout = bottomSheetView as LinearLayout
            val rvAccessories =
                ViewBindings.findChildViewById<RecyclerView>(bottomSheetView, R.id.rvAccessories)
            // A missing list throws here at once, naming rvAccessories rather than missingId.
            if (rvAccessories == null) {
                val resourceName = bottomSheetView.resources.getResourceName(R.id.rvAccessories)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val contentBinding =
                BottomSheetContentBinding(bottomSheetLayout, bottomSheetLayout, rvAccessories)
            val dragLayout = view as HaulerView
            val snackbarContent =
                ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.snackbarContent)
            if (snackbarContent != null) {
                // The drag layout is passed twice, so binding.sheet used in setupViews is the
                // inflated root itself.
                binding = HaulerSheetBinding(dragLayout, contentBinding, dragLayout, snackbarContent)
                return
            }
            missingId = R.id.snackbarContent
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * The list is handed to the controller before the superclass teardown.
     */
    override fun onDestroy() {
        controller.onDestroy(accessoriesList)
        super.onDestroy()
    }

    /**
     * Clicking or drag-dismissing the root sheet both finish with a fade. The window gets a
     * black_60 background behind the sheet, and SnackbarSlideInListener is attached to every
     * global layout pass of the sheet.
     */
    override fun setupViews() {
        binding.sheet.setOnDragDismissedListener {
            finishWithFadeAnimation(this)
        }

        binding.sheet.setOnClickListener { finishWithFadeAnimation(this) }

        window.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(this, R.color.black_60)
            )
        )

        binding.sheet.viewTreeObserver.addOnGlobalLayoutListener(
            SnackbarSlideInListener(this)
        )

        // The adapter is attached before controller.setUp fills it with accessories and cart
        // positions.
        with(accessoriesList) {
            layoutManager = LinearLayoutManager(this@AccessoriesActivity)
            adapter = controller.adapter
        }

        controller.setUp(accessories, cartPositions)

        // The hide callback is registered last, after the list is set up.
        bottomSheet.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onSetupComplete() {
        val viewModel = viewModel
        // Each flow goes to its own handler below.
        collectIn(viewModel.validationError, ::handleErrorText)
        collectIn(viewModel.generalError, ::handleErrorSnack)
        collectIn(viewModel.changePosition, ::handleInCartData)
        collectIn(viewModel.loading, ::handleProgressData)
    }

    /**
     * An empty message falls back to the general error string resource; any other text is shown as
     * it arrives.
     */
    private fun handleErrorText(text: String) {
        if (text.isEmpty()) {
            showSnackbar(R.string.error_message_general_error)
        } else {
            showSnackbar(text, null)
        }
    }

    private fun handleErrorSnack(messageResId: Int) {
        showSnackbar(messageResId)
    }

    /**
     * The first value is the flag and the second is the accessory key; a null key drops the
     * update. For example, (true, "abc") marks "abc" as in the cart.
     */
    private fun handleInCartData(data: Pair<Boolean, String?>) {
        controller.updateAccessoryInCart(data.second ?: return, data.first)
    }

    /**
     * Same pairing as handleInCartData, with the first value as the loading flag for that key.
     */
    private fun handleProgressData(data: Pair<Boolean, String?>) {
        controller.updateProgress(data.second ?: return, data.first)
    }

    /**
     * If the item is already in the cart, this opens the cart screen. Otherwise a null shopId,
     * product id or positionId returns silently, with neither analytics nor a request. The
     * add_to_cart event is logged before the request starts, so it is sent whatever addToCart
     * later does.
     */
    override fun onCartClick(accessory: Accessory, isInCart: Boolean, position: Int) {
        if (isInCart) {
            startActivity(CartPositionsActivity.IntentBuilder.createIntent(this, null, null, null))
        } else {
            val viewModel = viewModel
            val key = productKey
            val shopId = accessory.shopId ?: return
            val productId = accessory.product.id ?: return
            val accessoryKey = accessory.product.key
            val positionId = accessory.positionId ?: return
            val itemListName = EcommerceTracker.ProductPageType.PRICES_ACCESSORIES.value
            // With productKey "x1" this gives "accessories_from_shop-x1"; with no key extra it
            // ends with the hyphen.
            val itemListId = "accessories_from_shop-$key"
            val tracker = viewModel.ecommerceTracker
            val bundle = EcommerceEntity.fromAccessory(
                accessory = accessory,
                position = position,
                shopId = accessory.shopId,
                listName = itemListName
            ).toItemsBundle(itemListId)
            bundle.putBoolean("buy_now", false)
            // The minimum offer price is used for the event's price and currency.
            EcommerceTracker.putPriceAndCurrency(bundle, accessory.prices?.priceMin?.amount)
            tracker.firebase.logEvent("add_to_cart", bundle)
            launchSafe(viewModel.viewModelScope) {
                viewModel.addToCart(shopId, productId, accessoryKey, positionId)
            }
        }
    }

    override fun onDetailsClick() {
        finishWithTransition(TransitionType.DETAILS)
    }

    /**
     * Opens the product screen by key and logs select_item with a one-item list. The entity's
     * listName is null here; the list strings passed are "accessories_from_shop" and that prefix
     * joined with productKey, plus pageType.
     */
    override fun onItemClick(accessory: Accessory, isInCart: Boolean, position: Int) {
        startActivity(
            ProductActivity.IntentFactory.createKeyIntent(
                this,
                accessory.product.key,
                accessory.product.fullName,
                false
            )
        )
        val tracker = viewModel.ecommerceTracker
        val items = ArrayList<EcommerceEntity>()
        items.add(
            EcommerceEntity.fromAccessory(
                accessory = accessory,
                position = position,
                shopId = accessory.shopId,
                listName = null
            )
        )
        val bundle = EcommerceEntity.createListBundle(
            pageType,
            items,
            "accessories_from_shop",
            "accessories_from_shop-".plus(productKey)
        )
        tracker.firebase.logEvent("select_item", bundle)
    }

    /**
     * Handles the Accessories object's own position rather than a row accessory. It returns early
     * on a null position, shop id, product, product id or positionId. The event uses the intent's
     * listName and productIndex and the position price, and no list id is passed to toItemsBundle.
     */
    override fun onCartStateChanged(accessories: Accessories, isInCart: Boolean) {
        if (isInCart) {
            startActivity(CartPositionsActivity.IntentBuilder.createIntent(this, null, null, null))
        } else {
            val viewModel = viewModel
            val position = accessories.position
            val itemListName = listName
            val index = productIndex
            if (position == null) return
            val shopId = position.shop?.id ?: return
            val product = position.product ?: return
            val productId = product.id ?: return
            val accessoryKey = product.key
            val positionId = position.positionId ?: return
            val tracker = viewModel.ecommerceTracker
            val bundle = EcommerceEntity(
                productKey = position.product?.key,
                productName = position.product?.fullName,
                productDesc = "",
                productBrand = position.product?.manufacturer?.key,
                productCategory = position.product?.schema?.key,
                productPrice = position.price?.amount,
                productCurrency = position.price?.currency,
                quantity = 1,
                shopId = position.shop?.id,
                position = index,
                listName = itemListName
            ).toItemsBundle(null)
            bundle.putBoolean("buy_now", false)
            EcommerceTracker.putPriceAndCurrency(bundle, position.price?.amount)
            tracker.firebase.logEvent("add_to_cart", bundle)
            launchSafe(viewModel.viewModelScope) {
                viewModel.addToCart(shopId, productId, accessoryKey, positionId)
            }
        }
    }

    companion object {

        /**
         * The first two keys carry the class name as a prefix; the other four are plain names.
         */
        private const val EXTRAS_ACCESSORIES = "AccessoriesActivity.EXTRAS_ACCESSORIES"
        private const val CART_POSITIONS = "AccessoriesActivity.CART_POSITIONS"
        private const val PRODUCT_KEY = "product_key"
        private const val PRODUCT_INDEX = "product_index"
        private const val EXTRA_PAGE_TYPE = "page_type"
        private const val LIST_NAME = "list_name"

        /**
         * productKey and pageType may be null here; on the reading side they become empty strings.
         */
        fun createIntent(
            context: FragmentActivity,
            productKey: String?,
            accessories: Accessories,
            cartPositions: List<String>,
            productIndex: Int,
            pageType: String?,
            listName: String
        ): Intent {
            return Intent(
                context,
                AccessoriesActivity::class.java
            ).apply {
                // The list is copied into an ArrayList because putStringArrayListExtra accepts
                // only that type.
                putStringArrayListExtra(CART_POSITIONS, ArrayList(cartPositions))
                putExtra(EXTRAS_ACCESSORIES, accessories)
                putExtra(PRODUCT_KEY, productKey)
                putExtra(PRODUCT_INDEX, productIndex)
                putExtra(EXTRA_PAGE_TYPE, pageType)
                putExtra(LIST_NAME, listName)
            }
        }
    }
}
