/*
 * A single-choice page for region. It builds an adapter from the event bus, a fixed list of eight
 * EvlaDorRegion values and the current region taken from the fragment arguments. The bus comes
 * from the application component in onCreate, so the view setup afterwards depends on that order.
 * After the list is filled, the toolbar title is set through the base class.
 */
package by.dorrinix.catalog.screen.filter_second_offers.region

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView
import butterknife.ButterKnife

import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.di.app.DaggerApplicationComponent
import by.dorrinix.catalog.screen.filter_products.BaseFilterPageFragment
import by.dorrinix.catalog.screen.filter_second_offers.adapter.RegionEvlaDorAdapter
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView

import java.util.ArrayList

class RegionEvlaDorFragment : BaseFilterPageFragment() {

    /**
     * This is filled in onCreate and only read when the adapter is built.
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
        // ALL sits at row 0, ahead of the seven specific regions, and the rows keep this insertion
        // order.
        recyclerView.adapter = RegionEvlaDorAdapter(requireContext(), eventBus, ArrayList<EvlaDorRegion>().apply{
            add(EvlaDorRegion.ALL)
            add(EvlaDorRegion.MINSK_CITY)
            add(EvlaDorRegion.MINSK)
            add(EvlaDorRegion.BREST)
            add(EvlaDorRegion.VITEBSK)
            add(EvlaDorRegion.GOMEL)
            add(EvlaDorRegion.GRODNO)
            add(EvlaDorRegion.MOGILEV)
        }, arguments!!.getSerializable("KEY_REGION") as EvlaDorRegion?)

        // Unlike the order page, the title here is set every time the view is created, whether or
        // not the page is active.
        setToolbarTitle(getString(R.string.title_region))
    }

    companion object {

        const val DEFAULT_REGION = 0
    }
}
