/*
 * Epoxy model for one street row: it shows the street's full name and, on tap, reports the
 * street's type, name and full name to the listener.
 */
package by.dorrinix.catalog.screen.tellenix.search.street.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.mapping.entity.street.StreetEntity
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TellenixStreetModel : EpoxyModelWithHolder<TellenixStreetModel.TellenixStreetHolder>() {

    interface Listener {
        fun onStreetClick(streetType: String?, streetId: String?, streetName: String?)
    }

    /**
     * Must be set before bind runs, or reading it throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var street: StreetEntity

    @EpoxyAttribute
    @JvmField var listener: TellenixStreetModel.Listener? = null

    override fun bind(holder: TellenixStreetHolder) {
        // Locals are captured by the click lambda, fixing the values from this bind.
        val street = street
        val listener = listener

        holder.streetName!!.text = street.fullName
        holder.itemView.setOnClickListener {
            // Arguments go in order to streetType, streetId and streetName, so streetId receives
            // street.name.
            listener?.onStreetClick(street.streetType, street.name, street.fullName)
        }
    }

    class TellenixStreetHolder : BaseEpoxyHolder() {
        @BindView(R.id.country_name)
        @JvmField
        var streetName: TextView? = null
    }

}
