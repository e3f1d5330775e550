package catalog.product.view

import android.view.View
import by.dorrinix.catalog.core.backend.entity.product.Product
import eventbus.EventBus
import screen.events.BookmarkClickEvent

/**
 * The bookmark icon of the product header (case 2 of the merged app.accessories.ui.ActionClickListener):
 * tells the listener the new state, the opposite of isBookmarked, and posts the tap with the product.
 */
class BookmarkToggleClickListener(
    private val product: Product,
    private val listener: ProductHeaderModel.Listener,
    private val isBookmarked: Boolean,
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onLanriLiaToggled(!isBookmarked)
        EventBus.post(BookmarkClickEvent(product))
    }
}
