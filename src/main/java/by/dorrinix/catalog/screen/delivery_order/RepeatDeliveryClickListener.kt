/*
 * Reads the order and offer this screen was opened with, and passes both on to the order form,
 * which is started through the activity's resultLauncher so its result comes back to this screen.
 */
package by.dorrinix.catalog.screen.delivery_order

import android.content.Intent
import android.view.View
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity
import intents.IntentExtras

/**
 * The repeat-order button of the delivery order screen: opens the order form again for the same
 * order and offer.
 */
class RepeatDeliveryClickListener(private val activity: DeliveryOrderActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val info = IntentExtras.getExtra(activity.intent, "KEY_DELIVERY_ORDER_INFO", DeliveryOrderInfo::class.java)
        val offer = IntentExtras.getExtra(activity.intent, "KEY_SECOND_OFFER", EvlaDor::class.java)
        // If either extra is missing, the click does nothing. Both values go out under the same
        // keys they were read from.
        if (info != null && offer != null) {
            val intent = Intent(activity, AddDeliveryOrderActivity::class.java)
            intent.putExtra("KEY_SECOND_OFFER", offer)
            intent.putExtra("KEY_DELIVERY_ORDER_INFO", info)
            activity.resultLauncher.launch(intent)
        }
    }
}
