/*
 * Epoxy model for one country row: it shows the country's name and, on tap, passes the country's
 * code and name to the click listener.
 */
package by.dorrinix.catalog.screen.tellenix.search.country.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.mapping.entity.country.CountryEntity
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CountryModel : EpoxyModelWithHolder<CountryModel.CountryHolder>() {

    interface CountryClickListener {
        fun onCountryClick(id: String?, name: String?)
    }

    /**
     * Must be set before bind runs, or reading it throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var country: CountryEntity

    @EpoxyAttribute
    @JvmField var clickListener: CountryModel.CountryClickListener? = null

    override fun bind(holder: CountryHolder) {
        // Copies into locals so the click lambda uses the values from this bind.
        val country = country
        val clickListener = clickListener

        holder.countryName!!.text = country.name
        holder.itemView.setOnClickListener {
            // With no listener set, the tap does nothing.
            clickListener?.onCountryClick(country.code, country.name)
        }
    }

    class CountryHolder : BaseEpoxyHolder() {
        @BindView(R.id.country_name)
        @JvmField
        var countryName: TextView? = null
    }

}
