/*
 * Shows a category's products in a RecyclerView and passes user actions to
 * CatalogProductsPresenter, which drives the screen back through the CatalogProductsView
 * callbacks. On the first content delivery, setUpContent chooses one of three ProductsController
 * types from the category flags and the filter order, then installs that controller's adapter and
 * a matching divider. A Paginator scroll listener tied to the presenter loads later pages. The
 * fragment also offers a rate-us dialog and a one-time hot price tutorial, both gated by shared
 * preferences, and sends bookmark, comparison, rating and product clicks to the presenter or to
 * other screens. The handler, paginator and controller are cleared or rebuilt in onPause, onResume
 * and onDestroyView.
 */
package by.dorrinix.catalog.screen.products.catalog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.analytics.FirebaseAnalytics
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.core.state.ErrorState
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.products.controller.ProductsBasicController
import by.dorrinix.catalog.screen.products.controller.ProductsCommonController
import by.dorrinix.catalog.screen.products.controller.ProductsController
import by.dorrinix.catalog.screen.products.controller.ProductsGroupController
import by.dorrinix.catalog.ui.Paginator
import by.dorrinix.catalog.ui.base.fragment.BaseMvpFragment
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.catalog.ui.rateus.RateUs
import by.dorrinix.catalog.ui.view.recyclerview.OnModelBuildFinishedAdapter
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView
import by.dorrinix.catalog.util.Preferences
import by.dorrinix.core.network.Lce
import by.dorrinix.core.utils.ViewDirector
import com.getkeepsafe.taptargetview.TapTargetView
import com.getkeepsafe.taptargetview.TapTarget
import com.google.android.material.snackbar.Snackbar
import dagger.android.HasAndroidInjector
import info.metadude.android.typedpreferences.BooleanPreference
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import timber.log.Timber

class CatalogProductsFragment : BaseMvpFragment(), CatalogProductsView, ProductsController.Listener, RateUs.OnRateUsListener {

    /**
     * Passed to every controller that setUpContent builds.
     */
    @Inject
    lateinit var comparisonStorage: ComparisonStorage

    /**
     * Checked before a bookmark is added, so that an unsigned user is sent through authentication
     * first.
     */
    @Inject
    lateinit var accountModel: AccountModel

    /**
     * Assigned by the generated presenters binder, not by dagger.
     */
    @InjectPresenter
    lateinit var presenter: CatalogProductsPresenter
    /**
     * The binder calls get() on this to create the presenter, so the presenter is built by dagger
     * and then kept by Moxy.
     */
    @Inject
    lateinit var daggerPresenter: dagger.Lazy<CatalogProductsPresenter>

    @BindView(R.id.recycler) lateinit var productsRecycler: ScrollRecyclerView

    /**
     * Stays null until setUpContent runs with a context. onDestroyView resets it, so the next view
     * gets a new controller and adapter.
     */
    private var controller: ProductsController? = null
    /**
     * Both dividers are created in onViewCreated only when a context exists, and setUpContent
     * swaps decorations only when both are present.
     */
    private var groupDivider: ProductsGroupController.Divider? = null
    private var basicDivider: ProductsBasicController.Divider? = null

    @BindView(R.id.tv_empty_title) lateinit var tvEmptyTitle: TextView
    @BindView(R.id.tv_empty_text) lateinit var tvEmpty: TextView

    /**
     * Read from the "schema" argument, the same key the binder uses to set the presenter's
     * category. It is null when there are no arguments.
     */
    private val productCategory: ProductCategory? by lazy {
        arguments?.getParcelable<ProductCategory>("schema")
    }

    private var paginator: Paginator? = null

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so
     * scrollRunnable runs on that thread.
     */
    private val handler = Handler()

