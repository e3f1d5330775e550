/*
 * Epoxy model for a filter button that shows a small check icon while selected and reports taps to
 * an optional listener. The selected flag takes part in Epoxy's change detection; the listener
 * does not.
 */
package by.dorrinix.catalog.screen.super_price.holder

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class LanriLiaFilterModel : EpoxyModelWithHolder<LanriLiaFilterModel.LanriLiaFilterHolder>() {

    @EpoxyAttribute
    var selected: Boolean = false

    /**
     * DoNotHash keeps a new listener instance from making the model look changed and forcing a
     * rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: Listener? = null

    override fun bind(holder: LanriLiaFilterHolder) {
        val isSelected = selected
        val filterListener = listener

        holder.filterButton.apply {
            if (isSelected) {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_blue_small, 0, 0, 0)
            } else {
                // Clearing the drawable matters because a recycled holder may still show the check
                // from an earlier bind.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            setOnClickListener { filterListener?.onFilterClick() }
        }
    }

    class LanriLiaFilterHolder : BaseEpoxyHolder() {

        @BindView(R.id.filter_button)
        lateinit var filterButton: TextView

    }

    interface Listener {

        fun onFilterClick()

    }

}
