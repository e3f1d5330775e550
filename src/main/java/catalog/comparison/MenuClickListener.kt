/*
 * Routes a click on a comparison product row by the action code: 0 posts a ProductClickedEvent
 * with the holder's adapter position, and any other value reports a long click for that product to
 * the adapter's listener.
 */
package catalog.comparison

import android.view.View

import eventbus.EventBus

import screen.events.ProductClickedEvent

internal class MenuClickListener(
    private val action: Int,
    private val owner: ProductComparisonAdapter.ProductViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                EventBus.post(
                    ProductClickedEvent(
                        owner.adapterPosition
                    )
                )
            }
            else -> {
                // The cast requires the holder to be bound to a ProductComparisonAdapter, or it
                // throws.
                val adapter = owner.bindingAdapter as ProductComparisonAdapter
                adapter.listener.onProductLongClicked(
                    adapter.products.get(
                        owner.adapterPosition, null
                    ), owner.menuButton, owner.adapterPosition
                )
            }
        }
    }
}
