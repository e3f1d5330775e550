/*
 * Handles clicks on a checked-facet row by kind, reading the holder's facet and checkbox at click
 * time.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.os.Handler
import android.view.View
import eventbus.EventBus
import screen.events.ParameterDescriptionClickedEvent

class RowClickListener internal constructor(private val holder : FilterAdapter.CheckedFacetViewHolder, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Posts the facet's name and description, skipping a holder with no facet.
            0 -> {
                val facet = holder.facet
                if (facet != null) {
                    EventBus.post(ParameterDescriptionClickedEvent(facet.name, facet.description))
                }
            }
            // Toggles the checkbox, then reads selectability again before deferring the change to a
            // later looper pass.
            1 -> {
                if (holder.isFacetSelectable()) {
                    holder.checkBox.toggle()

                    if (holder.isFacetSelectable()) {
                        Handler().postDelayed(BooleanFacetChange(holder), 0)
                    }
                }
            }
            else -> {
                // Leaves the checkbox as it is and posts the deferred BooleanFacetChange only when
                // the facet is selectable.
                if (holder.isFacetSelectable()) {
                    Handler().postDelayed(BooleanFacetChange(holder), 0)
                }
            }
        }
    }
}
