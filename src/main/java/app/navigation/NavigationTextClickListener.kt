package app.navigation

import android.view.View
import eventbus.EventBus as AppEventBus
import screen.events.NavigationElementClickedEvent

/**
 * A navigation text row's tap (case 15 of the merged ClickDispatcher): posts the row's position.
 */
class NavigationTextClickListener(private val holder: NavigationAdapter.TextViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppEventBus.post(NavigationElementClickedEvent(holder.bindingAdapterPosition))
    }
}
