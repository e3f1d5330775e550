/*
 * Hosts the offers filter list: it sets up the RecyclerView with the spacing decoration and an
 * OffersFilterController, then shows each OffersState the presenter pushes. Moxy fills the
 * presenter field from the Koin-provided presenterLazy. The delete item is shown only while the
 * model holds a non-default state, and invalidateMenu makes the activity re-run
 * onPrepareOptionsMenu.
 */
package by.dorrinix.catalog.screen.filter_offers.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseMvpFragment
import eventbus.EventBus
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.screen.filter_offers.controller.OffersFilterController
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.catalog.databinding.FragmentConfigurationBinding
import screen.events.ToolbarEvent
import extensions.setup
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

class OffersFilterFragment : BaseMvpFragment(), OffersFilterView {

    private lateinit var filtersRecycler: RecyclerView

    @InjectPresenter
    lateinit var presenter: OffersFilterPresenter

    val presenterLazy: Lazy<OffersFilterPresenter> = inject()

    /**
     * The controller is created once and kept across view recreation, so a rebuilt view reuses it
     * and its last state.
     */
    private var controller: OffersFilterController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentConfigurationBinding.inflate(inflater, container, false)
        filtersRecycler = binding.recycler
        // The layout's animator opens on its progress; this page's rows come from the shared state at once.
        binding.animator.displayedChild = binding.animator.indexOfChild(binding.recycler)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context
        if (context != null) {
            filtersRecycler.setup()
            filtersRecycler.addItemDecoration(OffersFilterController.SpacingDecoration(context))
            if (controller == null) {
                controller = OffersFilterController(context)
            }
            filtersRecycler.setAdapter(controller?.adapter)
        }
        // This is posted even when context is null, so the toolbar title changes whether or not
        // the list was set up.
        EventBus.post(ToolbarEvent(R.string.title_filter))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // A null state gives null == false, which is false, so the item is hidden.
        menu.findItem(R.id.action_delete).isVisible = presenter.model.offersState?.isDefault() == false
    }

    override fun invalidateMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * A null state is ignored and the list keeps its previous rows.
     */
    override fun showOffersState(offersState: OffersState?) {
        if (offersState != null) {
            controller?.refill(offersState)
        }
    }
}
