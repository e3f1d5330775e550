/*
 * Shows the sort screen of the search filters. It reads the available orders and the current order
 * from the fragment arguments and hands them to SortOrderAdapter in a RecyclerView. The header
 * query is set to the sort title on every start.
 */
package by.dorrinix.catalog.screen.filter_products.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.screen.filter_products.adapter.SortOrderAdapter
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import ui.extensions.getParcelableCompat
import ui.extensions.getParcelableArrayListCompat
import by.dorrinix.catalog.databinding.FragmentSortBinding
import extensions.setup
import kotlin.collections.emptyList
import app.search.SearchFilterFragment

/**
 * Represents sort screen in search filters
 */
class SortFragment : SearchFilterFragment() {
    private lateinit var ordersRecycler: RecyclerView

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the title is restored when returning to this screen.
        notifyQueryChanged(getString(R.string.title_sort))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the binding's recycler for onViewCreated and returns the binding root as the view.
        return FragmentSortBinding.inflate(inflater, container, false).run {
            ordersRecycler = recycler
            this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When detached, nothing is set up and the list stays empty.
        if (context == null) return
        ordersRecycler.setHasFixedSize(true)
        ordersRecycler.setup()
        // Turns off item animations, so rows redraw without animating.
        ordersRecycler.itemAnimator = null
        val context: Context = requireContext()
        // No arguments, or no list under KEY_ORDERS, gives an empty order list.
        val orders = arguments?.let { getParcelableArrayListCompat(it, KEY_ORDERS, Order::class.java) } ?: emptyList()
        // Unlike the line above, requireArguments throws IllegalStateException when the fragment
        // has no arguments.
        val order = getParcelableCompat(requireArguments(), KEY_CURRENT_ORDER, Order::class.java)
        val adapter = SortOrderAdapter(context, orders, order)
        ordersRecycler.adapter = adapter
    }

    /**
     * Argument keys read in onViewCreated. Being private, they can only be set from inside this
     * class.
     */
    companion object {
        /**
         * A key for the list of orders ([Order])
         * which are used to initialize order list.
         */
        private const val KEY_ORDERS: String = "KEY_ORDERS"

        /**
         * A key for the current order ([Order]) passed to the adapter.
         */
        private const val KEY_CURRENT_ORDER: String = "KEY_CURRENT_ORDER"

    }
}
