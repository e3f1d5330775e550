/*
 * Shows a product's description page as an Epoxy-fed RecyclerView inside a ViewAnimator, and turns
 * clicks from ProductDescriptionController and view-state calls from ProductDescriptionPresenter
 * into activity launches, ViewPager page changes, snackbars and dialogs. After the view exists,
 * innerOnViewCreated copies the product, rating and accessories from the host productActivity and
 * passes the product to the presenter. The presenter's viewState then calls updateProductInfo,
 * which refills the controller and reads the bookmark flag from the "stable" set in the
 * "bookmarks" shared preferences. One-time tutorials depend on flags in the "tutorial" preferences
 * and are posted on the main-looper handler; onPause removes the pending one. Subscription changes
 * run through the presenter's subscriptionInteractor, and their results reach
 * SubscriptionResultHandler on the UI scheduler.
 */
package by.dorrinix.catalog.screen.product.pages.description

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.FacetsState
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.product.GroupNavigationView
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.databinding.FragmentProductDescriptionBinding
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.chart.ChartActivity
import com.google.android.material.snackbar.Snackbar
import by.dorrinix.catalog.screen.configurations.ConfigurationsActivity
import by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity
import by.dorrinix.catalog.screen.credit_benefits.ActivityDescriptionCreditBenefits
import by.dorrinix.catalog.screen.gallery.ProductImagesActivity
import by.dorrinix.catalog.screen.login_for_super_price.LoginForLanriLiaActivity
import by.dorrinix.catalog.screen.notifications_for_lanrilia.NotificationsForLanriLiaActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import product.ui.ProductPagerAdapter
import by.dorrinix.catalog.screen.product.pages.ProductPageFragment
import by.dorrinix.catalog.screen.product.pages.description.controller.ProductDescriptionController
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.router.RouterActivity
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView
import by.dorrinix.catalog.util.ScrollUtils
import by.dorrinix.ui.custom_dialog.CustomDialog
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import util.ViewUtils
import by.dorrinix.core.network.NetworkResult
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import tutorial.TutorialPreferences
import timber.log.Timber
import com.getkeepsafe.taptargetview.TapTargetView
import app.widget.model.ProductWidgetEntity
import ui.util.show

