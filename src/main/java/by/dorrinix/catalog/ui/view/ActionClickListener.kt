/*
 * Sends a click to one of the OrderStatusView listener callbacks, picked by an int action code
 * fixed at construction. The listener is read only when the click happens.
 */
package by.dorrinix.catalog.ui.view

import android.view.View

internal class ActionClickListener constructor(private val action: Int, private val orderStatusView: OrderStatusView) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            ALTERNATIVE_REASON -> orderStatusView.listener?.onAlternativeReasonClick()
            FAKE_DELIVERY -> orderStatusView.listener?.onFakeDeliveryClick()
            // Codes 2 and 3 both reach onAdditionalClick. Any code outside 0 to 3 throws on click.
            ON_ADDITIONAL_CLICK, ON_ADDITIONAL_CLICK_2 -> orderStatusView.listener?.onAdditionalClick()
            else -> throw NullPointerException()
        }
    }

    companion object {
        const val ALTERNATIVE_REASON = 0
        const val FAKE_DELIVERY = 1
        const val ON_ADDITIONAL_CLICK = 2
        const val ON_ADDITIONAL_CLICK_2 = 3
    }


}
