package by.dorrinix.catalog.screen.filter_products.adapter

import android.os.Handler
import android.view.View
import eventbus.EventBus
import screen.events.ParameterDescriptionClickedEvent

class RowClickListener internal constructor(private val holder : FacetsAdapter.CheckedFacetViewHolder, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Posts the description only when the holder has a bound facet.
            0 -> {
                val facet = holder.facet
                if (facet != null) {
                    EventBus.post(ParameterDescriptionClickedEvent(facet.name, facet.description))
                }
            }
            // Toggles the checkbox, then reads selectability again before deferring b_2 to a later
            // looper pass.
            1 -> {
                if (holder.isFacetSelectable) {
                    holder.checkBox.toggle()

                    if (holder.isFacetSelectable) {
                        Handler().postDelayed(androidx.activity.b_2(18, holder), 0)
                    }
                }
            }
            else -> {
                if (holder.isFacetSelectable) {
                    Handler().postDelayed(androidx.activity.b_2(18, holder), 0)
                }
            }
        }
    }
}
