/*
 * Shows a product's shop offers as a list, with a Moxy presenter driving this fragment through the
 * ProductOffersView methods. Those methods switch the view animator between its progress, error
 * and list children and feed offers to a ProductOffersController. The controller reports taps back
 * through the OfferListener methods. Many of those callbacks do not open a screen themselves: they
 * call presenter.viewState, and that command comes back into one of this fragment's view methods,
 * which starts the next activity. Results from the filter, city search and card SMS screens reach
 * the presenter through result launchers registered when the fragment is built, and a main-thread
 * runnable shows a shop tutorial overlay once the list has settled.
 */
package by.dorrinix.catalog.screen.product_offers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ViewAnimator

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.EcommerceTracker
import ui.extensions.getParcelableCompat
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.accessories.view.AccessoriesActivity
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity
import by.dorrinix.catalog.screen.credit_benefits.ActivityOffersCreditBenefits
import by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity
import by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.offer.OfferActivity
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.screen.product.pages.ProductPageFragment
import by.dorrinix.catalog.screen.product_offers.controller.ProductOffersController
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView
import by.dorrinix.catalog.screen.product_offers.TutorialListener
import by.dorrinix.core.common.widget.OnlinerExtendedFabButton
import by.dorrinix.core.mvvm.launchSafe
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.ErrorViewBinding
import app.delivery.town.DeliveryTownEntity
import ecommerce.EcommerceEntity
import app.ui.error.ErrorViewHelper
import app.raldavia.entity.RaldaviaEntity
import com.getkeepsafe.taptargetview.TapTargetView
import com.getkeepsafe.taptargetview.TapTarget
import catalog.product.offer.ProductOfferEntity
import viewanimator.ViewAnimatorController
import tutorial.TutorialPreferences
import ui.util.gone
import ui.util.show as visible

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel

/**
 * Serves as both the view the presenter drives and the listener the list controller calls. The
 * list controller exists only between onViewCreated and onDestroyView, so every controller?. call
 * does nothing while there is no view.
 */
