/*
 * Shows one offer in a drag-dismissable sheet over a dimmed window, with a ViewAnimator switching
 * between progress, error and list states as the Moxy presenter calls the view methods. The list
 * is drawn by an OfferController created on the first showOffer, and its listener callbacks come
 * back here to open the cart, add the offer to the cart or open pickup points. Adding to the cart
 * logs an analytics event, then runs either the account cart call or the detached-cart call.
 * Results are handed to result-handler objects, and the presenter holds each subscription until
 * its DESTROY stage.
 */
package by.dorrinix.catalog.screen.offer

import analytics.EcommerceTracker
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ViewAnimator
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.futured.hauler.HaulerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.databinding.ActivityOfferBinding
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.offer.controller.OfferController
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import ecommerce.EcommerceEntity
import app.ui.error.ErrorViewHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import moxy.ktx.MoxyKtxDelegate
import app.offer.OfferEntity
import org.koin.android.ext.android.get
import navigation.ActivityTransitions
import navigation.TransitionType

class OfferActivity : BaseActivity2(), OfferView, OfferController.OfferListener {

    internal val presenter: OfferPresenter by MoxyKtxDelegate(
        mvpDelegate,
        OfferPresenter::class.java.name + ".presenter"
    )
    {
        // The presenter comes from Koin, and its quantity field is set to the town id taken from
        // the intent. onLinkClicked later passes that same value on as the pickup-points position.
        get<OfferPresenter>().apply { quantity = townId }
    }

    /**
     * Defaults to 0 when the extra is absent.
     */
    private val townId by lazy { intent.getIntExtra("town_id", 0) }
    /**
     * Defaults to 1 when absent, and is reported as the quantity in the add_to_cart analytics
     * event.
     */
    private val productIndex by lazy { intent.getIntExtra("product_index", 1) }

    internal lateinit var dragLayout: HaulerView
    internal lateinit var snackbarContainer: CoordinatorLayout
    private lateinit var recycler: RecyclerView
    private lateinit var animator: ViewAnimator
    private lateinit var errorContent: NestedScrollView
    private lateinit var progress: NestedScrollView

    private var controller: OfferController? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityOfferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dragLayout = binding.dragLayout
        snackbarContainer = binding.snackbarContent
        recycler = binding.recycler
        animator = binding.animator
        progress = binding.progressContainer
        errorContent = binding.error.error
        // Retry asks the presenter to load the offer again; the presenter's calls to showProgress
        // and showOffer or showError then switch the animator.
        binding.error.retryButton.setOnClickListener { presenter.setUpOffer(true) }