class ProductDescriptionFragment : ProductPageFragment(),
    ProductDescriptionView,
    ProductDescriptionController.ControllerListener {

    /**
     * Tutorial runnables are posted here. onPause removes only the instance stored in
     * pendingRunnable, because removeCallbacks matches the exact object.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Both lateinit views are assigned in onCreateView. Reading either one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animator: ViewAnimator

    lateinit var productRecycler: ScrollRecyclerView

    /**
     * Moxy assigns this through the presenter binder, which supplies the instance from
     * presenterLazy.
     */
    @InjectPresenter
    lateinit var presenter: ProductDescriptionPresenter

    /**
     * The only reader in the shown code is the binder's providePresenter. The Koin instance is
     * resolved on the first read of value.
     */
    val presenterLazy: Lazy<ProductDescriptionPresenter> = inject<ProductDescriptionPresenter>()
    internal val accountModelLazy by inject<AccountModel>()

    /**
     * This is a snapshot, set in innerOnViewCreated and showProductInfo and cleared in
     * onDestroyView. currentProduct reads the host instead.
     */
    var product: Product? = null

    var controller: ProductDescriptionController? = null

    /**
     * rating and sectionItems are copied from productActivity and passed unchanged into every
     * controller refill or updateProduct call.
     */
    var rating: Float = 0f

    var sectionItems: List<ProductWidgetEntity> = arrayListOf()

    var hotPriceTutorialOverlay: TapTargetView? = null

    var evlaDorTutorialOverlay: TapTargetView? = null

    /**
     * Created on first need with code 0 and then reused, so the runnable posted in
     * updateProductInfo is the same object that onPause removes.
     */
    var pendingRunnable: TutorialRunnable? = null

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is started. Gallery results go to ActivityResultHandler with code 0.
     */
    internal val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 0)
    )

    /**
     * Launched by showEmptyState. Login results go to ActivityResultHandler with code 1.
     */
    internal val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)
    )

    override fun onPause() {
        // If nothing was stored yet, a runnable is created and kept only to be removed. Removing a
        // runnable that was never posted does nothing, and later posts reuse this stored instance.
        handler.removeCallbacks(pendingRunnable ?: TutorialRunnable(this, 0).also {
            pendingRunnable = it
        })

        super.onPause()
    }

    override fun onLanriLiaToggled(isChecked: Boolean) {
        controller?.updateBookmark(isChecked)
    }

    /**
     * Marks comparison in the controller, runs the one-time comparison highlight, and then offers
     * a long snackbar whose action opens the comparison list.
     */
    override fun showCompareAdded(isShow: Boolean) {
        controller?.changeComparison(isShow)

        // The same "comparison" flag is checked in showProductDetails and showCompareRemoved.
        // Whichever of the three runs first marks it shown, so the highlight plays once for the
        // whole app.
        val preferences = requireContext().getSharedPreferences("tutorial", Context.MODE_PRIVATE)
        if (!TutorialPreferences(preferences, "comparison").isShown()) {
            // The drawer's comparison item is highlighted once, as the comparison tutorial.
            getToolbarHolder().animateComparison()
            TutorialPreferences(
                requireContext().getSharedPreferences("tutorial", Context.MODE_PRIVATE),
                "comparison"
            ).markShown()
        }

        context?.let { context ->
            val text = getString(R.string.text_added_comparison_product)
            val textButton = getString(R.string.button_show_comparison)
            val fun2 = { context.startActivity(ProductsComparisonActivity.createIntent(context, null)) }

            // The snackbar is anchored to the activity's content view. With no activity, snackbar
            // stays null and nothing is shown.
            val snackbar = activity?.findViewById<View>(android.R.id.content)?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG) }
            snackbar?.setAction(textButton) { fun2() }
            snackbar?.show()
        }
    }

    override fun showBookmarkState(isAdded: Boolean) {
        controller?.changeComparison(isAdded)
    }

    /**
     * Shows a bookmark-added snackbar. Its action opens AlleFenActivity with SINGLE_TOP, so an
     * instance already on top of the task is reused instead of stacked.
     */
    override fun showProgress() {
        activity?.let {
            showSnackbarWithAction(R.string.text_added_to_bookmarks_product) {
                val intent = AlleFenActivity.createIntent(it)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                it.startActivity(intent)
            }
        }
    }

    /**
     * Opens the login screen through loginLauncher with a fade transition. onFacetSelected calls
     * this through the viewState when no account is available.
     */
    override fun showEmptyState() {
        context?.let {
            loginLauncher.launch(Intent(it, LoginForLanriLiaActivity::class.java))
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * On successful authentication, the bookmark is added unless the fragment and the presenter
     * refer to the same product id and its key is already in the "stable" bookmark set. In that
     * case only setPrices(true) runs. Errors are only logged.
     */
    override fun showAuthRequired() {
        accountModelLazy.authenticate(
            requireActivity(),
            object : AuthCallback {
                override fun onSuccess(user: User) {
                    val presenter = presenter
                    val product = this@ProductDescriptionFragment.product
                    val productId = product?.id
                    if (productId == presenter.product?.id) {
                        val context = presenter.context
                        // getStringSet falls back to an empty set, and the elvis covers a null
                        // return, so contains never runs on null.
                        val bookmarks = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
                            .getStringSet("stable", HashSet<String>()) ?: HashSet<String>()
                        // Already bookmarked: only refresh the state
                        if (bookmarks.contains(product?.key)) {
                            presenter.setPrices(true)
                            return
                        }
                    }
                    presenter.addToBookmark(product)
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                }
            }
        )
    }

    /**
     * Opens NotificationsForLanriLiaActivity with a fade. onFacetSelected routes here when
     * promotion notifications are blocked.
     */
    override fun showLoading() {
        context?.let {
            startActivity(Intent(it, NotificationsForLanriLiaActivity::class.java))
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Opens ChartActivity for the key and passes the subscription state and eligibility flags
     * computed in onBrandClick. SINGLE_TOP reuses an instance already on top.
     */
    override fun showFavoriteState(productKey: String, isAdded: Boolean, canBeAdded: Boolean) {
        if (productKey != null) {
            val context = requireContext()
            val intent = Intent(context, ChartActivity::class.java).apply {
                putExtra("product_key", productKey)
                putExtra("SUBSCRIBED_TO_SUPER_PRICE", isAdded)
                putExtra("CAN_SUBSCRIBE_TO_SUPER_PRICE", canBeAdded)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * run returns the built dialog, which is shown after the builder block. The dialog has only a
     * close button.
     */
    override fun showDialog(name: String, description: String) {
        CustomDialog.Builder(requireContext()).run {
            title = name
            message = description
            setNegativeButton(R.string.button_close_description)
            build()
        }.show()
    }

    /**
     * If ViewUtils yields no message for the error, the generic error string is used instead.
     */
    override fun showError(error: Throwable) {
        context?.let { context ->
            val message = ViewUtils.getErrorMessage(
                context,
                error,
                true
            )
                ?: context.getString(R.string.message_error_general)
            showSnackbar(-1, message)
        }
    }

    /**
     * Opens a new ProductActivity for the given product's key and extended name. A null product
     * does nothing.
     */
    override fun showPriceDrop(product: Product?) {
        if (product != null) {
            val context = requireContext()
            val intent = ProductActivity.createKeyIntent(context, product.key, product.extendedName)
            startActivity(intent)
        }
    }

    /**
     * Stores the page in the presenter and re-pushes the product through the viewState. The
     * position becomes the productSchemaId argument of updateProductInfo, and isBookmarked()
     * becomes its last argument.
     */
    override fun onGalleryPageSelected(position: Int) {
        val presenter = presenter
        presenter.position = position
        presenter.viewState.updateProductInfo(presenter.product, position, presenter.isBookmarked())
    }

    /**
     * Scrolls only when the target is not already the first visible row. For example, first
     * visible 2 and position 2 does nothing, while position 4 smooth-scrolls. Any layout manager
     * other than LinearLayoutManager returns early.
     */
    override fun setSelectedImage(position: Int) {
        val layoutManager = productRecycler.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

        if (linearLayoutManager.findFirstVisibleItemPosition() != position) {
            linearLayoutManager.smoothScrollToPosition(
                productRecycler,
                RecyclerView.State(),
                position
            )
        }
    }

    override fun openProductByKey(key: String) {
        val context = requireContext()
        val intent = ProductActivity.createKeyIntent(context, key, null, false)
        startActivity(intent)
    }

    /**
     * Text priority is a non-empty message, then messageRes, then the generic error. For example,
     * message "" with messageRes null gives message_error_general.
     */
    override fun showErrorMessage(message: String?, duration: Int, messageRes: Int?) {
        val text = if (message.isNullOrEmpty()) {
            if (messageRes != null) {
                getString(messageRes)
            } else {
                getString(R.string.message_error_general)
            }
        } else {
            message
        }
        showSnackbar(duration, text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment machinery, which attaches the
        // returned view itself.
        val binding = FragmentProductDescriptionBinding.inflate(
            inflater,
            container,
            false
        )

        this.apply {
            animator = binding.animator
            productRecycler = binding.recycler
        }

        return binding.root
    }

    /**
     * The recycler is configured only while a context exists. innerOnViewCreated runs in either
     * case, and the controller calls stay no-ops through ?. until the controller is created here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = this.context

        if (context != null) {
            productRecycler.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)

                // A new controller is created for each view. Its adapter becomes the recycler's
                // adapter, which onDestroyView detaches again.
                controller = ProductDescriptionController(requireContext(), this@ProductDescriptionFragment)
                adapter = controller?.adapter
                addItemDecoration(ProductDescriptionController.RecyclerSpacingDecoration(context))
            }
        }

        innerOnViewCreated()
    }

    /**
     * Refills the controller for a non-null product with an attached context. If the HOT_PRICE
     * tutorial flag is unset, it first registers a build listener that removes itself after the
     * first build and then schedules the tutorial.
     */
    override fun updateProductInfo(product: Product?, productSchemaId: Int, isLastConfiguration: Boolean) {
        if (product != null) {
            val context = context
            if (context != null) {
                if (!context.getSharedPreferences("tutorial", Context.MODE_PRIVATE).getBoolean("HOT_PRICE", false)) {
                    controller?.addModelBuildListener(
                        object : OnModelBuildFinishedListener {
                            override fun onModelBuildFinished(result: DiffResult) {
                                controller?.removeModelBuildListener(this)

                                // The build can finish after detaching, so isAdded is checked
                                // before productActivity is touched. The tutorial applies only
                                // while page 0 is showing, and the flag is read again because it
                                // may have been set since registration.
                                if (isAdded && productActivity.getViewPager().currentItem == 0) {
                                    val shared = requireContext().getSharedPreferences("tutorial", Context.MODE_PRIVATE)
                                    if (!shared.getBoolean("HOT_PRICE", false)) {
                                        // When the user arrived from another page, the tutorial
                                        // waits for a page-change callback. Otherwise the shared
                                        // runnable is posted after 500 ms, and onPause can still
                                        // remove it.
                                        if (productActivity.lastPage != 0) {
                                            productActivity.getViewPager().registerOnPageChangeCallback(TutorialScrollListener(this@ProductDescriptionFragment))
                                        } else {
                                            handler.postDelayed(
                                                pendingRunnable ?: TutorialRunnable(this@ProductDescriptionFragment, 0).also {
                                                    pendingRunnable = it
                                                },
                                                500L
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    )
                }

                // The bookmark argument is true only when product.key is in the "stable" set of
                // the "bookmarks" preferences.
                controller?.refill(
                    product,
                    sectionItems,
                    productSchemaId,
                    rating,
                    (context.getSharedPreferences(
                        "bookmarks",
                        Context.MODE_PRIVATE
                    ).getStringSet("stable", HashSet<String>()) ?: HashSet<String>()).contains(product.key),
                    isLastConfiguration
                )
            }
        }
    }

    /**
     * Stores the product and refreshes rating and accessories even when the product is null. Only
     * a non-null product refills the list and switches the animator to the recycler.
     */
    override fun showProductInfo(
        product: Product?,
        productSchemaId: Int,
        isLastConfiguration: Boolean
    ) {
        this.product = product
        rating = productActivity.rating
        sectionItems = productActivity.accessories

        if (product != null) {
            updateProductInfo(product, productSchemaId, isLastConfiguration)
            showRecycler()
        }
    }

    /**
     * Forwards the detail flags to the controller. When shouldShow is true, the one-time
     * comparison highlight may run.
     */
    override fun showProductDetails(
        product: Product,
        isLength: Boolean,
        shouldShow: Boolean,
        isVideoPresent: Boolean?,
        isPreviewImages: Boolean,
        isUnpublish: Boolean
    ) {
        controller?.updateProduct(
            product,
            sectionItems,
            rating,
            isPreviewImages,
            isLength,
            isVideoPresent,
            isUnpublish
        )

        if (shouldShow) {
            val preferences = requireContext().getSharedPreferences("tutorial", Context.MODE_PRIVATE)
            if (!TutorialPreferences(preferences, "comparison").isShown()) {
                // The drawer's comparison item is highlighted once, as the comparison hint.
                getToolbarHolder().animateComparison()
                TutorialPreferences(
                    requireContext().getSharedPreferences("tutorial", Context.MODE_PRIVATE),
                    "comparison"
                ).markShown()
            }
        }
    }

    /**
     * Switches the animator only when the recycler is not already the displayed child.
     */
    fun showRecycler() {
        if (animator.displayedChild != animator.indexOfChild(productRecycler)) {
            animator.displayedChild = animator.indexOfChild(productRecycler)
        }
    }

    /**
     * Copies state from the host, hands the product to the presenter, and triggers
     * updateProductInfo through the viewState with the presenter's stored position.
     */
    private fun innerOnViewCreated() {
        // The activity is required before the fields are read.
        requireActivity()

        // currentProduct, rating and accessories all come from productActivity, so this step needs
        // the attached activity that was checked above.
        product = currentProduct
        rating = productActivity.rating
        sectionItems = productActivity.accessories

        presenter.product = product
        presenter.viewState.updateProductInfo(product, presenter.position, presenter.isBookmarked())

        if (product != null) {
            showRecycler()
        }
    }

    override fun onDestroyView() {
        // The adapter and scroll listeners are detached, and product cleared, before super.onDestroyView().
        productRecycler.adapter = null
        productRecycler.clearOnScrollListeners()
        product = null
        super.onDestroyView()
    }

    /**
     * Opens the product list for this category, with a CatalogFilter holding an empty FacetsState
     * stored under "manufacture_name".
     */
    override fun onCategoryClick(productCategory: ProductCategory) {
        context?.let { context ->
            val manufactureName = CatalogFilter(null, FacetsState())
            val intent = Intent(context, ProductsActivity::class.java).apply {
                putExtra("schema", productCategory)
                putExtra("manufacture_name", manufactureName)
            }
            startActivity(intent)
        }
    }

    override fun onCreditInfoClick() {
        context?.let {
            val intent = Intent(it, ActivityDescriptionCreditBenefits::class.java)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Works the same way as onCategoryClick, but the filter carries the given facet state.
     */
    override fun onFacetsCategoryClick(productCategory: ProductCategory, state: FacetsState) {
        context?.let { context ->
            val manufactureName = CatalogFilter(
                null,
                state
            )
            val intent = Intent(context, ProductsActivity::class.java).apply {
                putExtra("schema", productCategory)
                putExtra("manufacture_name", manufactureName)
            }
            startActivity(intent)
        }
    }

    override fun handleUri(uri: Uri) {
    }

    /**
     * The full URI string goes to RouterActivity. A null URI is ignored.
     */
    override fun onExternalLinkClick(uri: Uri?) {
        uri?.let {
            val context = requireContext()
            val extra = it.toString()
            val intent = RouterActivity.createIntent(context, extra)
            startActivity(intent)
        }
    }

    /**
     * Read anew from the host on each access, so it can differ from the product snapshot field.
     */
    val currentProduct: Product? get() = productActivity.product

    /**
     * Shares the product with the presenter's productHolder and then opens the configuration
     * switcher. isReady is set before launching, and while it stays true further taps launch
     * nothing.
     */
    override fun onReviewsClick() {
        val product = currentProduct

        if (product != null) {
            // True only when the product's switch map uses CONFIGURATION_FACETS. A product without
            // a switchMap gives false.
            val isShowConfigurations =
                product.switchMap?.groupNavigationView == GroupNavigationView.CONFIGURATION_FACETS

            val presenter = presenter

            currentProduct?.let {
                presenter.productHolder.product = it
            }

            if (!productActivity.isReady) {
                productActivity.isReady = true

                val context = requireContext()
                val intent = Intent(context, ConfigurationsSwitchActivity::class.java).apply {
                    putExtra("KEY_IS_SHOW_CONFIGURATIONS", isShowConfigurations)
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                productActivity.activityResultLauncher.launch(intent)
                activity?.overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
    }

    /**
     * Both the URI and the schema id are required. The new ProductActivity is opened from the URL
     * with "PAGE_DESCRIPTION" as its source tag.
     */
    override fun onInternalLinkClick(uri: Uri?, schemaId: String?) {
        if (schemaId != null && uri != null) {
            val context = requireContext()
            val intent = ProductActivity.createUrlIntent(
                context,
                schemaId,
                null,
                uri,
                "PAGE_DESCRIPTION",
                false
            )
            startActivity(intent)
        }
    }

    /**
     * Picks the pager page from two flags. With offers and isEvlaDorAvailable it goes to page 2.
     * Without offers but with isEvlaDorAvailable it goes to page 1. Every other case goes to page
     * 0.
     */
    override fun onBookmarkClick() {
        if (isAdded && productActivity.getViewPager().adapter is ProductPagerAdapter) {
            val pager = productActivity.getViewPager()
            val adapter = pager.adapter as ProductPagerAdapter

            val hasOffers = adapter.hasOffers()
            val isEvlaDor = adapter.product?.isEvlaDorAvailable ?: false

            when {
                hasOffers && isEvlaDor -> pager.setCurrentItem(2)
                !hasOffers && isEvlaDor -> pager.setCurrentItem(1)
                else -> pager.setCurrentItem(0)
            }
        }
    }

    /**
     * Opens review creation. With no current product, both the key and the name are passed as
     * null.
     */
    override fun onOffersClick() {
        val product = currentProduct

        startActivity(
            ProductReviewCreationActivity.ReviewIntentFactory.createIntent(
                requireContext(),
                product?.key,
                product?.extendedName
            )
        )
    }

    /**
     * CONFIGURATION_FACETS opens the configuration switcher after sharing the product with the
     * presenter, and anything else opens ConfigurationsActivity. Both branches use the same
     * isReady guard as onReviewsClick.
     */
    override fun onPricesChartClick() {
        if (activity != null && currentProduct != null) {
            // A navigation type is read only when configurationMap exists and is non-empty. For
            // example, an empty map yields null, and the else branch opens ConfigurationsActivity.
            val groupNavigationView = when {
                currentProduct?.switchMap != null &&
                    currentProduct?.switchMap!!.configurationMap != null &&
                    currentProduct?.switchMap?.configurationMap!!.isNotEmpty()
                -> currentProduct?.switchMap?.groupNavigationView
                else -> null
            }

            if (groupNavigationView == GroupNavigationView.CONFIGURATION_FACETS) {

                val presenter = presenter
                currentProduct?.let {
                    presenter.productHolder.product = it
                }

                val isShowConfigurations =
                    currentProduct?.switchMap?.groupNavigationView == GroupNavigationView.CONFIGURATION_FACETS

                if (!productActivity.isReady) {
                    productActivity.isReady = true

                    val context = requireContext()
                    val intent = Intent(context, ConfigurationsSwitchActivity::class.java).apply {
                        putExtra("KEY_IS_SHOW_CONFIGURATIONS", isShowConfigurations)
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    productActivity.activityResultLauncher.launch(intent)
                    activity?.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                }
            } else {
                if (!productActivity.isReady) {
                    productActivity.isReady = true

                    val context = requireContext()
                    // A missing key is sent as an empty string under KEY_PRODUCT.
                    val product = currentProduct?.key ?: ""
                    val intent = Intent(context, ConfigurationsActivity::class.java).apply {
                        putExtra("KEY_PRODUCT", product)
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    productActivity.activityResultLauncher.launch(intent)
                    activity?.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                }
            }
        }
    }

    /**
     * Goes to page 1 when the adapter has offers, otherwise to page 0. It does nothing unless the
     * fragment is added and the pager uses ProductPagerAdapter.
     */
    override fun onAddEvlaDorClick() {
        if (isAdded && productActivity.getViewPager().adapter is ProductPagerAdapter) {
            val adapter = productActivity.getViewPager().adapter as ProductPagerAdapter

            productActivity.getViewPager().setCurrentItem(if (adapter.hasOffers()) 1 else 0)
        }
    }

    /**
     * Called from onCompareClick. It requires the same attached ProductPagerAdapter as the other
     * page-switching handlers.
     */
    fun showReviewsPage() {
        if (isAdded && productActivity.getViewPager().adapter is ProductPagerAdapter) {
            val adapter = productActivity.getViewPager().adapter as ProductPagerAdapter
            val pager = productActivity.getViewPager()

            // With offers: 3 if a second offer exists, else 2. Without offers: 2 if a second
            // offer exists, else 1.
            val page = if (adapter.hasOffers()) {
                if (adapter.product?.isEvlaDorAvailable == true) 3 else 2
            } else {
                if (adapter.product?.isEvlaDorAvailable == true) 2 else 1
            }
            pager.setCurrentItem(page)
        }
    }

    /**
     * Uses the product snapshot field, not currentProduct. With no product, the plain intent is
     * created.
     */
    override fun onSelviVexClick() {
        startActivity(
            product?.let { AddEvlaDorActivity.createIntentWithProduct(requireContext(), it) }
                ?: AddEvlaDorActivity.createIntent(requireContext())
        )
    }

    /**
     * Opens the image viewer with a copy of the assets and the selected index. CLEAR_TOP with
     * SINGLE_TOP reuses an existing viewer in the task, and the result returns through
     * galleryLauncher.
     */
    override fun onConfigurationsSelected(
        selectedAssets: Int,
        assets: ArrayList<out Parcelable>
    ) {
        context?.let {
            val intent = Intent(it, ProductImagesActivity::class.java)
            intent.putParcelableArrayListExtra("images", ArrayList(assets))
            intent.putExtra("position", selectedAssets)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            galleryLauncher.launch(intent)
        }
    }

    /**
     * Both flags stay false unless the presenter's product has a sale, and they are then read from
     * it. The call goes through the viewState to showFavoriteState.
     */
    override fun onBrandClick(productKey: String?) {
        val presenter = presenter
        var isAdded = false
        var canBeAdded = false

        if (presenter.product != null && presenter.product!!.sale != null) {
            isAdded = presenter.product?.sale?.subscribed ?: false
            canBeAdded = presenter.product?.sale?.canBeSubscribed ?: false
        }
        // A null key does nothing.
        presenter.viewState.showFavoriteState(productKey ?: return, isAdded, canBeAdded)
    }

    /**
     * Without an account, the presenter's price state is set and the login flow opens. When
     * subscribing while notifications are blocked, the notification screen opens. Otherwise the
     * state is updated before the request, and the add or remove call runs with its results sent
     * to SubscriptionResultHandler.
     */
    override fun onFacetSelected(productKey: String, isSubscribed: Boolean) {
        val presenter = presenter

        if (!presenter.accountModel.isAccountAvailable()) {
            presenter.setPrices(false, isSubscribed, true)
            presenter.viewState.showEmptyState()
        } else {
            if (!isSubscribed) {
                val notificationManager = NotificationManagerCompat.from(presenter.context)
                val channel: NotificationChannel? = notificationManager.getNotificationChannel("promotion")
                val notificationsEnabled = notificationManager.areNotificationsEnabled()
                // Subscribing is pointless while promotion notifications are blocked
                val notificationsBlocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationsEnabled) {
                    channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE
                } else {
                    !notificationsEnabled
                }
                if (notificationsBlocked) {
                    presenter.setPrices(false, isSubscribed, true)
                    presenter.viewState.showLoading()
                    return
                }
            }

            val interactor = presenter.subscriptionInteractor
            val observable = if (isSubscribed) {
                interactor.account.accessTokenOrError()
                    .flatMap { token -> interactor.catalog.removeSubscriptionToProduct(token, productKey) }
            } else {
                interactor.account.accessTokenOrError()
                    .flatMap { token -> interactor.catalog.addSubscriptionToProduct(token, productKey) }
            }

            // The displayed state flips to the requested value before the network call returns.
            presenter.setPrices(false, !isSubscribed)
            // The earlier request is disposed, so only the latest result reaches
            // the result handler.
            presenter.disposable?.dispose()
            // startWith comes after observeOn, so Progress is delivered on the subscribing thread
            // at once. Success or Error follows on the UI scheduler. onErrorReturn turns a failure
            // into an Error item, so the subscriber never receives onError.
            presenter.disposable = observable
                .subscribeOn(presenter.schedulers.io())
                .observeOn(presenter.schedulers.ui())
                .map<NetworkResult<Boolean>> { NetworkResult.Success(it) }
                .onErrorReturn { NetworkResult.Error(it) }
                .startWith(NetworkResult.Progress(Boolean::class.java))
                .subscribe { lce -> SubscriptionResultHandler(presenter, isSubscribed).invoke(lce) }
        }
    }

    override fun onCompareClick() {
        // The header's rating row opens the reviews tab.
        showReviewsPage()
    }

    /**
     * Updates the controller and may run the one-time comparison highlight. Unlike
     * showCompareAdded, it shows no snackbar.
     */
    override fun showCompareRemoved(isAdded: Boolean) {
        controller?.changeComparison(isAdded)

        val preferences = requireContext().getSharedPreferences("tutorial", Context.MODE_PRIVATE)
        if (!TutorialPreferences(preferences, "comparison").isShown()) {
            // The drawer's comparison item is highlighted once, as the comparison tutorial.
            getToolbarHolder().animateComparison()
            TutorialPreferences(
                requireContext().getSharedPreferences("tutorial", Context.MODE_PRIVATE),
                "comparison"
            ).markShown()
        }
    }

    /**
     * The second-offer tutorial is considered only when the fragment is added, page 0 is shown,
     * the product has isEvlaDorAvailable, and its preference flag is unset. The TutorialRunnable
     * with code 1 is created on each call and is not stored in pendingRunnable.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (isAdded) {
            if (productActivity.getViewPager().currentItem == 0) {
                if (product != null && product!!.isEvlaDorAvailable) {
                    val pref = requireContext().getSharedPreferences("tutorial", Context.MODE_PRIVATE)

                    if (!pref.getBoolean("IS_SHOWED_ADD_SECOND_OFFER_TUTORIAL", false)) {
                        // Coming from another page, it waits for a scroll listener. Otherwise it
                        // scrolls to addEvlaDorView once that child is laid out.
                        if (productActivity.lastPage != 0) {
                            productActivity.getViewPager().registerOnPageChangeCallback(EvlaDorScrollListener(this@ProductDescriptionFragment))
                        } else {
                            ScrollUtils.scrollToChildWhenReady(
                                R.id.addEvlaDorView,
                                productRecycler,
                                TutorialRunnable(this, 1)
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