    // Polls until the hot price item can be shown, then shows its tutorial
    private val scrollRunnable : Runnable = object : Runnable {
        override fun run() {
            // Every check must pass: the recycler is bound, the list is not scrolling, the
            // fragment is active, and it is visible to the user. Otherwise the runnable tries
            // again in 500 ms. The isInitialized check prevents a lateinit access before
            // ButterKnife binds the view.
            if (this@CatalogProductsFragment::productsRecycler.isInitialized && productsRecycler.scrollState == RecyclerView.SCROLL_STATE_IDLE && isActive && userVisibleHint) {
                // findHotPrice supplies a view and its adapter position. The tutorial needs both,
                // so a missing view counts as not found.
                val hotPrice = controller?.findHotPrice()
                val hotPriceView = hotPrice?.first
                if (hotPrice != null && hotPriceView != null) {
                    val positionHotPrice = hotPrice.second
                    productsRecycler.scrollToPosition(positionHotPrice)
                    // Scrolling stays disabled while the overlay is up, so the highlighted row
                    // cannot move away from the target circle.
                    productsRecycler.setScrollEnable(false)
                    val tapTarget = TapTarget.forView(hotPriceView, getString(R.string.title_tutorial_hot_price), getString(R.string.text_tutorial_hot_price))
                    tapTarget.id(10).drawShadow(true)
                    tapTarget.outerCircleColor(R.color.lighter_purple)
                    // Because the target cannot be cancelled, the dismiss callback below is the
                    // only place where scrolling is turned back on.
                    tapTarget.cancelable(false)
                    TapTargetView.showFor(activity,
                            tapTarget,
                            object : TapTargetView.Listener() {
                                override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                                    // This only runs while the fragment is still active. It
                                    // re-enables scrolling and records through the hot price
                                    // preference that the tutorial has been shown.
                                    if (isActive) {
                                        val context = context
                                        if (context != null) {
                                            productsRecycler.setScrollEnable(true)
                                            Preferences.create(context, "tutorial").getHotPricePreference().set(true)
                                        }
                                    }
                                }
                            })
                } else {
                    // Until a hot price row exists, the runnable keeps polling every 500 ms. Once
                    // the tutorial is shown it is not posted again, so the polling stops.
                    handler.postDelayed(this, 500L)
                    productsRecycler.setScrollEnable(true)
                }
            } else {
                handler.postDelayed(this, 500L)
            }
        }
    }

    @OnClick(R.id.tv_retry)
    fun setUpProductsRetry() {
        // Reloads the product list through the presenter after an error.
        presenter.setUpProducts(false)
    }

    override fun getLayoutId(): Int = R.layout.fragment_products

    /**
     * Injection must happen before Moxy asks the binder for a presenter, because the binder reads
     * daggerPresenter.
     */
    override fun prepareAttach() {
        (requireActivity().application as HasAndroidInjector).androidInjector().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        productsRecycler.setLayoutManager(layoutManager)
        // If the layout manager is not a LinearLayoutManager, the elvis branch throws and names
        // the class that was actually found.
        productsRecycler.takeIf { it.layoutManager is LinearLayoutManager }
                ?.also {
                    presenter.let {
                        // The paginator watches scrolling and asks the presenter for more pages.
                        val paginator = Paginator(productsRecycler, it)
                        productsRecycler.addOnScrollListener(paginator)
                        this.paginator = paginator
                    }

                    context?.apply {
                        groupDivider = ProductsGroupController.Divider(this@apply)
                        basicDivider = ProductsBasicController.Divider(this@apply)
                    }

                    activity?.apply {
                        getSharedPreferences("rate_us", Context.MODE_PRIVATE)
                                .let {
                                    // Each key joins the two strings with a colon, for example
                                    // "2.10.5:APP_LAUNCHED".
                                    val prefsVersionCode = String.format("%s:%s", "2.10.5", "APP_LAUNCHED")
                                    val prefsShowRateUs = String.format("%s:%s", "2.10.5", "IS_SHOW_RATE_US")
                                    // The dialog shows only when the stored launch count is at
                                    // least 10 and the shown flag is false. For example, a count
                                    // of 9 gives no dialog, while 12 with the flag unset gives
                                    // one. Missing keys read as 0 and false, so a fresh install
                                    // shows nothing.
                                    it.getInt(prefsVersionCode, 0).let { it >= 10 } && it.getBoolean(prefsShowRateUs, false).not()
                                }
                                .takeIf { it }
                                ?.let {
                                    RateUs.RateUsDialog(this@apply, this@CatalogProductsFragment).show()
                                }
                    }

                    context?.apply {
                        // The tutorial is scheduled only while the HOT_PRICE flag reads false. The
                        // first check runs 500 ms later.
                        getSharedPreferences("tutorial", Context.MODE_PRIVATE)
                                .let { BooleanPreference(it, "HOT_PRICE").get().not() }
                                .takeIf { it }
                                ?.apply {
                                    handler.postDelayed(scrollRunnable, 500L)
                                }
                    }
                }
                ?: throw IllegalStateException("Recyclerview must have ${LinearLayoutManager::class.java.simpleName} not ${productsRecycler.layoutManager?.javaClass?.simpleName}")
    }

    override fun onStart() {
        super.onStart()
        // Returns early when there is no activity or the host is not a ProductsActivity. Only then
        // is the filter button attached to this list.
        if ((activity == null || activity is ProductsActivity).not()) return
        (activity as ProductsActivity?)?.filterButton?.attachToRecyclerView(productsRecycler)
    }

    override fun onResume() {
        super.onResume()
        // Runs only when a paginator already exists. The old listener is removed before the new
        // one is added, so scroll events are never handled twice. onPause detached the old
        // paginator.
        paginator?.let { old ->
            productsRecycler.removeOnScrollListener(old)
            val paginator = Paginator(productsRecycler, presenter)
            productsRecycler.addOnScrollListener(paginator)
            this.paginator = paginator
        }
    }

    override fun onPause() {
        super.onPause()
        paginator?.detach()
    }

    override fun onDestroyView() {
        // Dropping the adapter and controller means the next setUpContent rebuilds both. Removing
        // the runnable stops the polling from touching a view that is gone.
        productsRecycler.setAdapter(null)
        controller = null
        handler.removeCallbacks(scrollRunnable)
        super.onDestroyView()
    }

    fun hideFab() {
        // A null activity passes this check, but the nullable cast then gives null, so only a
        // ProductsActivity host is affected.
        if (activity == null || activity is ProductsActivity) {
            (activity as ProductsActivity?)?.filterButton?.detachFromRecyclerView()
        }
    }

    // Products screen

    override fun showPlaceholder() {
        // Switches the animator to the empty child and fills in its texts.
        ViewDirector.of(this, R.id.animator).displayChild(R.id.empty)
        tvEmptyTitle.setText(R.string.there_are_no_products)
        tvEmpty.setText(R.string.products_that_correspond_to_the_filter_criteria_not_exists)
        OnlinerAccount.Type.startEmptyFragmentAnimation(this)
    }

    override fun showFooterProgress() {
        controller?.showProgressFooter()
    }

    override fun showFooterError() {
        controller?.showErrorFooter()
    }

    override fun onRetry() {
        // Moves the presenter on to the next page number.
        presenter.setPage(presenter.getPage() + 1)
    }

    override fun showContent() {
        ViewDirector.of(this, R.id.animator).displayChild(R.id.recycler)
    }

    override fun showProgress() {
        ViewDirector.of(this, R.id.animator).displayChild(R.id.progress)
    }

    override fun showError(throwable: Throwable) {
        ViewDirector.of(this, R.id.animator).displayChild(R.id.error)
        ErrorState.showErrorFor(this, throwable)
    }

    /**
     * The controller is built only once per view. Every call clears it and appends the full list
     * it is given.
     */
    override fun setUpContent(category: ProductCategory?,
                              products: List<Product>,
                              filter: CatalogFilter?,
                              isScrollTop: Boolean) {
        if (isScrollTop) {
            // On the first call the controller is still null, so no build listener is registered.
            // Later calls register it before the clear and append below cause a rebuild.
            controller?.let { it.addModelBuildListener(OnModelBuildFinishedAdapter(productsRecycler, it)) }
        }
        if (controller == null) {
            context?.apply {
                // The type is chosen by argument flags and the current order. Grouped products
                // with a grouped order give the group controller. Otherwise withoutIcons true
                // gives the basic controller, and anything else gives the common one. For example,
                // groupProducts true with an ungrouped order and withoutIcons false gives the
                // common controller.
                controller = when {
                    productCategory?.groupProducts == true && filter?.getCatalogOrder()?.isGrouped == true
                        -> ProductsGroupController(this, productCategory?.key, comparisonStorage)
                    productCategory?.withoutIcons == true
                        -> ProductsBasicController(this, productCategory?.key, comparisonStorage)
                    else
                        -> ProductsCommonController(this, productCategory?.key, true, true, true, false, comparisonStorage)
                }.apply { initListener(this@CatalogProductsFragment) }
            }

            productsRecycler.setAdapter(controller?.adapter)
            // Both decorations are removed first so that dividers never stack when the adapter is
            // set again.
            basicDivider?.let { basicDivider ->
                groupDivider?.let { groupDivider ->
                    productsRecycler.removeItemDecoration(groupDivider)
                    productsRecycler.removeItemDecoration(basicDivider)

                    // The group divider is used when products are grouped or when withoutIcons is
                    // explicitly false. For example, withoutIcons null with an ungrouped order
                    // gets the basic divider, while withoutIcons false gets the group divider even
                    // for the common controller.
                    if (productCategory?.groupProducts == true && filter?.getCatalogOrder()?.isGrouped == true
                           || productCategory?.withoutIcons == false ) {
                        productsRecycler.addItemDecoration(groupDivider)
                    } else {
                        productsRecycler.addItemDecoration(basicDivider)
                    }
                }
            }
            // Unlike the controller choice, this uses the category parameter.
            if (category?.withoutIcons == true) {
                productsRecycler.setBackgroundColor(Color.WHITE)
            }
        }

        controller?.apply {
            clear()
            append(products)
        }
    }

    override fun appendProducts(products: List<Product>) {
        controller?.append(products)
    }

    override fun onComparisonChanged(product: Product) {
        // A comparison change rebuilds the models, so compared products are redrawn.
        updateProducts()
    }

    override fun onComparisonInserted() {
        activity?.apply {
            // The snackbar action opens the comparison screen with no preselected argument.
            showSnackbarWithAction(R.string.text_added_comparison_product, R.string.button_show_comparison) {
                this.apply {
                    startActivity(ProductsComparisonActivity.createIntent(this, null))
                }
            }
        }
    }

    override fun updateProducts() {
        controller?.requestModelBuild()
    }

    override fun showSnackError(error: Throwable) {
        context?.apply {
            error.let {
                // Picks a message for each error type. A null message from firstError or from the
                // exception falls back to the general error text. The snackbar may be null, so
                // show is called safely.
                when(it) {
                    is InternetException -> getString(R.string.message_error_no_internet_available)
                    is BackendErrorException -> it.httpErrorsMessages?.firstError()
                    is BackendException -> it.message
                    is ValidationException -> it.httpErrorsMessages?.firstError()
                    else -> getString(R.string.message_error_general)
                }
            }.let { it ?: getString(R.string.message_error_general) }
                    .let { makeSnackbar(it, Snackbar.LENGTH_SHORT) }
                    ?.show()
        }
    }

    override fun showComparisonTutorial() {
        (activity as? ProductsActivity)?.apply {
            activityContainer.closeDrawer()
            activityContainer.highlightMenuAction(R.id.menu_navigation_comparison)
        }
    }

    // ProductsController.Listener

    override fun onBookmarkRemove(product: Product) {
        presenter.doBookmark(product.key, false)
    }

    override fun onProductClick(product: Product) {
        context?.apply {
            val firebaseAnalytics = FirebaseAnalytics.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
            // Logs the product selection together with the argument category key, then opens the
            // product page.
            firebaseAnalytics.selectItem(product, productCategory?.key)
            startActivity(ProductActivity.createPageIntent(this, product, null))
        }
    }

    override fun onBookmarkInsert(product: Product) {
        context?.apply {
            // When no account is available, the user authenticates first. The bookmark is added on
            // success, and a snackbar is shown on failure.
            if (!accountModel.isAccountAvailable()) {
                activity?.apply {
                    accountModel.authenticate(this, object : AuthCallback {
                        override fun onSuccess(user: User?) {
                            presenter.addBookmark(product)
                        }

                        override fun onError(error: Throwable) {
                            Timber.d(error)
                            showSnackError(error)
                        }
                    })
                }
            } else {
                presenter.addBookmark(product)
            }
        }
    }

    // Rate Us

    override fun startAppReviewScreen(rating: Int) {
        context?.apply {
            // Request code 100 is what onActivityResult matches to read the review outcome.
            startActivityForResult(Intent(this, WelviLioActivity::class.java).putExtra("KEY_RATING", rating), 100)
        }
    }

    fun showRateUsResult(isReviewSended: Boolean, rating: Int) {
        controller?.showRateUsSuccess(getRateUsMessage(isReviewSended, rating))
        OnlinerAccount.Type.run { productsRecycler.scrollToTop() }
    }

    override fun showRateUsPlaceholder(isReviewSended: Boolean, rating: Int) {
        controller?.showRateUsSuccess(getRateUsMessage(isReviewSended, rating))
        OnlinerAccount.Type.run { productsRecycler.scrollToTop() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        when(requestCode) {
            100 -> {
                // RESULT_OK counts as the review being sent. A missing rating becomes -1, which
                // leads to the medium or low message.
                showRateUsResult(resultCode == Activity.RESULT_OK, result?.getIntExtra("KEY_RATING", -1) ?: -1)
            }
        }
    }

    override fun onRateNow(rating: Int) {
        presenter.apply {
            // Ratings 4 and 5 send the review at once and open the store. Any other rating, for
            // example 3, opens WelviLioActivity instead.
            if (rating != 5 && rating != 4) {
                viewState.startAppReviewScreen(rating)
            } else {
                // The subscription has no consumer. The disposable is kept until the presenter's
                // DESTROY stage.
                val disposable = reviewModel.sendAppReview(rating, null, null)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .map<Lce<Boolean>> { Lce.Data(it, Boolean::class.javaObjectType) }
                        .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                        .startWith(Lce.Progress(Boolean::class.javaObjectType))
                        .subscribe()
                addDisposable(disposable, Lifecycle.DESTROY)
                viewState.openGooglePlay()
                // Marks on the presenter that a review result is still pending after the store
                // opens.
                reviewShowPending = true
            }
        }
    }

    override fun onRateLater(rating: Int) {
        presenter.apply {
            // Sends the rating right away, then shows the placeholder as not sent.
            val disposable = reviewModel.sendAppReview(rating, null, null)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .map<Lce<Boolean>> { Lce.Data(it, Boolean::class.javaObjectType) }
                    .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                    .startWith(Lce.Progress(Boolean::class.javaObjectType))
                    .subscribe()
            addDisposable(disposable, Lifecycle.DESTROY)
            viewState.showRateUsPlaceholder(false, rating)
        }
    }

    override fun openGooglePlay() {
        context?.apply {
            // Tries the store app's market URI first. If no activity handles it, it falls back to
            // the Google Play web page.
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.catalog")).let {
                if (it.resolveActivity(packageManager) == null) Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.catalog")) else it
            }.let { startActivity(it) }
        }
    }

    /**
     * A rating above 3 always gives the high message. Below that, a sent review gives medium and
     * an unsent one gives low. For example, rating 2 sent gives medium, and -1 unsent gives low.
     */
    private fun getRateUsMessage(isReviewSended: Boolean, rating: Int) =
            when {
                rating > 3 -> getString(R.string.text_rate_us_success_high)
                isReviewSended -> getString(R.string.text_rate_us_success_medium)
                else -> getString(R.string.text_rate_us_success_low)
            }

    companion object {
        const val startPage = 0
    }

}
