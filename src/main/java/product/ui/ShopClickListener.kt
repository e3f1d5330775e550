package product.ui

import android.view.View
import eventbus.EventBus
import screen.events.ShopClickedEvent

/**
 * A tap on a shop header (case 26 of the merged ShopReviewClickListener): posts the holder's
 * position on the event bus.
 */
class ShopClickListener(private val holder: ShopViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        EventBus.post(ShopClickedEvent(holder.adapterPosition))
    }
}
