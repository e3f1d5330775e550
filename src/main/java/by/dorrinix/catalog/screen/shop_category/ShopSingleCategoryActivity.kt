/*
 * Shows one shop category's product list, inside the content area that
 * NavigationDrawerController.inflateContent returns, in the shop's own colours. onCreate must
 * finish first, because every later callback uses the lateinit toolbar and filterButton it sets.
 * On first attach the presenter calls showShopInfo, which paints the bars and the button, stores
 * backColor and textColor, and then places a ShopCategoryProductsFragment that carries those
 * colours. A filter button tap goes through the presenter back to openFilters, which starts the
 * filter screen with the same colours.
 */
package by.dorrinix.catalog.screen.shop_category

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import android.view.WindowInsetsController
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import filter.FilterActivity
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.screen.new_shop.ShopEvent
import by.dorrinix.catalog.screen.new_shop.ShopScreenCallbacks
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.ShopProductsFilterActivity
import by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsFragment
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ui.util.gone
import ui.util.show as visible
import java.util.Collections
import kotlin.math.roundToInt
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class ShopSingleCategoryActivity : FilterActivity(),
    ShopSingleCategoryView, ShopScreenCallbacks {

    private lateinit var activityContainer: NavigationDrawerController
    /**
     * The fragments attached through showShopEvent, until showEvent removes them.
     */
    private val subscribers = Collections.synchronizedSet(ArraySet<ShopEvent>())
    /**
     * The shop background colour as an ARGB int. It stays null until showShopInfo gets one, and it
     * is passed on to the fragment and to the filter screen.
     */
    private var backColor: Int? = null
    /**
     * The shop font colour. It stays null until showShopInfo gets one, and it tints the filter
     * icon and the toolbar title.
     */
    private var textColor: Int? = null
    /**
     * Moxy runs this factory block only when it creates the presenter. The block hands over this
     * activity's shopProductFilter, so the presenter's bus events change the delivery town on that
     * filter.
     */
    private val presenter: ShopSingleCategoryPresenter by moxyPresenter {
        get<ShopSingleCategoryPresenter>().apply {
            this.filter = shopProductFilter
        }
    }
    private lateinit var toolbar: Toolbar
    private lateinit var filterButton: FloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application as OnlinerApplication
        activityContainer = NavigationDrawerController()
        activityContainer.activity = this
        application as OnlinerApplication
        val view = activityContainer.inflateContent(R.layout.shop_single_category_activity)

        // Tracks which required view was not found, for the error message below
        var missingId = R.id.button_action
        // Each step sets missingId before it looks up the next view, so the exception names the
        // first absent view. When all three views are found, the method returns early with the
        // toolbar and the button wired.
        val button = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.button_action)
        if (button != null) {
            missingId = R.id.parent
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.parent) != null) {
                // The root must be a ConstraintLayout, or this cast throws.
                view as ConstraintLayout
                missingId = R.id.toolbar
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbarView != null) {
                    toolbar = toolbarView as Toolbar
                    filterButton = button
                    filterButton.setOnClickListener {
                        presenter.onFilterClick(scopeName)
                    }

                    // Two dp in pixels at the system density, rounded. At density 3.0 this gives
                    // 6.0.
                    val elevation = (Resources.getSystem().displayMetrics.density * 2.0f).roundToInt().toFloat()

                    toolbar.elevation = elevation

                    setSupportActionBar(toolbar)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    toolbar.setNavigationIcon(R.drawable.ic_back)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        activityContainer.release()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun setScreenMode(state: ShopScreenMode) {
        when(state) {
            ShopScreenMode.DEFAULT -> {
                filterButton.visible()
                filterButton.setImageResource(R.drawable.ic_filter_inactive)
            }
            ShopScreenMode.NONE -> filterButton.gone()
            ShopScreenMode.FILTER -> {
                filterButton.visible()
                filterButton.setImageResource(R.drawable.ic_filter_active)
            }
        }
        // setImageResource loads a new drawable, so the tint must be applied again after it. While
        // textColor is null, no tint is applied.
        textColor?.let { DrawableCompat.setTint(filterButton.drawable, it) }
    }

    override fun showShopInfo(info: ShopInfo?, category: ShopCategory?) {
        info?.backgroundColor?.let {
            // The colour comes without '#'. parseColor throws IllegalArgumentException if the
            // string is not a valid colour.
            val color = Color.parseColor("#$it")
            // Perceived brightness of the background color
            val brightness = (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) / 255
            // The weights add up to 1, so brightness runs from 0 to 1. White gives 1.0, which
            // switches to the black back icon and dark status bar icons. Grey 128,128,128 gives
            // about 0.50 and keeps the defaults.
            if (brightness > 0.7) {
                toolbar.setNavigationIcon(R.drawable.ic_back_black)
                // API 30 and up uses WindowInsetsController, API 23 to 29 uses the older
                // systemUiVisibility flag, and lower levels leave the status bar icons unchanged.
                if (SDK_INT >= Build.VERSION_CODES.R) {
                    window.decorView.windowInsetsController?.let { controller -> controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) }
                } else {
                    if (SDK_INT >= M) {
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                }
            }
            backColor = color
            // A single empty state set matches every state, so the button has this colour whether
            // it is pressed, focused or idle.
            filterButton.backgroundTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))
            toolbar.setBackgroundColor(color)
            // statusBarColor only takes effect while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
        info?.fontColor?.let {
            val color = Color.parseColor("#$it")
            textColor = color
            toolbar.setTitleTextColor(color)
        }
        supportActionBar?.title = category?.title
        // replace swaps out any fragment already in R.id.parent. Each showShopInfo call therefore
        // leaves one product list, built with the colours known at that moment.
        supportFragmentManager.commit {
            replace(
                R.id.parent,
                ShopCategoryProductsFragment().apply {
                    arguments = Bundle().apply {
                        putString("scope", scopeName)
                        putParcelable("navigation_element", null)
                        // A key is left out while its colour is null.
                        backColor?.let { putInt("back_color", it) }
                        textColor?.let { putInt("text_color", it) }
                    }
                }
            )
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
    }

    override fun showEmpty() {
        activityContainer.animateBookmarks()
    }

    override fun showTitle(name: String?) {
    }

    override fun openFilters(categoryId: Long?, scope: String, name: String?) {
        startActivity(
            ShopProductsFilterActivity.createIntent(
                context = this,
                scope = scopeName,
                shopId = categoryId ?: 0L,
                bgColor = backColor,
                textColor = textColor,
                shopCategory = name
            )
        )
    }

    override fun showShopEvent(subscriber: ShopEvent) {
        // Adding the same subscriber twice keeps a single entry. The synchronized wrapper makes
        // calls from several threads run one at a time.
        subscribers.add(subscriber)
    }

    override fun showContent() {
        activityContainer.closeDrawer()
    }

    override fun hideProgress() {
        activityContainer.animateMenuItem(R.id.menu_navigation_cart)
    }

    override fun hideContent() {
        activityContainer.animateComparison()
    }

    override fun showEvent(subscriber: ShopEvent) {
        // Removing a subscriber that was never added does nothing.
        subscribers.remove(subscriber)
    }

    override fun onResume() {
        super.onResume()
        activityContainer.refreshIfDrawerOpen()
    }

    companion object
}
