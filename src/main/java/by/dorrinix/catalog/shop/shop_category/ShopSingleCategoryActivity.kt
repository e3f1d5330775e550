/*
 * Activity showing one category of a shop's products. The presenter hands it stored shop info,
 * which it uses to colour the toolbar, status bar and filter button. It then places a
 * ShopCategoryProductsFragment carrying the scope and those colours. Subscribers registered
 * through addSubscriber receive filter-button clicks, while the presenter's filter state decides
 * whether the button shows and which icon it carries. The share item appears only after
 * setShareText gives non-null text.
 */
package by.dorrinix.catalog.shop.shop_category

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar
import androidx.collection.ArraySet
import androidx.fragment.app.FragmentTransaction

import basemvp.BaseMvpActivity

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.api.shop.ShopCategory
import by.dorrinix.catalog.core.api.shop.ShopInfo
import by.dorrinix.catalog.core.app.BaseApplication
import by.dorrinix.catalog.databinding.ShopSingleCategoryActivityBinding
import by.dorrinix.catalog.screen.tellenix.product_info.ProductInfoIntents
import by.dorrinix.catalog.shop.screen.FilterState
import by.dorrinix.catalog.shop.screen.ShopCategoryListener
import by.dorrinix.catalog.shop.screen.ShopCategorySubscriber
import by.dorrinix.catalog.shop.shop_category.fragment.ShopCategoryProductsFragment
import by.dorrinix.catalog.ui.base.ActivityContainer
import by.dorrinix.catalog.ui.compose.hideAndDisable
import by.dorrinix.catalog.ui.compose.showAndEnable

import com.google.android.material.floatingactionbutton.FloatingActionButton

import density.DensityUtils

import java.util.Collections

import moxy.ktx.moxyPresenter

import tint.TintUtils

class ShopSingleCategoryActivity : BaseMvpActivity(), ShopSingleCategoryView, ShopCategoryListener {
	/**
	 * Created by moxy from the app component; the binding is what matters, and the field itself is
	 * never read here.
	 */
	private val unused: ShopSingleCategoryPresenter by moxyPresenter {
		(application as BaseApplication).appComponent.shopSingleCategoryPresenter()
	}

	lateinit var activityContainer: ActivityContainer
	lateinit var filterButton: FloatingActionButton
	lateinit var toolbar: Toolbar

	/**
	 * Add and remove are synchronized on the set, and registering the same subscriber twice keeps
	 * one entry, so it gets one callback per click.
	 */
	private val subscribers: MutableSet<ShopCategorySubscriber> =
			Collections.synchronizedSet(ArraySet<ShopCategorySubscriber>())
	/**
	 * Both colours stay null until showShopInfo parses the shop's values; while null, the defaults
	 * are kept and null is passed on.
	 */
	private var backColor: Int? = null
	private var textColor: Int? = null
	private var shareText: String? = null

	override fun showMessage(text: String?) {
		// messages are not shown on this screen
	}

	override fun addSubscriber(subscriber: ShopCategorySubscriber) {
		subscribers.add(subscriber)
	}

	override fun removeSubscriber(subscriber: ShopCategorySubscriber) {
		subscribers.remove(subscriber)
	}

	/**
	 * Falls back to the literal "scope" when the launching intent has no scope extra, and forwards
	 * the current shop colours, which may be null.
	 */
	override fun onProductActionBuy(scope: String, productId: Long?, url: String?) {
		// the scope of the launching intent is used, not the passed one
		startActivity(ProductInfoIntents.newIntent(this, intent.getStringExtra("scope")
				?: "scope", productId, backColor, textColor, url))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		(application as BaseApplication)
		// The container is bound to this activity before the layout is inflated through it below.
		activityContainer = ActivityContainer()
		activityContainer.activity = this

		(application as BaseApplication)
		val binding = ShopSingleCategoryActivityBinding.bind(
				activityContainer.inflate(R.layout.shop_single_category_activity))
		toolbar = binding.toolbar.root
		filterButton = binding.buttonAction
		filterButton.setOnClickListener {
			// Clicks reach subscribers only while the button is enabled, which FILTER_DISABLED
			// switches off through hideAndDisable.
			if (filterButton.isEnabled) {
				subscribers.forEach { it.onFilterClicked() }
			}
		}
		toolbar.elevation = DensityUtils.dpToPx(2f).toFloat()
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		toolbar.setNavigationIcon(R.drawable.ic_back)
	}

