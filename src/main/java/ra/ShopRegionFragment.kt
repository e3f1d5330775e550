/*
 * Region filter screen of the search flow. It inflates a layout with a recycler, asks ViewHost to
 * show that recycler, and fills it with a RegionPickerAdapter built from a fixed list of eight
 * regions plus the region passed in the fragment arguments. The view binding lives only between
 * onCreateView and onDestroyView. After the list is set, the region title is reported through
 * notifyQueryChanged.
 */
package ra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.dorrinix.catalog.databinding.FragmentConfigurationBinding
import app.search.SearchFilterFragment
import app.evlador.RegionPickerAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import extensions.setupDefaults
import app.ui.ViewHost

class ShopRegionFragment : SearchFilterFragment() {
    private var binding: FragmentConfigurationBinding? = null

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConfigurationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! relies on onCreateView having set binding before this call.
        val binding = this.binding!!
        recyclerView = binding.recycler
        ViewHost(null, null, view, R.id.animator).showChild(R.id.recycler)
        val context = context
        // With no context, no adapter is set, but the title below is still reported.
        if (context != null) {
            recyclerView?.setupDefaults()
            // ALL is at index 0, matching DEFAULT_REGION_INDEX. "KEY_REGION" must hold a
            // EvlaDorRegion; missing arguments or key give null, which fails the non-null
            // cast.
            recyclerView?.adapter = RegionPickerAdapter(context, ArrayList<EvlaDorRegion>().apply {
                add(EvlaDorRegion.ALL)
                add(EvlaDorRegion.MINSK_CITY)
                add(EvlaDorRegion.MINSK)
                add(EvlaDorRegion.BREST)
                add(EvlaDorRegion.VITEBSK)
                add(EvlaDorRegion.GOMEL)
                add(EvlaDorRegion.GRODNO)
                add(EvlaDorRegion.MOGILEV)
            }, arguments?.getSerializable("KEY_REGION") as EvlaDorRegion)
        }
        notifyQueryChanged(getString(R.string.title_region))
    }

    companion object {
        const val DEFAULT_REGION_INDEX = 0
    }
}
