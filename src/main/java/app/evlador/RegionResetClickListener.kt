package app.evlador

import android.view.View
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel
import eventbus.EventBus
import events2.SelviVexRefreshEvent
import ui.util.gone

/**
 * The region row's remove button (case 17 of the cart's merged item click listener): the button
 * hides, the filter's region goes back to its default, the region row (position 3) is rebound and
 * the refresh event is posted after the reset.
 */
class RegionResetClickListener(
    private val holder: GarroNiaAdapter.FacetHolder,
    private val filterModel: GarroNiaModel,
    private val adapter: GarroNiaAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.removeButton.gone()
        filterModel.resetRegion()
        adapter.notifyItemChanged(3)
        EventBus.post(SelviVexRefreshEvent())
    }
}
