/*
 * Shows the offer sort orders as a single-choice list and writes the user's pick back into the
 * presenter's shared PrinoNiaModel. On attach, the presenter calls showOrders with every order and
 * the current one. showOrders builds a new OffersOrderController, plugs its adapter into the
 * recycler and registers the fragment as its listener. A tap flows from the controller to
 * onOrderSelected, which updates the model's offersState.
 */
package by.dorrinix.catalog.screen.filter_offers.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder
import by.dorrinix.catalog.screen.filter_offers.order.controller.OffersOrderController
import by.dorrinix.catalog.screen.filter_offers.order.controller.OffersOrderController.OrderItemDecoration
import by.dorrinix.catalog.screen.filter_offers.order.controller.OffersOrderController.OrderSelectionListener
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import eventbus.EventBus
import screen.events.ToolbarEvent
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import by.dorrinix.catalog.databinding.FragmentOffersFilterOrderBinding

class OffersFilterOrderFragment : BaseMvpFragment(), OffersFilterOrderView, OrderSelectionListener {

    @InjectPresenter
    lateinit var presenter: OffersFilterOrderPresenter
    /**
     * Assigned in onCreateView; showOrders reads it, so showOrders must not run before the view
     * exists.
     */
    lateinit var ordersRecycler: RecyclerView
    /**
     * Replaced on every showOrders call, so the previous controller and its checked row are
     * dropped.
     */
    lateinit var controller: OffersOrderController
    /**
     * Koin supplies this presenter, and the Moxy binder's providePresenter returns it. This is how
     * the presenter gets its PrinoNiaModel.
     */
    val presenterLazy = inject<OffersFilterOrderPresenter>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val b = FragmentOffersFilterOrderBinding.inflate(inflater, container, false)
        ordersRecycler = b.recycler
        return b.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        EventBus.post(ToolbarEvent(R.string.title_sort))
    }

    override fun showOrders(orders: List<OffersOrder>, order: OffersOrder?) {
        // A detached fragment has no context, so the call is ignored and the list stays as it was.
        val context = context ?: return
        ordersRecycler.layoutManager = LinearLayoutManager(context)
        controller = OffersOrderController(context)
        ordersRecycler.adapter = controller.adapter
        // Walks the decorations from last to first so a removal never shifts an index still to be
        // visited: with decorations at 0, 1 and 2, removing 2 leaves 0 and 1 in place. This keeps
        // a single OrderItemDecoration even when showOrders runs again.
        for (i in ordersRecycler.itemDecorationCount - 1 downTo 0) {
            if (ordersRecycler.getItemDecorationAt(i) is OrderItemDecoration) ordersRecycler.removeItemDecorationAt(i)
        }
        ordersRecycler.addItemDecoration(OrderItemDecoration(context))
        controller.setListener(this)
        // Passing the current order lets the controller mark its row as checked.
        controller.setOrders(orders, order)
    }

    override fun onOrderSelected(order: OffersOrder) {
        // With no offersState there is nothing to assign, as in the filter rows. The order is
        // assigned before notifyStateChanged so that listeners see the new value.
        presenter.filterModel.offersState?.order = order
        presenter.filterModel.notifyStateChanged()
    }
}
