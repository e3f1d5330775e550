/*
 * Renders a tappable line of checkout text through Epoxy. It copies the text attribute into the
 * view and passes taps to Listener.onClick.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.checkout_action_text_model)
abstract class ActionTextModel : EpoxyModelWithHolder<ActionTextModel.ActionTextHolder>() {

  @EpoxyAttribute @JvmField var text: String? = null
  @EpoxyAttribute @JvmField var listener: Listener? = null

  override fun bind(holder: ActionTextHolder) {
    with(text) {
      // Inside these nested with blocks, `this` is the listener, while `text` still resolves to
      // the model property. A null listener turns taps into no-ops.
      with(listener) {
        // A null text leaves the TextView empty.
        holder.actionText.text = text
        // The listener is captured at bind time
        holder.actionText.setOnClickListener { _ -> this?.onClick() }
      }
    }
  }

  class ActionTextHolder : BaseEpoxyHolder() {
    @BindView(R.id.action_text) lateinit var actionText: TextView
  }

  interface Listener {
    fun onClick()
  }
}
