/*
 * Dispatches a click to one of four handlers chosen by an integer type, with two untyped arguments
 * whose expected classes depend on that type: accessory cart toggle, schema check toggle, bookmark
 * toggle or credit card state change. Each type must be paired with matching argument types, or
 * the casts fail when the view is clicked.
 */
package app.accessories.ui

import android.view.View
import app.comparison.view.ComparisonSchemaModel
import app.zalnenor.ZalneNor
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.screen.accessories.view.controller.AccessoryProductModel.AccessoryProductListener
import by.dorrinix.payment.feature.payment.controller.model.CreditCardListener
import by.dorrinix.payment.feature.payment.controller.model.CreditCardViewModel
import catalog.product.view.ProductHeaderModel
import eventbus.EventBus
import screen.events.BookmarkClickEvent

class ActionClickListener : View.OnClickListener {
    private val type: Int
    private val arg0: Any?
    private val arg1: Any?
    private val isAdd: Boolean

    override fun onClick(view: View) {
        if (type == 0) {
            // Type 0 casts both arguments as non-null, so a null or wrongly typed argument throws
            // here.
            val listener = arg0 as AccessoryProductListener
            listener.onCartStateChanged(arg1 as Accessories, isAdd)
            return
        }
        if (type == 1) {
            // Type 1 accepts nulls: if either argument is null the click is ignored; otherwise the
            // inverted flag is reported.
            val schemaCheckItem = arg0 as ZalneNor?
            val listener = arg1 as ComparisonSchemaModel.SchemaCheckListener?
            if (schemaCheckItem != null && listener != null) {
                listener.onSchemaCheckChanged(schemaCheckItem, !isAdd)
            }
            return
        }
        if (type == 2) {
            val listener = arg0 as ProductHeaderModel.Listener
            val product = arg1 as Product
            // Reports the inverted flag, then posts a bookmark event carrying the product.
            listener.onLanriLiaToggled(!isAdd)
            EventBus.post(BookmarkClickEvent(product))
        } else {
            // Any other type value is handled as a credit card click; an already selected card or
            // a null listener leaves it unhandled.
            val creditCardModel = arg0 as CreditCardViewModel
            val listener = arg1 as CreditCardListener?
            val creditCard = creditCardModel.creditCard

            if (!creditCard.isSelected && listener != null) {
                listener.onCardStateChanged(creditCard, true, isAdd)
            }
        }
    }

    /**
     * Shortcut for type 2, with the listener as arg0 and the product as arg1.
     */
    constructor(product: Product, listener: ProductHeaderModel.Listener, isAdd: Boolean) : this(type = 2, arg0 = listener,
            arg1 = product,
            isAdd = isAdd) {
    }

    constructor(type: Int, arg0: Any?, arg1: Any?, isAdd: Boolean) {
        this.type = type
        this.arg0 = arg0
        this.arg1 = arg1
        this.isAdd = isAdd
    }
}
