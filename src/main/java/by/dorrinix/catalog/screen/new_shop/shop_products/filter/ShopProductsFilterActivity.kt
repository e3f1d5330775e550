/*
 * Hosts the shop product filter screen: a container frame that swaps filter fragments and a bottom
 * button showing how many products match. createIntent packs the shop id, scope, category and
 * colours into the intent. onCreate checks both required views, styles the button and places the
 * main filter fragment without a back stack entry. The Moxy presenter comes from the activity's
 * scope, is handed shopProductFilter, and reports counts through showTotalProducts. Tree, array,
 * range and order screens replace the container and go on the back stack, so close and
 * navigateBack pop them before leaving the activity.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.ShopProductFilterArrayFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.main.ShopProductsFilterMainFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.order.ShopProductsOrderFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.ShopProductFilterRangeFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.ShopSearchCityActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.ShopProductFilterTreeFragment
import callbacks.Listener
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import filter.FilterActivity
import moxy.ktx.MoxyKtxDelegate
import by.dorrinix.core.utils.Plurals
import util.ViewUtils

class ShopProductsFilterActivity : FilterActivity(), ShopProductsFilterView, Listener {

    companion object {

        /**
         * A null bgColor or textColor is stored as a null extra, so getIntExtra in onCreate falls
         * back to clear_blue or white.
         */
        fun createIntent(context: Context, scope: String, shopId: Long, bgColor: Int?, textColor: Int?, shopCategory: String?): Intent {
            val intent = Intent(context, ShopProductsFilterActivity::class.java)
            intent.putExtra("shop_id", shopId)
            intent.putExtra("scope", scope)
            intent.putExtra("category", shopCategory)
            intent.putExtra("back_color", bgColor)
            intent.putExtra("text_color", textColor)
            return intent
        }

    }

    /**
     * The factory lambda builds the presenter from this activity's scope and assigns
     * shopProductFilter at once, because the presenter reads that lateinit field in
     * onFirstViewAttach.
     */
    val presenter by MoxyKtxDelegate(mvpDelegate, ShopProductsFilterPresenter::class.java.name + ".presenter") {
        this@ShopProductsFilterActivity.scope
                .get<ShopProductsFilterPresenter>(ShopProductsFilterPresenter::class, null, null).apply {
            shopProductFilter = this@ShopProductsFilterActivity.shopProductFilter
        }
    }

    /**
     * Assigned in onCreate only after the button is found; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterButton: Button

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; the city search result goes to CityResultCallback.
     */
    private val cityResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(StartActivityForResult(), CityResultCallback(this))

    /**
     * Called with the current count on first attach and again for every filterCountChanged the
     * presenter receives.
     */
    override fun showTotalProducts(total: Int) {
        filterButton.text = Plurals.formatPlural(
                this,
                total,
                R.string.label_search_products_shop_one,
                R.string.label_search_products_shop_two,
                R.string.label_search_products_shop_five,
                R.string.label_search_products_shop_zero)
    }

    override fun hideFilterButton() {
        ViewUtils.hide(filterButton)
    }

    override fun showFilterButton() {
        ViewUtils.show(filterButton)
    }

    /**
     * Pops the top sub-filter when one is stacked; the main fragment is never on the back stack,
     * so with none left the activity itself goes back.
     */
    override fun close() {
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStack()
        } else {
            superNavigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent; the root becomes the content view only after both child checks
        // pass.
        val rootView = layoutInflater.inflate(R.layout.activity_shop_products_filter, null, false)
        // Id reported if a required child view is missing from the layout
        var missingViewId = R.id.filter_button
        // missingViewId moves on only after a check passes, so the exception names the first view
        // that was not found.
        val button = ViewBindings.findChildViewById<Button>(rootView, R.id.filter_button)
        if (button != null) {
            missingViewId = R.id.parent
            if (ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.parent) != null) {
                // The cast requires the layout root to be a ConstraintLayout; any other root type
                // throws ClassCastException.
                setContentView(rootView as ConstraintLayout)
                filterButton = button

                button.setOnClickListener(ShopFilterApplyClickListener(this))

                // Missing colour extras default to clear_blue for the button tint and white for
                // its text.
                ViewUtils.setBackgroundTint(filterButton, intent.getIntExtra("back_color", ContextCompat.getColor(this, R.color.clear_blue)))
                filterButton.setTextColor(intent.getIntExtra("text_color", ContextCompat.getColor(this, R.color.white)))

                // An absent shop_id is read as 0, and an absent category as null.
                val shopId = intent.getLongExtra("shop_id", 0L)
                val category = intent.getStringExtra("category")
                val arguments = Bundle()
                arguments.putLong("shop_id", shopId)
                arguments.putString("category", category)
                arguments.putString("scope", scopeName)
                val fragment = ShopProductsFilterMainFragment()
                fragment.arguments = arguments

                // Uses replace without addToBackStack, so this fragment is the base that close and
                // navigateBack fall back from.
                supportFragmentManager.beginTransaction()
                        .replace(R.id.parent, fragment, null)
                        .commit()
                return
            }
        }
        // Reached when either view is missing; getResourceName turns the id into its full resource
        // name for the message.
        val resourceName = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun openTreeFilter() {
        val fragment = ShopProductFilterTreeFragment()
        val arguments = Bundle()
        arguments.putString("scope", scopeName)
        fragment.arguments = arguments
        // Replaces the current filter fragment and records the change on the back stack, so going
        // back returns to the previous fragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.parent, fragment, null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(ShopProductFilterTreeFragment.TAG)
                .commit()
    }

    override fun openArrayFilter() {
        val fragment = ShopProductFilterArrayFragment()
        val arguments = Bundle()
        arguments.putString("scope", scopeName)
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction()
                .replace(R.id.parent, fragment, null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(ShopProductFilterArrayFragment.TAG)
                .commit()
    }

    override fun openRangeFilter() {
        val fragment = ShopProductFilterRangeFragment()
        val arguments = Bundle()
        arguments.putString("scope", scopeName)
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction()
                .replace(R.id.parent, fragment, null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(ShopProductFilterArrayFragment.TAG)
                .commit()
    }

    /**
     * The order goes in as a Parcelable under "order", next to the same scope name every fragment
     * here receives.
     */
    override fun showOrder(order: Order) {
        val fragment = ShopProductsOrderFragment()
        val arguments = Bundle()
        arguments.putString("scope", scopeName)
        arguments.putParcelable("order", order)
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction()
                .replace(R.id.parent, fragment, null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(ShopProductsOrderFragment.TAG)
                .commit()
    }

    override fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStack()
        } else {
            superNavigateBack()
        }
    }

    /**
     * A non-empty message wins; otherwise messageRes is resolved, and with both absent the general
     * error shows, e.g. (null, "") shows message_error_general.
     */
    override fun showSnackbarError(messageRes: Int?, message: String?) {
        showSnackbar(if (message.isNullOrEmpty()) {
            if (messageRes != null) getString(messageRes) else getString(R.string.message_error_general)
        } else message)
    }

    // Lets callbacks outside this class reach the base navigateBack()
    fun superNavigateBack() {
        super.onBackPressed()
    }

    /**
     * The selected id travels under "city". SINGLE_TOP keeps a repeated launch from stacking a
     * second search screen when one is already on top.
     */
    override fun onSelect(selectedAddressId: Int) {
        cityResultLauncher.launch(Intent(
                this,
                ShopSearchCityActivity::class.java
        ).apply {
            putExtra("city", selectedAddressId)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
    }

}
