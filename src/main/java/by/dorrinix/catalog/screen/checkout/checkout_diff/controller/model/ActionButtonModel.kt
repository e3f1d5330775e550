/*
 * Renders one checkout action button through Epoxy. It sets the button's label from a string
 * resource, sends taps to a Listener, and picks a blue or green background from Type. When
 * textResId is not positive, bind changes nothing.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model

import android.widget.Button
import androidx.core.content.ContextCompat
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder
import by.dorrinix.payment.feature.base.baseHolderContext
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.checkout_action_button_model)
abstract class ActionButtonModel : EpoxyModelWithHolder<ActionButtonModel.ActionButtonHolde>() {

  @EpoxyAttribute @JvmField var listener: Listener? = null
  /**
   * The default of 0 counts as "no label": bind skips all setup unless this holds a positive
   * resource id.
   */
  @EpoxyAttribute @JvmField var textResId: Int = 0
  @EpoxyAttribute @JvmField var type: Type = Type.GREEN

  override fun bind(holder: ActionButtonHolde) {
    // The text, click handler and background are all set inside this check. With 0, a recycled
    // button keeps whatever a previous bind left on it.
    if (textResId > 0) {
      holder.actionButtonView.text = holder.baseHolderContext.getString(textResId)
      // The lambda reads the listener property when the tap happens, so a null listener makes the
      // tap do nothing.
      holder.actionButtonView.setOnClickListener { listener?.onActionButtonClick() }
      // Every type other than BLUE falls through to the green background, which today means only
      // GREEN.
      if (type == Type.BLUE) {
        holder.actionButtonView.background =
          ContextCompat.getDrawable(holder.baseHolderContext, R.drawable.bg_button_blue)
      } else {
        holder.actionButtonView.background =
          ContextCompat.getDrawable(holder.baseHolderContext, R.drawable.bg_button_green)
      }
    }
  }

  class ActionButtonHolde : BaseEpoxyHolder() {
    @BindView(R.id.actionButton) lateinit var actionButtonView: Button
  }

  interface Listener {
    fun onActionButtonClick()
  }

  enum class Type {
    GREEN, BLUE
  }
}
