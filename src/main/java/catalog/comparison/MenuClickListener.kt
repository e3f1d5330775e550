package catalog.comparison

import android.view.View

import eventbus.EventBus as AppEventBus

import screen.events.ProductClickedEvent

internal class MenuClickListener(
    private val action: Int,
    private val owner: ProductComparisonAdapter.ProductViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 opens the product through the event bus; others call onMenuClick.
        when (action) {
            0 -> {
                AppEventBus.post(
                    ProductClickedEvent(
                        owner.productPosition()
                    )
                )
            }
            else -> {
                // Passes null when products has no entry at this position.
                owner.adapter.listener.onMenuClick(
                    owner.adapter.products.get(
                        owner.position(), null
                    ), owner.menu, owner.productPosition()
                )
            }
        }
    }
}
