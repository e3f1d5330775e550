/*
 * Shows a single shop in a ViewAnimator that switches between a progress bar, a tabbed ViewPager2,
 * an error view and a not-found layout, depending on which ShopView callback the presenter calls.
 * The ShopPresenter is built through Koin and gets its shop id, URI and navigation element from
 * intent extras. showShop takes its colours from the shop's colour fields. It uses them to theme
 * the header, status bar, tabs and filter button, then fills the pager adapter and links it to the
 * tabs. Page changes and filter clicks go back to the presenter. The colours kept from the last
 * showShop go as extras to the review and product filter screens. All views are lateinit and
 * assigned in onCreate, so every view callback depends on onCreate having run first.
 */
package by.dorrinix.catalog.screen.new_shop

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.widget.Toolbar
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus
import by.dorrinix.catalog.core.glide.GlideApp
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.ShopProductsFilterActivity
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.ShopReviewFilterActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import by.dorrinix.catalog.databinding.ShopErrorLayoutBinding

import by.dorrinix.catalog.core.state.ErrorState.showErrorFor

import navigation.getParcelableExtraCompat
import extensions.hideButton
import extensions.showButton

import io.github.inflationx.calligraphy3.TypefaceUtils

import java.util.Collections
import java.util.UUID

import kotlin.math.roundToInt

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import moxy.ktx.MoxyKtxDelegate

import org.koin.android.ext.android.get

import by.dorrinix.core.utils.Plurals.formatPlural

import ui.typeface.CustomTypefaceSpan

import lists.replaceAll
import pager.doubleRecyclerCacheSize

import ui.util.gone
import ui.util.show

class ShopActivity : BaseActivity2(), ShopView, ShopScreenCallbacks {

