/*
 * Epoxy row for one street in a list. bind writes the full name into the holder and, on tap,
 * reports the street's type, name and full name to the optional listener.
 */
package app.tellenix.street

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import address.StreetEntity

abstract class StreetItemModel : EpoxyModelWithHolder<StreetItemModel.StreetHolder>() {
    /**
     * Must be assigned before bind, which reads it without a check.
     */
    lateinit var street: StreetEntity
    @JvmField var listener: StreetListener? = null


    final override fun bind(holder: StreetHolder) {
        // Copied into locals so the click lambda captures the street and listener of this bind,
        // not later reassignments of the model.
        val street = this.street
        val listener = this.listener
        holder.streetName.text = street.fullName
        // The street case of the merged cart click listener: the row reports the chosen street.
        holder.itemView.setOnClickListener {
            listener?.onStreetSelected(street.streetType, street.name, street.fullName)
        }
    }


    final override fun getDefaultLayout(): Int {
        // Reuses the country row layout, so the holder finds its label by R.id.country_name.
        return R.layout.view_country_item
    }


    class StreetHolder : ViewHolderModel() {
        val streetName: TextView by viewById(R.id.country_name)
    }

    interface StreetListener {
        fun onStreetSelected(streetType: String?, streetName: String?, fullName: String?)
    }
}
