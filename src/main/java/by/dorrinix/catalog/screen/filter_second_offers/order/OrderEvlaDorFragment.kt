/*
 * A single-choice page for sort order. The adapter gets the event bus, a fixed list of four
 * EvlaDorOrder values and the current order read from the fragment arguments. onCreate must obtain
 * the bus before onViewCreated builds the adapter. The toolbar title is set directly on the host
 * activity's toolbar, but only while isActive is true.
 */
package by.dorrinix.catalog.screen.filter_second_offers.order

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView
import butterknife.ButterKnife

import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.di.app.DaggerApplicationComponent
import by.dorrinix.catalog.screen.filter_second_offers.BaseFilterPageFragment
import by.dorrinix.catalog.screen.filter_second_offers.adapter.OrderEvlaDorAdapter
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView

import java.util.ArrayList

class OrderEvlaDorFragment : BaseFilterPageFragment() {
    companion object {

        const val DEFAULT_ORDER = 0
    }

    /**
     * This is assigned in onCreate and passed to the adapter, which needs it before any row is
     * shown.
     */
    lateinit var eventBus: RxBus

    @BindView
    lateinit var recyclerView: RecyclerView

    override val layoutId: Int
        get() = R.layout.fragment_configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = (OnlinerApplication.get(requireContext()).component as DaggerApplicationComponent)
        eventBus = component.rxBusProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        unbinder = ButterKnife.bind(this, view)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Rows appear in insertion order: RECENT is row 0, CHEAP row 1, EXPENSIVE row 2 and NEWEST
        // row 3.
        recyclerView.adapter = OrderEvlaDorAdapter(requireContext(), eventBus, ArrayList<EvlaDorOrder>().apply {
            add(EvlaDorOrder.RECENT)
            add(EvlaDorOrder.CHEAP)
            add(EvlaDorOrder.EXPENSIVE)
            add(EvlaDorOrder.NEWEST)
        }, arguments!!.getSerializable("KEY_ORDER") as EvlaDorOrder?)

        val title = getString(R.string.title_order)

        // When the page isn't active, the title is left untouched. activity!! throws if the
        // fragment has no host.
        if (isActive) {
            activity!!.findViewById<Toolbar>(R.id.toolbar).title = title
        }
    }
}
