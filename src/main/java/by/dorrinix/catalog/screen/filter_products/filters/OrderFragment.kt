/*
 * Shows the sort orders passed in its arguments as a page of the filter screen. It hands that list
 * and the current order to ProductsOrderAdapter and sets the sort title on the toolbar each time
 * it resumes.
 */
package by.dorrinix.catalog.screen.filter_products.filters

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.di.app.DaggerApplicationComponent
import by.dorrinix.catalog.screen.filter_products.BaseFilterPageFragment
import by.dorrinix.catalog.screen.filter_products.adapter.ProductsOrderAdapter

class OrderFragment : BaseFilterPageFragment() {

    @BindView(R.id.recycler)
    internal lateinit var ordersRecycler: RecyclerView

    override fun getLayoutId() = R.layout.fragment_configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model: FilterCatalogModel =
            (OnlinerApplication.get(context!!).applicationComponent as DaggerApplicationComponent)
                .filterCatalogModel.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler's size does not depend on adapter content, and with the item animator
        // removed, item changes redraw without change animations.
        ordersRecycler.setHasFixedSize(true)
        ordersRecycler.layoutManager = LinearLayoutManager(context)
        ordersRecycler.itemAnimator = null
        val orders = arguments?.getParcelableArrayList<Order>("KEY_ORDERS") ?: emptyList()
        // Requires arguments containing a KEY_CURRENT_ORDER parcelable, and throws if either is
        // missing, whereas a missing KEY_ORDERS only gives an empty list.
        val order = arguments!!.getParcelable<Order>("KEY_CURRENT_ORDER")!!
        ordersRecycler.adapter = ProductsOrderAdapter(context!!, orders, order)
    }

    override fun onResume() {
        super.onResume()
        // Setting the title in onResume restores it whenever this page comes back to the
        // foreground.
        setToolbarTitle(getString(R.string.title_sort))
    }
}
