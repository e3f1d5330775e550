/*
 * Shows one shop's page, with a header holding the logo, the rating, the success rating and a
 * review summary, above a pager of category tabs. A Moxy presenter drives it through ShopView
 * callbacks. onCreate binds the views from the layout supplied by ActivityContainer and wires the
 * retry, filter and exit buttons. The presenter then calls showLoading, showError, showEmptyState
 * or showShop, and each of these switches the ViewAnimator to one child. showShop derives the
 * header, text and icon colors from the shop's hex strings, stores them in backgroundColor and
 * textColor for the reviews and product info screens, and fills or reuses the PageAdapter;
 * setShareText later rebuilds the menu, whose share icon depends on header luminance.
 */
package by.dorrinix.catalog.shop.screen

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import animators.childSwitcher
import by.dorrinix.authentication.core.backend.handleError
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseMvpActivity
import by.dorrinix.catalog.core.api.shop.ShopInfo
import by.dorrinix.catalog.core.api.shop.ShopReviews
import by.dorrinix.catalog.core.app.BaseApplication
import by.dorrinix.catalog.databinding.ShopActivityBinding
import by.dorrinix.catalog.screen.tellenix.product_info.createProductInfoIntent
import by.dorrinix.catalog.shop.shop_reviews.filter.ShopReviewFilterActivity
import by.dorrinix.catalog.ui.base.ActivityContainer
import by.dorrinix.catalog.ui.compose.hideAnimated
import by.dorrinix.catalog.ui.compose.showAnimated
import coil.load
import com.bumptech.glide.d_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import extensions.getColorCompat
import extensions.getDrawableCompat
import helpers.dpFloatToPx
import helpers.dpToPx
import helpers.getPluralString
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.util.Collections
import java.util.Locale
import java.util.UUID
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import model.ShopStatus
import moxy.ktx.moxyPresenter
import navigation.NavigationElement
import spans.PercentSpan

/**
 * Implements ShopView so the presenter can drive the screen, and ShopCategoryListener so category
 * pages can add and remove themselves from the subscribers set.
 */
