/*
 * Epoxy model for one city row. bind shows the town name, shows or hides the region line, and
 * makes a row click report the town to the listener. CityHolder adds density-scaled horizontal
 * padding when its view is bound.
 */
package by.dorrinix.catalog.screen.order_checkout.city.contorller.model

import android.content.res.Resources
import android.view.View
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.core.mapping.entity.town.TownEntity
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

import io.reactivex.plugins.RxJavaPlugins

abstract class CityModel : EpoxyModelWithHolder<CityModel.CityHolder>() {
    /**
     * Must be set before bind runs, because reading a lateinit property before assignment throws.
     */
    lateinit var town: TownEntity

    var cityClickListener: OnCityClickListener? = null

    override fun bind(holder: CityHolder) {
        holder.cityName.text = town.name
        val regionName = town.region
        // An empty region hides the line entirely instead of leaving a blank TextView.
        if (regionName.isNotEmpty()) {
            holder.regionName.text = regionName
            OnlinerAccount.Type.makeVisible(holder.regionName)
        } else {
            OnlinerAccount.Type.makeGone(holder.regionName)
        }

        // The listener is read at click time, so one set after binding still receives clicks;
        // while it is null, clicks do nothing.
        holder.itemView.setOnClickListener {
            cityClickListener?.onCityClick(town)
        }
    }

    class CityHolder : BaseEpoxyHolder() {
        @BindView
        lateinit var cityName: TextView


        @BindView
        lateinit var regionName: TextView

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            val side = 16F
            // Example: on a density 2.0 screen, 16 × 2.0 = 32.0 is passed to K2, and its result
            // sets the left and right padding while top and bottom stay as they were.
            val padding = RxJavaPlugins.K2(side * Resources.getSystem().displayMetrics.density)
            itemView.setPadding(padding, itemView.paddingTop, padding, itemView.paddingBottom)
        }
    }

    interface OnCityClickListener {
        fun onCityClick(town: TownEntity)
    }
}
