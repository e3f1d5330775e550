/*
 * Shows a draggable, dismissible sheet with a product's configuration switch map, sale badge,
 * offer count and price ranges, and returns the user's choice to the caller as an activity result.
 * onCreate inflates the layout, looks up each required child and throws if one is missing, then
 * routes retry, tap and drag-dismiss to the presenter. The presenter is created through moxy from
 * Koin and seeded from its cache holder. It then drives the screen through showLoading, showState,
 * showFetchError, showSaving and showSaveError. A selection in the switch map builds an Rx chain
 * whose disposable is kept on the presenter, so the next selection can cancel it.
 */
package by.dorrinix.catalog.screen.configurations_switch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings

import app.configurations.ConfigurationsSwitchMapProduct
import app.futured.hauler.HaulerView
import app.futured.hauler.OnDragDismissedListener
import app.ui.binding.DiscountBinding
import app.ui.binding.ErrorViewBinding
import app.ui.error.ErrorViewHelper

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.kotlin.delegate.IntentExtraDelegate
import by.dorrinix.catalog.screen.configurations_switch.controller.SwitchMapController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView

import by.dorrinix.core.utils.Plurals
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import extensions.setup
import rx.RxExtensions.applySchedulers
import by.dorrinix.core.network.NetworkResult
import navigation.TransitionType
import navigation.finishWithTransition
import ui.util.gone
import ui.util.invisible
import ui.util.show
import util.ViewUtils
import io.reactivex.Observable

/**
 * Serves both as the presenter's view and as the switch map controller's listener, so controller
 * callbacks and presenter updates meet in this one object.
 */
