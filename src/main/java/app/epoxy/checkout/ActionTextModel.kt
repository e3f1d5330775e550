/*
 * Shows a clickable line of text in an Epoxy list; bind copies the text attribute into the
 * holder's view and forwards taps to the listener.
 */
package app.epoxy.checkout

import android.widget.TextView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ActionTextModel : EpoxyModelWithHolder<ActionTextModel.ActionTextHolder>() {

    interface ActionTextListener {
        fun onTextClick()
    }

    @EpoxyAttribute
    @JvmField
    var listener: ActionTextListener? = null

    @EpoxyAttribute
    @JvmField
    var text: String? = null

    override fun bind(holder: ActionTextHolder) {
        // The listener is copied into a local, so a tap calls the one set at bind time; a null
        // text leaves the view empty and a null listener makes the tap do nothing.
        val listener = this.listener
        holder.actionText.text = text
        holder.actionText.setOnClickListener { listener?.onTextClick() }
    }

    override fun getDefaultLayout(): Int = R.layout.action_text_view

    class ActionTextHolder : ViewHolderModel() {
        val actionText: TextView by viewById(R.id.action_text)
    }

}
