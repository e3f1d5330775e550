/*
 * A filter page that lists the filters held in the model of a GarroNiaActivity host and offers a
 * delete action in the toolbar menu. onCreate takes the RxBus from the application component, and
 * onViewCreated then hands that bus and the model to FiltersEvlaDorAdapter, so onCreate must run
 * first. The delete item is shown only while a model exists and isn't default. Choosing it posts a
 * SelviVexResetEvent on the bus. The fragment itself doesn't change the list; any response to that
 * event happens elsewhere.
 */
package by.dorrinix.catalog.screen.filter_second_offers.filters

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView
import butterknife.ButterKnife

import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.di.app.DaggerApplicationComponent
import by.dorrinix.catalog.screen.filter_products.BaseFilterPageFragment
import by.dorrinix.catalog.screen.filter_second_offers.adapter.FiltersEvlaDorAdapter
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import events2.SelviVexResetEvent

class FiltersSelviVexFragment : BaseFilterPageFragment() {

    /**
     * This is set in onCreate and shared by the adapter and the delete action. Reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var eventBus: RxBus

    /**
     * ButterKnife.bind in onViewCreated fills this field. Until then, any access throws.
     */
    @BindView
    lateinit var recyclerView: RecyclerView

    override val layoutId: Int
        get() = R.layout.fragment_configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws ClassCastException if the application's component is some other
        // implementation.
        val component = (OnlinerApplication.get(requireContext()).component as DaggerApplicationComponent)

        eventBus = component.rxBusProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bind must run before the recycler view is touched below. The handle is kept in
        // unbinder so the binding can be released later.
        unbinder = ButterKnife.bind(this, view)
        val model = getModel()

        // The model is null unless the host is GarroNiaActivity. In that case the list
        // gets no layout manager, adapter or divider, and stays empty.
        if (model != null) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = FiltersEvlaDorAdapter(eventBus, model)
            recyclerView.addItemDecoration(FiltersEvlaDorAdapter.Divider(requireContext()))
        }

        setToolbarTitle(getString(R.string.title_filter))

        // This makes the fragment take part in the options menu, so onCreateOptionsMenu and
        // onPrepareOptionsMenu get called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val model = getModel()
        // With no GarroNiaActivity host the model is null and the item is hidden. With a model,
        // the item is visible only when isDefault is false.
        menu.findItem(R.id.action_delete).setVisible(if (model == null) false else !model.isDefault)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            // The click is consumed by returning true.
            eventBus.send(SelviVexResetEvent())
            return true
        }

        // Returning false leaves every other item to normal menu handling.
        return false
    }

    /**
     * This returns the presenter's model only when the fragment is hosted by
     * GarroNiaActivity, and null otherwise. It throws if that activity's presenter is
     * null.
     */
    fun getModel(): GarroNiaModel? {
        val activity = activity

        return if (activity is GarroNiaActivity) {
            (activity as GarroNiaActivity).presenter!!.model
        } else {
            null
        }
    }
}
