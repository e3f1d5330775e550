/*
 * Renders the pay button. bind formats price with PriceFormatter inside the subscription_price
 * string, sets the item's bottom padding, enables or disables the button and sends clicks to the
 * listener. The fields are copied to locals first, so the click lambda keeps the listener of that
 * bind.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.content.res.Resources
import android.widget.Button
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import by.dorrinix.payment.core.format.PriceFormatter
import kotlin.math.roundToInt
import ui.util.disable
import ui.util.enable

abstract class PayButtonModel : EpoxyModelWithHolder<PayButtonModel.PayButtonHolder>() {

    /**
     * Must be set before bind; otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var price: String

    var listener: PayButtonListener? = null

    var enabled: Boolean = true

    /**
     * 16dp converted with the system display density when the model is created; for example, a
     * density of 2.0 gives 32 pixels.
     */
    var bottomPadding: Int = (16f * Resources.getSystem().displayMetrics.density).roundToInt()

    override fun bind(holder: PayButtonHolder) {
        val priceModel: String = price
        val enabledModel = enabled
        val bottomPaddingModel = bottomPadding
        val listenerModel = listener
        with(holder.payButton) {
            text = (holder.context.getString(R.string.subscription_price, PriceFormatter.formatPrice(holder.context, priceModel, true)))
        }
        // Only the bottom padding is replaced; left, top and right keep the layout's values.
        holder.itemView.setPadding(holder.itemView.paddingLeft, holder.itemView.paddingTop, holder.itemView.paddingRight, bottomPaddingModel)
        if (enabledModel) holder.payButton.enable() else holder.payButton.disable()
        holder.payButton.setOnClickListener { listenerModel?.onPayClicked() }
    }

    class PayButtonHolder : ViewHolderModel() {

        val payButton by viewById<Button>(R.id.pay_button)

    }

    override fun getDefaultLayout(): Int = R.layout.pay_button_view

    interface PayButtonListener {
        fun onPayClicked()
    }

}
