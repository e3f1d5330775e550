/*
 * Epoxy model for the rate-us success banner: the controller sets message through the generated
 * setMessage, and bind copies it into the TextView that ButterKnife injected into the holder.
 */
package by.dorrinix.catalog.screen.products.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_rate_us_modal_success_comparison)
abstract class RateUsSuccessViewModel :
  EpoxyModelWithHolder<RateUsSuccessViewModel.RateUsSuccessViewHolder>() {

  @EpoxyAttribute
  @JvmField
  var message: String? = null

  /**
   * Throws if the holder's view was never bound or has been unbound.
   */
  override fun bind(holder: RateUsSuccessViewHolder) {
    // The view is only set while ButterKnife keeps the holder bound
    val rateUsSuccessMessageView = holder.rateUsSuccessMessageView
      ?: throw UninitializedPropertyAccessException(
        "lateinit property rateUsSuccessMessageView has not been initialized"
      )
    // A null message leaves the TextView empty.
    rateUsSuccessMessageView.text = message
  }

  class RateUsSuccessViewHolder : BaseEpoxyHolder() {

    @BindView(R.id.rateUsSuccessMessageView)
    @JvmField
    var rateUsSuccessMessageView: TextView? = null
  }
}
