/*
 * Renders the return-to-order text through Epoxy and forwards taps to Listener.onReturnToOrder.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.checkout_return_to_order_model)
abstract class ReturnToOrderModel : EpoxyModelWithHolder<ReturnToOrderModel.ReturnToOrderHolder>() {

  /**
   * This has no default, so it must be assigned before the view is tapped. If the tap handler
   * reads it while unset, Kotlin throws UninitializedPropertyAccessException.
   */
  @set:JvmSynthetic
  @EpoxyAttribute lateinit var listener: Listener

  override fun bind(holder: ReturnToOrderHolder) {
    // The handler reads listener at tap time, so it uses whatever value was last assigned to this
    // model.
    holder.returnToOrder.setOnClickListener{
        listener.onReturnToOrder()
    }
  }

  class ReturnToOrderHolder : BaseEpoxyHolder() {
    @BindView(R.id.return_to_order) lateinit var returnToOrder: TextView
  }

  interface Listener {
    fun onReturnToOrder()
  }
}