class ProductOffersFragment :
    ProductPageFragment(),
    ProductOffersView,
    ProductOffersController.OfferListener {

    /**
     * Moxy fills this field with the instance returned by provideProductOffersPresenter.
     */
    @InjectPresenter
    lateinit var presenter: ProductOffersPresenter
    /**
     * Koin-provided presenter that is resolved only when Moxy asks provideProductOffersPresenter
     * for one.
     */
    private val presenterLazy: Lazy<ProductOffersPresenter> = inject()
    /**
     * Resolved on first use, which is the authentication started by showEmptyState.
     */
    private val accountModelLazy: Lazy<AccountModel> = inject()

    /**
     * Schedules tutorialRunnable on the main thread; onDestroyView removes its pending callbacks.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Last list given to showPrimaryOffers; tutorialRunnable stays idle while it is null or empty.
     */
    private var primaryOffers: List<ProductOfferEntity>? = null
    /**
     * Set by showPrimaryOffers and showDeliveryTown; the tutorial overlay is built only once this
     * is non-null.
     */
    private var deliveryTown: DeliveryTownEntity? = null
    /**
     * Created in onViewCreated and set to null in onDestroyView.
     */
    private var controller: ProductOffersController? = null
    /**
     * Read from the "shop_screen" key of the "tutorial" preferences in onViewCreated, with false
     * as the default. While it is false, showPrimaryOffers schedules the tutorial.
     */
    internal var shopTutorialShown: Boolean = false
    /**
     * Set by onCreditRequested and cleared when tellenixProductInfoLauncher returns, so only one
     * product info screen is opened per request.
     */
    internal var tallaZaRequested = false
    internal lateinit var offersRecycler: ScrollRecyclerView
    private lateinit var buttonAction: OnlinerExtendedFabButton
    /**
     * Overlay shown or hidden by setFooterVisible.
     */
    private lateinit var progressAlpha: ConstraintLayout

    /**
     * Launched by hideOffers. Only an OK result passes the returned intent to
     * presenter.changeFilter; a cancelled filter screen leaves the list unchanged.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.changeFilter(it.data)
        }
    }
    /**
     * Whatever the result, the product info can be requested again.
     */
    private val tellenixProductInfoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        tallaZaRequested = false
    }
    /**
     * Launched by onCreateCardClick; an OK result tells the presenter that the card was created.
     */
    private val tellenixSmsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.cardCreated()
        }
    }
    internal val pickupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }
    /**
     * Launched by onCitySelected; an OK result hands the returned intent to
     * presenter.chooseDeliveryTown.
     */
    private val citySearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.chooseDeliveryTown(it.data)
        }
    }

    /**
     * Moxy calls this when it needs a presenter. The "product_key" string and the "offers_state"
     * parcelable from the fragment arguments are applied before the presenter is returned, and
     * both are null when the fragment has no arguments.
     */
    @ProvidePresenter
    fun provideProductOffersPresenter(): ProductOffersPresenter {
        val presenter = presenterLazy.value
        presenter.currentProductKey = arguments?.getString("product_key")
        presenter.applyOffersState(arguments?.getParcelableCompat("offers_state", OffersState::class.java))
        return presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        val view = inflater.inflate(R.layout.fragment_product_offers, container, false)
        // Every required child must be present, otherwise the missing id is reported.
        var missingId = R.id.animator
        // Each nested check moves missingId to the next id before looking it up. When a lookup
        // fails, missingId therefore names the first absent view, checked in the order animator,
        // button_action, error, progress, progressAlpha, recycler.
        if (view.findViewById<ViewAnimator>(R.id.animator) != null) {
            missingId = R.id.button_action
            val button = view.findViewById<OnlinerExtendedFabButton>(R.id.button_action)
            if (button != null) {
                missingId = R.id.error
                val errorView = view.findViewById<View>(R.id.error)
                if (errorView != null) {
                    // The binding is used only to wire the retry button below.
                    val errorBinding = ErrorViewBinding.bind(errorView)
                    if (view.findViewById<ProgressBar>(R.id.progress) != null) {
                        val progressLayout = view.findViewById<ConstraintLayout>(R.id.progressAlpha)
                        if (progressLayout != null) {
                            val recycler = view.findViewById<ScrollRecyclerView>(R.id.recycler)
                            if (recycler != null) {
                                // The root must be a CoordinatorLayout; any other root type fails
                                // this cast with ClassCastException rather than reaching the
                                // exception at the end.
                                val coordinatorView = view as CoordinatorLayout
                                offersRecycler = recycler
                                buttonAction = button
                                progressAlpha = progressLayout
                                // Retry asks the presenter to reload offers with a null argument.
                                errorBinding.retryButton.setOnClickListener { presenter.reloadOffers(null) }
                                // The shared PrinoNiaModel is filled with the product key, offers
                                // state, container and offer count before hideOffers opens the
                                // filter screen, so that screen starts from the list's current
                                // state.
                                button.setOnClickListener {
                                    // The filter screen edits the shared offers model, started from this list's state.
                                    get<PrinoNiaModel>().initialize(presenter.currentProductKey, presenter.offersState, presenter.offersContainer, presenter.offers.size)
                                    hideOffers()
                                }
                                return coordinatorView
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
        }
        // Builds the full "package:type/name" resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context
        if (context != null) {
            // A fresh install has no "shop_screen" entry, so the default false lets the shop
            // tutorial run.
            val sharedPrefs = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE)
            shopTutorialShown = sharedPrefs.getBoolean("shop_screen", false)
        }
        // The list is wired only while the fragment has a context.
        this.context?.let {
            controller = ProductOffersController()
            offersRecycler.layoutManager = LinearLayoutManager(it)
            offersRecycler.adapter = controller?.adapter
            offersRecycler.addItemDecoration(ProductOffersController.OffersItemDecoration(it))
            val controller = controller
            if (controller != null) {
                // The listener points back at this fragment, so taps on list rows arrive in the
                // OfferListener overrides below.
                controller.setListener(this@ProductOffersFragment)
            }
        }
    }

    override fun onDestroyView() {
        // The scroll position is saved before the adapter is detached. presenter.listState keeps
        // it, and the same state is sent through presenter.viewState as a showOfferDetails
        // command.
        val layoutManager: RecyclerView.LayoutManager? = offersRecycler.layoutManager
        val recyclerState: Parcelable? = layoutManager?.onSaveInstanceState()
        if (recyclerState != null) {
            presenter.listState = recyclerState
            presenter.viewState.showOfferDetails(recyclerState)
        }
        // Releasing the adapter and the controller means that view methods called after this point
        // skip their controller work.
        offersRecycler.adapter = null
        controller = null
        super.onDestroyView()
        // Stops a pending tutorial run from touching the destroyed view.
        handler.removeCallbacks(tutorialRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the detach in onPause so the button follows the list only while attached.
        buttonAction.attachToRecyclerView(offersRecycler)
    }

    override fun onPause() {
        super.onPause()
        // Ends the scroll tracking started in onResume.
        buttonAction.detachFromRecyclerView()
    }

    /**
     * Shows progressAlpha for true and hides it for false.
     */
    override fun setFooterVisible(visible: Boolean) {
        if (visible) {
            progressAlpha.visible()
        } else {
            progressAlpha.gone()
        }
    }

    /**
     * The scroll state can only be restored once the controller has built its rows, so it is
     * applied in a build listener. The listener removes itself after the first build, so later
     * builds do not jump the list back.
     */
    override fun showOfferDetails(recyclerState: Parcelable) {
        controller?.addModelBuildListener(
            object : OnModelBuildFinishedListener {

                override fun onModelBuildFinished(result: DiffResult) {
                    controller?.removeModelBuildListener(this)
                    offersRecycler.layoutManager?.onRestoreInstanceState(recyclerState)
                }
            },
        )
    }

    /**
     * Opens the product info screen with a fade transition; listItem is the 1-based list position
     * that onRaldaviaClick computes.
     */
    override fun showProductOffer(
        productKey: String,
        raldavia: RaldaviaEntity,
        offerId: String,
        regularPrice: Long,
        primePrice: Boolean,
        priceRange: PriceContainer?,
        clickSource: String?,
        listItem: Int,
    ) {
        val context = context
        if (context != null) {
            val intent = RaldaviaProductInfoActivity.createIntent(
                context,
                productKey,
                raldavia,
                offerId,
                regularPrice,
                primePrice,
                priceRange,
                clickSource,
                listItem,
            )
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * The schema key of the activity's product is passed as clickSource, and a null product key
     * becomes an empty string. The position is looked up using the offer in offersCache.
     * indexOfFirst gives -1 when that offer is not displayed, so the position sent is 0. A cached
     * offer that is third in the list gives index 2 and listItem 3.
     */
    override fun onRaldaviaClick(raldavia: RaldaviaEntity, offerId: String, regularPrice: Long, primePrice: Boolean, priceRange: PriceContainer?) {
        val schemaKey = productActivity.product?.schema?.key
        val index = presenter.getDisplayedOffers().indexOfFirst {
            presenter.offersCache.offer?.id == it.offer?.id
        }
        presenter.viewState.showProductOffer(
            presenter.currentProductKey ?: "",
            raldavia,
            offerId,
            regularPrice,
            primePrice,
            priceRange,
            schemaKey,
            index + 1,
        )
    }

    /**
     * Clears the controller's rows; the animator child is not changed here.
     */
    override fun showLoading() {
        controller?.clear()
    }

    override fun hideLoading() {
        // Switches the animator to its progress child.
        ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.progress)
    }

    /**
     * Shows the error child and hides the filter button so it cannot be tapped over the error,
     * then lets ErrorViewHelper fill the error view from the throwable.
     */
    override fun showError(error: Throwable) {
        ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.error)
        buttonAction.gone()
        ErrorViewHelper.bindError(this, error)
    }

    /**
     * Opens the filter screen for a result handled by filterLauncher.
     */
    override fun hideOffers() {
        val context = context
        if (context != null) {
            val intent = Intent(context, MainOffersFilterActivity::class.java)
            filterLauncher.launch(intent)
        }
    }

    /**
     * Forwards the range and flag unchanged to onDatesChanged.
     */
    override fun showPriceRange(min: Long?, max: Long?, ows: Boolean?) {
        onDatesChanged(min, max, ows)
    }

    /**
     * Opens the cart positions screen. The snackbar action in showButtons calls this with three
     * nulls.
     */
    override fun onDatesChanged(min: Long?, max: Long?, ows: Boolean?) {
        val context = context
        if (context != null) {
            startActivity(CartPositionsActivity.createIntent(context, min, max, ows))
        }
    }

    /**
     * True selects ic_filter_inactive and false selects ic_filter_active. When the fragment is
     * detached the drawable is null and the icon is left as it is.
     */
    override fun showSpinner(showFilterIcon: Boolean) {
        val d: Drawable?
        d = if (showFilterIcon) {
            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_filter_inactive) }
        } else {
            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_filter_active) }
        }
        if (d != null) {
            buttonAction.setIconDrawable(d)
        }
    }

    /**
     * Opens the pickup points screen for one shop in one town. onLinkClicked reaches this after
     * caching that offer's pickup points.
     */
    override fun showOfferPrice(townId: Int, shopId: Long) {
        val context = context
        if (context != null) {
            startActivity(PickupPointsActivity.createIntent(context, shopId, townId, true))
        }
    }

    /**
     * Replaces only the controller's rows; unlike showPrimaryOffers, it neither switches the
     * animator nor schedules the tutorial.
     */
    override fun showOffers(primaryOffers: List<ProductOfferEntity>, hiddenOffersCount: Int?) {
        controller?.setOffers(primaryOffers, hiddenOffersCount)
    }

    override fun showAccessories(shopKey: String?, accessories: Accessories, cartPositions: List<String>, middleSalePrice: Int) {
        // Nothing opens when the accessories list is null or empty.
        if (!accessories.accessories.isNullOrEmpty()) {
            // requireActivity throws if the fragment is not attached.
            val intent =
                AccessoriesActivity.createIntent(
                    requireActivity(),
                    shopKey,
                    accessories,
                    cartPositions,
                    middleSalePrice,
                    "product_prices",
                    EcommerceTracker.ProductPageType.PRICES.value,
                )
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun showPrimaryOffers(
        primaryOffers: List<ProductOfferEntity>,
        deliveryTownEntity: DeliveryTownEntity,
        tellenixBanner: String?,
        hiddenOffersCount: Int?,
    ) {
        // Reveals the list and the filter button before the controller receives data.
        ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.recycler)
        buttonAction.visible()

        // The town and banner are given to the controller before the offers.
        controller?.setDeliveryTown(deliveryTownEntity)
        controller?.showTellenixBanner(tellenixBanner)
        deliveryTown = deliveryTownEntity
        this.primaryOffers = primaryOffers
        controller?.setOffers(primaryOffers, hiddenOffersCount)

        // Removing before posting keeps at most one tutorial run pending. Repeated calls restart
        // the 400 ms delay instead of stacking runs.
        if (!shopTutorialShown) {
            handler.removeCallbacks(tutorialRunnable)
            handler.postDelayed(tutorialRunnable, TUTORIAL_POPUP_DELAY)
        }
    }

    override fun showDeliveryTown(deliveryTownEntity: DeliveryTownEntity) {
        // Shows the list with the town row and the controller's empty state; primaryOffers is left
        // unchanged here.
        ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.recycler)
        buttonAction.visible()

        controller?.setDeliveryTown(deliveryTownEntity)
        deliveryTown = deliveryTownEntity
        controller?.setEmpty()
    }

    override fun showOfferCount(textRes: Int) {
        // Shows the string resource through the resource overload of showMessage.
        showMessage(textRes)
    }

    override fun showCashbackHint() {
        // Same 1-based position as in onRaldaviaClick: 0 when the cached offer is not among the
        // visible offers.
        val index = presenter.getDisplayedOffers().indexOfFirst {
            presenter.offersCache.offer?.id == it.offer?.id
        }
        // Routed through presenter.viewState, which comes back as showMoreOffers with the
        // presenter's town id.
        presenter.viewState.showMoreOffers(presenter.deliveryTown.townId, index + 1)
    }

    /**
     * Opens OfferActivity with "town_id" and "product_index" extras and a fade transition.
     */
    override fun showMoreOffers(townId: Int, productIndex: Int) {
        val context = context
        if (context != null) {
            val intent = Intent(context, OfferActivity::class.java)
            intent.putExtra("town_id", townId)
            intent.putExtra("product_index", productIndex)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * If showTutorial is true and the "comparison" tutorial is not yet marked, it opens the
     * drawer, highlights the cart menu action and marks the key. In that case no snackbar appears,
     * even when showNotice is true. In every other case showNotice alone decides whether a
     * snackbar appears, and its action opens the cart screen with no range. Nothing happens while
     * the fragment is detached.
     */
    override fun showButtons(showTutorial: Boolean, showNotice: Boolean) {
        val context = context
        if (context != null) {
            if (showTutorial) {
                val comparisonTutorial = TutorialPreferences(
                    context.getSharedPreferences("tutorial", Context.MODE_PRIVATE),
                    "comparison",
                )
                if (!comparisonTutorial.isShown()) {
                    getToolbarHolder().openDrawer()
                    getToolbarHolder().highlightMenuAction(R.id.menu_navigation_cart)
                    // Marks the same "comparison" key through a new TutorialPreferences over the
                    // same preferences file.
                    TutorialPreferences(
                        context.getSharedPreferences("tutorial", Context.MODE_PRIVATE),
                        "comparison",
                    ).markShown()
                } else if (showNotice) {
                    showSnackbarWithAction(R.string.text_added_cart_product) { onDatesChanged(null, null, null) }
                }
            } else if (showNotice) {
                showSnackbarWithAction(R.string.text_added_cart_product) { onDatesChanged(null, null, null) }
            }
        }
    }

    override fun showEmptyState() {
        val activity = activity
        if (activity != null) {
            // On success the tellenix request starts; authentication errors end the flow with no
            // message.
            accountModelLazy.value.authenticate(
                activity,
                object : AuthCallback {
                    override fun onSuccess(user: User) {
                        // The presenter is read when authentication succeeds, and both handlers
                        // are built around that instance.
                        val offersPresenter = presenter
                        offersPresenter.loadTallaZa(
                            ViewStateErrorHandler(offersPresenter),
                            TellenixLoadedHandler(offersPresenter),
                        )
                    }

                    override fun onError(error: Throwable) {
                        // Authentication errors are ignored here.
                    }
                },
            )
        }
    }

    /**
     * Opens the user validation screen. onActivateCardClick reaches this when an account is
     * available.
     */
    override fun hideTellenixBanner() {
        val context = context
        if (context != null) {
            TellenixUserValidationActivity.Launcher.createIntent(context)
                .also { startActivity(it) }
        }
    }

    /**
     * A null or empty text falls back to the general error string.
     */
    override fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            showMessage(R.string.error_message_general_error)
        } else {
            showSnackbar(Snackbar.LENGTH_SHORT, message)
        }
    }

    /**
     * Starts the shop screen through the context rather than the fragment, with no fade
     * transition.
     */
    override fun onShopSelected(shopId: Long) {
        val context = context
        if (context != null) {
            val intent = ShopActivity.createIntent(context, shopId)
            context.startActivity(intent)
        }
    }

    /**
     * An id that matches no offer does nothing. A match caches its pickup points in the
     * presenter's product cache before the pickup points screen opens.
     */
    override fun onLinkClicked(key: String?) {
        val offer = presenter.offers.firstOrNull { it.id == key }
        if (offer != null) {
            presenter.productCache.cachePickupPoints(offer.pickupPoints)
            presenter.viewState.showOfferPrice(presenter.deliveryTown.townId, offer.shopId)
        }
    }

    override fun onDeliveryOptionSelected(offerId: String, regularPrice: Long, primePrice: Boolean, buyNow: Boolean, clickSource: Int) {
        // Returns silently while the activity has no product.
        val product = productActivity.product ?: return
        // The flag is set before tracking and the cart request, so repeated taps are ignored while
        // it stays set; AddToCartCoroutine clears it when the add ends.
        if (!presenter.hasPendingReload) {
            presenter.hasPendingReload = true
            val offer = presenter.offers.firstOrNull { it.id == offerId }
            // EcommerceTracker.instance must be set, or this throws RuntimeException.
            val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
            val itemListName = EcommerceTracker.ProductPageType.PRICES.value
            // The quantity is always 1. The offer price, currency and prime fields are null when
            // offerId matches no offer in presenter.offers.
            val bundle = EcommerceEntity(
                product.key,
                product.fullName,
                product.microDescription,
                product.manufacturer?.key,
                product.schema?.key,
                offer?.offerPrice?.amount,
                offer?.offerPrice?.currency,
                1,
                regularPrice,
                offer?.primeInfo?.isPrime,
                clickSource,
                product.sale?.discount,
                itemListName,
            ).toItemsBundle(null)
            // Adds the buy-now choice to the event bundle.
            bundle.putBoolean("buy_now", buyNow)
            EcommerceTracker.putPriceAndCurrency(bundle, offer?.offerPrice?.amount)
            tracker.firebase.logEvent("add_to_cart", bundle)

            val productId = product.id
            // False when the offer is not found or is not a prime offer.
            val isActive = offer?.primeInfo?.isPrime == true
            val productKey = presenter.currentProductKey
            val offersPresenter = presenter
            // The cart request runs through launchSafe, tied to the presenter.
            launchSafe(offersPresenter) {
                offersPresenter.addToCart(regularPrice, productId, productKey, offerId, primePrice, isActive)
            }
        }
    }

    /**
     * The offer is used only when the product, the offer and its shop in the presenter's offers
     * container are all present. They are cached together, with the position id, before the hint
     * step.
     */
    override fun onOfferSelected(offer: Offer?, positionId: String?) {
        val product = productActivity.product
        val shop = presenter.offersContainer?.getShop(offer?.shopId)
        if (product != null && offer != null && shop != null) {
            val offersCache = presenter.offersCache
            offersCache.product = product
            offersCache.offer = offer
            offersCache.shop = shop
            offersCache.positionId = positionId
            // The hint step ends in showMoreOffers, which reads the offer just cached.
            presenter.viewState.showCashbackHint()
        }
    }

    /**
     * Without an account, showEmptyState starts authentication; with one, hideTellenixBanner opens
     * user validation.
     */
    override fun onActivateCardClick() {
        if (!presenter.accountModel.isAccountAvailable()) {
            presenter.viewState.showEmptyState()
        } else {
            presenter.viewState.hideTellenixBanner()
        }
    }

    /**
     * Opens the product info screen through the launcher whose return clears tallaZaRequested.
     */
    override fun showTellenixBanner2(brand: TelleNix?) {
        val context = context
        if (context != null) {
            val intent = TellenixProductInfoActivity.createIntent(context, brand)
            tellenixProductInfoLauncher.launch(intent)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * The activity serves as the context because overridePendingTransition is an Activity method.
     */
    override fun onCreateCardClick() {
        val context = activity
        if (context != null) {
            val intent = TellenixCardInfoSmsVerificationActivity.IntentFactory.createIntent(context, true)
            tellenixSmsLauncher.launch(intent)
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onShowMoreClick() {
        // The limit is turned off and displayedOffers cleared first. The full presenter.offers
        // list is then shown, with the hidden count the presenter reports after the change.
        presenter.offersLimited = false
        presenter.displayedOffers.clear()
        presenter.viewState.showOffers(presenter.offers, presenter.getHiddenOffersCount())
    }

    override fun onCitySelected(townId: Int) {
        // Returns without launching when the fragment is detached.
        val intent = SearchCityActivity.createIntent(context ?: return, townId)
        citySearchLauncher.launch(intent)
    }

    override fun onCreditRequested() {
        // A request opens the product info screen once; the flag is cleared when that screen
        // comes back.
        if (!tallaZaRequested) {
            tallaZaRequested = true
            presenter.viewState.showTellenixBanner2(presenter.telleNix)
        }
    }

    /**
     * Opens the credit benefits screen with a fade transition.
     */
    override fun onRaldaviaInfoRequested() {
        val context = context
        if (context != null) {
            val intent = Intent(context, ActivityOffersCreditBenefits::class.java)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    // Shows the shop tutorial once the list is idle and visible, otherwise checks again later.
    private val tutorialRunnable: Runnable =
        object : Runnable { override fun run() {
            // When any of these five conditions fails, the else branch reposts the runnable after
            // 400 ms, so it keeps checking until onDestroyView removes it.
            if (offersRecycler.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                isAdded &&
                userVisibleHint &&
                !shopTutorialShown &&
                !primaryOffers.isNullOrEmpty()
            ) {
                // When deliveryTown is null, or the target row has no view holder, the run ends
                // without reposting.
                if (!shopTutorialShown && deliveryTown != null) {
                    // Uses the controller's target row, or START_INDEX when there is no
                    // controller.
                    val position = controller?.findOffer() ?: START_INDEX
                    val holder = offersRecycler.findViewHolderForAdapterPosition(position)
                    if (holder != null) {
                        val targetView = holder.itemView.findViewById<View>(R.id.shop_info_header)
                        // Both fonts are loaded from assets, using paths held in the font_family
                        // string resources.
                        val titleTypeface = Typeface.createFromAsset(requireContext().assets, getString(R.string.font_family_medium))
                        val descriptionTypeface = Typeface.createFromAsset(requireContext().assets, getString(R.string.font_family_regular))

                        val activity = activity
                        val title = this@ProductOffersFragment.activity?.getString(R.string.shop_screen_tutorial_title)
                        val message = this@ProductOffersFragment.activity?.getString(R.string.shop_screen_tutorial_message)
                        // Anchors the overlay to the row's shop_info_header view, with the title
                        // and message taken from the activity's resources.
                        val tutorialData = TapTarget.forView(targetView, title, message)
                        // The overlay lays out its title and text itself: no text padding or line
                        // limit is set here.
                        tutorialData.drawShadow(false)
                        tutorialData.targetRadius(10)
                        if (titleTypeface == null) {
                            throw IllegalArgumentException("Cannot use a null typeface")
                        }
                        tutorialData.titleTypeface(titleTypeface)
                        if (descriptionTypeface == null) {
                            throw IllegalArgumentException("Cannot use a null typeface")
                        }
                        tutorialData.descriptionTypeface(descriptionTypeface)
                        tutorialData.titleTextSize(20)
                        tutorialData.descriptionTextSize(14)
                        tutorialData.titleTextColor(R.color.white_primary)
                        tutorialData.descriptionTextColor(R.color.white_primary)
                        tutorialData.outerCircleColor(R.color.lighter_purple)
                        tutorialData.descriptionTextAlpha(1.0f)
                        tutorialData.transparentTarget(true)
                        // The overlay's listener receives this fragment, so its events can reach
                        // this fragment.
                        TapTargetView.showFor(activity, tutorialData, TutorialListener(this@ProductOffersFragment))
                    }
                }
            } else {
                // Clearing before reposting keeps a single pending run.
                handler.removeCallbacks(this)
                handler.postDelayed(this, TUTORIAL_POPUP_DELAY)
            }
        } }

    companion object {
        /**
         * Fallback adapter position for the tutorial target.
         */
        const val START_INDEX = 0
        /**
         * Delay in milliseconds before the first tutorial check and between retries.
         */
        private const val TUTORIAL_POPUP_DELAY = 400L
    }
}
