/*
 * Epoxy model for one street row. bind writes the street's label into the text view and makes the
 * whole row report the street to the click listener. Both lateinit fields must be set before bind.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.geo.Street
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class StreetModel: EpoxyModelWithHolder<StreetModel.StreetHolder>() {

    lateinit var street: Street
    lateinit var onStreetClickListener: OnStreetClickListener

    override fun bind(holder: StreetHolder) {
        // For example, a type with shortName "St." and the name "Main" give "St. Main". With a
        // null type only the name is shown, with no leading space.
        holder.streetView.text = with(holder.streetView) {
            val streetName = street
            buildString {
                streetName.type?.let { type ->
                    append(type.shortName)
                    append(" ")
                }
                append(streetName.name)
            }
        }
        // street is read when the click happens, so the listener gets whatever street the model
        // holds at that moment.
        holder.itemView.setOnClickListener {
            onStreetClickListener.onStreetClick(street)
        }
    }

    class StreetHolder: BaseEpoxyHolder() {

        @BindView(R.id.street)
        lateinit var streetView: TextView
    }

    interface OnStreetClickListener {
        fun onStreetClick(street: Street)
    }
}
