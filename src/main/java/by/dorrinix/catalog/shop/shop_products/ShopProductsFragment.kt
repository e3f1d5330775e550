/*
 * Shows a shop's products through a ShopProductsListingController that is created on first need
 * and dropped together with the view. The presenter comes from Moxy injection, and getPresenter
 * also returns it to the base fragment. showSkeleton and showProducts both make sure the
 * controller and recycler adapter exist before they fill the list. openCategory hands presenter
 * state to ShopSingleCategoryActivity through shopProductCategoryStorage, while the intent carries
 * only the scope.
 */
package by.dorrinix.catalog.shop.shop_products

import android.content.Intent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.api.shop.ShopCategory
import by.dorrinix.catalog.shop.screen.ShopScreenState
import by.dorrinix.catalog.shop.shop_category.ShopSingleCategoryActivity
import by.dorrinix.catalog.shop.shop_products.controller.BaseShopProductsListingController
import by.dorrinix.catalog.shop.shop_products.controller.ShopProductsListingController
import config.Configuration
import extensions.empty
import extensions.scrollToBottom
import listing.AnimationListener
import moxy.presenter.InjectPresenter
import product.ProductInfo
import screenstate.stateLayout
import shopfilter.ShopFilter

class ShopProductsFragment : BaseShopProductsFragment<ShopProductsView>(), ShopProductsView,
    AnimationListener {
    @InjectPresenter
    lateinit var presenterInstance: ShopProductsPresenter
    private var listingController: ShopProductsListingController? = null

    override fun getPresenter(): BaseShopProductsPresenter<*> {
        return presenterInstance
    }

    override fun getListingController(): BaseShopProductsListingController? = listingController

    private val lazyCartInfo: Lazy<*> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CartInfoFactory(this))
    private val lazyConfig: Lazy<Configuration> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ConfigFactory(this))

    override fun showSkeleton(categories: List<ShopCategory>, inCart: Boolean) {
        stateLayout().showView(R.id.recycler)
        ensureListingController()
        listingController?.initSkeleton(categories, inCart)
    }

    /**
     * Detaching the adapter and dropping the controller lets ensureListingController build a new
     * one for the next view.
     */
    override fun onDestroyView() {
        recycler.adapter = null
        listingController = null

        super.onDestroyView()
    }

    override fun showProducts(
        categories: MutableList<ShopCategory>,
        products: MutableList<ProductInfo>,
        filter: ShopFilter,
        scope: String?
    ) {
        stateLayout().showView(R.id.recycler)
        ensureListingController()

        // The scope is stored before shopView is told about it, so onScopeChanged sees the new
        // value.
        this.scope = scope

        shopView?.onScopeChanged(this.scope)


        listingController?.initFilter(filter)
        listingController?.initCategories(categories)

        // Exactly one category marks it as selected in the shop view, and any other count sends
        // null.
        if (categories.size == 1) {
            shopView?.onCategorySelected(categories.first().a)
        } else {
            shopView?.onCategorySelected(null)
        }

        listingController?.append(products, emptySet())

        recycler.scrollToBottom()
    }

    fun ensureListingController() {
        // Does nothing while the fragment has no context. Otherwise the controller is created
        // once, with settings from the lazily built Configuration, and its adapter is attached to
        // recycler.
        context?.let { context ->
            if (listingController == null) {
                listingController = ShopProductsListingController(
                    context,
                    this,
                    this,
                    lazyConfig.value.settings()
                )
                recycler.adapter = listingController?.adapter
            }
        }
    }

    override fun openCategory(shopCategory: ShopCategory) {
        context?.let {
            with(presenterInstance) {
                shopProductCategoryStorage.also { storage ->
                    storage.product = cartProducts.toMutableList()
                    storage.shopInfo = shopInfo
                    storage.shopCategory = shopCategory
                    storage.deliveryTown = deliveryTown
                }
            }

            val scope = shopCategory.a ?: String.empty()
            val intent = Intent(it, ShopSingleCategoryActivity::class.java)
            // With SINGLE_TOP, an instance already on top of the task receives the intent instead
            // of a new one being created.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("scope", scope)
            startActivity(intent)
        }
    }

    override fun setScreenState(screenState: ShopScreenState) {
        this.screenState = screenState

        // The state is always stored, but it is pushed to shopView only while the fragment is
        // visible.
        if (isVisible) {
            shopView?.updateScreenState(screenState)
        }
    }

    override fun removeItem(itemSlug: String?) {
        (presenterInstance.pendingKeys as MutableCollection<String?>).remove(itemSlug)
    }


    companion object {
        const val DEFAULT_PAGE = 0
    }
}
