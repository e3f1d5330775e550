/*
 * Forwards a click to the accessory listener, choosing the cart callback or the item callback by
 * an integer code and passing the accessory, add flag and position given at construction.
 */
package app.accessories.ui

import android.view.View
import by.dorrinix.catalog.core.backend.entity.accessories.Accessory
import by.dorrinix.catalog.screen.accessories.view.controller.AccessoryModel

class AccessoryClickListener(
        private val listener: AccessoryModel.AccessoryListener,
        private val accessory: Accessory,
        private val isAdd: Boolean,
        private val position: Int,
        private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only code 0 means a cart click; every other value, negatives included, goes to the item
        // callback.
        when (clickType) {
            0 -> {
                listener.onCartClick(accessory, isAdd, position)
            }
            else -> {
                listener.onItemClick(accessory, isAdd, position)
            }
        }
    }
}
