/*
 * Shows a header, a text line and an optional divider for a pickup point, all taken from the
 * model's fields when it is bound.
 */
package app.pickup

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

abstract class PickupPointTextModel : EpoxyModelWithHolder<PickupPointTextModel.PickupPointTextHolder>() {

    /**
     * Must be set before bind, or reading it throws.
     */
    lateinit var header: String
    @JvmField
    var pickupPointText: String? = null
    @JvmField
    var dividerVisible: Boolean = false

    override fun bind(holder: PickupPointTextHolder) {
        holder.header.text = header
        // A null value leaves the text view empty.
        holder.pickupPointText.text = pickupPointText
        // Both branches set the visibility, so a reused holder never keeps the previous item's
        // divider state.
        if (dividerVisible) holder.divider.show()
        else holder.divider.gone()
    }

    class PickupPointTextHolder : ViewHolderModel() {
        val header: TextView by viewById(R.id.pickup_point_header)
        val pickupPointText: TextView by viewById(R.id.pickup_point_text)
        val divider: View by viewById(R.id.divider)
    }

    override fun getDefaultLayout(): Int = R.layout.pickup_point_text_view
}
