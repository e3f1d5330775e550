/*
 * Shows the filter facets of the hosting GarroNiaActivity's presenter in a list and offers a
 * delete action that resets them. The view binding exists only between onCreateView and
 * onDestroyView, and onViewCreated reads it to set up the recycler. The options menu shows delete
 * only while the facets model differs from its default, and tapping it posts SelviVexResetEvent.
 */
package app.screen.filtersecond

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import by.dorrinix.catalog.databinding.FragmentConfigurationBinding
import app.search.SearchFilterFragment
import app.evlador.GarroNiaAdapter
import app.ui.ViewHost
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import events2.SelviVexResetEvent
import eventbus.EventBus
import extensions.setupDefaults

class GarroNiaFragment : SearchFilterFragment() {

    lateinit var recyclerView: RecyclerView

    private var binding: FragmentConfigurationBinding? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = FragmentConfigurationBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Non-null here because onCreateView has just set it.
        recyclerView = binding!!.recycler
        ViewHost(null, null, view, R.id.animator).showChild(R.id.recycler)

        // If the host isn't a GarroNiaActivity or has no presenter or model, the list gets no
        // adapter or spacing.
        var model = ((activity as? GarroNiaActivity)?.presenter)?.facetsModel
        if (model != null) {
            recyclerView.adapter = GarroNiaAdapter(model)

            context?.let {
                recyclerView.setupDefaults()
                recyclerView.addItemDecoration(GarroNiaAdapter.SpacingDecoration(it))
            }
        }

        notifyQueryChanged(getString(R.string.title_filter))
        // The delete action lives in this fragment's own options menu.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            // Handled here by posting the reset event; other items return false so others can
            // handle them.
            EventBus.post(SelviVexResetEvent())
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_delete)
        var model = ((activity as? GarroNiaActivity)?.presenter)?.facetsModel
        item.isVisible = model != null && !model.isDefault()
    }
}
