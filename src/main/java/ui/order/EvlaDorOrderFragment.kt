/*
 * Shows a picker for the order of search results inside a filter screen. The view is inflated
 * through view binding, the recycler is shown in the animator, and an adapter receives four orders
 * plus the selected one from the arguments. The binding exists only between onCreateView and
 * onDestroyView, so the !! uses must run inside that window.
 */
package ui.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.dorrinix.catalog.databinding.FragmentConfigurationBinding
import app.search.SearchFilterFragment
import app.evlador.OrderPickerAdapter
import by.dorrinix.catalog.R
import app.ui.ViewHost
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import extensions.setupDefaults
import java.util.ArrayList

class EvlaDorOrderFragment : SearchFilterFragment() {
    var binding: FragmentConfigurationBinding? = null
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConfigurationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = binding!!.recycler
        ViewHost(null, null, view, R.id.animator).showChild(R.id.recycler)
        // Without a context, the recycler setup and the adapter are skipped, but the title update
        // below still runs.
        context?.let { context: Context ->
            recyclerView.setupDefaults()
            // The order of this list sets the row order: recent, cheap, expensive, newest.
            val orders = ArrayList<EvlaDorOrder>().apply {
                add(EvlaDorOrder.RECENT)
                add(EvlaDorOrder.CHEAP)
                add(EvlaDorOrder.EXPENSIVE)
                add(EvlaDorOrder.NEWEST)
            }
            // The "KEY_ORDER" argument must be present and be a EvlaDorOrder. Otherwise the
            // cast throws before the adapter is set.
            val selected: EvlaDorOrder = arguments?.getSerializable("KEY_ORDER") as EvlaDorOrder
            recyclerView.adapter = OrderPickerAdapter(
                context,
                orders,
                selected
            )
        }
        notifyQueryChanged(getString(R.string.title_order))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
