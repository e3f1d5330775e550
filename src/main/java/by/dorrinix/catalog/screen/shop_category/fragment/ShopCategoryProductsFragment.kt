/*
 * Shows one shop category's products in a recycler, driven by a Moxy presenter that calls
 * showSkeleton first and showProducts once data arrives. Both calls switch the animator to the
 * recycler child and create the listing controller on demand, attaching its adapter to the
 * recycler. The controller lives only as long as the fragment's view: onDestroyView drops it, and
 * the next show call builds a new one for the new recycler. The presenter is resolved lazily
 * through Koin in presenterDelegate, and the presenter binder assigns it to presenterInstance.
 */
package by.dorrinix.catalog.screen.shop_category.fragment

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.shop_category.fragment.controller.ShopCategoryProductsController
import by.dorrinix.catalog.screen.shop_products.ShopProductsBaseFragment
import by.dorrinix.catalog.screen.shop_products.BaseShopProductsPresenter
import by.dorrinix.catalog.screen.shop_products.controller.BaseShopProductsListingController
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import app.ui.ViewHost

class ShopCategoryProductsFragment : ShopProductsBaseFragment<ShopCategoryProductsView>(),
        ShopCategoryProductsView {

    companion object {
        val TAG = ShopCategoryProductsFragment::class.simpleName
    }

    /**
     * Created by setupController and cleared in onDestroyView, so getListingController returns
     * null before the first show call and after the view is gone.
     */
    private var controller: ShopCategoryProductsController? = null

    /**
     * Koin's lazy delegate; the presenter binder reads its value when Moxy asks for a presenter,
     * so the instance is resolved at that point.
     */
    val presenterDelegate = inject<ShopCategoryProductsPresenter>()

    @InjectPresenter
    lateinit var presenterInstance: ShopCategoryProductsPresenter

    /**
     * Category clicks are ignored on this screen.
     */
    override fun onCategoryClick(category: ShopCategory) {}

    /**
     * The controller has to exist before the filter and products are pushed into it, and each call
     * becomes a no-op if it could not be created.
     */
    override fun showProducts(products: List<ProductItemEntity>, filter: ShopProductFilter) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
        setupController()
        controller?.initFilter(filter)
        controller?.append(products)
        // The model build is posted to the recycler, so it runs on a later pass of the UI thread,
        // after the data above is in place.
        productsRecycler.post {
            controller?.requestModelBuild()
        }
    }

    override fun onDestroyView() {
        // Dropping the controller here keeps it from being reused with a recycler that no longer
        // exists.
        controller = null
        super.onDestroyView()
    }

    override fun showSkeleton() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
        setupController()
        // This shares the controller that showProducts later fills, so a skeleton is replaced in
        // the same adapter.
        controller?.initSkeleton()
    }

    override fun getListingController(): BaseShopProductsListingController? = controller

    override val presenter: BaseShopProductsPresenter<ShopCategoryProductsView> get() = presenterInstance

    private fun setupController() {
        // The controller is not created without a context, and at most one is created per view.
        if (context != null && controller == null) {
            controller = ShopCategoryProductsController(this).also { controller ->
                productsRecycler.adapter = controller.adapter
            }
        }
    }
}
