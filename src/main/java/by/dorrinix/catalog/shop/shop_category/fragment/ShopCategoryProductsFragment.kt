/*
 * Shows one shop category's products in a RecyclerView through a ShopCategoryProductsController
 * that is created on demand, with presenterInstance injected by Moxy. The base fragment reads
 * listingController and presenter, which forward to controller and presenterInstance. Both
 * setupViews and showProducts create the controller once a context is attached and make its
 * adapter the recycler's adapter. onDestroyView drops the controller, so the next view gets a
 * fresh one. showProducts passes the filter and products to the controller, posts a runnable on
 * the recycler, then updates the title and tells screenListener.
 */
package by.dorrinix.catalog.shop.shop_category.fragment

import bh.AnimationListener
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.api.shop.ShopCategory
import by.dorrinix.catalog.shop.shop_category.fragment.controller.ShopCategoryProductsController
import by.dorrinix.catalog.shop.shop_products.BaseShopProductsFragment
import by.dorrinix.catalog.shop.shop_products.BaseShopProductsPresenter
import by.dorrinix.catalog.shop.shop_products.controller.BaseShopProductsListingController
import d00.ThemeUtils
import g5.ShopFilter
import kotlin.collections.v0_2
import ly.FragmentViews
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import sc.ConfigDependency

class ShopCategoryProductsFragment : BaseShopProductsFragment<ShopCategoryProductsView>(), AnimationListener,
    ShopCategoryProductsView {

    companion object {
        @JvmField
        val TAG: String? = ShopCategoryProductsFragment::class.simpleName
    }

    override val listingController: BaseShopProductsListingController?
        get() = controller

    override val presenter: BaseShopProductsPresenter<ShopCategoryProductsView>
        get() = presenterInstance

    /**
     * This is null until initController runs with an attached context, and again after
     * onDestroyView. Calls through ?. do nothing while it is null.
     */
    private var controller: ShopCategoryProductsController? = null

    private val configDependency: ConfigDependency by inject()

    @InjectPresenter
    lateinit var presenterInstance: ShopCategoryProductsPresenter

    override fun setupViews() {
        FragmentViews.of(this).find(R.id.recycler)
        initController()
        controller?.initSkeleton()
    }

    /**
     * Removes key from the presenter's actionsByKey, reached through ThemeUtils.asMutable.
     */
    override fun removeFilterValue(key: String?) {
        ThemeUtils.asMutable(presenterInstance.actionsByKey).remove(key)
    }

    override fun onDestroyView() {
        // Clearing the controller makes initController build a new one and attach its adapter to
        // the next view's recycler.
        controller = null
        super.onDestroyView()
    }

    override fun showProducts(
        products: List<*>,
        filter: ShopFilter,
        title: String?
    ) {
        FragmentViews.of(this).find(R.id.recycler)

        initController()

        controller?.initFilter(filter)
        controller?.append(products, v0_2.d())
        // The runnable runs on a later pass of the main loop, after this method has returned and
        // the new items have been appended.
        requireRecyclerView().post(ShowProductsRunnable(
            this,
            0
        ))

        this.title = title
        screenListener?.onTitleChanged(title)
    }

    /**
     * This fragment does not display category data, so the call does nothing.
     */
    override fun showCategory(shopCategory: ShopCategory) = Unit

    private fun initController() {
        // The null check keeps one controller per view, so calling setupViews and then
        // showProducts does not replace the adapter.
        if (context != null && controller == null) {
            controller = ShopCategoryProductsController(
                this,
                this,
                configDependency.config()
            )
            requireRecyclerView().adapter = controller?.adapter
        }
    }
}