class ConfigurationsSwitchActivity : BaseActivity2(), ConfigurationsSwitchView,
    SwitchMapController.Listener {

    /**
     * Last value given to showState, null until then. onConfigurationClick compares its productKey
     * with the clicked product's key to decide whether a result is set.
     */
    var product: ConfigurationsSwitchMapProduct? = null


    companion object

    /**
     * Read from the launching intent's extras and null when absent. Each use treats null as false;
     * when true, the presenter loads on attach and showState hides the price block.
     */
    private val isShowConfigurations: Boolean? by IntentExtraDelegate<Boolean>(
        this,
        "KEY_IS_SHOW_CONFIGURATIONS"
    )

    /**
     * Moxy keeps the presenter across configuration changes, so this block runs when moxy creates
     * the presenter, not on every onCreate. It seeds the selected product and the initial state
     * only when the cache holder has a product.
     */
    val presenter by moxyPresenter {
        get<ConfigurationsSwitchPresenter>().apply {
            loadOnAttach = isShowConfigurations ?: false
            cacheHolder.product
                ?.let {
                    selectedProduct = it
                    configurationsState = ConfigurationsSwitchMapProduct.Factory.fromProduct(it)
                }
        }
    }

    /**
     * Receives this activity as its listener; its adapter is attached to the recycler at the end
     * of onCreate.
     */
    val switchMapController = SwitchMapController(this)

    lateinit var switchMapRecycler: RecyclerView
    lateinit var evlaDorContainer: LinearLayout
    lateinit var evlaDorPriceRange: TextView
    lateinit var evlaDorCount: TextView
    lateinit var offerPriceRange: TextView
    lateinit var offerCount: TextView
    lateinit var switchMapContainer: ConstraintLayout
    lateinit var error: NestedScrollView
    lateinit var snackbarContent: CoordinatorLayout
    lateinit var saleLayout: ConstraintLayout
    lateinit var discountSize: TextView
    lateinit var progressBar: FrameLayout
    lateinit var progressContainer: FrameLayout
    lateinit var pricesContainer: LinearLayout

    lateinit var dragLayout: HaulerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent. The root is then cast to HaulerView, so a layout with any
        // other root type fails with ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_configurations_switch, null, false)

        // Throws for a required child view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Looked up only so that a missing divider fails here; showState later finds the same view
        // by ID.
        ViewBindings.findChildViewById<View>(view, R.id.divider1) ?: missingView(R.id.divider1)
        val dragLayout = view as HaulerView
        val error = ViewBindings.findChildViewById<View>(view, R.id.error) ?: missingView(R.id.error)

        val errorBinding = ErrorViewBinding.bind(error)
        val offerCount = ViewBindings.findChildViewById<TextView>(view, R.id.offerCount)
            ?: missingView(R.id.offerCount)
        val offerPriceRange = ViewBindings.findChildViewById<TextView>(view, R.id.offerPriceRange)
            ?: missingView(R.id.offerPriceRange)
        // Checked for presence only; no field keeps this container.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.offersContainer)
            ?: missingView(R.id.offersContainer)
        val pricesContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.pricesContainer)
            ?: missingView(R.id.pricesContainer)
        val progressBar = ViewBindings.findChildViewById<FrameLayout>(view, R.id.progress)
            ?: missingView(R.id.progress)
        val progressContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.progressContainer)
            ?: missingView(R.id.progressContainer)
        val saleLayout = ViewBindings.findChildViewById<View>(view, R.id.sale_container)
            ?: missingView(R.id.sale_container)
        val discountBinding = DiscountBinding.bind(saleLayout)
        val evlaDorCount = ViewBindings.findChildViewById<TextView>(view, R.id.evlaDorCount)
            ?: missingView(R.id.evlaDorCount)
        val evlaDorPriceRange = ViewBindings.findChildViewById<TextView>(view, R.id.evlaDorPriceRange)
            ?: missingView(R.id.evlaDorPriceRange)
        val selviVexContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.selviVexContainer)
            ?: missingView(R.id.selviVexContainer)
        val snackbarContent = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.snackbarContent)
            ?: missingView(R.id.snackbarContent)
        val switchMap = ViewBindings.findChildViewById<RecyclerView>(view, R.id.switchMap)
            ?: missingView(R.id.switchMap)
        val switchMapContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.switchMapContainer)
            ?: missingView(R.id.switchMapContainer)

        setContentView(dragLayout)

        this.switchMapRecycler = switchMap
        this.evlaDorContainer = selviVexContainer
        this.evlaDorPriceRange = evlaDorPriceRange
        this.evlaDorCount = evlaDorCount
        this.offerPriceRange = offerPriceRange
        this.offerCount = offerCount
        // The sale fields come from the discount binding, so saleLayout is that binding's root and
        // discountSize its text child.
        this.saleLayout = discountBinding.root
        this.discountSize = discountBinding.discountText
        this.switchMapContainer = switchMapContainer
        this.pricesContainer = pricesContainer
        this.progressContainer = progressContainer
        this.progressBar = progressBar
        this.error = errorBinding.error
        // The error view wraps its content from the start; resetHeights sets the same value again
        // on each state change.
        this.error.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        this.snackbarContent = snackbarContent
        this.dragLayout = dragLayout

        // Retry asks the presenter to load the configurations again.
        errorBinding.retryButton.setOnClickListener {
            loadSwitchMap()
        }

        this.dragLayout.setOnClickListener { presenter.onCancelClick() }

        // Dragging the sheet away ends in the same presenter.onCancelClick as tapping it.
        this.dragLayout.setOnDragDismissedListener(OnDragDismissedListener {
            presenter.onCancelClick()
        })

        this.dragLayout.setOnClickListener { presenter.onCancelClick() }

        // The window gets the black_60 color as its background, which shows behind the sheet.
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        this.dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarSlideInListener(this))

        // Runs on each global layout pass: the recycler is disabled whenever the container's
        // height is 0 at that pass and enabled once it is above 0.
        this.dragLayout.viewTreeObserver.addOnGlobalLayoutListener {
            switchMapRecycler.isEnabled = this.switchMapContainer.height > 0
        }

        switchMapRecycler.adapter = switchMapController.adapter
        switchMapRecycler.setup()
    }

    fun loadSwitchMap() = presenter.loadConfigurations()

    /**
     * Called when a product is chosen; a different product is set as the activity's result
     * by its URL, then the screen finishes
     */
    override fun onConfigurationClick(product: Product) {
        // When this.product is null, any product with a non-null key counts as different. Picking
        // the current key sets no result, so the caller gets any earlier result or the default
        // canceled one.
        if (product.key != this.product?.productKey) {
            val resultIntent = Intent().apply {
                data = product.url
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
        // Finishes without the CLOSE transition that close() applies.
        finish()
    }

    /**
     * A null or empty key closes the screen without this call setting a result.
     */
    override fun showProductKey(productKey: String?) {
        if (!productKey.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("KEY_PRODUCT_ID", productKey) })
        }
        close()
    }

    /**
     * Called when a configuration is chosen in the switch map; loads the matching product
     * through the presenter unless such a load is already running
     */
    override fun onImageSelected(parameterName: String, configuration: ConfigurationMapEntry) =
        onConfigurationSelected(parameterName, configuration)

    override fun onConfigurationSelected(parameter: String, configuration: ConfigurationMapEntry) {
        val switchPresenter = presenter
        // Entries without a product key are ignored and leave any running load untouched.
        if (configuration.productKey == null) return
        val productKey = configuration.productKey
        // An empty key is dropped while the previous load still runs. A non-empty key always goes
        // on and cancels that load on the next line.
        if (productKey.isNullOrEmpty()) {
            val disposable = switchPresenter.loadingDisposable
            if (disposable != null && !disposable.isDisposed) return
        }
        // Disposing the previous chain keeps an older selection's result from arriving after this
        // one.
        switchPresenter.loadingDisposable?.dispose()
        // Options for the tapped parameter from the current state. If the state or the parameter
        // is absent, the method returns with the old load already disposed and configEntry
        // unchanged.
        val configurations = switchPresenter.configurationsState?.switchMap?.configurationMap?.get(parameter)
            ?: return
        switchPresenter.configEntry = configuration
        // SelectionMarkCallable runs on subscribe, and its value feeds ProductKeyLoader. That
        // loader's emissions then pass through ProductConfigurationsMapper.
        val selection = Observable.fromCallable(SelectionMarkCallable(switchPresenter, parameter, configuration))
            .flatMap { ProductKeyLoader(switchPresenter, configuration)(it) }
            .map { ProductConfigurationsMapper()(it) }
        // The presenter's schedulers are applied and values pass through ConfigurationFetchMapper.
        // onErrorReturn turns an error into a value from ConfigurationErrorMapper, so the stream
        // never ends in onError. An empty result goes first. SwitchResultHandler gets each value
        // with the parameter and a mutable copy of its options.
        switchPresenter.loadingDisposable =
            applySchedulers(switchPresenter.schedulers, selection)
                .map { ConfigurationFetchMapper()(it) }
                .onErrorReturn { ConfigurationErrorMapper()(it) }
                .startWith(NetworkResult.Empty2(Pair::class.java))
                .subscribe { SwitchResultHandler(switchPresenter, parameter, configurations.toMutableList())(it) }
    }

    override fun showState(product: ConfigurationsSwitchMapProduct?) {
        // Stored even when null, which clears the key that onConfigurationClick compares against.
        this.product = product

        progressContainer.gone()
        resetHeights()

        // Content is shown before the null check, so a null product leaves the container visible
        // with the controller's earlier content.
        switchMapContainer.show()
        error.gone()

        product ?: return

        switchMapController.setProduct(
            product,
            isShowConfigurations ?: false
        )

        // Hide price and offers count if we have switch map for configurations
        if (isShowConfigurations == true) {
            pricesContainer.gone()
            findViewById<View>(R.id.divider1).gone()
            // Returning here skips the sale, offers and second-price fields, so they keep whatever
            // text they had before.
            return
        }

        val sale = product.sale
        // Null isOnSale counts as not on sale. The layout goes invisible rather than gone, so it
        // keeps its space.
        if (sale != null && sale.isOnSale == true) {
            saleLayout.show()
            discountSize.show()
            // For discount 15 the text reads −15%, with a Unicode minus sign rather than a hyphen.
            discountSize.text = "−${sale.discount}%"
        } else {
            saleLayout.invisible()
        }

        val offerCountValue = product.offersCount

        // A count of 0 hides the label; any other count picks one of the three plural strings.
        if (offerCountValue == 0) {
            offerCount.gone()
        } else {
            offerCount.show()
            offerCount.text = Plurals.formatPlural(
                this,
                product.offersCount,
                R.string.text_offers_count_one,
                R.string.text_offers_count_two,
                R.string.text_offers_count_five
            )
        }

        val priceMin = product.prices?.priceMin?.amount
        val priceMax = product.prices?.priceMax?.amount
        // Filled even when the offer count is 0; the count is passed to the formatter together
        // with the sale, new and deprecated flags.
        offerPriceRange.text = Plurals.formatPrices(
            this, offerCountValue, priceMin, priceMax,
            sale?.isOnSale,
            product.isNew,
            product.isDeprecated
        )

        // Both the availability flag and a count above 0 are needed; otherwise the whole container
        // is hidden.
        if ((product.isEvlaDorAvailable) && product.selviVexCount > 0) {
            evlaDorContainer.show()
            evlaDorCount.text =
                "(${
                    Plurals.formatPlural(
                        this,
                        product.selviVexCount,
                        R.string.label_second_offers_count_one,
                        R.string.label_second_offers_count_two,
                        R.string.label_second_offers_count_five,
                        R.string.label_second_offers_count_zero
                    )
                })"
            // Amounts are passed as strings, and a null at any step of the chain gives null.
            evlaDorPriceRange.text = Plurals.formatPriceRange(
                this,
                product.evlaDorMinPrice?.amount?.value?.toString(),
                product.evlaDorMaxPrice?.amount?.value?.toString(),
                false,
                14,
                true
            )
        } else {
            evlaDorContainer.gone()
        }
    }

    /**
     * resetHeights runs first, so the error view wraps its content instead of keeping a
     * full-window height.
     */
    override fun showFetchError(errorThrowable: Throwable?) {
        progressContainer.gone()
        resetHeights()
        error.show()
        switchMapContainer.gone()
        ErrorViewHelper.bindError(error, errorThrowable)
    }

    override fun showLoading() {
        progressContainer.gone()
        // Sizes the progress bar to the window height. From API 30 it uses window bounds minus
        // navigation bar and cutout insets: bounds 2400, top 48 and bottom 126 give 2226. Older
        // versions use the display size.
        progressBar.layoutParams.height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
            windowMetrics.bounds.height() - insets.bottom - insets.top
        } else {
            val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            display.getSize(size)
            size.y
        }
        progressBar.show()
        error.gone()
        switchMapContainer.gone()
    }

    override fun showSaving() {
        // The overlay takes the container's current height, and the switch map stays visible
        // beneath it while saving.
        progressContainer.layoutParams.height = switchMapContainer.height
        progressContainer.show()
    }

    override fun showSaveError(error: Throwable?) {
        progressContainer.gone()
        // Hides the saving overlay and shows ViewUtils' message, or the general error string when
        // that is null.
        showMessageText(
            0, ViewUtils.getErrorMessage(this, error, true) ?: getString(by.dorrinix.catalog.R.string.error_message_general_error)
        )
    }

    /**
     * showProductKey also ends here, so its result leaves with the CLOSE transition.
     */
    override fun close() {
        finishWithTransition(TransitionType.CLOSE)
    }

    /**
     * Resets heights of the error view and the progress bar and hides the progress views
     */
    private fun resetHeights() {
        error.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        progressContainer.gone()

        // Undoes the window-sized height set by showLoading, so later states size the bar to its
        // content.
        progressBar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        progressBar.gone()
    }

}