        // Both a drag dismissal and a tap on the sheet close the screen with the exit transition.
        dragLayout.setOnDragDismissedListener { finishAfterTransition() }
        dragLayout.setOnClickListener { finishAfterTransition() }
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))

        // The listener stays attached across layout passes until its own condition removes it; see
        // SnackbarLayoutListener.
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarLayoutListener())
    }

    override fun showOffer(offerEntity: OfferEntity) {
        // The child is changed only when a different one is showing, so repeated calls do not
        // reset the current child.
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
        // Controller, layout manager, decoration and adapter are set up once, on the first offer;
        // later calls only push new data.
        if (controller == null) {
            controller = OfferController(this).apply { setListener(this@OfferActivity) }
            recycler.layoutManager = LinearLayoutManager(this)
            recycler.addItemDecoration(OfferController.AddToCartItemDecoration(this))
            recycler.adapter = controller?.adapter
        }
        controller?.setData(offerEntity)
    }

    override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun showError(error: Throwable?) {
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        ErrorViewHelper.bindError(this, error)
    }

    override fun setProgress(inProgress: Boolean) {
        // Does nothing before the first showOffer, because the controller is still null.
        controller?.updateProgress(inProgress)
    }

    override fun showErrorResource(@StringRes resource: Int) {
        showMessageRes(resource)
    }

    override fun showErrorMessage(message: String?) {
        // A null or empty message falls back to the general error string.
        if (message.isNullOrEmpty()) {
            showMessageRes(R.string.error_message_general_error)
        } else {
            showMessageText(message)
        }
    }

    override fun onOpenCartClicked() {
        startActivity(CartPositionsActivity.createIntent(this, null, null, null))
        // The transition override is applied after startActivity so that it affects this launch.
        ActivityTransitions.overrideTransition(this, TransitionType.DEFAULT)
    }

    override fun onAddToCartClicked() {
        val quantity = productIndex
        presenter.offerParams.run {
            // If the shop id, product or offer id is missing, the method returns without logging,
            // showing progress or making any cart call.
            val shopId = shop?.id ?: return
            val product = product ?: return
            val productId = product.id
            val offerId = offer?.id ?: return
            val catalogKey = product.key
            // Report the add-to-cart event to analytics
            offer?.let { trackedOffer ->
                val tracker = EcommerceTracker.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
                val itemListName = EcommerceTracker.ProductPageType.PRICES.value
                val bundle = EcommerceEntity(
                    product.key,
                    product.fullName,
                    product.microDescription,
                    product.manufacturer?.key,
                    product.schema?.key,
                    trackedOffer.price?.amount,
                    trackedOffer.price?.currency,
                    1,
                    trackedOffer.shopId,
                    trackedOffer.primeInfo != null,
                    quantity,
                    product.sale?.discount,
                    itemListName
                ).toItemsBundle(null)
                bundle.putBoolean("buy_now", false)
                EcommerceTracker.putPriceAndCurrency(bundle, trackedOffer.price?.amount)
                // The event bundle carries buy_now=false, plus the price and currency added by
                // putPriceAndCurrency.
                tracker.firebase.logEvent("add_to_cart", bundle)
            }
            presenter.viewState.setProgress(true)
            val isAccountAvailable = presenter.accountModel.isAccountAvailable()
            val schedulerProvider = presenter.schedulerProvider
            // Users with an account add through the catalog interactor; others go to a detached
            // cart kept by id in cartStorage.
            if (isAccountAvailable) {
                // onErrorReturn turns a failure into an Lce.Error item so the handler gets it as
                // data, and startWith makes Lce.Progress the first item it receives. Work runs on
                // the io scheduler and results arrive on the main thread.
                val disposable = presenter.catalogInteractor
                    .addProductToCart(catalogKey, shopId, productId, offerId)
                    .map<Lce<CartPosition>> { Lce.Data(it as CartPosition) }
                    .onErrorReturn { Lce.Error(it) }
                    .startWith(Lce.Progress(CartPosition::class.java))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer(CartPositionResultHandler(presenter, offerId)))
                // Disposal is tied to the presenter's DESTROY lifecycle stage.
                presenter.addDisposable(disposable, Lifecycle.DESTROY)
            } else {
                val cartId = presenter.cartStorage.getDetachedCartId()
                // An empty stored id means there is no detached cart yet, so the first item
                // creates one. Otherwise the item is added to the existing cart, and that call
                // takes its arguments in a different order.
                val disposable = if (cartId.isEmpty()) {
                    presenter.cartRepository
                        .addFirstItemToDetachedCart(catalogKey, shopId, productId, offerId)
                } else {
                    presenter.cartRepository
                        .addItemToDetachedCart(cartId, shopId, productId, catalogKey, offerId)
                }
                    .toObservable()
                    .map<Lce<DetachedCart>> { Lce.Data(it as DetachedCart) }
                    .onErrorReturn { Lce.Error(it) }
                    .startWith(Lce.Progress(DetachedCart::class.java))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer(DetachedCartResultHandler(presenter, offerId)))
                presenter.addDisposable(disposable, Lifecycle.DESTROY)
            }
        }
    }

    fun onBuyClick() {
        // Only overrides the transition and does not start any activity.
        ActivityTransitions.overrideTransition(this, TransitionType.DEFAULT)
    }

    override fun onLinkClicked(link: String?) {
        // The link argument is not used. The offer's points are cached in the session, and the
        // call then goes through the presenter's viewState to showCartCount with
        // presenter.quantity (the town id) and the shop id, or 0 when it is null.
        presenter.offerEntity.run {
            presenter.userSession.cachePickupPoints(points)
            presenter.viewState.showCartCount(presenter.quantity, shopId ?: 0L)
        }
    }

    override fun showCartCount(position: Int, shopId: Long) {
        // This starts PickupPointsActivity, passing the shop id, the position value and true.
        startActivity(PickupPointsActivity.createIntent(this, shopId, position, true))
    }

    inner class SnackbarLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Triggers once the snackbar container is taller than 60% of the drag layout. For
            // example, with a drag layout 1000 px tall, a 601 px container triggers it and a 600
            // px one does not. The listener then removes itself and clears the drag layout's
            // margins, so this happens at most once.
            if (snackbarContainer.height > dragLayout.height * .6) {
                dragLayout.run {
                    viewTreeObserver.removeOnGlobalLayoutListener(this@SnackbarLayoutListener)
                    updateLayoutParams<CoordinatorLayout.LayoutParams> {
                        setMargins(0, 0, 0, 0)
                    }
                }
            }
        }
    }
}
