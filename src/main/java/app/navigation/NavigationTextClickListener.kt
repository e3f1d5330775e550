package app.navigation

import android.view.View
import eventbus.EventBus
import screen.events.NavigationElementClickedEvent

/**
 * A navigation text row's tap (case 15 of the merged ClickDispatcher): posts the row's position.
 */
class NavigationTextClickListener(private val holder: NavigationAdapter.TextViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBus.post(NavigationElementClickedEvent(holder.bindingAdapterPosition))
    }
}
