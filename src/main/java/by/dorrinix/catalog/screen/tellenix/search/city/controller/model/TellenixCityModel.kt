/*
 * Shows one city row with its name and address and reports taps to an optional listener, passing
 * the city's id, code and name. The holder binds both text views and sets the horizontal padding
 * from the system display density.
 */
package by.dorrinix.catalog.screen.tellenix.search.city.controller.model

import android.content.res.Resources
import android.view.View
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.mapping.entity.city.CityEntity
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

import util.ViewUtils

abstract class TellenixCityModel : EpoxyModelWithHolder<TellenixCityModel.TellenixCityHolder>() {

    /**
     * This must be set before bind, or reading it throws.
     */
    lateinit var city: CityEntity
    @JvmField var listener: TellenixCityModel.Listener? = null

    override fun bind(holder: TellenixCityHolder) {
        // Copying into locals makes the click lambda keep the city and listener held at bind time,
        // whatever is assigned to these fields later.
        val model = this.city
        val listener = this.listener
        holder.cityName.text = model.name
        holder.fullName.text = model.address

        // With no listener, the row still takes clicks but does nothing.
        holder.itemView.setOnClickListener { listener?.onCitySelected(model.cityId, model.code, model.name) }
    }

    class TellenixCityHolder : BaseEpoxyHolder() {
        @BindView(R.id.city_name)
        lateinit var cityName: TextView
        @BindView(R.id.region_name)
        lateinit var fullName: TextView
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Uses system display metrics; for example, at density 2.0 the value 32f goes to
            // ViewUtils.roundToPx, and the top and bottom padding are kept.
            val padding = ViewUtils.roundToPx(16f * Resources.getSystem().displayMetrics.density)
            itemView.setPadding(padding, itemView.paddingTop, padding, itemView.paddingBottom)
        }
    }

    interface Listener {
        fun onCitySelected(cityId: String?, code: String?, name: String?)
    }
}
