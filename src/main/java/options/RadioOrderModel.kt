package options

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

/**
 * One sort order of a list: its label, a radio mark when it is the chosen order and a divider under
 * it. A tap anywhere on the row goes to the listener.
 */
abstract class RadioOrderModel : EpoxyModelWithHolder<RadioOrderModel.RadioOrderHolder>() {

    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    var checked: Boolean = false

    @EpoxyAttribute
    var showDivider: Boolean = true

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ClickListener? = null

    override fun bind(holder: RadioOrderHolder) {
        val listener = listener
        holder.title.text = text
        holder.radio.isChecked = checked
        if (showDivider) holder.divider.show() else holder.divider.gone()
        holder.itemView.setOnClickListener { listener?.onClick() }
    }

    override fun getDefaultLayout(): Int = R.layout.view_radio_order_shops

    interface ClickListener {
        fun onClick()
    }

    class RadioOrderHolder : ViewHolderModel() {
        val title: TextView by viewById(R.id.title)
        val radio: RadioButton by viewById(R.id.radio)
        val divider: View by viewById(R.id.divider)
    }
}
