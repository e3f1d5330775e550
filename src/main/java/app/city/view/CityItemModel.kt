/*
 * Renders one selectable town row for an Epoxy list. bind fills the holder from the town and shows
 * the region line only when it has text. It sets the radio button from the selected flag and
 * passes row clicks to the listener. The town must be assigned before bind runs, since it is
 * lateinit and unassigned access throws.
 */
package app.city.view

import android.content.res.Resources
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.delivery.town.TownEntity
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show
import util.ViewUtils

abstract class CityItemModel : EpoxyModelWithHolder<CityItemModel.ViewHolder>() {

    lateinit var town: TownEntity

    /**
     * When null, tapping the row does nothing.
     */
    var listener: TownSelectionListener? = null

    var selected: Boolean = false

    public override fun getDefaultLayout(): Int = R.layout.view_city_item

    override fun bind(holder: ViewHolder) {
        holder.cityName.text = town.shortFormatted
        val region: String = town.regionFormatted
        // An empty region hides the label with gone instead of leaving a blank line, so such rows
        // collapse to the city name alone.
        if (region.isNotEmpty()) {
            holder.regionName.text = region
            holder.regionName.show()
        } else {
            holder.regionName.gone()
        }
        holder.radio.isChecked = selected
        // The whole row takes the click; bind never changes selected itself, so the radio only
        // changes when the model is rebound with a new value.
        holder.itemView.setOnClickListener {
            listener?.onTownSelected(town)
        }
    }

    interface TownSelectionListener {
        fun onTownSelected(town: TownEntity)
    }

    class ViewHolder : ViewHolderModel() {
        val cityName: TextView by viewById(R.id.city_name)
        val regionName: TextView by viewById(R.id.region_name)
        val radio: RadioButton by viewById(R.id.radio)

        override fun bindView(itemView: View) {
            this.itemView = itemView
            // 16dp horizontal padding in pixels
            val padding: Int = ViewUtils.roundToPx(16f * Resources.getSystem().displayMetrics.density)
            // Top and bottom padding from the layout are kept and only the sides are replaced;
            // density comes from system resources, not the view's context.
            itemView.setPadding(padding, itemView.paddingTop, padding, itemView.paddingBottom)
        }
    }
}