	override fun setFilterState(state: FilterState) {
		when (state) {
			FilterState.NO_FILTER -> {
				filterButton.showAndEnable()
				filterButton.setImageResource(R.drawable.ic_filter_inactive)
			}
			FilterState.FILTER_DISABLED -> {
				filterButton.hideAndDisable()
			}
			FilterState.FILTER_ENABLED -> {
				filterButton.showAndEnable()
				filterButton.setImageResource(R.drawable.ic_filter_active)
			}
		}
		// The tint is applied after setImageResource, because that call swaps in a new drawable.
		// Until the text colour is known, the icon keeps its own colour.
		if (textColor != null) {
			TintUtils.setTint(filterButton.drawable, textColor!!)
		}
	}

	override fun onResume() {
		super.onResume()
		activityContainer.resume()
	}

	override fun onDestroy() {
		super.onDestroy()

		activityContainer.destroy()
	}

	override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
		return when (menuItem.itemId) {
			android.R.id.home -> {
				onBackPressedDispatcher.onBackPressed()
				true
			}
			R.id.menu_share -> {
				shareText?.let { text ->
					val shareIntent = Intent(Intent.ACTION_SEND)
					shareIntent.putExtra(Intent.EXTRA_TEXT, text)
					shareIntent.type = "text/plain"
					shareIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
					startActivity(Intent.createChooser(shareIntent, null))
				}
				true
			}
			else -> super.onOptionsItemSelected(menuItem)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// The share item exists only when text is set; setShareText rebuilds the menu through
		// invalidateOptionsMenu.
		if (shareText != null) {
			menuInflater.inflate(R.menu.toolbar_share, menu)
		}
		return super.onCreateOptionsMenu(menu)
	}

	override fun showShopInfo(shopInformation: ShopInfo?, category: ShopCategory?) {
		shopInformation?.backgroundColor?.let {
			// The stored value lacks the leading #, which is added here; a malformed value makes
			// parseColor throw.
			val color = Color.parseColor("#$it")
			// Perceived brightness from 0 to 1. White FFFFFF gives 1.0 and switches to the dark
			// back icon and a light status bar, while grey 808080 gives about 0.50 and keeps the
			// defaults.
			val brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color)
					+ 0.114 * Color.blue(color)) / 255
			if (brightness > 0.7) {
				toolbar.setNavigationIcon(R.drawable.ic_back_black)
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
			backColor = color
			// A single empty state set matches every state, so the button has this one colour
			// whether pressed or disabled.
			filterButton.backgroundTintList = ColorStateList(
					arrayOf(IntArray(0)),
					intArrayOf(color)
			)
			toolbar.setBackgroundColor(color)
			with(window) {
				// The status bar colour takes effect only with this flag set.
				addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
				statusBarColor = color
			}
		}
		shopInformation?.textColor?.let {
			val color = Color.parseColor("#$it")
			textColor = color
			toolbar.setTitleTextColor(color)
		}
		supportActionBar?.title = category?.title

		// The fragment gets the same scope fallback as onProductActionBuy, and it gets the colours
		// only if they were parsed above, so both colour blocks must run first.
		val scope = intent.getStringExtra("scope") ?: "scope"
		val fragment = ShopCategoryProductsFragment()
		fragment.arguments = Bundle().apply {
			putString("scope", scope)
			putParcelable("navigation_element", null)
			backColor?.let { putInt("back_color", it) }
			textColor?.let { putInt("text_color", it) }
		}
		supportFragmentManager.beginTransaction().apply {
			replace(R.id.parent, fragment, null)
			setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
			// Allows committing after state was saved; the replacement may then be lost on restore
			// instead of throwing.
			commitAllowingStateLoss()
		}
	}

	override fun setShareText(text: String?) {
		shareText = text
		invalidateOptionsMenu()
	}
}
