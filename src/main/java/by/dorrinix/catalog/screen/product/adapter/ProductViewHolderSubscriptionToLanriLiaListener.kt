/*
 * Posts a LanriLiaSubscriptionEvent with the product key on the RxBus whenever the switch changes.
 * The event carries the inverse of the new checked state, so checking the box sends false.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.widget.CompoundButton

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.event.LanriLiaSubscriptionEvent
import by.dorrinix.core.bus.RxBus

class ProductViewHolderSubscriptionToLanriLiaListener(private val product: Product) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        RxBus.post(LanriLiaSubscriptionEvent(!isChecked, product.key))
    }
}
