/*
 * Epoxy model for one row in the country list. It shows the country name, and a tap reports the
 * country's code and name to an optional listener.
 */
package app.country.item

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.country.CountryEntity

abstract class CountryItemModel : EpoxyModelWithHolder<CountryItemModel.CountryViewHolder>() {

    @EpoxyAttribute
    lateinit var country: CountryEntity

    /**
     * Left out of the model's hash, so passing a new listener instance does not cause Epoxy to see
     * the model as changed and rebind it.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var listener: CountryClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.view_country_item

    override fun bind(holder: CountryViewHolder) {
        val country = country
        val clickListener = listener
        with(holder.countryName) {
            text = country.name
        }
        // The lambda captures the locals, so a tap reports the country bound at that time; with no
        // listener, the tap does nothing.
        holder.itemView.setOnClickListener {
            clickListener?.onCountrySelected(country.code, country.name)
        }
    }

    class CountryViewHolder : ViewHolderModel() {
        val countryName by viewById<TextView>(R.id.country_name)
    }

    interface CountryClickListener {

        fun onCountrySelected(code: String?, name: String?)
    }
}
