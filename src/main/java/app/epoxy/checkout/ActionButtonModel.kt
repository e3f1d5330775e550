/*
 * Shows one action button in an Epoxy list: bind fills the button from the label resource,
 * listener and color style attributes set on the model, and the holder looks the button up in the
 * inflated default layout. Epoxy can call bind again on a recycled view for another model, so each
 * branch sets the text and click handler itself.
 */
package app.epoxy.checkout

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import by.dorrinix.payment.feature.base.context

import drawables.drawable

import android.widget.Button

@EpoxyModelClass
abstract class ActionButtonModel : EpoxyModelWithHolder<ActionButtonModel.ActionButtonHolder>() {

    /**
     * Receives the button tap; the model keeps it nullable, so a tap with no listener set does
     * nothing.
     */
    interface ActionButtonListener {
        fun onButtonClick()
    }

    @EpoxyAttribute
    @JvmField
    var listener: ActionButtonListener? = null

    /**
     * 0 means no text; bind then clears the text and click handler left by an earlier bind.
     */
    @EpoxyAttribute
    @JvmField
    var textRes: Int = 0

    // 2 selects the blue button background, any other value the green one
    @EpoxyAttribute
    @JvmField
    var colorStyle: Int = 1

    override fun bind(holder: ActionButtonHolder) {
        // Only a positive resource id counts as a label; a negative value takes the same clearing
        // path as 0.
        if (textRes > 0) {
            holder.actionButtonView.text = holder.context.getString(textRes)
            // The lambda reads the model's listener property when tapped, not when bound.
            holder.actionButtonView.setOnClickListener { listener?.onButtonClick() }
            if (colorStyle == 2) {
                holder.actionButtonView.background = holder.context.drawable(R.drawable.bg_button_blue)
            } else {
                holder.actionButtonView.background = holder.context.drawable(R.drawable.bg_button_green)
            }
        } else {
            holder.actionButtonView.text = null
            holder.actionButtonView.setOnClickListener(null)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.action_button_view


    class ActionButtonHolder : ViewHolderModel() {
        internal val actionButtonView: Button by viewById(R.id.actionButton)
    }

}
