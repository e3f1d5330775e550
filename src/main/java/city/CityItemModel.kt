/*
 * Shows one city as a list row by binding its name and address and reporting taps through
 * CityClickListener. Epoxy sets city and listener as attributes before bind. The holder looks up
 * the two text views and sets a fixed horizontal padding when its view is attached.
 */
package city

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import app.model.city.CityEntity
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import util.ViewUtils

@EpoxyModelClass
abstract class CityItemModel : EpoxyModelWithHolder<CityItemModel.CityItemHolder>() {

    @EpoxyAttribute
    lateinit var city: CityEntity

    @EpoxyAttribute
    @JvmField var listener: CityClickListener? = null

    /**
     * The attributes are copied into locals so the click lambda captures the values present at
     * this bind.
     */
    override fun bind(holder: CityItemHolder) {
        val city = this.city
        val listener = this.listener
        with(holder) {
            cityName.text = city.name
            fullName.text = city.address
            itemView.setOnClickListener {
                // A click passes city.address as it is; fullName and the listener both accept
                // a null address.
                listener?.onCitySelected(city.cityId, city.address, city.name)
            }
        }

    }

    override fun getDefaultLayout(): Int = R.layout.view_city_item

    class CityItemHolder : ViewHolderModel() {
        val cityName: TextView by viewById(R.id.city_name)
        val fullName: TextView by viewById(R.id.region_name)

        override fun bindView(itemView: View) {
            this.itemView = itemView

            // 16dp is converted with the system density, so a density of 2.0 gives 32px. Vertical
            // padding stays as the layout set it.
            val padding =
                ViewUtils.roundToPx(16f * Resources.getSystem().displayMetrics.density)
            itemView.setPadding(padding, itemView.paddingTop, padding, itemView.paddingBottom)
        }

    }

    interface CityClickListener {
        fun onCitySelected(cityUuid: String?, cityRegion: String?, cityName: String?)
    }

}