class ShopActivity :
    BaseMvpActivity(),
    ShopView,
    ShopCategoryListener {

    /**
     * All lateinit views are assigned in onCreate from the binding; touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productsPager: ViewPager2
    lateinit var toolbar: Toolbar
    lateinit var errorToolbar: Toolbar
    lateinit var appbarLayout: AppBarLayout
    lateinit var contentLayout: ConstraintLayout
    lateinit var collapsingToolbar: CollapsingToolbarLayout
    lateinit var shopLogoContainer: FrameLayout
    lateinit var shopLogo: ImageView
    lateinit var ratingBlock: ConstraintLayout
    lateinit var ratingValue: TextView
    lateinit var ratingTimePeriod: TextView
    lateinit var successRatingBlock: ConstraintLayout
    lateinit var successRatingValue: TextView
    lateinit var successRatingTimePeriod: TextView
    lateinit var shopName: TextView
    lateinit var shopReviewsInfo: TextView
    lateinit var tabs: TabLayout
    lateinit var filterButton: FloatingActionButton
    lateinit var errorContainer: NestedScrollView
    lateinit var progress: MaterialProgressBar
    lateinit var animator: ViewAnimator
    lateinit var ratingIcon: ImageView
    lateinit var successRatingIcon: ImageView
    lateinit var emptyShopLayout: ConstraintLayout

    var initialTabIndex: Int = -1
    var isShopLoaded: Boolean = false

    /**
     * Set by showShop; onCreateOptionsMenu inflates no share item while this is null.
     */
    var shopInfo: ShopInfo? = null

    /**
     * Header color chosen in showShop; it stays null until then and is forwarded to the reviews
     * and product info screens.
     */
    var backgroundColor: Int? = null
    /**
     * Full-opacity text color from showShop; updateFilterState tints the filter icon only once
     * this is non-null.
     */
    var textColor: Int? = null
    /**
     * Stored from the presenter and passed on only to the product info intent.
     */
    var sourceTag: String? = null

    /**
     * Read once from the "shop_id" extra, -1 when the extra is missing, and handed to the
     * presenter's constructor.
     */
    val shopId: Long by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { intent.getLongExtra("shop_id", -1L) }

    var shareText: String? = null

    private val presenter: ShopPresenter by moxyPresenter { ShopPresenter(shopId) }

    /**
     * Owns the content view; onResume and onDestroy are forwarded to it.
     */
    lateinit var activityContainer: ActivityContainer

    /**
     * Created on the first showShop only, when the pager has no adapter yet; later calls reuse it.
     */
    lateinit var pageAdapter: PageAdapter

    /**
     * Kept so the next showShop can detach the previous mediator before attaching a new one.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * A synchronized wrapper around an ArraySet with initial capacity 0, so concurrent add and
     * remove calls take the same lock; adding a subscriber twice keeps one entry.
     */
    val subscribers: MutableSet<ShopCategorySubscriber> = Collections.synchronizedSet(ArraySet(0))

    /**
     * Forwards each selected page index to the presenter; showShop registers it, and unregisters
     * it first when the adapter already exists, so it is registered once.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            presenter.onPageSelected(position)
        }
    }

    /**
     * A random UUID created on first use and fixed for this activity instance; PageAdapter and the
     * product info intent both receive this same key.
     */
    val screenKey: String by lazy { UUID.randomUUID().toString() }

    val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, _ -> }

    /**
     * Only an ACTIVE shop with a non-null color uses its own color: "1e88e5" becomes "#1e88e5", an
     * opaque blue. Every other case falls back to grey_600. toColorInt throws
     * IllegalArgumentException on text it cannot parse.
     */
    fun getHeaderColor(shopInfo: ShopInfo): Int {
        val rawColor = shopInfo.backgroundColor
        return if (rawColor != null && shopInfo.status == ShopStatus.ACTIVE) {
            "#$rawColor".toColorInt()
        } else {
            getColorCompat(R.color.grey_600, this)
        }
    }

    /**
     * "#b2" adds an alpha of 0xB2 (178/255, about 70%) in front of the raw color, so "ffffff"
     * becomes "#b2ffffff". Any other length, such as eight digits with their own alpha, is used
     * as given.
     */
    fun getSecondaryTextColor(shopInfo: ShopInfo): Int {
        val rawColor = shopInfo.textColor
        // Same gate as getHeaderColor, so a shop that is not ACTIVE never shows its own text
        // colors.
        return if (rawColor != null && shopInfo.status == ShopStatus.ACTIVE) {
            if (rawColor.length == 6) "#b2$rawColor".toColorInt() else "#$rawColor".toColorInt()
        } else {
            getColorCompat(R.color.white_three_70, this)
        }
    }

    /**
     * Full-opacity counterpart of getSecondaryTextColor, with permanentWhiteStatesMain as the
     * fallback.
     */
    fun getTextColor(shopInfo: ShopInfo): Int {
        val rawColor = shopInfo.textColor
        return if (rawColor != null && shopInfo.status == ShopStatus.ACTIVE) {
            "#$rawColor".toColorInt()
        } else {
            getColorCompat(R.color.permanentWhiteStatesMain, this)
        }
    }

    /**
     * Makes the main toolbar the action bar. showShop calls it again because showError and
     * showEmptyState move the action bar to errorToolbar.
     */
    fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_back)

        appbarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        toolbar.title = getString(R.string.title_shop)
    }

    fun setupErrorToolbar() {
        setSupportActionBar(errorToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        errorToolbar.setNavigationIcon(R.drawable.ic_back)
        errorToolbar.title = getString(R.string.title_shop)
    }

    override fun setSourceTag(source: String?) {
        sourceTag = source
    }

    /**
     * Both colors are null if showShop has not run yet.
     */
    override fun openShopReviews() {
        // Reads the extra again instead of using the lazy shopId; both give -1 when it is missing.
        val shopId = intent.getLongExtra("shop_id", -1L)
        val backgroundColor = this.backgroundColor
        val textColor = this.textColor

        // This local shadows Activity.intent, which is why the extra is read before this line.
        val intent = Intent(this, ShopReviewFilterActivity::class.java)
        intent.putExtra("shop_id", shopId)
        intent.putExtra("back_color", backgroundColor)
        intent.putExtra("text_color", textColor)
        startActivity(intent)
    }

    override fun removeSubscriber(subscriber: ShopCategorySubscriber) {
        subscribers.remove(subscriber)
    }

    /**
     * Moves the action bar to errorToolbar and shows errorContainer, whose retry button calls the
     * presenter. The message itself is left to handleError.
     */
    override fun showError(error: Throwable?) {
        d_2.Y0(tabs)
        d_2.Y0(appbarLayout)
        d_2.D2(errorToolbar)

        setupErrorToolbar()

        animator.childSwitcher().switchTo(errorContainer)

        handleError(this, error)
    }

    override fun setFilterActive(active: Boolean) {
        val drawableId = if (active) R.drawable.ic_filter_active else R.drawable.ic_filter_inactive
        val drawable = getDrawableCompat(drawableId, this)
        // When getDrawableCompat returns null, the button keeps its current image.
        if (drawable != null) {
            filterButton.setImageDrawable(drawable)
        }
    }

    override fun showLoading() {
        d_2.Y0(filterButton)
        d_2.Y0(appbarLayout)
        d_2.Y0(errorToolbar)

        // The progress bar becomes the animator's visible child.
        animator.childSwitcher().switchTo(progress)
    }

    override fun showEmptyState() {
        d_2.Y0(tabs)
        d_2.Y0(appbarLayout)
        d_2.D2(errorToolbar)

        setupErrorToolbar()

        // The exit button inside emptyShopLayout finishes the activity.
        animator.childSwitcher().switchTo(emptyShopLayout)
    }

    override fun addSubscriber(subscriber: ShopCategorySubscriber) {
        subscribers.add(subscriber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast result is discarded; it only throws ClassCastException when the application is
        // not a BaseApplication.
        application as BaseApplication
        // The activity is set on the container before setContentLayout asks it for the layout.
        activityContainer = ActivityContainer().also { it.activity = this }
        application as BaseApplication
        val content = activityContainer.setContentLayout(R.layout.shop_activity)
        val binding = ShopActivityBinding.bind(content)

        productsPager = binding.productsPager
        toolbar = binding.toolbar
        errorToolbar = binding.errorToolbar
        tabs = binding.tabs
        contentLayout = binding.contentView
        filterButton = binding.buttonAction
        errorContainer = binding.error.error
        animator = binding.animator
        progress = binding.progress.progress
        appbarLayout = binding.appbar
        collapsingToolbar = binding.collapsingToolbar
        shopLogo = binding.logo
        shopLogoContainer = binding.logoFrame
        ratingBlock = binding.ratingBlock
        ratingValue = binding.ratingValue
        ratingTimePeriod = binding.ratingTimePeriod
        successRatingBlock = binding.successRatingBlock
        successRatingValue = binding.successRatingValue
        successRatingTimePeriod = binding.successRatingTimePeriod
        shopName = binding.shopName
        shopReviewsInfo = binding.reviewsInfo
        ratingIcon = binding.ratingIcon
        successRatingIcon = binding.successRatingIcon
        emptyShopLayout = binding.empty.emptyLayout

        binding.error.buttonRetry.setOnClickListener {
            presenter.onRetryClicked()
        }

        filterButton.setOnClickListener {
            presenter.onFilterClicked()
        }

        binding.empty.buttonExit.setOnClickListener {
            finish()
        }

        // Must follow the binding, because setupToolbar uses toolbar and appbarLayout.
        setupToolbar()

        // Doubles an integer field of the pager's inner RecyclerView via reflection
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("w")
        // Without this, reading a non-public field throws IllegalAccessException.
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(productsPager) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("M0")
        touchSlopField.isAccessible = true
        // The current value is read and written back multiplied by two, so 8 would become 16.
        touchSlopField.set(recyclerView, (touchSlopField.get(recyclerView) as Int) * 2)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Nothing is inflated until both shareText and shopInfo are set.
        if (shareText != null) {
            shopInfo?.let { info ->
                val headerColor = getHeaderColor(info)
                // Weighted sum of the channels in 0..255. For example, #1e88e5 gives 30×0.299 +
                // 136×0.587 + 229×0.114 ≈ 114.9, which is 0.45 of 255. That is below 0.7, so the
                // light icon menu toolbar_share is used.
                val luminance = Color.red(headerColor) * 0.299 +
                    Color.green(headerColor) * 0.587 +
                    Color.blue(headerColor) * 0.114
                // Strictly greater than: pure white scores 1.0 and gets the black icon variant.
                val isLight = (luminance / COLOR_MAX_VALUE) > LUMINANCE_THRESHOLD
                if (isLight) {
                    menuInflater.inflate(R.menu.toolbar_share_black, menu)
                } else {
                    menuInflater.inflate(R.menu.toolbar_share, menu)
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The callback is removed and the adapter cleared before super.onDestroy; the container is
        // told after it.
        productsPager.unregisterOnPageChangeCallback(pageChangeListener)
        productsPager.adapter = null
        super.onDestroy()
        activityContainer.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            android.R.id.home -> {
                // Routed through the back dispatcher so any registered back callbacks see it.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            R.id.menu_share -> {
                shareText?.let { shareText ->
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        type = "text/plain"
                        // The item counts as handled even when shareText is null and no chooser
                        // opens.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    startActivity(Intent.createChooser(intent, null))
                }
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }

    override fun onResume() {
        super.onResume()
        activityContainer.onResume()
    }

    override fun showShop(shopInfo: ShopInfo, tabs: List<ShopCategoryKey>, selectedTab: NavigationElement?) {
        // Stored first so the menu rebuild posted at the end can read it.
        this.shopInfo = shopInfo

        filterButton.showAnimated()
        d_2.D2(appbarLayout)
        d_2.Y0(errorToolbar)
        animator.childSwitcher().switchTo(productsPager)

        // Restores the main toolbar as the action bar after an earlier error or empty state.
        setupToolbar()

        val textColor = getTextColor(shopInfo)
        val secondaryTextColor = getSecondaryTextColor(shopInfo)

        this.textColor = textColor

        val logoUrl = shopInfo.logo?.uri
        // The logo is loaded with Coil only when its uri is non-null.
        if (logoUrl != null) {
            shopLogo.load(logoUrl)
            d_2.D2(shopLogoContainer)
        } else {
            d_2.Y0(shopLogoContainer)
        }

        // Despite its name, color holds ShopStatus.ACTIVE; colorStatus is the raw text color hex.
        val color = ShopStatus.ACTIVE

        val colorStatus = shopInfo.textColor
        val statusShop = shopInfo.status

        if (statusShop == color) {
            d_2.D2(ratingBlock)
            d_2.D2(successRatingBlock)

            val rating: ShopReviews? = shopInfo.reviews

            // Exactly 0f means no rating yet. A null reviews object takes the else branch, and the
            // null-safe chain then sets the text to null.
            if (rating?.average == 0f) {
                ratingValue.text = "\u2014"
                ratingTimePeriod.setText(R.string.shop_rating_unavailable)
            } else {
                // 4.7f becomes "4,7".
                ratingValue.text = rating?.average?.toString()?.replace('.', ',')

                ratingTimePeriod.text = getString(R.string.shop_rating_from_year).lowercase(Locale.ROOT)
            }
            ratingTimePeriod.setTextColor(secondaryTextColor)
            ratingValue.setTextColor(textColor)

            shopInfo.successRating?.let { successRating ->
                val month = successRating.months ?: 3

                val months = getPluralString(
                    this,
                    month,
                    R.string.warranty_one_month,
                    R.string.warranty_two_month,
                    R.string.warranty_five_month
                )

                val period = getString(R.string.shop_success_rating_from_three_months, months)
                successRatingTimePeriod.text = period.lowercase(Locale.ROOT)

                // When percent is null this let yields null, and so does the outer let, so the
                // em-dash branch below runs too.
                successRating.percent?.let { rateData ->
                    val builder = SpannableStringBuilder()

                    // No status check is needed because this code runs only for an ACTIVE shop;
                    // the result equals getTextColor.
                    val colorPercent = if (colorStatus != null) {
                        "#${colorStatus}".toColorInt()
                    } else {
                        getColorCompat(R.color.permanentWhiteStatesMain, this)
                    }

                    val colorSpan = ForegroundColorSpan(colorPercent)
                    // The builder is still empty, so both span starts are 0 and the spans cover
                    // the whole text.
                    val colorSpanStart = builder.length

                    // The !! throws when the font asset cannot be loaded.
                    val font = TypefaceUtils.load(assets, "fonts/Roboto-Medium.ttf")!!
                    val percentsSpan = PercentSpan(font)
                    val percentsSpanStart = builder.length

                    // Integer part before the comma is drawn larger than the rest
                    val rate = rateData.substringBefore(',')
                    // "97,5" splits into "97" at 20dp and ",5%" at 14dp. "98" has no comma, so
                    // percent is empty and no "%" is appended.
                    val percent = rateData.substring(rate.length, rateData.length)

                    builder.let {
                        it.append(rate)
                        val rateTextSize = dpToPx(20)

                        it.setSpan(
                            AbsoluteSizeSpan(rateTextSize),
                            0,
                            it.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        if (percent.isNotEmpty()) {
                            val percentText = "$percent%"
                            it.append(percentText)

                            it.setSpan(
                                AbsoluteSizeSpan(dpToPx(14)),
                                it.length - percentText.length,
                                it.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        it.setSpan(
                            percentsSpan,
                            percentsSpanStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        it.setSpan(
                            colorSpan,
                            colorSpanStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        // SpannedString makes an immutable copy of the builder's text and spans.
                        successRatingValue.text = SpannedString(it)
                    }
                }
            } ?: run {
                // Reached when successRating is null or its percent is null; the period text is
                // replaced by the unavailable message.
                successRatingValue.text = "\u2014"
                successRatingValue.setTextColor(textColor)
                successRatingTimePeriod.setText(R.string.shop_success_rating_unavailable)
            }
            successRatingTimePeriod.setTextColor(secondaryTextColor)

            // The review text is filled only when a count exists.
            val reviewCount = rating?.count
            if (reviewCount != null) {
                val reviewCountText = getPluralString(
                    this,
                    reviewCount,
                    R.string.label_reviews_one,
                    R.string.label_reviews_two,
                    R.string.label_reviews_five,
                    R.string.label_reviews_zero,
                    null
                )

                // A new shop's message wins over any count, and a count of 0 gets the
                // empty-reviews title. reviewCountText is computed even when neither of these uses
                // it.
                if (shopInfo.isNew == true) {
                    shopReviewsInfo.text = getString(R.string.shop_reviews_new_shop)
                } else {
                    if (rating?.count == 0) {
                        shopReviewsInfo.text = getString(R.string.label_reviews_shop_title_empty_reviews)
                    } else {
                        shopReviewsInfo.text = getString(R.string.shop_reviews_total_count, reviewCountText)
                    }
                }

                d_2.D2(shopReviewsInfo)
            } else {
                d_2.Y0(shopReviewsInfo)
            }
        } else {
            // Any status other than ACTIVE shows the blocked message instead of the rating blocks.
            shopReviewsInfo.setText(R.string.shop_reviews_temporary_blocked)
            d_2.D2(shopReviewsInfo)

            d_2.Y0(ratingBlock)
            d_2.Y0(successRatingBlock)
        }

        shopReviewsInfo.setTextColor(secondaryTextColor)

        shopName.text = shopInfo.name
        shopName.setTextColor(textColor)

        collapsingToolbar.setCollapsedTitleTextColor(textColor)

        val color1 = getHeaderColor(shopInfo)
        val luminance = Color.red(color1) * 0.299 +
            Color.green(color1) * 0.587 +
            Color.blue(color1) * 0.114

        // Light header: switch to dark back icon and dark status bar icons
        if ((luminance / COLOR_MAX_VALUE) > LUMINANCE_THRESHOLD) {
            toolbar.setNavigationIcon(R.drawable.ic_back_black)

            // API 30+ uses WindowInsetsController and older versions use the deprecated flag. A
            // dark header leaves the status bar appearance as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        val textColor1 = getTextColor(shopInfo)
        val secondaryTextColor1 = getSecondaryTextColor(shopInfo)
        // A six-digit color gets alpha 0x7F (127/255, about half), so "ffffff" becomes
        // "#7fffffff". Other lengths are used as given.
        val iconsColor = if (colorStatus != null && statusShop == color) {
            if (colorStatus.length == 6) {
                ("#7f" + colorStatus).toColorInt()
            } else {
                ("#" + colorStatus).toColorInt()
            }
        } else {
            getColorCompat(R.color.permanentWhiteStatesMain, this)
        }
        ratingIcon.setColorFilter(iconsColor)
        successRatingIcon.setColorFilter(iconsColor)

        // Set here, so the filter tint at the end of this method always finds a value.
        backgroundColor = color1

        window.run {
            // The window must draw system bar backgrounds for statusBarColor to apply.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color1
        }

        val adapter = productsPager.adapter
        val listener = pageChangeListener

        // The adapter receives the colors of the first call only; later calls keep those colors
        // and refresh shopInfo and the tabs.
        if (adapter == null) {
            pageAdapter = PageAdapter(
                this,
                screenKey,
                textColor1,
                color1
            ).also { productsPager.adapter = it }
        } else {
            // Unregistered here because it is registered again below; otherwise every showShop
            // would add another copy.
            productsPager.unregisterOnPageChangeCallback(listener)
        }

        pageAdapter.run {
            // Inside run, this is pageAdapter, so these fields belong to the adapter, not to the
            // activity.
            this.shopInfo = shopInfo
            this.initialTab = selectedTab

            // The new tabs replace the adapter's existing collection.
            this.tabs.clear()
            // The bare tabs is the method parameter, which takes precedence over the adapter's
            // member, so the new keys are copied into the cleared list.
            tabs.toCollection(this.tabs)
            notifyDataSetChanged()
        }

        toolbar.title = shopInfo.name

        productsPager.registerOnPageChangeCallback(listener)

        // The old mediator is detached before a new one is attached to the same TabLayout and
        // pager.
        tabMediator?.detach()
        tabMediator = null
        if (pageAdapter.tabs.size > 1) {
            tabMediator = TabLayoutMediator(
                this.tabs,
                productsPager
            ) { tab, position ->
                tab.text = pageAdapter.getPageTitle(position)
            }.also { it.attach() }

            d_2.D2(this.tabs)
            this.tabs.setBackgroundColor(color1)
            this.tabs.setSelectedTabIndicatorColor(textColor1)

            // ColorStateList uses the first row that matches, so the selected state is checked
            // before the checked state.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )

            val array = intArrayOf(
                textColor1,
                secondaryTextColor1,
                textColor1,
                secondaryTextColor1
            )

            this.tabs.setTabTextColors(ColorStateList(states, array))
        } else {
            // With zero or one tab no mediator is attached, and any old ViewPager link is cleared.
            this.tabs.setupWithViewPager(null)
            d_2.Y0(this.tabs)
        }

        contentLayout.setBackgroundColor(color1)

        val padding = dpFloatToPx(8.0f)
        // Puts 8dp between adjacent pages.
        productsPager.setPageTransformer(MarginPageTransformer(padding))

        // Posted so the menu is rebuilt after this pass, with shopInfo already set, and
        // onCreateOptionsMenu picks its icon variant then.
        productsPager.post { invalidateOptionsMenu() }

        backgroundColor?.let { background ->
            val colors = ColorStateList(arrayOf(IntArray(0)), intArrayOf(background))
            // A single empty state set makes the header color apply to every button state.
            filterButton.backgroundTintList = colors
        }
    }

    override fun updateFilterState(state: FilterState) {
        when (state) {
            FilterState.INACTIVE -> {
                filterButton.showAnimated()
                filterButton.setImageResource(R.drawable.ic_filter_inactive)
            }
            FilterState.INVISIBLE -> {
                filterButton.hideAnimated()
            }
            FilterState.ACTIVE -> {
                filterButton.showAnimated()
                filterButton.setImageResource(R.drawable.ic_filter_active)
            }
        }

        // The tint comes after setImageResource, which replaces the drawable. In the INVISIBLE
        // case the current drawable is tinted.
        textColor?.let { DrawableCompat.setTint(filterButton.drawable, it) }
    }

    override fun openTellenixProductInfo() {
        val productListKey = screenKey
        val shopId = intent.getLongExtra("shop_id", -1L)
        // The same screenKey as the PageAdapter, plus the colors stored by showShop, which are
        // null before it runs.
        val intent = createProductInfoIntent(this, productListKey, shopId, backgroundColor, textColor, sourceTag)
        startActivity(intent)
    }

    override fun setShareText(text: String?) {
        shareText = text
        // Rebuilds the menu; a null text removes the share item.
        invalidateOptionsMenu()
    }

    companion object {

        private const val COLOR_MAX_VALUE = 255
        /**
         * A header whose luminance fraction is above this gets the dark back icon, light status
         * bar icons and the black share menu.
         */
        private const val LUMINANCE_THRESHOLD = 0.7
    }
}
