/*
 * Shows the review order choices in a RecyclerView driven by ShopReviewOrderController, with the
 * order passed in the "order" argument preselected. Moxy gets the presenter from presenterLazy,
 * which Koin fills, and the presenter holds the ShopReviewFilter. When a row is picked, the
 * fragment writes the order into that filter and sends showFilter through the view state, which
 * closes the host via SharedCallback. The host is captured on attach and on view creation, and it
 * is dropped when the view is destroyed.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseMvpFragment
import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.screen.new_shop.base.controller.BaseOrderController
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.controller.ShopReviewOrderController
import app.common.SharedCallback
import app.layout.binding.FragmentShopOrderBinding
import ui.extensions.getParcelableCompat
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class ShopReviewOrderFragment : BaseMvpFragment(), ShopReviewOrderView, BaseOrderController.OrderSelectionListener {

    /**
     * Public so ShopReviewOrderFragment$$PresentersBinder can read it when Moxy asks for the
     * presenter.
     */
    val presenterLazy: Lazy<ShopReviewOrderPresenter> = inject()

    @InjectPresenter
    lateinit var presenter: ShopReviewOrderPresenter

    private var orderHost: SharedCallback? = null
    private lateinit var recyclerView: RecyclerView
    private var orderController: ShopReviewOrderController? = null

    @ProvidePresenter
    fun providePresenter(): ShopReviewOrderPresenter = presenterLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A context that does not implement SharedCallback leaves orderHost unset, and showFilter
        // then does nothing.
        val host = context as? SharedCallback
        if (host != null) {
            this.orderHost = host
        }
    }

    override fun onOrderSelected(order: Order) {
        // The filter is updated before the close request, so whatever reads this filter after
        // closing sees the new order.
        presenter.filter.setOrder(order)
        // Under SkipStrategy this reaches only a view that is attached now; it is not kept for
        // later.
        presenter.viewState.showFilter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentShopOrderBinding.inflate(inflater, container)
        // Throws ClassCastException if the layout's extra view is not a RecyclerView.
        recyclerView = binding.extra as RecyclerView
        binding.secondary.setOnClickListener(OrderCloseClickListener(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early when detached; otherwise the host is taken again because onDestroyView
        // nulled it and a rebuilt view gets no new onAttach.
        val context = context ?: return
        (context as? SharedCallback)?.let { orderHost = it }

        recyclerView.layoutManager = LinearLayoutManager(context)
        // A missing "order" argument passes null as the selected order.
        orderController = ShopReviewOrderController(context, ShopReviewFilter.orders, arguments?.getParcelableCompat("order", Order::class.java)).apply {
            recyclerView.adapter = adapter
            listener = this@ShopReviewOrderFragment
            requestModelBuild()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view; onViewCreated sets it again if the view comes back.
        orderHost = null
    }

    override fun showFilter() {
        orderHost?.close()
    }

    companion object {

        /**
         * Nullable, since simpleName can be null.
         */
        val TAG: String? = ShopReviewOrderFragment::class.simpleName
    }
}
