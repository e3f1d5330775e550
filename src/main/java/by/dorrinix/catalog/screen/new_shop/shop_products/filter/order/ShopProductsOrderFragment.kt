/*
 * Shows the list of sort orders for shop products in a RecyclerView and highlights the one passed
 * in the "order" argument. When the user picks an order, it is written into the presenter's
 * ShopProductFilter. The presenter then calls showFilter through its view state, which asks the
 * host Listener to close the screen. The secondary button closes the screen the same way without
 * changing the order.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.extensions.getParcelableCompat
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.screen.new_shop.base.controller.BaseOrderController
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.order.controller.ShopProductsOrderController
import callbacks.Listener
import app.layout.binding.FragmentShopOrderBinding
import filter.FilterFragment
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

class ShopProductsOrderFragment : FilterFragment(), OrderView,
    BaseOrderController.OrderSelectionListener {

    companion object {
        internal val TAG = ShopProductsOrderFragment::class.simpleName
    }

    @InjectPresenter
    internal lateinit var presenter: ShopProductsOrderPresenter

    /**
     * Read by the presenter binder, which takes its value as the presenter instance.
     */
    val presenterLazy: Lazy<ShopProductsOrderPresenter> = inject()

    private lateinit var recyclerView: RecyclerView
    private var listener: Listener? = null
    private var orderController: ShopProductsOrderController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is used only if it implements Listener. Otherwise hiding the filter button and
        // closing the screen do nothing.
        if (context is Listener) {
            this.listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep calling a detached host.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShopOrderBinding.inflate(inflater, container)
        recyclerView = binding.extra as RecyclerView
        // Returning without a choice leaves the filter's order unchanged.
        binding.secondary.setOnClickListener { showFilter() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no context, no controller or adapter is set and the list stays empty, but the
        // filter button is still hidden.
        context?.let {
            recyclerView.layoutManager = LinearLayoutManager(it)
            // Null when the argument is missing or holds no Order.
            val selectedOrder = arguments?.getParcelableCompat("order", Order::class.java)
            orderController = ShopProductsOrderController(it, ShopProductFilter.orders, selectedOrder)
            recyclerView.adapter = orderController?.adapter
            // Set before the build so taps on the new rows reach onOrderSelected.
            orderController?.listener = this
            orderController?.requestModelBuild()
        }
        listener?.hideFilterButton()
    }

    /**
     * The order is stored first so the filter already holds it when the screen closes. Because of
     * SkipStrategy, showFilter runs only if the view is attached at that moment.
     */
    override fun onOrderSelected(order: Order) {
        presenter.shopProductFilter.setOrder(order)
        presenter.viewState.showFilter()
    }

    /**
     * Closes the order screen through the host.
     */
    override fun showFilter() {
        listener?.close()
    }
}
