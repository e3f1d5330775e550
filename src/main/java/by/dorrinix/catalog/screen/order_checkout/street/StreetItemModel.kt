package by.dorrinix.catalog.screen.order_checkout.street

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.geo.Street
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Представление одной улицы в списке.
 */
@EpoxyModelClass
abstract class StreetItemModel : EpoxyModelWithHolder<StreetItemModel.StreetViewHolder>() {
    /**
     * A data that should be displayed in this view.
     */
    @EpoxyAttribute
    @set:JvmName("assignStreet")
    lateinit var street: Street

    /**
     * An object that should be notified about street selection.
     */
    @EpoxyAttribute
    @JvmField
    var listener: StreetClickListener? = null

    /**
     * Puts the type's short name and a space before the name; e.g. short name "ul." and name
     * "Lenina" give "ul. Lenina". Without a type, only the name is shown.
     */
    override fun bind(holder: StreetViewHolder) = with(holder) {
        streetView.text = buildString {
            street.type?.also {
                append(it.shortName)
                append(' ')
            }
            append(street.name)
        }
        // The listener is read at click time, so a null listener makes the click do nothing.
        itemView.setOnClickListener { listener?.onStreetClicked(street) }
    }

    override fun getDefaultLayout(): Int = R.layout.view_street_item

    /**
     * A listener that is responsible for action that should be performed when
     * user selects a street in a list.
     */
    fun interface StreetClickListener {
        fun onStreetClicked(street: Street)
    }

    /**
     * ViewHolder that holds the street view.
     */
    class StreetViewHolder : ViewHolderModel() {
        /**
         * A view that displays a street information.
         */
        internal val streetView by viewById<TextView>(R.id.street)
    }
}
