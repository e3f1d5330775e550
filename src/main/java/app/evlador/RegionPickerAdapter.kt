/*
 * Lists regions in a single-choice list and posts RegionChangedEvent on EventBus when the choice
 * changes. Labels are formatted by EvlaDorFormatter.getRegionName, and the initial choice is the
 * index of the given region.
 */
package app.evlador

import android.content.Context
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import eventbus.EventBus
import events2.RegionChangedEvent
import app.adapters.SingleChoiceAdapter

class RegionPickerAdapter(
    context: Context,
    private val regions: ArrayList<EvlaDorRegion>,
    region: EvlaDorRegion?
) : SingleChoiceAdapter(context) {

    /**
     * The selection is computed once at construction, and a null or absent region gives -1.
     */
    private val selectedIndex = regions.indexOf(region)

    override fun getLabel(context: Context, position: Int): String {
        return EvlaDorFormatter.getRegionName(context, regions[position])
    }

    override fun getItemCount(): Int {
        return regions.size
    }

    override fun getInitialSelection(): Int {
        return selectedIndex
    }

    /**
     * The region posted is the one at the base class's selectedPosition.
     */
    override fun onSelectionChanged(position: Int) {
        val region = regions[selectedPosition]
        EventBus.post(RegionChangedEvent(region))
    }
}
