/*
 * Renders the cancel button row of the cancel screen as an Epoxy model. On each bind it picks the
 * row background from transparent, sets the button label, wires taps to the listener's
 * onCancelClick and toggles the button from the entity's progress flag. The listener is lateinit,
 * so it must be assigned before bind.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import ui.util.disable
import ui.util.enable

@EpoxyModelClass
abstract class CancelActionModel : EpoxyModelWithHolder<CancelActionModel.CancelActionHolder>() {

    @EpoxyAttribute @JvmField
    var entity: CancelEntity? = null

    @EpoxyAttribute
    lateinit var listener: CancelActionListener

    @EpoxyAttribute @JvmField
    var transparent: Boolean = false

    override fun bind(holder: CancelActionHolder) {
        val entity = entity
        val listener = listener
        val transparent = transparent

        // With transparent false the row is painted with the white_three color; true clears the
        // background.
        if (transparent) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.white_three))
        }

        holder.sendCancelView.text = holder.sendCancelView.context.getString(R.string.label_cart_order_cancel_action)
        holder.sendCancelView.setOnClickListener { listener.onCancelClick() }
        // A null entity counts as not in progress, so the button goes through enable().
        if (entity?.progress == true) {
            holder.sendCancelView.disable()
        } else {
            holder.sendCancelView.enable()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_cancel_action

    class CancelActionHolder : ViewHolderModel() {
        val sendCancelView: TextView by bind(R.id.sendCancelView)
    }

    data class CancelEntity(
        val progress: Boolean = false
    )

    interface CancelActionListener {
        fun onCancelClick()
    }
}
