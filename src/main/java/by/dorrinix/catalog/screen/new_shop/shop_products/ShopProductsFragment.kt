/*
 * Shows a shop's products as a RecyclerView listing driven by a Moxy presenter and reports title
 * and mode changes to a host listener. The presenter field is set by the generated binder, which
 * takes its value from a Koin-injected lazy. The listing controller is created the first time data
 * is shown and is dropped in onDestroyView. A category click copies presenter state into the
 * shared filter storage before it opens the single-category activity.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products

import android.content.Context
import android.content.Intent

import app.ui.ViewHost

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode
import by.dorrinix.catalog.screen.new_shop.shop_products.controller.ShopProductsListingController
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryActivity
import by.dorrinix.catalog.screen.shop_products.BaseShopProductsPresenter
import by.dorrinix.catalog.screen.shop_products.ShopProductsBaseFragment
import by.dorrinix.catalog.screen.shop_products.controller.BaseShopProductsListingController

import moxy.presenter.InjectPresenter

import org.koin.android.ext.android.inject

class ShopProductsFragment : ShopProductsBaseFragment<ShopProductsView>(), ShopProductsView {
    /**
     * ----- PRESENTERS INIT
     */
    @InjectPresenter
    lateinit var presenterInstance: ShopProductsPresenter
    /**
     * The binder reads this value in providePresenter, so Moxy receives this Koin instance instead
     * of constructing its own.
     */
    val presenterLazy: Lazy<ShopProductsPresenter> = inject()
    private var listingController: ShopProductsListingController? = null

    override fun getListingController(): BaseShopProductsListingController? =
        listingController

    override val presenter: BaseShopProductsPresenter<ShopProductsView> get() {
        return presenterInstance
    }

    override fun onCategoryClick(category: ShopCategory) {
        val context: Context? = context
        if (context != null) {
            val presenter = presenterInstance
            // The filter storage is filled before the activity starts. The cart position ids are
            // copied into a new list and stored under categories.
            val cartProducts = ArrayList(presenter.cartPositionIds)
            presenter.filterStorage.categories = cartProducts
            presenter.filterStorage.shopInfo = presenter.shopInfo
            presenter.filterStorage.shopCategory = category
            val town = presenter.deliveryTown
            presenter.filterStorage.details = town
            // A null category name becomes an empty string, which is sent as the scope extra.
            val title = category.name ?: ""
            val intent = Intent(context, ShopSingleCategoryActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("scope", title)
            }
            startActivity(intent)
        }
    }

    /**
     * The mode is stored even when there is no view, but the host listener is told about it only
     * once a view exists.
     */
    override fun showShop(shopScreenMode: ShopScreenMode) {
        sortState = shopScreenMode
        if (view != null) {
            listener?.setScreenMode(shopScreenMode)
        }
    }

    override fun showSkeletonCategories(categories: List<ShopCategory>, hasSort: Boolean) {
        // Both display paths switch the animator to the recycler child and make sure the
        // controller and its adapter exist before data is fed in.
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
        ensureListingController()
        listingController?.initSkeleton(categories, hasSort)
    }

    override fun showListing(orderedCategories: List<ShopCategory>, products: List<ProductItemEntity>, productFilter: ShopProductFilter) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
        ensureListingController()
        listingController?.initFilter(productFilter)
        listingController?.initCategories(orderedCategories)
        // When there is exactly one category, its name becomes the title; with zero or several
        // categories, the title is cleared.
        if (orderedCategories.size == 1) {
            listener?.showTitle(orderedCategories.first().name)
        } else {
            listener?.showTitle(null)
        }
        listingController?.append(products)
        // Scrolls back to the top so that each new listing starts from its first item.
        productsRecycler.scrollToPosition(0)
    }

    /**
     * Detaching the adapter and dropping the controller means the next view gets a fresh
     * controller from ensureListingController.
     */
    override fun onDestroyView() {
        productsRecycler.adapter = null
        listingController = null
        super.onDestroyView()
    }

    /**
     * Creates the controller at most once per view and attaches its adapter. Without a context
     * nothing is created, and the callers' null-safe calls then do nothing.
     */
    fun ensureListingController() {
        val context: Context? = context
        if (context != null) {
            if (listingController == null) {
                listingController = ShopProductsListingController(context, this)
                productsRecycler.run {
                    adapter = listingController?.adapter
                }
            }
        }
    }

    override fun showEmptyProducts() {
        listener?.run {
            showContent()
            hideContent()
        }
    }
}