    companion object {
        const val BACK_COLOR = "back_color"

        const val DEFAULT_SCREEN_KEY = "default_screen"

        const val NAVIGATION_ELEMENT_KEY = "navigation_element"

        const val SHOP_ID_KEY = "shop_id"

        const val SHOP_URL_KEY = "shop_url"

        const val TEXT_COLOR = "text_color"

        /**
         * Builds the launch intent. The URL and navigation element extras are always written as
         * null; the `null as Parcelable?` casts only choose the Parcelable overload of putExtra. A
         * null shopId is stored as a null boxed Long, which getLongExtra later reads back as -1L.
         */
        fun createIntent(
            context: Context,
            shopId: Long? = null,
            defaultScreen: ShopPagerAdapter.PageType? = null,
        ): Intent {
            return Intent(context, ShopActivity::class.java).apply {
                putExtra(SHOP_ID_KEY, shopId)
                putExtra(SHOP_URL_KEY, null as Parcelable?)
                putExtra(DEFAULT_SCREEN_KEY, defaultScreen)
                putExtra(NAVIGATION_ELEMENT_KEY, null as Parcelable?)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    /**
     * A random name created once per activity instance. The same string goes to ShopPagerAdapter
     * and ShopProductsFilterActivity, so both get an identical value.
     */
    private val scopeName: Lazy<String> = lazy {
        "main_scope ${UUID.randomUUID()}"
    }

    private lateinit var pageAdapter: ShopPagerAdapter

    /**
     * Set only by showTitle and passed on to the products filter screen in showProducts. It stays
     * null if showTitle was never called.
     */
    private var shopSection: String? = null

    private var shopInfo: ShopInfo? = null

    /**
     * Index of the page picked from the default-screen extra, or -1 when none is set or the extra
     * is not among the adapter's screens.
     */
    private var selectedPosition = -1

    /**
     * Kept so that each showShop can detach the previous mediator before linking the tabs again.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Both colours stay null until the first showShop. Until then the filter intents carry null
     * for them and setScreenMode skips the tint.
     */
    private var backColor: Int? = null

    private var textColor: Int? = null

    /**
     * The factory resolves ShopPresenter from Koin and copies the intent extras into it. A missing
     * shop id becomes -1L, and a missing URI or navigation element stays null.
     */
    private val presenterDelegate = MoxyKtxDelegate(mvpDelegate, "${ShopPresenter::class.java.name}.presenter") {
        val presenter = get<ShopPresenter>()

        presenter.apply {
            shopId = intent.getLongExtra(SHOP_ID_KEY, -1L)
            shopUri = intent.getParcelableExtraCompat(SHOP_URL_KEY, Uri::class.java)
            navigationElement = intent.getParcelableExtraCompat(NAVIGATION_ELEMENT_KEY, NavigationElement::class.java)
        }
    }

    /**
     * Lets the default-screen selection in showShop's posted block run once per activity instance,
     * so a later showShop does not move the user's page.
     */
    private var isInitialized: Boolean = false

    /**
     * A synchronized ArraySet, so repeated adds of an equal event keep one entry. showShopEvent
     * adds and showEvent removes.
     */
    private val subscribers: MutableSet<ShopEvent> =
        Collections.synchronizedSet(ArraySet<ShopEvent>())

    /**
     * Maps the selected position to its PageType through pageAdapter.screens. It is only
     * registered after showShop has filled that list.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        /**
         * This method will be invoked when a new page becomes selected.
         * Animation is not necessarily complete.
         */
        override fun onPageSelected(position: Int) {
            presenter.onPageSelected(pageAdapter.screens[position])
        }
    }

    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, _ ->
    }

    private val presenter: ShopPresenter by presenterDelegate

    private lateinit var productsPager: ViewPager2

    private lateinit var toolbar: Toolbar

    private lateinit var errorToolbar: Toolbar

    private lateinit var filterButton: FloatingActionButton

    /**
     * Its children include the progress bar, pager, error container and empty layout. Each state
     * method shows one of them by index.
     */
    private lateinit var animator: ViewAnimator

    /**
     * Inflates the activity layout in onCreate and receives the resume and destroy calls from this
     * activity.
     */
    private lateinit var activityContainer: NavigationDrawerController

    /**
     * Order matters here. The content is made visible and setupToolbar resets the icon first, so
     * the luminance check further down can replace the icon. The adapter must hold the new
     * shopInfo and screens before notifyDataSetChanged, the mediator and the posted default-page
     * jump read them.
     */
    override fun showShop(
        shopInfo: ShopInfo,
        tabs: List<ShopPagerAdapter.PageType>,
        navigationElement: NavigationElement?,
    ) {
        this.shopInfo = shopInfo

        filterButton.showButton()

        appbarLayout.show()
        errorToolbar.gone()

        if (animator.displayedChild != animator.indexOfChild(productsPager)) {
            animator.displayedChild = animator.indexOfChild(productsPager)
        }

        // setupToolbar sets the plain back icon and the generic title each time. The dark icon and
        // the shop name are applied later in this method.
        setupToolbar()

        val textColor = resolveFontColor(shopInfo)
        val secondaryTextColor = resolveSecondaryFontColor(shopInfo)

        this.textColor = textColor
        // The logo frame is hidden when logo or its 152x56 variant is null.
        shopInfo.logo?.logo152x56?.let {
            GlideApp.with(this)
                .load(it)
                .into(shopLogo)
            shopLogoContainer.show()
        } ?: shopLogoContainer.gone()

        // Only ACTIVE shops show the two rating blocks. Any other status shows the blocked message
        // and hides both blocks.
        if (shopInfo.status == ShopStatus.ACTIVE) {
            ratingBlock.show()
            successRatingBlock.show()

            // An exact 0.0f rating shows a dash. When reviews or rat is null the comparison is
            // false, so the else branch sets a null text.
            if (shopInfo.reviews?.rat == 0.0f) {
                ratingValue.text = "—"
                ratingTimePeriod.setText(R.string.shop_rating_unavailable)
            } else {
                // Uses a decimal comma, for example 4.5f becomes "4,5".
                val rating = shopInfo.reviews?.rat?.toString()
                    ?.replace('.', ',')
                val ratingStartPeriod = getString(R.string.shop_rating_from_year)
                    .lowercase()

                ratingValue.text = rating
                ratingTimePeriod.text = ratingStartPeriod
            }

            ratingTimePeriod.setTextColor(secondaryTextColor)
            ratingValue.setTextColor(textColor)

            // The month plural is chosen from period, which falls back to 3 when the backend sends
            // none.
            shopInfo.shopSuccessRating?.let { shopSuccessRating ->
                val shopLocaleUsersCount: String = formatPlural(
                    this,
                    shopSuccessRating.period ?: 3,
                    R.string.warranty_one_month,
                    R.string.warranty_two_month,
                    R.string.warranty_five_month,
                )
                val startTimePeriod = getString(R.string.shop_success_rating_from_three_months, shopLocaleUsersCount)
                    .lowercase()

                successRatingTimePeriod.text = startTimePeriod

                // The value is split at its first comma. "97,5" gives "97" at 20sp and ",5%" at
                // 14sp. A value with no comma keeps the whole string as its integer part and gets
                // no percent sign.
                shopSuccessRating.value?.let { rating ->
                    // Integer part of the rating is drawn larger than the fraction and percent sign
                    val fontColor = shopInfo.fontColor
                    val builder = SpannableStringBuilder()
                    // This reads fontColor for any status, unlike resolveFontColor, which ignores
                    // it for shops that are not ACTIVE.
                    val ratingColor = if (fontColor != null) {
                        Color.parseColor("#".plus(fontColor))
                    } else {
                        ContextCompat.getColor(this, R.color.white_three)
                    }
                    val colorSpan = ForegroundColorSpan(ratingColor)
                    val colorStart = builder.length
                    val medium: Typeface = TypefaceUtils.load(assets, "fonts/Roboto-Medium.ttf")
                    val typefaceSpan = CustomTypefaceSpan(medium)
                    val typefaceStart = builder.length
                    val integerPart = rating.substringBefore(',')
                    val fractionPart = rating.substring(integerPart.length, rating.length)
                    builder.append(integerPart)
                    // Converts 20sp to pixels with the system display metrics. The result is
                    // truncated to an Int.
                    val largeSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        20f,
                        Resources.getSystem().displayMetrics,
                    ).toInt()
                    // Applied before the fraction is appended, and EXCLUSIVE_EXCLUSIVE keeps the
                    // appended text out of the large size.
                    builder.setSpan(AbsoluteSizeSpan(largeSize), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (fractionPart.isNotEmpty()) {
                        val percentPart = fractionPart.plus("%")
                        builder.append(percentPart)
                        val smallSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            14f,
                            Resources.getSystem().displayMetrics,
                        ).toInt()
                        builder.setSpan(
                            AbsoluteSizeSpan(smallSize),
                            builder.length - percentPart.length,
                            builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    // Both start offsets are 0 because the builder was empty when they were taken,
                    // so the typeface and colour cover the whole text.
                    builder.setSpan(typefaceSpan, typefaceStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(colorSpan, colorStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    successRatingValue.text = SpannedString(builder)
                }
            } ?: run {
                successRatingValue.text = "—"
                successRatingValue.setTextColor(textColor)
                successRatingTimePeriod.setText(R.string.shop_success_rating_unavailable)
            }

            successRatingTimePeriod.setTextColor(secondaryTextColor)
            // A new shop shows its own message whatever the count. Otherwise a count of 0 shows
            // the empty-reviews text, and a null count hides the line.
            shopInfo.reviews?.count?.let { reviewsCount ->
                val reviewsMessage = formatPlural(
                    this,
                    reviewsCount,
                    R.string.label_reviews_one,
                    R.string.label_reviews_two,
                    R.string.label_reviews_five,
                    R.string.label_reviews_zero,
                    null,
                )

                shopReviewsInfo.text = if (shopInfo.isNewShop == true) {
                    getString(R.string.shop_reviews_new_shop)
                } else {
                    if (reviewsCount != 0) {
                        getString(R.string.shop_reviews_total_count, reviewsMessage)
                    } else {
                        getString(R.string.label_reviews_shop_title_empty_reviews)
                    }
                }

                shopReviewsInfo.show()
            } ?: run {
                shopReviewsInfo.gone()
            }
        } else {
            // Shops that are not ACTIVE show only the blocked message, with no rating blocks.
            shopReviewsInfo.setText(R.string.shop_reviews_temporary_blocked)
            shopReviewsInfo.show()

            ratingBlock.gone()
            successRatingBlock.gone()
        }

        shopReviewsInfo.setTextColor(secondaryTextColor)

        shopName.text = shopInfo.name
        shopName.setTextColor(textColor)

        collapsingToolbar.setCollapsedTitleTextColor(textColor)

        // The shop's background colour is used only when it is set and the shop is ACTIVE.
        // Otherwise grey_600 is used.
        val backgroundColor = if (shopInfo.backgroundColor != null && shopInfo.status == ShopStatus.ACTIVE) {
            Color.parseColor("#${shopInfo.backgroundColor}")
        } else {
            ContextCompat.getColor(this, R.color.grey_600)
        }

        // Weighted channel sum scaled to 0..1. White gives 1.0, pure yellow (255,255,0) gives
        // about 0.89, and mid grey (128,128,128) gives about 0.50. Only values above 0.7 switch to
        // the dark back icon and dark status-bar icons.
        val perceivedLuminance = ((0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor) + 0.114 * Color.blue(backgroundColor)) / 255)

        if (perceivedLuminance > 0.7) {
            toolbar.setNavigationIcon(R.drawable.ic_back_black)
            // API 30 and up uses WindowInsetsController. API 23–29 uses the older
            // systemUiVisibility flag, and older versions get no change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController?.also { controller ->
                    controller.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    )
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // Computed the same way as textColor and secondaryTextColor above.
        val tabTextColor = resolveFontColor(shopInfo)
        val tabSecondaryTextColor = resolveSecondaryFontColor(shopInfo)

        // A six-digit fontColor gets alpha 7f, about half opacity: "336699" becomes "#7f336699".
        // Any other length is parsed as given.
        val successRatingColor = if (shopInfo.fontColor != null && shopInfo.status == ShopStatus.ACTIVE) {
            if (shopInfo.fontColor?.length == 6) {
                Color.parseColor("#7f${shopInfo.fontColor}")
            } else {
                Color.parseColor("#${shopInfo.fontColor}")
            }
        } else {
            ContextCompat.getColor(this, R.color.white_three)
        }

        ratingIcon.setColorFilter(successRatingColor)
        successRatingIcon.setColorFilter(successRatingColor)

        this.backColor = backgroundColor

        // statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = backgroundColor
        }

        // The adapter is created on the first showShop and keeps the colours passed then. Later
        // calls reuse it and unregister the page callback, so the registration below never adds it
        // twice.
        if (productsPager.adapter == null) {
            pageAdapter = ShopPagerAdapter(this, scopeName.value, tabTextColor, backgroundColor)
            productsPager.adapter = pageAdapter
        } else {
            productsPager.unregisterOnPageChangeCallback(pageChangeListener)
        }

        // shopInfo, navigationElement and the screen list are updated before notifyDataSetChanged
        // so that rebound pages read the new values.
        pageAdapter.shopInfo = shopInfo
        pageAdapter.navigationElement = navigationElement
        replaceAll(tabs, pageAdapter.screens)
        pageAdapter.notifyDataSetChanged()

        toolbar.title = shopInfo.name

        productsPager.registerOnPageChangeCallback(pageChangeListener)

        tabLayoutMediator?.detach()
        // Tabs are shown only for two or more pages. With fewer pages the TabLayout is unlinked
        // and hidden, and the old mediator stays detached.
        if (pageAdapter.itemCount > 1) {
            tabLayoutMediator = TabLayoutMediator(this.tabs, productsPager) { tab, position ->
                tab.text = getString(pageAdapter.screens[position].title)
            }.also { it.attach() }
            this.tabs.show()

            this.tabs.setBackgroundColor(backgroundColor)
            this.tabs.setSelectedTabIndicatorColor(tabTextColor)

            // State lists match in order, so the first matching entry wins. Selected tabs use the
            // primary colour and unselected tabs use the secondary colour.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
            )
            val colors = intArrayOf(
                tabTextColor,
                tabSecondaryTextColor,
                tabTextColor,
                tabSecondaryTextColor,
            )
            val csl = ColorStateList(states, colors)

            this.tabs.setTabTextColors(csl)
        } else {
            this.tabs.setupWithViewPager(null)
            this.tabs.gone()
        }

        contentLayout.setBackgroundColor(backgroundColor)

        // An 8dp gap between pages, converted with the system density and rounded; a density of
        // 2.75 gives 22px.
        productsPager.setPageTransformer(
            MarginPageTransformer((Resources.getSystem().displayMetrics.density * 8.0f).roundToInt())
        )
        // Posting defers the jump until the pager has processed the adapter change. The default
        // page is applied only on the first showShop. It jumps without animation and is skipped
        // when the requested screen is absent.
        productsPager.post {
            if (!isInitialized) {
                isInitialized = true
                val defaultScreen = intent.getSerializableExtra(DEFAULT_SCREEN_KEY) as? ShopPagerAdapter.PageType
                selectedPosition = defaultScreen?.let { pageAdapter.screens.indexOf(it) } ?: -1
                if (selectedPosition >= 0) {
                    productsPager.setCurrentItem(selectedPosition, false)
                }
            }
        }

        // backColor was assigned just above, so the filter button always gets a single-colour tint
        // here.
        backColor?.let {
            filterButton.backgroundTintList = ColorStateList(
                arrayOf(IntArray(0)),
                intArrayOf(it),
            )
        }
    }

    /**
     * The shop id is read again from the intent and is -1 when it was absent. The colour extras
     * are nullable and are null before any showShop.
     */
    override fun showReviews() {
        val shopId = intent.getLongExtra(SHOP_ID_KEY, -1L)
        Intent(this, ShopReviewFilterActivity::class.java).apply {
            putExtra(SHOP_ID_KEY, shopId)
            putExtra(BACK_COLOR, backColor)
            putExtra(TEXT_COLOR, textColor)
        }.also(::startActivity)
    }

    /**
     * Passes the same scopeName value that was given to the pager adapter, along with the section
     * from showTitle.
     */
    override fun showProducts() {
        ShopProductsFilterActivity.createIntent(this, scopeName.value, intent.getLongExtra(SHOP_ID_KEY, -1L), backColor, textColor, shopSection)
            .also(::startActivity)
    }

    override fun hideProgress() {
        activityContainer.animateMenuItem(R.id.menu_navigation_cart)
    }

    override fun showEmpty() {
        activityContainer.animateBookmarks()
    }

    /**
     * Swaps the app bar for the error toolbar and shows the error container. showErrorFor then
     * fills that container for the given throwable.
     */
    override fun showError(e: Throwable) {
        tabs.gone()
        appbarLayout.gone()
        errorToolbar.show()

        setupErrorToolbar()

        if (animator.displayedChild != animator.indexOfChild(errorContainer)) {
            animator.displayedChild = animator.indexOfChild(errorContainer)
        }

        showErrorFor(this, e)
    }

    /**
     * Only stores the title. It takes effect when showProducts next opens the filter screen.
     */
    override fun showTitle(title: String?) {
        shopSection = title
    }

    override fun showContent() {
        activityContainer.closeDrawer()
    }

    override fun hideContent() {
        activityContainer.animateComparison()
    }

    override fun showEvent(subscriber: ShopEvent) {
        subscribers.remove(subscriber)
    }

    /**
     * Same header switch as showError, but it shows the not-found layout, whose exit button
     * finishes the activity.
     */
    override fun showNotFound() {
        tabs.gone()
        appbarLayout.gone()
        errorToolbar.show()

        setupErrorToolbar()

        if (animator.displayedChild != animator.indexOfChild(emptyShopLayout)) {
            animator.displayedChild = animator.indexOfChild(emptyShopLayout)
        }
    }

    /**
     * Hides the filter button and both toolbars, so no toolbar is visible while the progress view
     * is shown.
     */
    override fun showLoading() {
        filterButton.gone()
        appbarLayout.gone()
        errorToolbar.gone()
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun showShopEvent(subscriber: ShopEvent) {
        subscribers.add(subscriber)
    }

    /**
     * FILTER and DEFAULT differ only in the icon. NONE hides the button.
     */
    override fun setScreenMode(state: ShopScreenMode) {
        when (state) {
            ShopScreenMode.FILTER -> {
                filterButton.showButton()

                filterButton.setImageResource(R.drawable.ic_filter_active)
            }

            ShopScreenMode.NONE -> {
                filterButton.hideButton()
            }

            ShopScreenMode.DEFAULT -> {
                filterButton.showButton()

                filterButton.setImageResource(R.drawable.ic_filter_inactive)
            }
        }

        // setImageResource replaces the drawable, so the tint is applied again after each mode
        // change. Before the first showShop, textColor is null and the icon stays untinted.
        textColor?.let {
            filterButton.drawable.setTint(it)
        }
    }

    private lateinit var tabs: TabLayout

    private lateinit var progress: MaterialProgressBar

    private lateinit var contentLayout: ConstraintLayout

    private lateinit var shopLogo: ImageView

    private lateinit var shopLogoContainer: FrameLayout

    private lateinit var ratingBlock: ConstraintLayout

    private lateinit var ratingValue: TextView

    private lateinit var ratingIcon: ImageView

    private lateinit var ratingTimePeriod: TextView

    private lateinit var successRatingBlock: ConstraintLayout

    private lateinit var successRatingValue: TextView

    private lateinit var successRatingTimePeriod: TextView

    private lateinit var successRatingIcon: ImageView

    private lateinit var shopName: TextView

    private lateinit var shopReviewsInfo: TextView

    private lateinit var emptyShopLayout: ConstraintLayout

    private lateinit var appbarLayout: AppBarLayout

    /**
     * NavigationDrawerController inflates the layout, then every view is looked up with
     * requireChild. A missing ID throws at startup with the resource name instead of failing later
     * on a lateinit access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application as OnlinerApplication
        activityContainer = NavigationDrawerController().apply {
            activity = this@ShopActivity
        }
        application as OnlinerApplication
        val view = activityContainer.inflate(R.layout.shop_activity)

        animator = view.requireChild(R.id.animator)

        appbarLayout = view.requireChild(R.id.appbar)

        // The result is not stored. The lookup only checks that the barrier exists, and the same
        // goes for the empty-title lookup below.
        view.requireChild<Barrier>(R.id.barrier_right)

        filterButton = view.requireChild(R.id.button_action)

        collapsingToolbar = view.requireChild(R.id.collapsing_toolbar)

        contentLayout = view.requireChild(R.id.content_view)

        val empty: View = view.requireChild(R.id.empty)
        val buttonExit: Button = empty.requireChild(R.id.button_exit)
        // The empty view must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        emptyShopLayout = empty as ConstraintLayout
        empty.requireChild<TextView>(R.id.shop_empty_title)

        val error = ShopErrorLayoutBinding.bind(view.requireChild(R.id.error))

        errorToolbar = view.requireChild(R.id.error_toolbar)

        shopLogo = view.requireChild(R.id.logo)

        shopLogoContainer = view.requireChild(R.id.logo_frame)

        productsPager = view.requireChild(R.id.productsPager)

        progress = view.requireChild(R.id.progress)

        ratingBlock = view.requireChild(R.id.rating_block)

        ratingIcon = view.requireChild(R.id.rating_icon)

        ratingTimePeriod = view.requireChild(R.id.rating_time_period)

        ratingValue = view.requireChild(R.id.rating_value)

        shopReviewsInfo = view.requireChild(R.id.reviews_info)

        shopName = view.requireChild(R.id.shop_name)

        successRatingBlock = view.requireChild(R.id.success_rating_block)

        successRatingIcon = view.requireChild(R.id.success_rating_icon)

        successRatingTimePeriod = view.requireChild(R.id.success_rating_time_period)

        successRatingValue = view.requireChild(R.id.success_rating_value)

        tabs = view.requireChild(R.id.tabs)

        toolbar = view.requireChild(R.id.toolbar)

        errorContainer = error.error

        // Retry asks the presenter to reload. The filter button is forwarded to the presenter, and
        // the exit button on the not-found layout closes the screen.
        error.retryButton.setOnClickListener {
            presenter.reload()
        }

        filterButton.setOnClickListener {
            presenter.onFilterClick()
        }

        buttonExit.setOnClickListener {
            finish()
        }

        setupToolbar()

        productsPager.doubleRecyclerCacheSize()
    }

    // Looks up a required child view and fails with its resource name when it is missing
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    /**
     * Makes the main toolbar the support action bar. Switching between content and error states
     * depends on calling this or setupErrorToolbar so the matching toolbar owns the action bar.
     */
    private fun setupToolbar() {
        with(toolbar) {
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //здесь происходит подмена иконки
        toolbar.setNavigationIcon(R.drawable.ic_back)
        appbarLayout.addOnOffsetChangedListener(appBarOffsetListener)

        toolbar.title = getString(R.string.title_shop)
    }

    private fun setupErrorToolbar() {
        with(errorToolbar) {
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        errorToolbar.setNavigationIcon(R.drawable.ic_back)

        errorToolbar.title = getString(R.string.title_shop)
    }

    private lateinit var errorContainer: NestedScrollView

    private lateinit var collapsingToolbar: CollapsingToolbarLayout

    /**
     * Unregisters the callback and drops the adapter before super.onDestroy, so the pager holds
     * neither after destruction. The drawer controller is torn down last.
     */
    override fun onDestroy() {
        productsPager.unregisterOnPageChangeCallback(pageChangeListener)
        productsPager.adapter = null
        super.onDestroy()
        activityContainer.onDestroy()
    }

    /**
     * The toolbar's home arrow goes through the back dispatcher, so any registered back callbacks
     * run as they do for the system back button.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        activityContainer.resume()
    }

    /**
     * fontColor is hex without '#' and is used only for ACTIVE shops, so "336699" parses as
     * "#336699". Color.parseColor throws IllegalArgumentException for a malformed value.
     */
    private fun resolveFontColor(shopInfo: ShopInfo) =
        if (shopInfo.fontColor != null && shopInfo.status == ShopStatus.ACTIVE) {
            Color.parseColor("#${shopInfo.fontColor}")
        } else {
            ContextCompat.getColor(this, R.color.white_three)
        }

    /**
     * Shops that are not ACTIVE, or have no fontColor, fall back to white_three_70.
     */
    private fun resolveSecondaryFontColor(shopInfo: ShopInfo) =
        if (shopInfo.fontColor != null && shopInfo.status == ShopStatus.ACTIVE) {
            // Prefixing "b2" gives about 70% opacity for a six-digit RRGGBB value, so "336699"
            // becomes "#b2336699". Any other length is parsed as given.
            if (shopInfo.fontColor?.length == 6) {
                Color.parseColor("#b2${shopInfo.fontColor}")
            } else {
                Color.parseColor("#${shopInfo.fontColor}")
            }
        } else {
            ContextCompat.getColor(this, R.color.white_three_70)
        }
}
